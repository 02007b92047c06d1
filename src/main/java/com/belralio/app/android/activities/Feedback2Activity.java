/*
 * Collects feedback text, ticked categories and a contact (phone or email), then sends them
 * through service. submitFeedback validates the contact, and sendFeedback turns the ticked boxes
 * into a comma list of their 1-based positions. The validators also store the accepted value in
 * contactInfo, which is the value sent.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.ArrayList;

public class Feedback2Activity extends BaseActivity {
    private TextView submitButton;
    private EditText feedbackInput;
    private ImageView backButton;
	private EditText usernameInput;
	/**
	 * Its order fixes the numbers sent: checkbox_1 is index 0 and is reported as 1.
	 */
	ArrayList<CheckBox> checkBoxes;
	
	StringBuffer selectedItems;
	
	
	
	//------------------------------------onCreate----------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback2);
        setupToolbar();
        initViews();
    }
    
    private void initViews() {
    	
        submitButton = (TextView)findViewById(R.id.submit);
        feedbackInput = (EditText)findViewById(R.id.feedback);
		// The hint is swapped when isChuyunAvailable returns false.
		if (!AppConfig.getInstance().isChuyunAvailable()) {
			feedbackInput.setHint(getString(R.string.no_chuyun_feedback_hint));
		}
        backButton = (ImageView) findViewById(R.id.back);
        usernameInput = (EditText)findViewById(R.id.username);
        
        initCheckBoxes();
        submitButton.setOnClickListener(new FeedbackSendClickListener(this));
        backButton.setOnClickListener(new Feedback2FinishListener(this));
    }
    
    
   private void  initCheckBoxes(){
	   
	   checkBoxes=new ArrayList<CheckBox>();
	   CheckBox checkbox1 = (CheckBox) this.findViewById(R.id.checkbox_1);
	   CheckBox checkbox2 = (CheckBox) this.findViewById(R.id.checkbox_2);
	   CheckBox checkbox3 = (CheckBox) this.findViewById(R.id.checkbox_3);
	   CheckBox checkbox4 = (CheckBox) this.findViewById(R.id.checkbox_4);
	   CheckBox checkbox5 = (CheckBox) this.findViewById(R.id.checkbox_5);
	   CheckBox checkbox6 = (CheckBox) this.findViewById(R.id.checkbox_6);
	   CheckBox checkbox7 = (CheckBox) this.findViewById(R.id.checkbox_7);
	   CheckBox checkbox8 = (CheckBox) this.findViewById(R.id.checkbox_8);
	   checkBoxes.add(checkbox1);
	   checkBoxes.add(checkbox2);
	   checkBoxes.add(checkbox3);
	   checkBoxes.add(checkbox4);
	   checkBoxes.add(checkbox5);
	   checkBoxes.add(checkbox6);
	   checkBoxes.add(checkbox7);
	   checkBoxes.add(checkbox8);
	
	
   }
    
    // ------------------------------------user operations-----------------------------------
   
   String contactInfo;
   String feedbackContent;
    /**
     * The phone check runs first; if it passes, the email check is skipped, so contactInfo holds
     * the phone number.
     */
    final void submitFeedback() {
    	String username = usernameInput.getText().toString();
    	
    	if(isValidPhone(username)||isValidEmail(username)){
    		sendFeedback(contactInfo);
    	 
    	}else{
    		
    		AppUtils.showToast(this,false, "联系方式不正确");
    	}
        

    }
    
    
	private void sendFeedback(String username) {
		// Built fresh on each send. For example, with boxes 2 and 5 ticked it becomes "2,5,", and
		// the trailing comma is then removed.
		selectedItems=new StringBuffer();
		for(int i=0;i<checkBoxes.size();i++){
			CheckBox checkBox=checkBoxes.get(i);

			if(checkBox.isChecked()){
				selectedItems.append((i+1)+",");
			}
		}
		if(selectedItems.length()>0)
		selectedItems.deleteCharAt(selectedItems.length()-1);
		feedbackContent = feedbackInput.getEditableText().toString();
		
		// Sends when there is non-blank text or at least one ticked box; otherwise only a toast is
		// shown.
		if (feedbackContent.trim().length() > 0||selectedItems.length()>0) {
			AppUtils.showLoading(this);
			service.sendRequestWithParams(1, feedbackContent,contactInfo,selectedItems.toString(),new Feedback2ResultCallback(this));
		} else {
            AppUtils.showToast(this, false,"请填写意见信息");
            
		}
		
	}
	
	
	private boolean isValidPhone(String telnum){
		boolean validPhone=false;
			if(telnum!=null&&!telnum.isEmpty()){
				// Needs both AppUtils.isValidPhone and exactly 11 characters.
				if(AppUtils.isValidPhone(telnum)&&(telnum.length()==11)){
					contactInfo=telnum;	
					validPhone=true;
				}
				
			}
		
		
		return validPhone;
	}
	
	private boolean isValidEmail(String email){
		boolean validEmail=false;
		if(email.contains("@")&&email.contains(".")&&email.indexOf("@")<email.lastIndexOf(".")){
			contactInfo=email;
			validEmail=true;		
		}
		return validEmail;
	}

}
