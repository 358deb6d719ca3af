/*
 * Builds the resume customization screen: a title bar, eight section rows, a preview button, and a
 * button that opens a bottom popup for blocking a company by name. On creation the views and both
 * popups are set up first. Then a request for the current user's section URLs runs behind a
 * loading dialog and, on a 200 code, fills key. Clicks on the section rows and the preview button
 * read their URL from key and open PersonalInformationActivity with a section name and that URL.
 * The blocking popup sends the typed text and reuses the same loading dialog, so initData must
 * have created that dialog before the popup's OK button is pressed.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.EnterpriseList;
import com.dratevex.ResumeArtifact.model.GetKeyValue;
import com.dratevex.ResumeArtifact.model.UserPass;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.utils.ToastManager;
import com.dratevex.ResumeArtifact.view.LoadingDialog;

import org.json.JSONObject;

/** 
 * ClassName：: ResumeActivity 
 * Description: 简历定制
 */
public class ResumeActivity extends BaseActivity implements View.OnClickListener {
    private static final int TIMEOUT = 2000;
    private Context mContext;
    private Button SeeResumeBtn;
    private Button ShieldingCompanies;
    private LinearLayout PersonalInformationView, ObjectiveView, WorkView,
            ProjectView, TrainingView, LearningView, PracticeView, OtherView;

    /**
     * mScreenHeight and mPopHeight are filled in initPop, where the popup height is taken as three
     * ninths of the screen height.
     */
    private int mScreenWidth, mScreenHeight, mPopHeight;
    LinearLayout layout;
    private Button Title_btn;
    private TextView Title_Text;
    private LayoutInflater inflater;

