/*
 * Screen for changing the logged-in user's phone number and email. onCreate builds the views and
 * shows the current values from the UserPass singleton. Pressing OK reads both inputs, validates
 * them with ClassPathResource and, only if both pass, shows a loading dialog and sends an update
 * request through BaseAPI. The response is parsed as an EnterpriseList, and its error code decides
 * which toast is shown.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.EnterpriseList;
import com.dratevex.ResumeArtifact.model.UserPass;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.utils.ClassPathResource;
import com.dratevex.ResumeArtifact.utils.ToastManager;
import com.dratevex.ResumeArtifact.view.LoadingDialog;

public class AccountChangeActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private LoadingDialog dialog;
    private Button Title_Back_Btn; //顶部返回
    private TextView Title_Text;   //顶部标题

    private Button AcctountOkBtn;
    private TextView PhoneTV; //手机号
    private TextView EmailTV; //邮箱

    private EditText PhoneET; //修改电话号码
    private EditText EmailET; //邮箱

    /**
     * userDataIf writes these values and SendUserMessage reads them, so the request carries the
     * trimmed text captured at the moment of the click.
     */
    private String Phone; //修改的号码
    private String Email; //修改的邮箱

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountchange);
        // The activity itself is kept as the context for the dialog and for the toasts raised
        // later in the request callbacks.
        this.mContext = this;
        initView();
    }

    private void initView() {
        dialog = new LoadingDialog(mContext);
        Title_Back_Btn = (Button) findViewById(R.id.title_back);
        Title_Text = (TextView) findViewById(R.id.title_text);
        Title_Back_Btn.setOnClickListener(this);

        AcctountOkBtn = (Button) findViewById(R.id.AccountOkBtn);
        AcctountOkBtn.setOnClickListener(this);

        PhoneTV = (TextView) findViewById(R.id.phone_tv);
        EmailTV = (TextView) findViewById(R.id.email_tv);

        Title_Text.setText("账户修改");
        // The current user name is shown in the phone label next to the stored email, so the user
        // can see the old values above the edit fields.
        PhoneTV.setText(UserPass.getInstance().getUserName());
        EmailTV.setText(UserPass.getInstance().getEmail());

        PhoneET = (EditText) findViewById(R.id.Phone_et);
        EmailET = (EditText) findViewById(R.id.Email_ed);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.AccountOkBtn:
                userDataIf();
                break;
        }
    }

    private void userDataIf() {
        Phone = PhoneET.getText().toString().trim();
        Email = EmailET.getText().toString().trim();

        // Both checks run before any error is set, so an invalid phone and an invalid email are
        // flagged together in one click.
        Boolean Pflag = ClassPathResource.isMobileNO(Phone);
        Boolean Eflag = ClassPathResource.isEmail(Email);

        if (!Pflag) {
            PhoneET.setError("请输入电话号码");
        }
        // The request goes out only when both checks pass. An invalid email stops it in this
        // branch, and a valid email with an invalid phone matches neither branch, so nothing is
        // sent.
        if (!Eflag) {
            EmailET.setError("请输入邮箱");
        } else if (Pflag) {
            // The loading dialog is shown before the request and dismissed at the start of
            // onSuccess or onFailure.
            dialog.show();
            SendUserMessage();
        }
    }

    private void SendUserMessage() {
        // The request is keyed by the user id from UserPass, together with the new phone and
        // email.
        BaseAPI.UpdateUser(UserPass.getInstance().getUserid(), Phone, Email, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dialog.dismiss();
                try {
                    // The raw response body is shown as a toast and logged before it is parsed.
                    String Result = responseInfo.result.toString();
                    ToastManager.getInstance().showToast(mContext,Result);
                    Log.d("Result", Result);

                    EnterpriseList list = JSON.parseObject(Result, EnterpriseList.class);
                    // A code of 200 counts as success, and any other code shows the connection
                    // error toast. A parse failure or a missing error object throws, and it is
                    // only printed in the catch below, so no result toast appears in that case.
                    if (list.getError().getCode() == 200) {
                        ToastManager.getInstance().showToast(mContext,"修改成功!!!");
                    } else {
                        ToastManager.getInstance().showToast(mContext,"网络连接异常!!!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The dialog is dismissed on failure too, so the screen never stays blocked after
                // the request.
                dialog.dismiss();
                ToastManager.getInstance().showToast(mContext, "网络错误");
            }
        });
    }
}
