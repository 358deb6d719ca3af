/*
 * Fragment that shows a list of enterprises for one category. The category is chosen by the title
 * passed in the "arg" argument. onCreateView inflates the layout, and initView loads the first
 * page, then wires pull-to-refresh and a scroll listener. Refresh reloads the category, and
 * stopping the scroll at the bottom fetches the next page and appends it through the adapter. The
 * current category and page are kept in fields shared by the first-load and load-more requests. A
 * broadcast receiver is registered when the view is created and unregistered in onDestroy.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.adapter.EnterpriseBaseAdapter;
import com.dratevex.ResumeArtifact.dataservice.EnterpriseServiceData;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.EnterpriseList;
import com.dratevex.ResumeArtifact.model.EnterpriseResult;
import com.dratevex.ResumeArtifact.model.UserPass;
import com.dratevex.ResumeArtifact.utils.ToastManager;
import com.dratevex.ResumeArtifact.view.LoadingDialog;

import java.util.List;

public class EnterpriseActivity extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private Context mContext;
    private SwipeRefreshLayout refreshLayout;
    private ListView mListView;
    /**
     * The adapter stays null until the first successful load creates it, and each later first load
     * replaces it.
     */
    EnterpriseBaseAdapter adapter;
    private LoadingDialog dialog;
    EnterpriseServiceData enterpriseServiceData = null; //企业列表数据
    /**
     * This list is null until the first successful response. The scroll listener relies on that to
     * block load-more before any data exists.
     */
    private List<EnterpriseResult> EnterpriseResultData = null;
    private List<EnterpriseResult> EnterpriseResultAdd;
    /**
     * Set on every scroll to the index just past the last visible row, then compared with the list
     * size when scrolling stops.
     */
    private int lastVisibleIndex = 0;    //最后一个可见标记
    String title;
    private View EnterpriseVIew = null;
    private final String ACTION_ZHIAI = "ZHIAI";
    private final String ACTION_YIBAN = "YIBAN";
    private final String ACTION_JILEI = "JILEI";
    /**
     * Holds the last page loaded. It is reset to 1 on each first load and advanced only after a
     * load-more succeeds.
     */
    private int page = 1;         //加载更多中的page参数
    /**
     * Remembers the category of the last first load, so load-more asks for the same category.
     */
    private int catid = 1;        //当前分类

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        dialog = new LoadingDialog(mContext);
        EnterpriseVIew = inflater.inflate(R.layout.activity_enterprise, null);
        // The fragment must be created with an "arg" string argument; otherwise title is null and
        // GetEnterPriseData fails on the comparison.
        title = getArguments().getString("arg");
        initView();
        registerBoradcastReceiver();
        return EnterpriseVIew;
    }

    //注册企业列表广播
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();

        myIntentFilter.addAction(ACTION_ZHIAI);
        myIntentFilter.addAction(ACTION_YIBAN);
        myIntentFilter.addAction(ACTION_JILEI);

        // Registered on the host activity's context, and the same context is used to unregister it
        // in onDestroy.
        mContext.registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_ZHIAI)) {

            } else if (action.equals(ACTION_YIBAN)) {

            } else if (action.equals(ACTION_JILEI)) {

            }
        }
    };

    private void initView() {
        refreshLayout = (SwipeRefreshLayout) EnterpriseVIew.findViewById(R.id.swipe_container);
        refreshLayout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright,
                android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(this);
        mListView = (ListView) EnterpriseVIew.findViewById(R.id.enterprise_listView);
        GetEnterPriseData();

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, a first visible item of 15 with 5 visible rows gives 20. With 20
                // items loaded, that equals the size and triggers load-more once scrolling stops.
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Loads more only after scrolling stops at the end of the list, once a first
                    // load has set EnterpriseResultData.
                    if (EnterpriseResultData != null && lastVisibleIndex >= EnterpriseResultData.size() && lastVisibleIndex > 0) {
                        GetEnterPriseList(false);
                    }
                }
            }
        });
    }

    private void GetEnterPriseData() {
        enterpriseServiceData = new EnterpriseServiceData();
        // The four title strings map to category ids 1 to 4. Any other title sends no request and
        // leaves the list empty, with no dialog shown.
        if (title.equals("新增企业")) {
            dialog.show();
            EnterpriseListResult(1);
        } else if (title.equals("挚爱企业")) {
            dialog.show();
            EnterpriseListResult(2);
        } else if (title.equals("寻常企业")) {
            dialog.show();
            EnterpriseListResult(3);
        } else if (title.equals("鸡肋企业")) {
            dialog.show();
            EnterpriseListResult(4);
        }
    }

    @Override
    public void onRefresh() {
        GetEnterPriseList(true);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Refresh empties the current list, starts a new first-page request and gives the emptied list
     * to the adapter. The completion toast and the end of the spinner happen right away, before
     * the new response arrives and replaces the adapter.
     */
    private void GetEnterPriseList(boolean isRefresh) {
        if (isRefresh) {
            if (EnterpriseResultData != null) EnterpriseResultData.clear();
            GetEnterPriseData();
            if (adapter != null) adapter.setEnterPriseData(EnterpriseResultData);
            ToastManager.getInstance().showToast(mContext, "刷新完成!!!");
            refreshLayout.setRefreshing(false);
        } else {
            EnterpriseListResultAdd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the receiver does not outlive the
        // fragment.
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    //获取企业列表
    public void EnterpriseListResult(int catid) {
        // Storing the category and resetting the page here makes the next load-more request page 2
        // of this category.
        this.catid = catid;
        page = 1;

        // The first page is requested with page value 0, while load-more sends page + 1, which is
        // 2 on its first call.
        BaseAPI.GetEnterpriseList(UserPass.getInstance().getUserid(), catid, 0, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dialog.dismiss();
                try {
                    String Result = responseInfo.result.toString();
                    Log.d("Sen", Result);
                    EnterpriseList list = JSON.parseObject(Result, EnterpriseList.class);
                    if (list.getError().getCode() == 200) {
                        // A fresh list and adapter replace the old ones, so a refresh or a
                        // category change does not keep rows from earlier loads.
                        EnterpriseResultData = JSON.parseArray(list.getResult(), EnterpriseResult.class);
                        adapter = new EnterpriseBaseAdapter(mContext, EnterpriseResultData);
                        mListView.setAdapter(adapter);
                    } else {
                        ToastManager.getInstance().showToast(mContext, "连接异常!!!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                dialog.dismiss();
                ToastManager.getInstance().showToast(mContext, "网络错误");
            }
        });
    }

    //加载更多中的企业列表数据
    public void EnterpriseListResultAdd() {
        // The page counter is advanced only on success, so a failed or non-200 load-more retries
        // the same page the next time the list stops at the bottom.
        int pageTem = page + 1;
        BaseAPI.GetEnterpriseList(UserPass.getInstance().getUserid(), catid, pageTem, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Load-more shows no loading dialog, so there is nothing to dismiss here.
                try {
                    String Result = responseInfo.result.toString();
                    Log.d("Sen", Result);
                    EnterpriseList list = JSON.parseObject(Result, EnterpriseList.class);
                    if (list.getError().getCode() == 200) {
                        EnterpriseResultAdd = JSON.parseArray(list.getResult(), EnterpriseResult.class);
                        // The adapter is not null here, because load-more can only start once the
                        // first load has set EnterpriseResultData, and that same branch creates
                        // the adapter.
                        adapter.addEnterPriseData(EnterpriseResultAdd);
                        page = page + 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failure leaves the page counter and the loaded rows unchanged and only shows a
                // toast.
                ToastManager.getInstance().showToast(mContext, "网络错误");
            }
        });
    }
}
