/*
 * Click handler for a dialog's save button. When the name field holds any non-whitespace text, it
 * closes the dialog, builds a StudySite from both fields with id -1 and passes it to the
 * activity's submitSite with true. Otherwise the dialog stays open and a toast shows the
 * invalid-name message.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class AddWebsiteSaveListener implements View.OnClickListener {

    final AddWebsiteActivity activity;
    private final EditText nameInput;
    private final EditText urlInput;
    private final Dialog dialog;

    AddWebsiteSaveListener(final AddWebsiteActivity activity,
            final EditText nameInput, final Dialog dialog,
            final EditText urlInput) {

        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.urlInput = urlInput;

    }

    @Override
    public void onClick(View v) {
        if (nameInput.getText().toString().trim().length() > 0) {
            dialog.dismiss();
            StudySite site = new StudySite();
            // Only the check trims, so a name of "  a " passes and is stored with its spaces. The
            // URL is taken as typed, and an empty one is accepted.
            site.setName(nameInput.getText().toString());
            site.setUrl(urlInput.getText().toString());
            site.setId(-1);
            activity.submitSite(site, true);
        } else {
            AppUtils.showToast(activity, true,
                    activity.getString(R.string.invalid_web_name));
        }
    }

}
