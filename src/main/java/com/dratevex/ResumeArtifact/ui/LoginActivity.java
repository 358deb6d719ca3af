/*
 * Login screen. It fills the user field with the last saved name, checks that both fields are
 * filled, and sends them through BaseAPI.GetUserLogin. On a response code of 200 it stores the
 * name and a login flag in SPUtils, copies the user id, name and avatar into the UserPass
 * singleton, and opens HomeActivity. Text links open RegisterActivity and ForgotPasswordActivity,
 * and the back key asks for confirmation before AppManager exits the app.
 */
package com.dratevex.ResumeArtifact.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.UserAll;
import com.dratevex.ResumeArtifact.model.UserMessage;
import com.dratevex.ResumeArtifact.model.UserPass;
import com.dratevex.ResumeArtifact.ui.base.AppManager;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.utils.SPUtils;
import com.dratevex.ResumeArtifact.utils.ToastManager;
import com.dratevex.ResumeArtifact.view.LoadingDialog;

/**
 * @category 用户登录界面
 *
 */
public class LoginActivity extends BaseActivity {

	/** 上下文引用 */
	private Context mContext;
	/** 登录信息 */
	private EditText Login_user, Login_PassWord;
	/** 登录按钮 */
	private Button Login_Btn;
	/** 标题栏 */
	private Button Title_Back_Btn;
	private TextView Title_Text;
	private TextView Login_registerText, ForgotPasswordText;
	/** 存储用户输入的用户名 */
	private String User;
	/** 存储用户输入的密码 */
	private String PassWord;
	/** 判断输入信息是否为空 */
	private boolean nullData;
	private LoadingDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_login);
		// mContext must be set before initView, which hands it to SPUtils and to the LoadingDialog
		// constructor.
		mContext = this;
		initView();
		initEvent();

	}

	/**
	 * @category 初始化界面View
	 */
	private void initView() {
		Login_user = (EditText) findViewById(R.id.login_user);
		Login_PassWord = (EditText) findViewById(R.id.login_PassWord);
		Login_Btn = (Button) findViewById(R.id.login_Btn);
		Login_registerText = (TextView) findViewById(R.id.login_registerText);
		ForgotPasswordText = (TextView) findViewById(R.id.ForgotPassword);
		Title_Back_Btn = (Button) findViewById(R.id.title_back);
		Title_Text = (TextView) findViewById(R.id.title_text);
		Title_Back_Btn.setVisibility(View.INVISIBLE);
		Title_Text.setText("登录");
		// Reads the name that the success branch of isNullData writes under "user_name"; when
		// nothing has been saved yet, the "" default leaves the field empty.
		String temUserString = (String) SPUtils.get(mContext, "user_name", "");
		 //获取保存在xml中的用户名
		Login_user.setText(temUserString);
		dialog = new LoadingDialog(mContext);

	}

	/**
	 * @category 事件绑定
	 */
	private void initEvent() {
		Login_registerText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, RegisterActivity.class);
				startActivity(intent);
			}
		});
		Login_Btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button only starts validation; isNullData sends the request once both fields
				// pass.
				isNullData();

			}
		});
		ForgotPasswordText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						ForgotPasswordActivity.class);
				startActivity(intent);
			}
		});
	}

	private void sendUserData() {

	}
	
	
		/*
		 * 是否有用户名和密码
		 */
	public void isNullData() {
		// The user name is checked before the password, so with both empty only the phone-number
		// prompt appears; each failed check also shakes the login button.
		User = Login_user.getText().toString();
		PassWord = Login_PassWord.getText().toString();
		if (User.equals("")) {
			ToastManager.getInstance().showToast(mContext, "请输入手机号!!!", 1000);
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shake);
			Login_Btn.startAnimation(animation);
		} else if (PassWord.equals("")) {
			ToastManager.getInstance().showToast(mContext, "请输入密码!!!", 1000);
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shake);
			Login_Btn.startAnimation(animation);
		} else {
			sendUserData();
			// Shown before the request and dismissed first in both callbacks, so it closes even
			// when parsing later throws.
			dialog.show();
			BaseAPI.GetUserLogin(User, PassWord,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(
								ResponseInfo<String> responseInfo) {
							try {
								
								dialog.dismiss();
								String ResultString = responseInfo.result
										.toString();
								
								// Codes come from the error object: 1 shows a failure toast, 200
								// is success, and any other code leaves the screen unchanged with
								// no message. Any exception in this block, including getCode on a
								// missing error object, is caught below and only printed.
								UserAll all = JSON.parseObject(ResultString,
										UserAll.class);
								if (all.getError().getCode() ==1){
									ToastManager.getInstance().showToast(
											mContext, "登录失败");
								} else if (all.getError().getCode() == 200) {
									UserMessage user = JSON.parseObject(
											all.getResult(), UserMessage.class);
									// Saving the entered name here is what lets initView prefill
									// it next time; "isLogin" set to "Login" is the logged-in
									// flag.
									SPUtils.put(mContext, "user_name", User);// 保存用户名
									SPUtils.put(mContext, "isLogin", "Login");// 成功登陆
									// 保存用户信息
									UserPass.getInstance().setUserid(
											user.getUserid());
									UserPass.getInstance().setUserName(
											user.getUsername());
									UserPass.getInstance()
											.setAvatar(user.getAvatar());
									Intent intent = new Intent(mContext, HomeActivity.class);
									mContext.startActivity(intent);
								} 
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						
						@Override
						public void onFailure(HttpException e, String s) {
							// A network failure only closes the dialog and shows a toast, so the
							// entered fields stay for another try.
							dialog.dismiss();
							ToastManager.getInstance().showToast(mContext,
									"网络错误");
						}
					});

		}
	}

    @Override
    public void onBackPressed() {
        // The dialog cannot be cancelled by touch or back key, so only its two buttons close it;
        // confirming hands the exit to AppManager.AppExit.
        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("退出").setMessage("确认退出")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppManager.getInstance().AppExit(mContext);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
