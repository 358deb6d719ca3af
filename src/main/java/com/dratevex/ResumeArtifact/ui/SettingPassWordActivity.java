/*
 * Sets up a screen with a password field and a confirm button. The confirm button calls
 * SendSetingPassWord, and the title back button finishes the activity.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;

/**
 * Description: 账户设置密码
 */
public class SettingPassWordActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private TextView Title_Text;
    private Button Title_Back_Btn, SettingPassWord;
    private EditText settingPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_passowrd);
        mContext = this;
        initView();
    }

    private void initView() {
        Title_Text = (TextView) findViewById(R.id.title_text);
        Title_Text.setText("账户设置");
        Title_Back_Btn = (Button) findViewById(R.id.title_back);
        Title_Back_Btn.setOnClickListener(this);
        
        SettingPassWord=(Button)findViewById(R.id.SettingPassWordOk);//设置密码确定btn
        SettingPassWord.setOnClickListener(this);
        // Replaces the title text set a few lines above, so the string resource is the title the
        // user sees.
        Title_Text.setText(R.string.ForgotPassword);
        settingPassword=(EditText)findViewById(R.id.settingPassword);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button and the title back button are registered with this listener, so
        // these two cases cover every click it receives.
        switch (v.getId()) {
        case R.id.SettingPassWordOk:
        	SendSetingPassWord();
            break;
        case R.id.title_back:
            finish();
            break;
        }
    }
    private void SendSetingPassWord(){
    	
    }
}
