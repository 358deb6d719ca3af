/*
 * Shows one web page inside a WebView, chosen by two intent extras: a key that picks the screen
 * title and a URL that is loaded. onCreate reads both extras before initView builds the title bar
 * and the WebView clients and then calls ShowWebUrl, which sets the title and starts the load. A
 * loading dialog shown before the load is dismissed when a page finishes. The chrome client turns
 * JavaScript alerts into native dialogs and answers the page's file-picker requests with a system
 * chooser, and onActivityResult later hands the choice back through the shared mUploadMessage
 * callback.
 */
package com.dratevex.ResumeArtifact.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.view.LoadingDialog;

public class PersonalInformationActivity extends BaseActivity implements
        View.OnClickListener {

    private WebView KeyWebView;
    /**
     * Key from the "GetKeyValue" extra; ShowWebUrl compares it with a fixed set of keys to choose
     * the title.
     */
    private String urlKey;
    /**
     * URL from the "GetKeyValueUrl" extra, loaded exactly as given for every recognised key.
     */
    private String GetKeyValueUrl;
    private Button Title_Back_Btn;
    private TextView Title_Text;
    private Context mContext;
    /**
     * Callback the page is waiting on for a picked file; each openFileChooser call overwrites it,
     * and onActivityResult clears it after answering.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code that links startActivityForResult in the chooser methods to the check in
     * onActivityResult.
     */
    private static int FILECHOOSER_RESULTCODE = 1;
    private LoadingDialog dialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinformation);
        mContext = this;
        dialog = new LoadingDialog(mContext);
        // Both extras must be read before initView, because ShowWebUrl uses them at the end of
        // initView.
        urlKey = getIntent().getStringExtra("GetKeyValue");
        GetKeyValueUrl = getIntent().getStringExtra("GetKeyValueUrl");
        initView();
    }

    private void initView() {
        // The loading dialog is dismissed in onPageFinished or when the screen closes. If the key
        // matches no branch, nothing loads and the dialog stays up until then.
        dialog.show();
        Title_Back_Btn = (Button) findViewById(R.id.title_back);
        Title_Back_Btn.setOnClickListener(this);
        Title_Text = (TextView) findViewById(R.id.title_text);
        Title_Text.setText("企业邀约");

        KeyWebView = (WebView) findViewById(R.id.KeyWebView);
        KeyWebView.setWebChromeClient(new MyWebChromeClient());
        KeyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                dialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link in this same WebView; returning true stops the system
                // from handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

        });

        // Set before ShowWebUrl starts the load so the page's scripts, and therefore its alerts
        // and file inputs, can run.
        KeyWebView.getSettings().setJavaScriptEnabled(true);

        ShowWebUrl();
    }

    /**
     * Bridges page-side requests to native UI: alerts become dialogs, and file inputs launch a
     * system chooser whose result returns via onActivityResult.
     */
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * The page's script stays blocked until result.confirm() runs; returning true tells the
         * WebView that the alert is handled here and that it should not show its own.
         */
        public boolean onJsAlert(WebView view, final String url, String message,
                final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(
                    PersonalInformationActivity.this);
            b.setTitle(getString(R.string.app_name));
            b.setMessage(message);
            b.setPositiveButton(android.R.string.ok,
                    new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            // With no cancel path, OK is the only way to close the dialog, so confirm is always
            // reached.
            b.setCancelable(false);
            b.create();
            b.show();
            return true;
        }

        /**
         * These overloads are not part of the public WebChromeClient API; the WebView finds them
         * by signature, so their parameter lists must stay as written, and the annotation marks
         * them as never called from this code.
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        /**
         * Same flow, but allows any file type; acceptType is not used to narrow the chooser.
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        /**
         * Three-argument form; it limits the chooser to images and ignores both acceptType and
         * capture.
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the page the picked file, or null when nothing was picked, so it stops waiting.
        if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
            // For example, a cancelled chooser gives a resultCode other than RESULT_OK, so the
            // page receives null.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog is not left attached to a window that is being destroyed.
        dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Each branch differs only in the title it sets; all of them load the same GetKeyValueUrl.
     * Keys match exactly and are case-sensitive, so "previewurl" picks the preview title while
     * "PreviewUrl" falls through, keeping the title set in initView and loading nothing.
     */
    private void ShowWebUrl() {
        // basicurl=个人信息
        // joburl=求职意向/自我评价
        // practiceurl=工作/实习经历
        // projecturl=项目经验
        // eduurl=培训经历
        // learnurl=教育经历
        // experienceurl=在校社团工作经历
        // otherurl=职业技能及其他情况
        if (urlKey.equals("basicurl")) {
            Title_Text.setText("个人信息");
            KeyWebView.loadUrl(GetKeyValueUrl);
        } else if (urlKey.equals("joburl")) {
            Title_Text.setText("求职意向/自我评价");
            KeyWebView.loadUrl(GetKeyValueUrl);
        } else if (urlKey.equals("practiceurl")) {
            Title_Text.setText("工作/实习经历");
            KeyWebView.loadUrl(GetKeyValueUrl);
        } else if (urlKey.equals("projecturl")) {
            Title_Text.setText("项目经验");
            KeyWebView.loadUrl(GetKeyValueUrl);
        } else if (urlKey.equals("eduurl")) {
            Title_Text.setText("培训经历");
            KeyWebView.loadUrl(GetKeyValueUrl);
        } else if (urlKey.equals("learnurl")) {
            Title_Text.setText("教育经历");
            KeyWebView.loadUrl(GetKeyValueUrl);
        } else if (urlKey.equals("experienceurl")) {
            Title_Text.setText("在校社团工作经历");
            KeyWebView.loadUrl(GetKeyValueUrl);
        } else if (urlKey.equals("otherurl")) {
            Title_Text.setText("职业技能及其他情况");
            KeyWebView.loadUrl(GetKeyValueUrl);
        } else if (urlKey.equals("previewurl")) {
            Title_Text.setText("简历预览");
            KeyWebView.loadUrl(GetKeyValueUrl);
        } else if (urlKey.equals("aboutusurl")) {
            Title_Text.setText("关于我们");
            KeyWebView.loadUrl(GetKeyValueUrl);
        }else if(urlKey.equals("statementurl")) {
            Title_Text.setText("服务声明");
            KeyWebView.loadUrl(GetKeyValueUrl);
        }
        // Logged after the chain whether or not any branch matched.
        Log.d("URL", GetKeyValueUrl);
    }

    /**
     * Only the title bar's back button is registered with this listener, and it closes the screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