    /**
     * One loading dialog is shared by the section URL request and the blocking request, and each
     * callback dismisses it on both success and failure.
     */
    private LoadingDialog dialog;
    private Button popOkBtn;
    private View view; // 定义view
    private PopupWindow popupWindow; // 定义pop
    private EditText ShieldEnterpriseMsgTv;// 屏蔽企业输入框
    /**
     * Holds the section URLs for this user. It stays null until initData's response parses with
     * code 200, and onClick treats null as not loaded.
     */
    private GetKeyValue key;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);
        mContext = this;
        inflater = LayoutInflater.from(mContext);
        // initView runs first so both popups and all click listeners exist before the request
        // starts; the response writes only key and touches no view besides the dialog.
        initView();
        initData();
    }

    /**
     * Description: 获取简历各项页面地址
     */
    private void initData() {
    	dialog = new LoadingDialog(mContext);
        dialog.show();
        // The user id comes from the UserPass singleton. The callback runs asynchronously, so key
        // can still be null when the first clicks arrive.
        BaseAPI.GetKeyValue(UserPass.getInstance().getUserid(), new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The dialog is closed before parsing, so a malformed body still leaves it closed,
				// with key unchanged.
				dialog.dismiss();
				try {
					 String ResultString = responseInfo.result.toString();
			        	Log.d("Sen", ResultString);
			            EnterpriseList Data = JSON.parseObject(ResultString,EnterpriseList.class);
			            // The error code is checked twice: a code of 1 is passed over, and of the
			            // rest only 200 stores the result. For example, code 500 leaves key null,
			            // so section clicks show the load-failed toast.
			            if(Data.getError().getCode()!=1){
			            	if(Data.getError().getCode()==200){
			           // The result field is itself JSON text and is parsed a second time into
			           // GetKeyValue.
			           key =JSON.parseObject(Data.getResult(),GetKeyValue.class);
			            	}
			            }
				} catch (Exception e) {
					// Any parse failure, including a response with no error object, is only logged
					// here, and key keeps its previous value.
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
     * Description: 初始化控件
     */
    private void initView() {
        // -----------------------------------title数据------------------------------------------
        layout= (LinearLayout) findViewById(R.id.layout);
        Title_Text = (TextView) findViewById(R.id.title_text);
        Title_btn = (Button) findViewById(R.id.title_back);
        Title_Text.setText("简历定制");
        Title_btn.setOnClickListener(this);

        // ----------------------------------------------------------------------------
        SeeResumeBtn = (Button) findViewById(R.id.SeeResume);

        PersonalInformationView = (LinearLayout) findViewById(R.id.PersonalInformationView);
        ObjectiveView = (LinearLayout) findViewById(R.id.ObjectiveView);
        WorkView = (LinearLayout) findViewById(R.id.WorkView);
        ProjectView = (LinearLayout) findViewById(R.id.ProjectView);
        TrainingView = (LinearLayout) findViewById(R.id.TrainingView);
        LearningView = (LinearLayout) findViewById(R.id.LearningView);
        PracticeView = (LinearLayout) findViewById(R.id.PracticeView);
        OtherView = (LinearLayout) findViewById(R.id.OtherView);
        ShieldingCompanies = (Button) findViewById(R.id.ShieldingCompanies);

        SeeResumeBtn.setOnClickListener(this);
        ShieldingCompanies.setOnClickListener(this);
        PersonalInformationView.setOnClickListener(this);
        ObjectiveView.setOnClickListener(this);
        WorkView.setOnClickListener(this);
        ProjectView.setOnClickListener(this);
        TrainingView.setOnClickListener(this);
        LearningView.setOnClickListener(this);
        PracticeView.setOnClickListener(this);
        OtherView.setOnClickListener(this);
        initPop();
        initPopDialog();
    }



	private void initPopDialog() {
		dialogPopView = inflater.inflate(R.layout.popup, null);
        // This popup fills the whole window, and its dismiss listener below resets the window
        // alpha.
        dialogPop = new PopupWindow(dialogPopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#00000000"));
        dialogPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        dialogPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogPop.setBackgroundDrawable(cd);
        dialogPop.setFocusable(true);
        dialogPop.update();
        dialogPop.setOutsideTouchable(true);// 点击窗口外消失
        dialogPop.setAnimationStyle(android.R.style.Animation_Dialog);// 动画效果
        // Restores full window opacity whenever this popup closes.
        dialogPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // popup消失后，恢复原来的透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
		
	}

    @Override
    public void onClick(View v) {
        // The sections' URLs come from key, so until it has loaded they open nothing.
        if (key == null && v != PersonalInformationView && v != ShieldingCompanies && v != Title_btn) {
            ToastManager.getInstance().showToast(mContext, "获取简历信息失败");
            return;
        }

        // Each section case sends two extras: GetKeyValue names the section, for example joburl,
        // and GetKeyValueUrl carries the matching URL from key. The cases differ only in which
        // getter they read.
        switch (v.getId()) {
        // Personal information has its own screen and needs no URL, which is why the null-key
        // guard above lets this row through.
        case R.id.PersonalInformationView:
            Intent mIntent = new Intent(mContext, PersonalActivity.class);
            startActivity(mIntent);
            break;
        case R.id.ObjectiveView:// 求职意向
            final Intent mIntentTwo = new Intent(mContext,
                    PersonalInformationActivity.class);
            mIntentTwo.putExtra("GetKeyValue", "joburl");
            mIntentTwo.putExtra("GetKeyValueUrl",key.getJoburl());
            startActivity(mIntentTwo);
            break;
        // WorkView sends the practice URL, while PracticeView further down sends the experience
        // URL.
        case R.id.WorkView:
        	 final Intent mIntentThree = new Intent(mContext,
                     PersonalInformationActivity.class);
             mIntentThree.putExtra("GetKeyValue", "practiceurl");
             mIntentThree.putExtra("GetKeyValueUrl",key.getPracticeurl());
             startActivity(mIntentThree);
        	break;
        case R.id.ProjectView:
        	 final Intent mIntentFour = new Intent(mContext,
                     PersonalInformationActivity.class);
             mIntentFour.putExtra("GetKeyValue", "projecturl");
             mIntentFour.putExtra("GetKeyValueUrl",key.getProjecturl());
             startActivity(mIntentFour);
        	break;
        case R.id.TrainingView:
        	 final Intent mIntentFive = new Intent(mContext,
                     PersonalInformationActivity.class);
             mIntentFive.putExtra("GetKeyValue", "eduurl");
             mIntentFive.putExtra("GetKeyValueUrl",key.getEduurl());
             startActivity(mIntentFive);
        	break;
        case R.id.LearningView:
        	final Intent mIntentSix= new Intent(mContext,
                    PersonalInformationActivity.class);
            mIntentSix.putExtra("GetKeyValue", "learnurl");
            mIntentSix.putExtra("GetKeyValueUrl",key.getLearnurl());
            startActivity(mIntentSix);
        	break;
        case R.id.PracticeView:
        	 final Intent mIntentseven = new Intent(mContext,
                     PersonalInformationActivity.class);
             mIntentseven.putExtra("GetKeyValue", "experienceurl");
             mIntentseven.putExtra("GetKeyValueUrl",key.getExperienceurl());
             startActivity(mIntentseven);
        	break;
        case R.id.OtherView:
        	 final Intent mIntentEight = new Intent(mContext,
                     PersonalInformationActivity.class);
             mIntentEight.putExtra("GetKeyValue", "otherurl");
             mIntentEight.putExtra("GetKeyValueUrl",key.getOtherurl());
             startActivity(mIntentEight);
        	break;
        case R.id.SeeResume:
        	final Intent mIntentNice = new Intent(mContext,
                    PersonalInformationActivity.class);
            mIntentNice.putExtra("GetKeyValue", "previewurl");
            mIntentNice.putExtra("GetKeyValueUrl",key.getPreviewurl());
            startActivity(mIntentNice);
        	break;
        // ShowPopWindow toggles the popup, so a second press while it is showing closes it.
        case R.id.ShieldingCompanies:
        	ShowPopWindow();
        	break;
        case R.id.title_back:
        	finish();
        	break;
        }
    }
    PopupWindow dialogPop;
    private View dialogPopView;
    private void ShowPopWindowDialog(){
    	 if (dialogPop.isShowing()) {
             dialogPop.dismiss();
         } else {

          dialogPop.showAsDropDown(findViewById(R.id.title_bar), 0, 0);
          new Handler().postDelayed(new Runnable(){  
              public void run() {  
                  dialogPop.dismiss();
              }  
           }, TIMEOUT);
 
         }
    	
    }

    /**
     * Description: 初始化屏蔽企业弹窗
     */
    private void initPop() {
        // 获取屏幕高度
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // This uses integer arithmetic: a 1920-pixel screen gives 1920 * 3 / 9 = 640 pixels, a
        // third of the height, rounded down.
        mPopHeight = mScreenHeight * 3 / 9;
        view = inflater.inflate(R.layout.popopwindow, null);
        ShieldEnterpriseMsgTv = (EditText) view.findViewById(R.id.EditText);
        // The width fills the screen, and the height is the third computed above.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, mPopHeight);
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setFocusable(true);
        popupWindow.update();
        // popup 数据显示
        popupWindow.setOutsideTouchable(true);// 点击窗口外消失
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);// 动画效果
        popOkBtn = (Button) view.findViewById(R.id.popOk);

        popOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out first and then the loading dialog is shown. onSuccess or
                // onFailure dismisses it again. The dialog comes from initData, which has already
                // run in onCreate.
                SendShieldEnterpriseMsg();
                dialog.show();
            }
        });
        // Undoes the 0.2 alpha set by ShowPopWindow, whether the popup closes by an outside touch,
        // the success path in SendShieldEnterpriseMsg or a second button press.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // popup消失后，恢复原来的透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Sends whatever text is in the input box, empty text included, and the response decides
     * whether the popup closes.
     */
    private void SendShieldEnterpriseMsg() {
        String Text = ShieldEnterpriseMsgTv.getText().toString();
        BaseAPI.ShieldEnterpriseMsg(UserPass.getInstance().getUserid(), Text,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> result) {
                        dialog.dismiss();
                        try {
                            String ResultString = result.result.toString();
                            Log.d("Sen", ResultString);
                            // The body is parsed with org.json here. If the error object is
                            // missing, optJSONObject returns null, the next call throws, and the
                            // catch below only logs it, so no outcome toast appears.
                            JSONObject ErrorJson = new JSONObject(ResultString);
                            JSONObject ErrorJSON = ErrorJson
                                    .optJSONObject("error");
                            final int Code = ErrorJSON.optInt("code");
                            // The raw response is toasted first, then one of the two outcome
                            // messages follows it.
                            ToastManager.getInstance().showToast(mContext,
                                    ResultString);
                            // Only code 200 closes the popup. Any other code keeps it open with
                            // the typed text still in place, so the name can be corrected and sent
                            // again.
                            if (Code == 200) {
                                ToastManager.getInstance()
                                        .showToast(mContext, "屏蔽成功!!!");
                                popupWindow.dismiss();
                            } else {
                                ToastManager.getInstance().showToast(mContext,
                                        "屏蔽的公司不存在!!!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // The library's failure message is shown as it is, and the popup stays
                        // open.
                        dialog.dismiss();
                        ToastManager.getInstance().showToast(mContext, msg);
                    }
                });
    }

    private void ShowPopWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Input mode and keyboard resizing are set before each show, so the soft keyboard
            // pushes the popup up instead of covering the input box.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // 设置input 键盘推起布局
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Shows the popup at the bottom edge of the screen at full width.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // popup出现时背景变灰
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Dims the activity window to 20 percent opacity behind the popup; the dismiss
            // listener in initPop restores it to 1.
            lp.alpha = 0.2f;
            getWindow().setAttributes(lp);
        }
    }
}
