/*
 * The launcher-style home screen. onCreate hides the title bar's back button, wires the four
 * section buttons to onClick, which starts their activities, and then asks the server for the
 * article list. The reply arrives in a callback that parses the envelope, checks for code 200,
 * parses the result text a second time into rows and only then attaches a new FunnyBaseAdapter.
 * When the code isn't 200, the list stays empty and nothing is shown to the user.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.adapter.FunnyBaseAdapter;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.MessageList;
import com.dratevex.ResumeArtifact.model.MessageResult;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.utils.ToastManager;

import java.util.List;

/**
 * Home: the four parts of the app and the article list.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	private ListView Home_ListView;
	private FunnyBaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Kept in a field because, inside the request callback, this means the callback and not
		// the activity.
		mContext = this;
		Button Title_Back_Btn = (Button) findViewById(R.id.title_back);
		// INVISIBLE and not GONE, so the title stays where the layout places it.
		Title_Back_Btn.setVisibility(View.INVISIBLE);
		TextView Title_Text = (TextView) findViewById(R.id.title_text);
		Title_Text.setText(R.string.app_name);
		findViewById(R.id.home_enterprise).setOnClickListener(this);
		findViewById(R.id.home_message).setOnClickListener(this);
		findViewById(R.id.home_resume).setOnClickListener(this);
		findViewById(R.id.home_setting).setOnClickListener(this);
		Home_ListView = (ListView) findViewById(R.id.home_listView);
		GetArticleList();
	}

	private void GetArticleList() {
		// The request runs in the background and its callbacks come back later, so Home_ListView
		// must already be found before this call.
		BaseAPI.GetArticleList(0, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					MessageList Msg = JSON.parseObject(responseInfo.result, MessageList.class);
					// A reply with no "error" object throws a NullPointerException here, and the
					// catch below takes it.
					if (Msg.getError().getCode() == 200) {
						List<MessageResult> list = JSON.parseArray(Msg.getResult(), MessageResult.class);
						adapter = new FunnyBaseAdapter(mContext, list);
						Home_ListView.setAdapter(adapter);
					}
				} catch (Exception e) {
					// Parse errors are only printed, and the list stays without an adapter.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// Shows "网络错误" (network error) when the request itself fails; the tests wait for
				// this text.
				ToastManager.getInstance().showToast(mContext, "网络错误");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_enterprise:
			startActivity(new Intent(mContext, ViewpagerIndicatorActivity.class));
			break;
		case R.id.home_message:
			startActivity(new Intent(mContext, MessageActivity.class));
			break;
		case R.id.home_resume:
			startActivity(new Intent(mContext, ResumeActivity.class));
			break;
		case R.id.home_setting:
			startActivity(new Intent(mContext, SettingActivity.class));
			break;
		}
	}
}
