/*
 * Shows a paged, pull-to-refresh list of past signals and opens a comment screen for a tapped row.
 * onResume, refresh and login or logout events reset to page 1, and requestPastMessages submits a
 * SignalListRequest to the app thread pool; load-more increments currentPage first.
 * PastMessageHandler receives replies on the main thread, merges them into pastComments (the list
 * the adapter shows), toggles load-more by page fullness and stops the loading indicators.
 * WebSocket events patch comment counts in matching rows in place. The host activity must
 * implement StringCallback, which receives two kinds of failed status.
 */
package net.lannevio.gold.rusher.app.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.thepast.CommentActivity;
import net.lannevio.gold.rusher.app.adapter.main.ThePastAdapter;
import net.lannevio.gold.rusher.app.callback.StringCallback;
import net.lannevio.gold.rusher.app.request.SignalListRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.entity.PastComment;
import net.lannevio.gold.rusher.app.entity.PastMessage;
import net.lannevio.gold.rusher.app.entity.WebSocketDataBean;
import net.lannevio.gold.rusher.app.fragment.BaseFragment;
import net.lannevio.gold.rusher.app.view.XListView;

/**
 * 过往信号界面
 */
public class ThePastMessage extends BaseFragment implements XListView.XListViewListener {

    @Bind(R.id.lv_past)
    XListView mXlvThePast;
    private ThePastAdapter adapter;
    /**
     * The one list shared by the adapter, the handler and the click listener; it is updated in
     * place with clear and addAll and is never reassigned.
     */
    ArrayList<PastComment.PastBean> pastComments = new ArrayList<>();
    private PastMessageHandler handler;
    /**
     * Page sent with the next request: onRefresh resets it to 1, onLoadMore increments it before
     * asking, and failures roll a load-more back.
     */
    private int currentPage = 1;// 当前页数
    private HashMap<String, String> requestParams;
    private StringCallback activityCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement StringCallback, so the
        // fragment can only be attached to such an activity.
        activityCallback = (StringCallback) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fg_the_past, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, before onResume makes the first request.
        handler = new PastMessageHandler(getActivity());
        mXlvThePast.setXListViewListener(this);
        // Load-more starts disabled; the handler enables it only after a full page arrives.
        mXlvThePast.setPullLoadEnable(false);
        mXlvThePast.setHeaderDividersEnabled(false);
        mXlvThePast.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    Intent intent = new Intent(getContext(), CommentActivity.class);
                    // Positions are one ahead of pastComments, so position 1 reads index 0; any
                    // exception, such as a tap at position 0, is caught and only printed.
                    intent.putExtra("srcId", pastComments.get(position - 1).getSrcId());
                    // Started from the activity, so the activity, not this fragment, receives
                    // request code 10002.
                    getActivity().startActivityForResult(intent, 10002);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The adapter outlives the view and keeps pastComments, so a recreated view reattaches the
        // same adapter and rows.
        if (adapter == null) {
            adapter = new ThePastAdapter(getContext(), pastComments);
        }
        mXlvThePast.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered until onDestroy, so events can arrive while no view exists; the handler's
        // null checks on mXlvThePast cover replies that follow.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including a return from the comment screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        requestPastMessages();
    }

    /**
     * Builds a fresh parameter map for currentPage and submits the request, which returns at once;
     * its result arrives on handler. Needs an attached activity for the telephony service.
     */
    public void requestPastMessages() {
        requestParams = new HashMap<>();
        requestParams.put("page", Integer.toString(currentPage));
        requestParams.put("maxNum", Integer.toString(CommonUtil.PAGE_SIZE));
        requestParams.put("lang", MyApplication.getInstance().getLang());
        requestParams.put("token", UserPrefs.getInstance().getToken());
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        // A null device id is sent as the text "null" after the prefix.
        requestParams.put("deviceId", "GoldRusher_" + deviceId);
        Logger.logLanguage(MyApplication.getInstance().getLang());
        MyApplication.getInstance().threadPool.submit(new SignalListRequest(requestParams, handler));
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestPastMessages();
    }

    /**
     * 事件处理
     */
    public void onEventMainThread(String event) {
        // Reloads from page 1, so the list is replaced for the new session.
        if ("登录成功!".equals(event) || "登出成功!".equals(event))
            onRefresh();
    }

    /**
     * 事件处理：更新信号的评论数
     */
    public void onEventMainThread(WebSocketDataBean bean) {
        // For each signal in the event, the first row with the same srcId takes the new comment
        // count; signals with no matching row are ignored.
        if (bean.getStatusCode() == CommonUtil.CODE_SUCCESS) {
            if (bean.getData() != null) {
                int size = bean.getData().getSignalComment().size();
                for (int i = 0; i < size; i++) {
                    for (int j = 0; j < pastComments.size(); j++) {
                        if (pastComments.get(j).getSrcId() == bean.getData().getSignalComment().get(i).getSrcId()) {
                            pastComments.get(j).setRedCommentCount(bean.getData().getSignalComment().get(i).getRedCommentCount());
                            break;
                        }
                    }
                }
                // The adapter is refreshed once after all counts are patched, even when nothing
                // matched.
                adapter.setPastBeans(pastComments);
            }
        }
    }

    /**
     * Handles replies on the main thread: what 0 carries a PastMessage, 1 only ends the loading
     * indicators, and 404 is a network failure. The null checks on mXlvThePast cover replies that
     * arrive after onDestroyView.
     */
    class PastMessageHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        public PastMessageHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            switch (msg.what) {
                case 0:
                    PastMessage response = (PastMessage) msg.obj;
                    if (response.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        ArrayList<PastComment.PastBean> pastBeans = response.getData();
                        // An empty later page leaves both the list and the load-more state
                        // unchanged; an empty page 1 empties the list.
                        if (pastBeans.size() > 0 || currentPage == 1) {
                            // A page of PAGE_SIZE or more rows may have a successor, so load-more
                            // is enabled; a shorter page ends paging.
                            if (pastBeans.size() >= CommonUtil.PAGE_SIZE) {
                                if (mXlvThePast != null)
                                    mXlvThePast.setPullLoadEnable(true);
                            } else {
                                if (mXlvThePast != null)
                                    mXlvThePast.setPullLoadEnable(false);
                            }

                            // Page 1 replaces the list; later pages are appended.
                            if (currentPage == 1)
                                pastComments.clear();
                            pastComments.addAll(pastBeans);
                            if (adapter != null)
                                adapter.setPastBeans(pastComments);
                        }
                    } else if (response.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED ||
                            response.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED) {
                        // These two status codes go to the host activity through its callback
                        // instead of a toast.
                        activityCallback.onResult(response.getMessage());
                    } else {
                        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (response.getStatusCode() != CommonUtil.CODE_SUCCESS && currentPage > 1)
                        currentPage--;
                    // The indicators stop after every what-0 reply, whatever its status.
                    if (mXlvThePast != null) {
                        mXlvThePast.stopLoadMore();
                        mXlvThePast.stopRefresh();
                    }
                    break;
                case 1:
                    if (mXlvThePast != null) {
                        mXlvThePast.stopRefresh();
                        mXlvThePast.stopLoadMore();
                    }
                    break;
                case 404:
                    // As with a failed reply above, a network failure on a later page gives its
                    // page back.
                    if (currentPage > 1)
                        currentPage--;
                    if (mXlvThePast != null) {
                        mXlvThePast.stopRefresh();
                        mXlvThePast.stopLoadMore();
                    }
                    ToastUtil.show(activity, "网络错误", Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
