/*
 * Notice list screen. It loads a first batch through BaseAPI.GetMessageList into a
 * MessageBaseAdapter, reloads on swipe-down, and appends the next page when scrolling stops at the
 * end of the list. MessageResultList holds the loaded items and page tracks load-more requests.
 * Both are shared by the scroll listener, onRefresh and the network callbacks. Every request shows
 * the LoadingDialog and each callback dismisses it.
 */
package com.dratevex.ResumeArtifact.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.adapter.MessageBaseAdapter;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.MessageList;
import com.dratevex.ResumeArtifact.model.MessageResult;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;
import com.dratevex.ResumeArtifact.utils.ToastManager;
import com.dratevex.ResumeArtifact.view.LoadingDialog;

import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private Button Title_btn;
    private TextView Title_Text;
    private SwipeRefreshLayout refreshLayout;
    private ListView Message_ListView;

    private List<MessageResult> MessageResultList;
    private List<MessageResult> MessageListAdd;
    private MessageBaseAdapter adapter;

    /**
     * Position just past the last visible row, updated on each scroll and read when scrolling
     * stops.
     */
    private int lastVisibleIndex = 0;
    /**
     * Starts at 1 and a refresh resets it to 1, while the first load itself asks for page 0.
     */
    private int page = 1;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.message_notice);
        initView();

    }


    private void initView() {
        dialog = new LoadingDialog(mContext);
        dialog.show();
        Title_Text = (TextView) findViewById(R.id.title_text);
        Title_btn = (Button) findViewById(R.id.title_back);
        Title_Text.setText("站内通知");
        Title_btn.setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        Message_ListView = (ListView) findViewById(R.id.message_listView);
        refreshLayout.setColorScheme(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        //设置刷新监听器
        refreshLayout.setOnRefreshListener(this);
        // User id 1 and page 0 are fixed here. The adapter is built only when this response
        // succeeds, so until then adapter is null and a refresh skips SetMessageData.
        GetMessageListData(1, 0);
        // 给 ListView 绑定滚动变化监听
        Message_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first visible row 5 with 5 rows visible gives 10.
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (MessageResultList != null && lastVisibleIndex >= MessageResultList.size() && lastVisibleIndex > 0) {
                        SendMessageAdapterData(false);
                    }
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        SendMessageAdapterData(true);
    }

    /**
     * 刷新数据
     *
     * @param isRefresh
     */
    private void SendMessageAdapterData(boolean isRefresh) {

        if (isRefresh) {
            //刷新
            dialog.show();
            page = 1;
            // The list is cleared and passed to the adapter before the new request answers; the
            // success callback then replaces both the list and the adapter.
            if (MessageResultList != null) MessageResultList.clear();
            GetMessageListData(1, 0);
            if (adapter != null) adapter.SetMessageData(MessageResultList);
            // Called right after the request is issued, not from its callback, so the spinner
            // stops without waiting for the response.
            refreshLayout.setRefreshing(false);
        } else {
            //加载更多
            dialog.show();
            // With page at 1, GetMessageListDataAdd raises its own copy to 2 and requests page 2,
            // then the field becomes 2, so the next load more requests page 3.
            GetMessageListDataAdd(1, page);
            page++;
        }
    }

    /**
     * 获取消息
     *
     * @param userid
     * @param page
     */
    private void GetMessageListData(int userid, int page) {
        BaseAPI.GetMessageList(userid, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dialog.dismiss();
                try {
                    String ResultString = responseInfo.result.toString();
                    MessageList Msg = JSON.parseObject(ResultString, MessageList.class);
                    if (Msg.getError().getCode() == 200) {
                        // A success replaces the list and sets a new adapter, which also drops any
                        // rows appended by load more.
                        MessageResultList = JSON.parseArray(Msg.getResult(), MessageResult.class);
                        adapter = new MessageBaseAdapter(mContext, MessageResultList);
                        Message_ListView.setAdapter(adapter);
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


    /**
     * 获取消息
     *
     * @param userid
     * @param page
     */
    private void GetMessageListDataAdd(int userid, int page) {
        // Only the parameter is raised; the caller advances the field.
        page++;
        BaseAPI.GetMessageList(userid, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dialog.dismiss();
                try {
                    String ResultString = responseInfo.result.toString();
                    MessageList Msg = JSON.parseObject(ResultString, MessageList.class);
                    if (Msg.getError().getCode() == 200) {
                        MessageListAdd = JSON.parseArray(Msg.getResult(), MessageResult.class);
                        ToastManager.getInstance().showToast(mContext,String.valueOf(MessageResultList.size()));
                        // New rows reach the list view through the adapter's AddSetMessageData.
                        adapter.AddSetMessageData(MessageListAdd);
                    } else {
                        // A non-200 code rolls the field back as a network failure does, so the
                        // same page is requested again; an exception during parsing leaves the
                        // field advanced.
                        MessageActivity.this.page--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                dialog.dismiss();
                // Undoes the caller's page++, so the next load more asks for this page again.
                MessageActivity.this.page--;
                ToastManager.getInstance().showToast(mContext, "网络错误");
            }
        });
    }

}
