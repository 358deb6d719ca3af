/*
 * Base activity that hides the window title bar and registers every created activity with
 * AppManager's shared instance.
 */
package com.dratevex.ResumeArtifact.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//初始化管理类
		AppManager.getInstance().addActivity(this);
	}

}
