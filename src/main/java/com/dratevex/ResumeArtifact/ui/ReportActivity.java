/*
 * Lets the user report a company. It reads the company's title and id from the intent, shows the
 * title, and when send is pressed posts the message and contact phone with the current user id. A
 * code of 200 shows a success toast and closes the screen; any other code shows a failure toast
 * and leaves the form open for another try. The loading dialog shown on click is dismissed in both
 * request callbacks.
 */
package com.dratevex.ResumeArtifact.ui;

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
import com.dratevex.ResumeArtifact.model.MessageList;
import com.dratevex.ResumeArtifact.model.UserPass;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.utils.ToastManager;
import com.dratevex.ResumeArtifact.view.LoadingDialog;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    private TextView CatTitle;//类别标题
    private EditText msg; //所要发送的信息
    private Button SendReportBtn;

    private String Title;
    /**
     * Company id kept as text and converted to an int only when the report is sent.
     */
    private String id;
    private Button Title_Back_Btn;
    private TextView Title_Text;
    private LoadingDialog dialog;
    private EditText userPhone;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Both values come from the launching intent's extras under "title" and "companyid".
        Title = getIntent().getExtras().getString("title");
        id = getIntent().getExtras().getString("companyid");
        initView();

    }

    private void initView() {
        dialog = new LoadingDialog(this);
        Title_Back_Btn = (Button) findViewById(R.id.title_back);
        Title_Text = (TextView) findViewById(R.id.title_text);

        CatTitle = (TextView) findViewById(R.id.catTitle);
        CatTitle.setText(Title);

        Title_Back_Btn.setOnClickListener(this);


        Title_Text.setText("企业举报");

        msg = (EditText) findViewById(R.id.SendReportMsg);
        userPhone = (EditText) findViewById(R.id.userPhone);
        SendReportBtn = (Button) findViewById(R.id.SendReportBtn);

        SendReportBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SendReportBtn:
                // Shown before sending; either callback of SendReportMsg dismisses it.
                dialog.show();
                SendReportMsg();
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    private void SendReportMsg() {
        String content = msg.getText().toString();
        String userPhoneStr = userPhone.getText().toString();
        // Integer.valueOf converts the stored id, while the phone and message are sent exactly as
        // typed, with no checks.
        BaseAPI.SendReportMsg(UserPass.getInstance().getUserid(), Integer.valueOf(id), userPhoneStr, content, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dialog.dismiss();
                try {
                    String ResultString = responseInfo.result.toString();
                    MessageList Msg = JSON.parseObject(ResultString, MessageList.class);
                    //判断信息是否成功
                    if (Msg.getError().getCode() == 200) {
                        ToastManager.getInstance().showToast(ReportActivity.this, "举报成功！！！");
                        finish();
                    } else {
                        ToastManager.getInstance().showToast(ReportActivity.this, "举报失败！！！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure only hides the dialog; the user sees no message and the form
                // remains unchanged.
                dialog.dismiss();
            }
        });
    }
}
