/*
 * Registers a new account and then logs the user straight in. onCreate starts a background
 * key/value request and wires the buttons; the register button runs isNull, which validates the
 * form and posts the registration. After a code of 200, sendUserData calls doLogin, which logs in
 * with the same phone and password, stores the login in shared preferences and in the UserPass
 * singleton, closes the login screen and opens the home screen. The Phone, Email and PassWord
 * fields carry the form values from isNull to doLogin. The statement link opens
 * PersonalInformationActivity with the "statementurl" key.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.EnterpriseList;
import com.dratevex.ResumeArtifact.model.GetKeyValue;
import com.dratevex.ResumeArtifact.model.UserAll;
import com.dratevex.ResumeArtifact.model.UserMessage;
import com.dratevex.ResumeArtifact.model.UserPass;
import com.dratevex.ResumeArtifact.ui.base.AppManager;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.utils.ClassPathResource;
import com.dratevex.ResumeArtifact.utils.NetworkUtils;
import com.dratevex.ResumeArtifact.utils.SPUtils;
import com.dratevex.ResumeArtifact.utils.ToastManager;
import com.dratevex.ResumeArtifact.view.LoadingDialog;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    private EditText PhoneText;
    private EditText EmailText;
    private EditText PassWordText;
    private EditText AgainPassWordText;
    private Button RegisterBtn;
    private TextView register_login;
    private CheckBox mChockBox;
    private TextView Statement;
    private CheckBox Statement_cb_Btn;

    private String Phone;
    private String Email;
    private String PassWord;
    private String AgainPassWord;
    /**
     * Results of the phone and email format checks, computed in isNull before the chain of checks
     * that reads them.
     */
    private Boolean Emailflag;
    private Boolean Mobileflag;

    private Button Title_Back_Btn;
    private TextView Title_Text;
    private Context mContext;
    /**
     * Filled only when the key/value response has code 200; it stays null after a failure or any
     * other code.
     */
    private GetKeyValue key;
    private LoadingDialog dialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mContext = this;
        dialog = new LoadingDialog(mContext);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        // Runs asynchronously with the current user id while the views are built; both callbacks
        // dismiss the dialog.
        BaseAPI.GetKeyValue(UserPass.getInstance().getUserid(), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dialog.dismiss();
                try {
                    String ResultString = responseInfo.result.toString();
                    Log.d("Sen", ResultString);
                    // Parsed in two stages: first the response envelope, then its result string
                    // into GetKeyValue. Code 1 leaves everything unchanged, and parse errors are
                    // caught and only printed.
                    EnterpriseList Data = JSON.parseObject(ResultString, EnterpriseList.class);

                    if (Data.getError().getCode() == 1) {
                        //接口连接失败

                    } else if (Data.getError().getCode() == 200) {
                        key = JSON.parseObject(Data.getResult(), GetKeyValue.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastManager.getInstance().showToast(mContext, "网络错误");
                dialog.dismiss();
            }
        });

    }

    private void initView() {
        PhoneText = (EditText) findViewById(R.id.phone_edit);
        EmailText = (EditText) findViewById(R.id.email_edit);
        PassWordText = (EditText) findViewById(R.id.password_edit);
        AgainPassWordText = (EditText) findViewById(R.id.againpassword_edit);
        RegisterBtn = (Button) findViewById(R.id.register_Btn);
        register_login = (TextView) findViewById(R.id.register_login);

        Title_Back_Btn = (Button) findViewById(R.id.title_back);
        Title_Text = (TextView) findViewById(R.id.title_text);

        Statement = (TextView) findViewById(R.id.Statement);

        Statement_cb_Btn = (CheckBox) findViewById(R.id.Statement_cb);


        Title_Text.setText("注册");
    }

    private void initEvent() {
        RegisterBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isNull();
            }
        });
        register_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });

        Title_Back_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Statement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks the network first, so an offline user gets a toast instead of an empty
                // web page.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastManager.getInstance().showToast(mContext,
                            "网络连接失败,请检查网络状态");
                } else {
                    Intent intentFour = new Intent(mContext, PersonalInformationActivity.class);
                    // The key has to be one that PersonalInformationActivity.ShowWebUrl
                    // recognises; "statementurl" selects its statement title.
                    intentFour.putExtra("GetKeyValue", "statementurl");
                    intentFour.putExtra("GetKeyValueUrl", "http://api.resume.example/statement.php");
                    startActivity(intentFour);
                }
            }
        });
    }


    /**
     * Only delegates to doLogin, which reuses the Phone and PassWord values already captured by
     * isNull.
     */
    private void sendUserData() {
        doLogin();
    }

    /**
     * Checks run in a fixed order, and the first failure shakes the button, shows its toast and
     * stops. For example, with every field filled but both the phone and the email malformed, only
     * the phone message appears. The dialog is shown and the registration is posted only when all
     * checks pass.
     */
    public void isNull() {
        Phone = PhoneText.getText().toString();
        Email = EmailText.getText().toString();
        PassWord = PassWordText.getText().toString();
        AgainPassWord = AgainPassWordText.getText().toString();
        Mobileflag = ClassPathResource.isMobileNO(Phone);
        Emailflag = ClassPathResource.isEmail(Email);
        // Tests only for empty text, so a field that contains just spaces counts as filled.
        if (Phone.equals("") || Email.equals("") || PassWord.equals("") || AgainPassWord.equals("")) {
            shakeView();
            ToastManager.getInstance().showToast(
                    mContext, "请输入完整信息!!!");
        } else if (!Mobileflag) {
            shakeView();
            ToastManager.getInstance().showToast(mContext, "手机号格式不正确!!!");

        } else if (!Emailflag) {
            shakeView();
            ToastManager.getInstance().showToast(mContext, "邮箱格式不正确!!!");

        } else if (!PassWord.equals(AgainPassWord)) {
            shakeView();
            ToastManager.getInstance().showToast(mContext, "两次输入密码不一致!!!");

        } else if (!Statement_cb_Btn.isChecked()) {
            shakeView();
            ToastManager.getInstance().showToast(mContext, "请先阅读服务协议!!!");

        } else {
            dialog.show();
            BaseAPI.GetUserRegister(Phone, Email, PassWord, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    dialog.dismiss();
                    try {
                        String ResultString = responseInfo.result.toString();
                        // The code is read with org.json from the "error" object. Code 1 shows a
                        // network-error toast, and any code other than 1 or 200 produces no
                        // message.
                        int Code = (new JSONObject(ResultString)).optJSONObject("error").optInt("code");

                        if (Code == 1) {
                            ToastManager.getInstance().showToast(mContext, "网络错误");

                        } else if (Code == 200) {
                            // Replaces the dismissed dialog with a fresh instance, which doLogin's
                            // success handler then dismisses.
                            dialog = new LoadingDialog(mContext);
                            UserPass.getInstance().setEmail(Email);
                            sendUserData();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    dialog.dismiss();
                    ToastManager.getInstance().showToast(mContext, "网络错误");

                }
            });


        }
    }

    /**
     * Shared feedback for every validation failure in isNull: it shakes the register button.
     */
    private void shakeView() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shake);
        RegisterBtn.startAnimation(animation);
    }

    public void doLogin() {
        // Logs in with the phone number as the account name and the password just registered.
        BaseAPI.GetUserLogin(Phone, PassWord, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    dialog.dismiss();
                    String ResultString = responseInfo.result.toString();
                    Log.d("Sen", "===登录返回String" + ResultString);
                    UserAll all = JSON.parseObject(ResultString, UserAll.class);
                    // Only code 200 counts as success; the result string is then parsed into
                    // UserMessage for the id, name and avatar.
                    if (all.getError().getCode() == 200) {
                        UserMessage user = JSON.parseObject(all.getResult(), UserMessage.class);
                        //在SharedPreferences里保存手机号
                        SPUtils.put(mContext, "user_name", Phone);
                        // Stores the marker "Login" under "isLogin", next to the phone saved under
                        // "user_name".
                        SPUtils.put(mContext, "isLogin", "Login");
                        UserPass.getInstance().setUserid(user.getUserid());
                        UserPass.getInstance().setUserName(user.getUsername());
                        UserPass.getInstance().setAvatar(user.getAvatar());
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        // Asks AppManager to finish LoginActivity and then finishes this screen,
                        // so neither remains beneath HomeActivity.
                        AppManager.getInstance().finishActivity(LoginActivity.class);
                        mContext.startActivity(intent);
                        finish();
                    } else {
                        ToastManager.getInstance().showToast(mContext, "登录失败");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastManager.getInstance().showToast(mContext, "网络错误");
            }
        });
    }
}
