/*
 * Screen for changing the logged-in user's password. The user enters the old password, a new one
 * and a confirmation. On click, ifUserDataBy checks for empty fields and a mismatch, marking every
 * field that fails. Only when all checks pass does it show the loading dialog and call
 * sendPassWordMsg, which sends the user name and both passwords through BaseAPI and toasts the
 * result based on the parsed error code.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Context;
import android.os.Bundle;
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
import com.dratevex.ResumeArtifact.utils.ToastManager;
import com.dratevex.ResumeArtifact.view.LoadingDialog;

public class ChangePassWordActivity extends BaseActivity implements View.OnClickListener {

    private LoadingDialog dialog;
    private Context mContext;
    private Button Title_Back_Btn; //顶部返回
    private TextView Title_Text;   //顶部标题
    private Button ChangepassWord;  //点击更改密码
    private EditText editText;  //输入的密码
    private EditText editTexts;  //再次输入的密码
    private EditText OriginalPassWord;

    /**
     * These are written by ifUserDataBy and then read by sendPassWordMsg, so the request uses the
     * values captured at click time.
     */
    String PassWord; //密码信息
    String originalPassWord; //原密码信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chage_password);
        this.mContext = this;
        initView();
    }

    private void initView() {
        dialog = new LoadingDialog(mContext);
        Title_Back_Btn = (Button) findViewById(R.id.title_back);
        Title_Text = (TextView) findViewById(R.id.title_text);
        Title_Back_Btn.setOnClickListener(this);
        ChangepassWord = (Button) findViewById(R.id.ChangePassWord);
        ChangepassWord.setOnClickListener(this);

        Title_Text.setText("账户设置");
        editText = (EditText) findViewById(R.id.ChangePassWordMeg);
        OriginalPassWord = (EditText) findViewById(R.id.OriginalPassWord);
        editTexts = (EditText) findViewById(R.id.ChangePassWordMegNor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ChangePassWord:
                ifUserDataBy();
                break;
        }
    }

    private void ifUserDataBy() {
        // The new password is read untrimmed while the confirmation is trimmed, so "abc " and
        // "abc" count as different and show the mismatch error.
        PassWord = editText.getText().toString();
        originalPassWord = OriginalPassWord.getText().toString().trim();
        String PassWords = editTexts.getText().toString().trim();
        // The empty checks only mark the fields and do not return; the final branch checks
        // emptiness again before sending.
        if (PassWord.equals("")) {
            editText.setError("请输入密码！！！");
        }
        if (originalPassWord.equals("")) {
            OriginalPassWord.setError("请输入原密码");
        }
        // If both new fields are empty they are equal, so no mismatch error is shown, but the else
        // branch still refuses to send because the new password is empty.
        if (!PassWord.equals(PassWords)) {
            editTexts.setError("两次密码不一致!!!");
        } else if (!PassWord.equals("") && !originalPassWord.equals("")) {
            dialog.show();
            sendPassWordMsg();
        }
    }


    private void sendPassWordMsg() {
        // The request is keyed by the user name rather than the user id, and it sends the old
        // password followed by the new one.
        BaseAPI.UpdatePassword(UserPass.getInstance().getUserName(), originalPassWord, PassWord, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dialog.dismiss();
                try {
                    String Result = responseInfo.result.toString();
                    EnterpriseList list = JSON.parseObject(Result, EnterpriseList.class);
                    // Code 200 shows the success toast and any other code shows the failure toast.
                    // Parse errors are only printed, and the dialog has already been dismissed at
                    // that point.
                    if (list.getError().getCode() == 200) {
                        ToastManager.getInstance().showToast(mContext, "修改成功!!!");
                    } else {
                        ToastManager.getInstance().showToast(mContext, "修改失败!!!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure dismisses the dialog and shows a network error toast, and
                // the entered passwords are left in place for a retry.
                dialog.dismiss();
                ToastManager.getInstance().showToast(mContext, "网络错误");
            }
        });
    }
}
