/*
 * Shows one notice in a WebView. The URL comes from the launching Intent's "Postion" extra and
 * JavaScript is enabled. The loading dialog shown in initView stays up until the page finishes or
 * the activity is destroyed.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.view.LoadingDialog;

public class MessageDetailsActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	private Button Title_Back_Btn;
	private TextView Title_Text;
	private WebView MessageWebView;
	private LoadingDialog dialog ;
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setContentView(R.layout.message_notice_details);
		mContext = this;
		initView();
		GetIntentData();

	}


    private void initView() {
		dialog = new LoadingDialog(mContext);
        dialog.show();
        Title_Back_Btn = (Button) findViewById(R.id.title_back);
        Title_Text = (TextView) findViewById(R.id.title_text);

        Title_Back_Btn.setOnClickListener(this);
        Title_Text.setText("站内通知");
        MessageWebView = (WebView) findViewById(R.id.MessageWebView);
    }

    public void GetIntentData() {
        // getExtras() is used directly, so the activity must be started with extras holding
        // "Postion"; the value goes to loadUrl unchanged.
        String Postion = this.getIntent().getExtras().getString("Postion");
        WebSettings webSettings = MessageWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        MessageWebView.loadUrl(Postion);
		MessageWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				dialog.dismiss();
				super.onPageFinished(view, url);
			}
		});
    }

	@Override
	protected void onDestroy() {
		// The dialog is also dismissed here for when the activity closes before onPageFinished has
		// fired.
		dialog.dismiss();
		super.onDestroy();
	}

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }

    }
}
