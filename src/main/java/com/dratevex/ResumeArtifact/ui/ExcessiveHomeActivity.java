/*
 * Shows a transition screen for one second, then opens LoginActivity and finishes itself so that
 * Back does not return to it.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;

/**
 * 过渡界面
 */
public class ExcessiveHomeActivity extends BaseActivity {
	/**
	 * Delay in milliseconds passed to postDelayed.
	 */
	private static final int EXCESSIVE = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_excessivehome);
		initView();
	}

	/***
	 * 过渡界面视图
	 */
	private void initView() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 跳转登陆页面
				ExcessiveHomeActivity.this.startActivity(new Intent(
						ExcessiveHomeActivity.this, LoginActivity.class));
				ExcessiveHomeActivity.this.finish();
			}
		}, EXCESSIVE);
	}

}
