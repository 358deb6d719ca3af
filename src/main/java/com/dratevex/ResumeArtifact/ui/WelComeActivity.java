/*
 * On launch, chooses between a first-run guide and a direct jump. If SPUtils has no isWelCome key,
 * it shows a three-image pager with dot indicators; otherwise it opens the login or home screen,
 * depending on whether an isLogin key exists, and finishes. Reaching the last guide page stores
 * isWelCome and reveals the register and login buttons, each of which opens its screen and
 * finishes this one. Only whether each key exists matters here; the stored values are not read in
 * this class.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.adapter.WelPageAdapter;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.utils.SPUtils;

import java.util.ArrayList;

/**
 * Description: 欢迎指导页
 */
public class WelComeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Filled from key presence in isFrist; on later launches, isLogin picks the next screen.
     */
    private boolean isWelCome;
    /**
     * 判断是否登录
     */
    private boolean isLogin;
    /**
     * 注册、登录按钮
     */
    private Button Register, Login;
    /**
     * ViewPage
     */
    private ViewPager Wel_Viewpage;
    /**
     * 图片
     */
    private int[] images;
    /**
     * 圆点
     */
    private ImageView[] indicators = null;
    private ArrayList<View> views;
    private LinearLayout indicatorLayout;
    private WelPageAdapter pageAdapter;
    private Context mContex;
    private LinearLayout start_Home_Layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wel);
        mContex = this;
        // Three guide images, whose count fixes the number of pages and dots built in initView.
        images = new int[] { R.drawable.index1, R.drawable.index2, R.drawable.idex3 };
        // isFrist decides whether initView runs at all. On later launches the views stay unset and
        // this screen only starts the next one and finishes.
        isFrist();
    }

    private void initView() {
        Wel_Viewpage = (ViewPager) findViewById(R.id.Wel_ViewPage);
        Register = (Button) findViewById(R.id.register);
        Login = (Button) findViewById(R.id.Login);
        Register.setOnClickListener(this);
        Login.setOnClickListener(this);
        start_Home_Layout = (LinearLayout) findViewById(R.id.start_Home_layout);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        // One dot per image, indexed like the pages, so onPageSelected can use the page position
        // directly as the dot index.
        indicators = new ImageView[images.length];
        views = new ArrayList<View>();
        // 实例化图片和圆点
        for (int i = 0; i < images.length; i++) {
            // 图片
            ImageView imageView = new ImageView(mContex);
            // 设置资源
            imageView.setBackgroundResource(images[i]);
            // 添加到ArrayList集合
            views.add(imageView);
            // 实例化圆点
            indicators[i] = new ImageView(mContex);
            // 圆点
            indicators[i].setBackgroundResource(R.drawable.indicators_default);
            // 设置第一张图片圆点为选中
            if (i == 0) {
                // Page 0 shows first, so its dot starts selected without waiting for
                // onPageSelected.
                indicators[i].setBackgroundResource(R.drawable.indicators_now);
            }
            // 添加到 indicatorLayout
            indicatorLayout.addView(indicators[i]);
        }
        pageAdapter = new WelPageAdapter(views);
        Wel_Viewpage.setAdapter(pageAdapter);
        Wel_Viewpage.setOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images the last position is 2: landing there writes the flag and shows the
        // buttons. Swiping back to 0 or 1 hides the buttons again, but the flag stays stored.
        if (position == indicators.length - 1) {
            // Stored as soon as the last page is seen, so later launches skip the guide even if
            // neither button is pressed.
            SPUtils.put(mContex, "isWelCome", "WelCome");
            start_Home_Layout.setVisibility(View.VISIBLE);
            
        } else {
            start_Home_Layout.setVisibility(View.GONE);
        }
        // The current dot gets the selected drawable and every other dot the default. For example,
        // position 1 sets dot 1 to selected and dots 0 and 2 to default.
        for (int i = 0; i < indicators.length; i++) {
            // 设置当前图片对应的圆点为选中
            indicators[position].setBackgroundResource(R.drawable.indicators_now);
            // 设置其他的圆点为非选中
            if (position != i) {
                indicators[i].setBackgroundResource(R.drawable.indicators_default);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.register:
            // 点击事件跳转
            startActivity(new Intent(mContex, RegisterActivity.class));
            // Finishing removes the guide, so going back from the register or login screen does
            // not return to it.
            finish();
            break;
        case R.id.Login:
            // 点击事件跳转
            startActivity(new Intent(mContex, LoginActivity.class));
            finish();
            break;
        }

    }

    /**
     * Description: 判断是不是第一次进入应用
     */
    public void isFrist() {
        // isWelCome is written only in onPageSelected, so leaving before the last page means the
        // guide shows again on the next launch.
        isWelCome = SPUtils.contains(mContex, "isWelCome");
        isLogin = SPUtils.contains(mContex, "isLogin");
        if (!isWelCome) {
            initView();
        } else {
            // Without the isLogin key the user goes to login, otherwise straight to
            // ExcessiveHomeActivity; both branches finish this screen afterwards.
            if(!isLogin){
            	startActivity(new Intent(mContex, LoginActivity.class));
            }else{
            	startActivity(new Intent(mContex, ExcessiveHomeActivity.class));
            }
            finish();
        }

    }

}
