/*
 * Plain feedback screen: it wires submit and back to listener objects and swaps the input hint
 * when isChuyunAvailable returns false.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.company.android.R;

public class FeedbackActivity extends BaseActivity {
    private TextView submitButton;
    EditText feedbackInput;
    private ImageView backButton;
    
    //------------------------------------onCreate----------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        setupToolbar();
        initViews();
        
    }
    
    private void initViews() {
        submitButton = (TextView)findViewById(R.id.submit);
        feedbackInput = (EditText)findViewById(R.id.feedback);
		// Same hint swap as Feedback2Activity, keyed on the same AppConfig flag.
		if (!AppConfig.getInstance().isChuyunAvailable()) {
			feedbackInput.setHint(getString(R.string.no_chuyun_feedback_hint));
		}
        backButton = (ImageView) findViewById(R.id.back);
        // Sending and closing are handled in separate listener classes that receive this activity.
        submitButton.setOnClickListener(new FeedbackSendListener(this));
        backButton.setOnClickListener(new FeedbackFinishListener(this));
    }
   
}
