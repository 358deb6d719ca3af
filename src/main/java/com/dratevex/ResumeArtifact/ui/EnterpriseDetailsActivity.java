/*
 * Shows an enterprise's invitation page in a WebView placed as the header of a comment list, lets
 * the user post a comment, and lets the user mark the enterprise with one of three categories or
 * open a report screen. The URL, title and company id arrive as Intent extras and are stored in
 * fields before initView runs, because the page load and every server call here use them. A shared
 * LoadingDialog is shown before each load or request and dismissed by the matching callback.
 * CommentsList and adapter are filled by GetCommentList and later extended by doSendMsg.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.adapter.CommentsBaseAdapter;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.CommentMsgList;
import com.dratevex.ResumeArtifact.model.Comments;
import com.dratevex.ResumeArtifact.model.EnterpriseList;
import com.dratevex.ResumeArtifact.model.MessageList;
import com.dratevex.ResumeArtifact.model.UserPass;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.utils.KeyBoardUtils;
import com.dratevex.ResumeArtifact.utils.ToastManager;
import com.dratevex.ResumeArtifact.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

//企业邀约Activity页面
public class EnterpriseDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Each of the four choices has a clickable layer, an icon and a label; radioOnclick swaps the
	 * icon drawable and the label colour to mark which one is selected.
	 */
	private LinearLayout zhiail;// 自爱图片层
	private LinearLayout xunchangl;// 寻常图片层
	private LinearLayout jileil;// 激励图片层
	private LinearLayout jubaol;// 举报图片层
	private ImageView zhiai_iv;// 自爱图片
	private ImageView xunchang_iv;// 寻常图片
	private ImageView jilei_iv;// 激励图片
	private ImageView jubao_iv;// 举报图片
	private TextView zhiai_tv;// 自爱文字
	private TextView xunchang_tv;// 寻常文字
	private TextView jilei_tv;// 激励文字
	private TextView jubao_tv;// 举报文字
	/**
	 * Actions of the broadcasts sent by radioOnclick when one of the first three choices is
	 * picked.
	 */
	private final String ACTION_ZHIAI = "ZHIAI";
	private final String ACTION_YIBAN = "YIBAN";
	private final String ACTION_JILEI = "JILEI";
	private ListView CommentsListView;
	private LayoutInflater inflater;
	private View HandView;
	private CommentsBaseAdapter adapter;
	private Button Title_Back_Btn;
	private TextView Title_Text;
	private EditText Content;
	private Button SubmitButton;
	private Context mContext;
	private String EnterpriseId;
	private String EnterpriseTitle;
	private String EnterpriseURL;
	private LoadingDialog dialog;
	/**
	 * Starts empty in initView, is replaced by the server's list when GetCommentList succeeds, and
	 * gets each successfully posted comment appended by doSendMsg.
	 */
	private List<Comments> CommentsList;
	private Comments comments;
	private WebView webView;
	Intent mIntent;
	String StringContent;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise_details);
		mContext = this;
		dialog = new LoadingDialog(mContext);
		// The extras must be read before initView, which loads EnterpriseURL into the WebView and
		// passes EnterpriseId to Integer.valueOf, so a missing or non-numeric "companyid" makes
		// that call throw.
		EnterpriseURL = getIntent().getExtras().getString("Postion");
		EnterpriseTitle = getIntent().getExtras().getString("title");
		EnterpriseId = getIntent().getExtras().getString("companyid");
		initView();
		GetIntentData();
	}

	/**
	 * 发布留言
	 */
	private void doSendMsg() {
		// The text is kept in StringContent so the success callback can build the local comment
		// from what was sent after the input box has been cleared.
		StringContent = Content.getText().toString();
		BaseAPI.SendMsg(UserPass.getInstance().getUserid(),
				Integer.valueOf(EnterpriseId), StringContent,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dialog.dismiss();
						try {
							String Result = responseInfo.result.toString();
							Log.d("Sen", "=== 发布留言 " + Result);
							EnterpriseList msgList = JSON.parseObject(Result,
									EnterpriseList.class);
							// On code 200 the comment is added locally with the current user's
							// name and ismy set to 1 instead of reloading the list from the
							// server; any other code leaves the typed text in the input box.
							if (msgList.getError().getCode() == 200) {
								ToastManager.getInstance().showToast(mContext,
										"成功");
								Content.setText("");
								comments = new Comments();
								comments.setUsername(UserPass.getInstance()
										.getUserName());
								comments.setIsmy(1);
								comments.setContent(StringContent);
								CommentsList.add(comments);
								adapter.addCommentData(CommentsList);
							} else {
								ToastManager.getInstance().showToast(mContext,
										"失败");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dialog.dismiss();
						ToastManager.getInstance().showToast(mContext, msg);
					}

				});
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// Shown until the WebView's onPageFinished dismisses it; the comment list stays GONE until
		// then, so the page and the comments appear together.
		dialog.show();
		inflater = LayoutInflater.from(mContext);
		// Inflated without a parent so it can become the list header; the WebView is looked up
		// through HandView rather than the activity layout.
		HandView = inflater.inflate(R.layout.handview, null);
		CommentsList = new ArrayList<Comments>();
		Title_Back_Btn = (Button) findViewById(R.id.title_back);
		Title_Back_Btn.setOnClickListener(this);
		Title_Text = (TextView) findViewById(R.id.title_text);
		Title_Text.setText("企业邀约");
		CommentsListView = (ListView) findViewById(R.id.CommentsListView);
		CommentsListView.setVisibility(View.GONE);
		Content = (EditText) findViewById(R.id.Content);// 聊天内容输入框
		SubmitButton = (Button) findViewById(R.id.SubmitButton);// 提交按钮
		SubmitButton.setOnClickListener(this);

		webView = (WebView) HandView.findViewById(R.id.EnterpriseWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(EnterpriseURL);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				dialog.dismiss();
				CommentsListView.setVisibility(View.VISIBLE);
				super.onPageFinished(view, url);
			}

		});
		// The header is added before GetCommentList sets an adapter, since on older Android
		// versions addHeaderView must be called before setAdapter.
		CommentsListView.addHeaderView(HandView);// 添加头
		GetCommentList();

		zhiail = (LinearLayout) findViewById(R.id.zhiai);
		xunchangl = (LinearLayout) findViewById(R.id.xunchang);
		jileil = (LinearLayout) findViewById(R.id.jilei);
		jubaol = (LinearLayout) findViewById(R.id.jubao);
		jileil.setOnClickListener(this);
		jubaol.setOnClickListener(this);
		zhiail.setOnClickListener(this);
		xunchangl.setOnClickListener(this);
		zhiai_iv = (ImageView) findViewById(R.id.iv_zhiai);
		xunchang_iv = (ImageView) findViewById(R.id.iv_xunchang);
		jilei_iv = (ImageView) findViewById(R.id.iv_jilei);
		jubao_iv = (ImageView) findViewById(R.id.iv_jubao);

		zhiai_tv = (TextView) findViewById(R.id.tv_zhiai);
		xunchang_tv = (TextView) findViewById(R.id.tv_xunchang);
		jilei_tv = (TextView) findViewById(R.id.tv_jilei);
		jubao_tv = (TextView) findViewById(R.id.tv_jubao);
	}

	/**
	 * 获取留言
	 */
	private void GetCommentList() {
		BaseAPI.GetCommentMsgList(UserPass.getInstance().getUserid(),
				Integer.valueOf(EnterpriseId), 0,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							String Result = responseInfo.result.toString();
							CommentMsgList msgList = JSON.parseObject(Result,
									CommentMsgList.class);
							// On code 200 the result field is parsed again as a JSON array of
							// Comments, which becomes CommentsList and backs a new adapter; on any
							// other code no adapter is set.
							if (msgList.getError().getCode() == 200) {
								CommentsList = JSON.parseArray(
										msgList.getResult(), Comments.class);
								adapter = new CommentsBaseAdapter(mContext,
										CommentsList);
								CommentsListView.setAdapter(adapter);
							} else {
								ToastManager.getInstance().showToast(mContext,
										"连接异常!!!");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// An adapter on the empty list shows the header page and takes later posts.
						adapter = new CommentsBaseAdapter(mContext, CommentsList);
						CommentsListView.setAdapter(adapter);
						ToastManager.getInstance().showToast(mContext, "网络错误");
					}
				});
	}

	/**
	 * 获取意图当中的数据
	 */
	public void GetIntentData() {
		getIntent().getExtras().getString("Postion");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.SubmitButton:
			// The dialog is titled and shown before the request; doSendMsg dismisses it on
			// success and on failure.
			dialog.setTitle("正在发送");
			dialog.show();
			doSendMsg();
			KeyBoardUtils.closeKeybord(Content, mContext);
			break;
		// The four layers map to radioOnclick indexes 0 to 3 in the order zhiai, xunchang, jilei,
		// jubao.
		case R.id.zhiai:
			radioOnclick(0);
			break;
		case R.id.xunchang:
			radioOnclick(1);
			break;
		case R.id.jilei:
			radioOnclick(2);
			break;
		case R.id.jubao:
			radioOnclick(3);
			break;
		case R.id.title_back:
			finish();
			break;

		}
	}

	/**
	 * Indexes 0 to 2 show the dialog, broadcast an action, highlight the chosen icon and label
	 * while resetting the other three, and send the index plus one as the type; for example
	 * tapping xunchang gives index 1, broadcasts "YIBAN" and sends type 2. Index 3 only highlights
	 * the report icon, resets the others and opens ReportActivity, with no server call or dialog.
	 * Any other index does nothing.
	 */
	private void radioOnclick(int i) {
		switch (i) {
		case 0:
			dialog.show();
			mIntent = new Intent(ACTION_ZHIAI);
			sendBroadcast(mIntent);
			zhiai_iv.setImageResource(R.drawable.zhiai);
			zhiai_tv.setTextColor(getResources().getColor(
					R.color.titleBarColor));
			xunchang_iv.setImageResource(R.drawable.yibans);
			xunchang_tv.setTextColor(getResources().getColor(
					R.color.hometxetcolor));
			jilei_iv.setImageResource(R.drawable.jileis);
			jilei_tv.setTextColor(getResources().getColor(R.color.hometxetcolor));
			jubao_iv.setImageResource(R.drawable.jubaos);
			jubao_tv.setTextColor(getResources().getColor(R.color.hometxetcolor));
			// The dialog shown at the start of this case is dismissed in UpdateEnterpriseType's
			// callbacks.
			UpdateEnterpriseType(1);
			break;
		case 1:
			dialog.show();
			mIntent = new Intent(ACTION_YIBAN);
			sendBroadcast(mIntent);
			xunchang_iv.setImageResource(R.drawable.yiban);
			xunchang_tv.setTextColor(getResources().getColor(
					R.color.titleBarColor));
			zhiai_iv.setImageResource(R.drawable.zhiais);
			zhiai_tv.setTextColor(getResources().getColor(R.color.hometxetcolor));
			jilei_iv.setImageResource(R.drawable.jileis);
			jilei_tv.setTextColor(getResources().getColor(R.color.hometxetcolor));
			jubao_iv.setImageResource(R.drawable.jubaos);
			jubao_tv.setTextColor(getResources().getColor(R.color.hometxetcolor));
			UpdateEnterpriseType(2);
			break;
		case 2:
			dialog.show();
			mIntent = new Intent(ACTION_JILEI);
			sendBroadcast(mIntent);
			jilei_iv.setImageResource(R.drawable.jilei);
			jilei_tv.setTextColor(getResources()
					.getColor(R.color.titleBarColor));
			zhiai_iv.setImageResource(R.drawable.zhiais);
			zhiai_tv.setTextColor(getResources().getColor(R.color.hometxetcolor));
			xunchang_iv.setImageResource(R.drawable.yibans);
			xunchang_tv.setTextColor(getResources().getColor(R.color.hometxetcolor));
			jubao_iv.setImageResource(R.drawable.jubaos);
			jubao_tv.setTextColor(getResources().getColor(R.color.hometxetcolor));
			UpdateEnterpriseType(3);
			break;
		case 3:
			jubao_iv.setImageResource(R.drawable.jubao);
			jubao_tv.setTextColor(getResources()
					.getColor(R.color.titleBarColor));
			// ReportActivity receives the same "title" and "companyid" keys this activity was
			// started with.
			Intent intent = new Intent(mContext, ReportActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", EnterpriseTitle);
			bundle.putString("companyid", EnterpriseId);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
			zhiai_iv.setImageResource(R.drawable.zhiais);
			zhiai_tv.setTextColor(getResources().getColor(R.color.hometxetcolor));
			xunchang_iv.setImageResource(R.drawable.yibans);
			xunchang_tv.setTextColor(getResources().getColor(R.color.hometxetcolor));
			jilei_iv.setImageResource(R.drawable.jileis);
			jilei_tv.setTextColor(getResources().getColor(R.color.hometxetcolor));
			break;
		}
	}

	/**
	 * 修改企业类型
	 * 
	 * @param type
	 */
	private void UpdateEnterpriseType(int type) {
		// Sends the user id, the chosen type and the company id; both callbacks dismiss the dialog
		// radioOnclick showed, and only code 200 counts as success.
		BaseAPI.UpdateEnterpriseType(UserPass.getInstance().getUserid(), type,
				Integer.valueOf(EnterpriseId), new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dialog.dismiss();
						try {
							String ResultString = responseInfo.result.toString();
							Log.d("Sen", "=== 修改企业类型结果 " + ResultString);
							MessageList Msg = JSON.parseObject(ResultString,
									MessageList.class);
							if (Msg.getError().getCode() == 200) {
								ToastManager.getInstance().showToast(mContext,
										"更新成功");
							} else {
								ToastManager.getInstance().showToast(mContext,
										"更新失败");
							}
						} catch (Exception e) {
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

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps a dialog that is still showing from outliving
		// its window when the activity closes during a load.
		dialog.dismiss();
		super.onDestroy();
	}
}
