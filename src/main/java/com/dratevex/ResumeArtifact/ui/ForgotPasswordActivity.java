/*
 * Collects a phone number and an email, checks that both are filled in and well formed, then sends
 * them in a find-password request and reports the result in a toast. isNull stores the inputs in
 * the Phone and Email fields that sendHttp then sends, so it must run first. It also shows the
 * loading dialog that both request callbacks dismiss.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.utils.ClassPathResource;
import com.dratevex.ResumeArtifact.utils.ToastManager;
import com.dratevex.ResumeArtifact.view.LoadingDialog;

import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	private Context mContext;
	private Button Title_Back_Btn;
	private TextView Title_Text;
	private LoadingDialog dialog;

	private EditText PhoneEdit;
	private EditText EmailEdit;
	private Button InSettingPassWord; // 完成
	private String Phone;
	private String Email;
	/**
	 * Set by isNull from the format checks; they are computed even when a field is empty but are
	 * only read once both fields have text.
	 */
	private Boolean Mobileflag;
	private Boolean Emailflag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		mContext = this;
		initView();
	}

	/***
	 * 初始化控件
	 */
	private void initView() {
		dialog = new LoadingDialog(mContext);
		Title_Text = (TextView) findViewById(R.id.title_text);
		Title_Back_Btn = (Button) findViewById(R.id.title_back);
		Title_Back_Btn.setOnClickListener(this);
		InSettingPassWord = (Button) findViewById(R.id.InSettingPassWord);
		InSettingPassWord.setOnClickListener(this);
		Title_Text.setText(getResources().getString(R.string.ForgotPassword));

		PhoneEdit = (EditText) findViewById(R.id.phone_edit);
		EmailEdit = (EditText) findViewById(R.id.email_edit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.InSettingPassWord:

			isNull();

			break;
		case R.id.title_back:
			finish();
			break;
		}
	}

	/**
	 * 判断是否为空
	 */
	public void isNull() {
		Phone = PhoneEdit.getText().toString(); // 获取手机号
		Email = EmailEdit.getText().toString(); // 获取邮箱

		Mobileflag = ClassPathResource.isMobileNO(Phone); // 判断手机号格式
		Emailflag = ClassPathResource.isEmail(Email); // 判断邮箱格式

		// Empty fields are reported before formats, and the phone format before the email; for
		// example an empty email gives the completeness toast even when the phone is valid.
		if (Phone.equals("") || Email.equals("")) {
			ToastManager.getInstance().showToast(mContext, "请输入完整信息!!!");
		} else {
			if (!Mobileflag) {
				ToastManager.getInstance().showToast(mContext, "手机号格式不正确!!!");
			} else if (!Emailflag) {
				ToastManager.getInstance().showToast(mContext, "邮箱格式不正确!!!");
			} else {
				dialog.show();
				sendHttp();
			}
		}

	}

	/**
	 * 网络请求
	 */
	private void sendHttp() {

		BaseAPI.FindPassword(Phone, Email, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				try {
					// Dismissed first so the dialog closes even when the reply cannot be parsed as
					// JSON.
					dialog.dismiss();
					String ResultString = responseInfo.result.toString();
					JSONObject js = new JSONObject(ResultString);
					// Only the code inside the "error" object decides the outcome: 200 calls
					// sendUserData, while 1 and every other code show the same wrong-password
					// toast.
					int Code = js.optJSONObject("error").optInt("code");
					switch (Code) {
					case 1:
						ToastManager.getInstance().showToast(mContext, "密码错误");
						break;
					case 200:
						sendUserData();
						break;
					default:
						ToastManager.getInstance().showToast(mContext, "密码错误");
						break;
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				dialog.dismiss();
				ToastManager.getInstance().showToast(mContext, "网络错误");
			}
		});
	}

	/**
	 * 成功之后的操作
	 */
	private void sendUserData() {
		// Success only shows a toast; the screen stays open.
		ToastManager.getInstance().showToast(mContext, "成功");
	}

}
