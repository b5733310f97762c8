/*
 * Loads a two-choice message setting from the server, shows it as a pair of radio buttons, and
 * saves each change the user makes. onCreate submits the load, and the group is revealed in place
 * of the progress bar only when applySignalData checks the loaded button. Every check change sets
 * marking to 1 or 0 and, unless skipNextCheck is set, submits a save. SignalHandler handles both
 * replies on the main thread. A reply with an authorisation status opens offlineDialog, whose
 * button clears the stored login and returns to MainActivity.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.request.MsgSettingTask;
import net.lannevio.gold.rusher.app.request.MessageListRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

public class SignalNotificationActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rb_kftz)
    RadioButton rbKftz;
    @Bind(R.id.rb_gbtz)
    RadioButton rbGbtz;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.rg_tz)
    RadioGroup rgTz;
    @Bind(R.id.pb_singal)
    ProgressBar mPbSingal;
    /**
     * Built once in onCreate and shown by SignalHandler; setCancelable(false) and no outside-touch
     * cancel leave its button as the only way out.
     */
    private c_2 offlineDialog;
    /**
     * Set by the check listener (1 for rbKftz, 0 for rbGbtz) and by applySignalData from the
     * loaded value; each save sends it.
     */
    private int marking = 0;
    /**
     * Holds the latest reply, whether from the load or from a save.
     */
    ImageLoad signalData;
    private SignalHandler signalHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal);
        ButterKnife.bind(this);

        // Created on the main thread before the load is submitted, so both replies are handled
        // there.
        signalHandler = new SignalHandler(this);

        offlineDialog = new c_2(this).aj(getString(R.string.offline_notification)).c(getString(R.string.OK)).aD(1);
        offlineDialog.setCanceledOnTouchOutside(false);
        offlineDialog.a(
                new a_2() {
                    @Override
                    public void gv() {
                        // The button callback dismisses the dialog, drops the token and logged-in
                        // flag, and posts TO_LOGIN_FRAGMENT on the default EventBus. It then
                        // starts MainActivity with CLEAR_TOP, so screens above an existing
                        // instance are finished, and the extra asks it for view position 3.
                        offlineDialog.dismiss();
                        Intent intent = new Intent(SignalNotificationActivity.this, MainActivity.class);
                        intent.putExtra("selectViewPosition", 3);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        UserPrefs.getInstance().setToken("");
                        UserPrefs.getInstance().setLoggedIn(false);
                        EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                        startActivity(intent);
                    }
                }
        );
        offlineDialog.setCancelable(false);

        tvTitle.setText(getText(R.string.xhtz));

        // The reply arrives asynchronously on the main thread after onCreate returns, so the check
        // listener below is already in place when applySignalData checks a button.
        loadSignalStatus();

        rgTz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rbGbtz maps to 0; any other checked id, that is rbKftz, maps to 1.
                marking = (checkedId == rbGbtz.getId()) ? 0 : 1;
                // The first change comes from applySignalData showing the loaded state (or from a
                // failed save showing the stored one again). It is skipped so that value is not
                // sent straight back to the server.
                if (skipNextCheck){
                    skipNextCheck = false;
                }else{
                    saveSignalStatus();
                }
            }
        });

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignalNotificationActivity.this.finish();
            }
        });
    }

    private void applySignalData() {
        // The loaded value "1" checks rbKftz and any other value checks rbGbtz; that check fires
        // the group listener once, which skipNextCheck absorbs.
        marking = Integer.valueOf(signalData.getData());
        if (signalData.getData().equals("1")){
            rbKftz.setChecked(true);
        }else {
            rbGbtz.setChecked(true);
        }
        // Swaps the progress bar for the group only after a successful load; a failed load leaves
        // both as they were.
        mPbSingal.setVisibility(View.GONE);
        rgTz.setVisibility(View.VISIBLE);
    }

    /**
     * Set back to false by the first check change after it is set. Every other change is saved.
     */
    boolean skipNextCheck = true;

    /**
     * 请求消息提醒配置状态
     */
    private void loadSignalStatus(){
        // The load sends a map of lang and token, while the save below sends its fields as one
        // JSON string.
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", MyApplication.getInstance().getLang());
        params.put("token", UserPrefs.getInstance().getToken());
        MyApplication.getInstance().threadPool.submit(new MessageListRequest(params, signalHandler));
    }

    /**
     * 保存消息提醒配置状态
     */
    private void saveSignalStatus(){
        // SignalHandler dismisses the loading dialog on every message, so each save ends it
        // whatever the outcome.
        LoadingDialog.show(SignalNotificationActivity.this);
        StringJson sj = new StringJson();
        sj.setToken(UserPrefs.getInstance().getToken());
        sj.setMarking(marking);
        sj.setLang(MyApplication.getInstance().getLang());
        String params = JsonUtils.toJson(sj);
        MyApplication.getInstance().threadPool.submit(new MsgSettingTask(params, signalHandler));
    }

    /**
     * Handles both replies. what 0 is the loaded state, 1 is the save result, and 404 is a network
     * failure. A status of CODE_NOT_ALLOWED or CODE_PROXY_AUTH_REQUIRED opens the forced logout
     * dialog, unless the user has left the screen.
     */
    class SignalHandler extends Handler {
        private final WeakReference<Activity> activityReference;
        public SignalHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityReference.get();
            // Runs for load replies too, where no loading dialog was shown.
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                case 0://获取消息提醒状态
                    signalData = (ImageLoad) msg.obj;
                    if (CommonUtil.CODE_SUCCESS == signalData.getStatusCode()){
                        applySignalData();
                    }else if (signalData.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED ||
                            signalData.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                        offlineDialog.ak(signalData.getMessage());
                        // A screen the user has left has no window to show it on.
                        if (!isFinishing()) offlineDialog.show();
                    }else{
                        Toast.makeText(activity, signalData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Example of a failed save: the user checks rbGbtz, so marking becomes 0 and is
                // sent. The server refuses, so skipNextCheck is set and rbKftz is checked again.
                // That sets marking back to 1, clears the flag and sends nothing.
                case 1://保存消息提醒状态
                    signalData = (ImageLoad) msg.obj;
                    if (CommonUtil.CODE_SUCCESS == signalData.getStatusCode()){
                        // A successful save leaves the buttons matching marking, which already
                        // holds the saved value.
                        rbKftz.setChecked(marking==1);
                        rbGbtz.setChecked(marking!=1);
                    }else
                    if (signalData.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED ||
                            signalData.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                        offlineDialog.ak(signalData.getMessage());
                        if (!isFinishing()) offlineDialog.show();
                    }else{
                        // The server kept the other choice, so the buttons go back to it unsaved.
                        skipNextCheck = true;
                        (marking == 1 ? rbGbtz : rbKftz).setChecked(true);
                        Toast.makeText(activity, signalData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // A network failure only shows a toast; buttons and marking are left as they are.
                case 404://网络请求失败
                    ToastUtil.show(activity,getString(R.string.net_error),Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
