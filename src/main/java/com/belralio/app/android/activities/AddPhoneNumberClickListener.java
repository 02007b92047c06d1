/*
 * Validates a phone number typed into the add-account dialog and, if it passes, sends it to the
 * service for the current device. The checks run in order: exactly 11 characters after trimming,
 * not already in the activity's shareAccounts array, an adapter that exists and holds fewer than 3
 * entries, and not the logged-in account's own phone when its login type is 1. A failed length
 * check only shows a toast and keeps the dialog open, while each later failed check closes the
 * dialog.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.EditText;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONException;

class AddPhoneNumberClickListener implements View.OnClickListener {
    final ShareAccountActivity activity;
    private final EditText phoneInput;

    AddPhoneNumberClickListener(ShareAccountActivity activity, EditText phoneInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View v) {
        String phoneNumber = phoneInput.getText().toString().trim();
        if (phoneNumber.trim().length() == 11) {
            if (activity.shareAccounts != null) {
                boolean account_exist = false;
                // This is a linear scan. If reading an entry throws JSONException, number stays
                // null and never equals the trimmed input.
                for (int i = 0; i < activity.shareAccounts.length(); i++) {
                    String number = null;
                    try {
                        number = (String) activity.shareAccounts.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (phoneNumber.equals(number)) {
                        account_exist = true;
                        break;
                    }
                }
                if (account_exist) {
                    AppUtils.showToast(activity, false, "该账号已存在，无需添加");
                    activity.dialog.cancel();
                    return;
                }
            }
            // A null adapter closes the dialog with no toast, while a list already holding 3 or
            // more entries also shows the limit toast.
            if (activity.accountAdapter == null || activity.accountAdapter.getCount() >= 3) {
                if (activity.accountAdapter != null)
                    AppUtils.showToast(activity, false, "共享操作只支持添加3个账号");
                activity.dialog.cancel();
                return;
            }
            Account account = AppUtils.getAccount(activity);
            if (account != null) {
                // The main-account check applies only when the login type is 1; other login types
                // skip it.
                if (account.getLoginType() == 1 &&
                        phoneNumber.equals(account.getPhone())) {
                    AppUtils.showToast(activity, false, "该账号为主账号，无需添加");
                    activity.dialog.cancel();
                    return;
                }
            }
            int id = AppConfig.getInstance().getDeviceId(activity);
            if (id > 0) {
                // Loading is shown here and hidden by AddPhoneNumberResultCallback. If the device
                // id is zero or below, nothing is sent and the dialog stays open.
                AppUtils.showLoading(activity);
                activity.service.sendIndexedString(id, phoneNumber, new AddPhoneNumberResultCallback(this));
            }
        } else {
            AppUtils.showToast(activity, false, "请输入正确的手机号码");
        }
    }
}
