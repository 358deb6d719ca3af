/*
 * Shows a four-tab pager of enterprise lists, each tab a new EnterpriseActivity fragment that is
 * given its tab title under the argument arg. The TabPageIndicator draws the tabs from the
 * adapter's page titles and follows the ViewPager, and the title bar's back button closes the
 * screen.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.dratevex.ResumeArtifact.R;

/** 
 * ClassName：: ViewpagerIndicatorActivity 
 * Description: 诚聘企业分类页
 */
public class ViewpagerIndicatorActivity extends FragmentActivity implements
        View.OnClickListener {
    /**
     * The array order fixes the tab order and count. getItem, getPageTitle and getCount all read
     * this array, so adding a title adds a tab.
     */
    private static final String[] TITLE = new String[] { "新增企业", "挚爱企业", "寻常企业", "鸡肋企业" };
    private ViewPager mViewPage;
    private Button Title_Back_Btn;
    private TextView Title_Text;
    private TabPageIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.enterprise_viewpager_indicator);
        initView();
    }

    private void initView() {
        Title_Text = (TextView) findViewById(R.id.title_text);
        Title_Text.setText("诚聘企业");
        Title_Back_Btn = (Button) findViewById(R.id.title_back);
        Title_Back_Btn.setOnClickListener(this);

        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
                getSupportFragmentManager());
        mViewPage = (ViewPager) findViewById(R.id.pager);
        mViewPage.setAdapter(adapter);

        indicator = (TabPageIndicator) findViewById(R.id.TabPageIndicator);
        // setViewPager reads the pager's adapter for the titles and count, so the adapter is
        // attached first.
        indicator.setViewPager(mViewPage);
        // The listener is set on the indicator rather than the pager, because the indicator
        // occupies the pager's listener slot and forwards page events to it; all three methods
        // here are empty.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment
            // yet for that position, so this runs once per tab, not on every swipe.
            Fragment fragment = new EnterpriseActivity();
            Bundle args = new Bundle();
            args.putString("arg", TITLE[position]);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range; since getCount equals TITLE.length, positions 0
            // to 3 map to themselves.
            return TITLE[position % TITLE.length];
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_back:
            finish();
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
