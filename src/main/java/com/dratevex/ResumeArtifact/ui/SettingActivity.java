/*
 * Shows the settings screen with the logged-in user's name and routes each row to its screen:
 * password change, account settings, an about page loaded by URL, and logout to the login screen.
 * Every click goes through one onClick switch keyed on view id.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.model.UserPass;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;

/** 
 * ClassName：: SettingActivity 
 * Description: 用户设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private LinearLayout VersionUpdate, ChangePassWord, Account_Settings,
            AboutUs;
    private TextView Title_Text;
    private Button Title_Back_Btn;
    private Button exit;
    private TextView userPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mContext = this;
        // 控件 相关设置
        VersionUpdate = (LinearLayout) findViewById(R.id.Version_Update);
        ChangePassWord = (LinearLayout) findViewById(R.id.Change_PassWord);
        Account_Settings = (LinearLayout) findViewById(R.id.Account_Settings);
        userPhone = (TextView) findViewById(R.id.userPhone);
        AboutUs = (LinearLayout) findViewById(R.id.About_Us);
        exit = (Button) findViewById(R.id.exit);

        VersionUpdate.setOnClickListener(this);
        ChangePassWord.setOnClickListener(this);
        Account_Settings.setOnClickListener(this);
        AboutUs.setOnClickListener(this);
        exit.setOnClickListener(this);

        Title_Back_Btn = (Button) findViewById(R.id.title_back);
        Title_Text = (TextView) findViewById(R.id.title_text);
        Title_Back_Btn.setOnClickListener(this);
        Title_Text.setText("设置中心");
        // The name comes from the UserPass singleton once, in onCreate, so it is not refreshed
        // while this activity instance stays alive.
        userPhone.setText(UserPass.getInstance().getUserName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.Change_PassWord:
            startActivity(new Intent(mContext, ChangePassWordActivity.class));
            break;
        case R.id.Account_Settings:
            startActivity(new Intent(mContext, AccountChangeActivity.class));
            break;
        case R.id.About_Us:
        	 // Reuses the page-loading screen with a fixed URL instead of one taken from the
        	 // server's key values, and the GetKeyValue extra names the page aboutusurl.
        	 final Intent mIntentFour = new Intent(mContext,
                     PersonalInformationActivity.class);
             mIntentFour.putExtra("GetKeyValue", "aboutusurl");
             mIntentFour.putExtra("GetKeyValueUrl",
                     "http://api.company.example/aboutus.php");
             startActivity(mIntentFour);
            break;
        case R.id.exit:
            // Only this screen is finished after LoginActivity starts; activities beneath it in
            // the back stack are not cleared by this call.
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            break;
        case R.id.title_back:
        	// There is no break here: control falls into default, which only breaks, so the result
        	// is the same.
        	finish();
        default:
            break;
        }
    }

}
