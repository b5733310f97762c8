/*
 * Shows the reward tasks for the logged-in user. onCreate binds the views, prepares the offline
 * dialog and calls loadRewardTask, which sends the language and saved token to a RewardTaskRequest
 * on the app thread pool. RewardTaskHandler stores the result in task. On success, bindRewardList
 * fills rewardList, the adapter and the header texts. The not-allowed and proxy-auth codes instead
 * bring up the offline dialog, whose callback clears the token and login flag and returns to
 * MainActivity. Tapping the first row opens RewardTaskFriend.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.adapter.me.RewardTaskAdapter;
import net.lannevio.gold.rusher.app.request.RewardTaskRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.view.LoadingDialog;
import net.lannevio.gold.rusher.app.entity.Task;

public class RewardTask extends BaseActivity {

    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_reward_title)
    TextView tvRewardTitle;
    @Bind(R.id.tv_reward_content)
    TextView tvRewardContent;
    @Bind(R.id.lv_reward)
    ListView lvReward;
    /**
     * Refilled in place by bindRewardList; this same list instance is handed to the adapter when
     * the adapter is created.
     */
    List<Task.DataBean.RewardModelListBean> rewardList = new ArrayList<>();
    RewardTaskAdapter adapter;
    /**
     * Holds the last response stored by RewardTaskHandler. bindRewardList reads from it, so it
     * must be set before that call.
     */
    Task task;
    private RewardTaskHandler mHandler;private c_2 offlineDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_task);
        ButterKnife.bind(this);
        // Created once and reused for every later session-ended response. RewardTaskHandler passes
        // it the server message before showing it.
        offlineDialog  = new c_2(this).aj(getString(R.string.offline_notification)).c(getResources().getString(R.string.OK)).aD(1);
        // Together with setCancelable(false) below, the user cannot close it by tapping outside or
        // pressing Back.
        offlineDialog.setCanceledOnTouchOutside(false);
        offlineDialog.a(
                new a_2() {
                    @Override
                    public void gv() {
                        // Session is no longer valid: clear the login state and go back to the main screen
                        offlineDialog.dismiss();
                        Intent intent = new Intent(RewardTask.this, MainActivity.class);
                        // MainActivity receives 3 in "selectViewPosition". FLAG_ACTIVITY_CLEAR_TOP
                        // removes the activities above an existing MainActivity, including this
                        // one.
                        intent.putExtra("selectViewPosition",  3);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The token and login flag are cleared before the event is posted and
                        // MainActivity starts. Code that reacts to TO_LOGIN_FRAGMENT and reads
                        // UserPrefs therefore finds the user logged out.
                        UserPrefs.getInstance().setToken("");
                        UserPrefs.getInstance().setLoggedIn(false);
                        EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                        startActivity(intent);
                    }
                });
        offlineDialog.setCancelable(false);
        mHandler = new RewardTaskHandler(this);
        tvTitle.setText(getText(R.string.xsrw));
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lvReward.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first row has a target; taps on other rows do nothing.
                if(position == 0){
                    Intent intent = new Intent(RewardTask.this, RewardTaskFriend.class);
                    startActivity(intent);
                }
            }
        });
        // Runs on every creation, because nothing is restored from savedInstanceState.
        loadRewardTask();
    }

    public void bindRewardList() {
        // Cleared and refilled rather than replaced, so the adapter built over this list sees the
        // new rows.
        rewardList.clear();
        rewardList.addAll(task.getData().getRewardModelList());
        // The first call creates the adapter and later calls notify it. setAdapter runs both
        // times, so the list view is reset to the adapter's current rows.
        if (adapter == null)
            adapter = new RewardTaskAdapter(this, rewardList);
        else adapter.notifyDataSetChanged();
        lvReward.setAdapter(adapter);
        tvRewardTitle.setText(task.getData().getHeadTaskTitle());
        tvRewardContent.setText(task.getData().getHeadTaskDetails());
    }

    public void loadRewardTask() {
        // The dialog stays up until RewardTaskHandler receives a message.
        LoadingDialog.show(this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lang", MyApplication.getInstance().getLang());
        // The saved token goes with the request; an empty token is sent as is.
        map.put("token", UserPrefs.getInstance().getToken());
        MyApplication.getInstance().threadPool.submit(new RewardTaskRequest(map, mHandler));
    }

    class RewardTaskHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public RewardTaskHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Closed before the switch, so every message code, handled or not, ends the loading
            // state.
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                case 0:
                    // Stored in the field before the status check, because bindRewardList reads
                    // task, not the message.
                    task = (Task) msg.obj;
                    if(task.getStatusCode() == CommonUtil.CODE_SUCCESS){
                        bindRewardList();
                    }else if (task.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED || task.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED){
                        // Both codes are handled as an ended session: the server message is passed
                        // to offlineDialog, which is then shown.
                        offlineDialog.ak(task.getMessage());
                        offlineDialog.show();
                    } else{
                        Toast.makeText(activity, task.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Code 404 brings up the network-error toast; the task field is left unchanged.
                case 404:
                    ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
