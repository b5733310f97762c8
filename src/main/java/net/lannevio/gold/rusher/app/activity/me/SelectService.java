/*
 * Runs a background login and loads the VIP service list when the screen is created. The phone and
 * password come from the starting intent. Both requests go to the application's shared thread pool
 * with the same ServiceHandler. That handler dismisses the loading dialog and acts on msg.what: 0
 * for the list, 3 for login, 404 for a network error. Rejected-session codes open a non-cancelable
 * dialog whose OK button logs the user out and returns to MainActivity.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.adapter.me.SelectServiceAdapter;
import net.lannevio.gold.rusher.app.request.BuyVipRequest;
import net.lannevio.gold.rusher.app.request.LoginTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.PushAliasUtils;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.UserDataSaver;
import net.lannevio.gold.rusher.app.util.PrefsUtil;
import net.lannevio.gold.rusher.app.view.CommonDialog;
import net.lannevio.gold.rusher.app.view.LoadingDialog;
import net.lannevio.gold.rusher.app.entity.BuyVip;
import net.lannevio.gold.rusher.app.entity.UserData;

public class SelectService extends BaseActivity {
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_fwsm)
    TextView tvFwsm;
    @Bind(R.id.lv_server)
    ListView lvServer;
    @Bind(R.id.btn_gmfw)
    Button btnGmfw;
    @Bind(R.id.btn_canel)
    Button btnCanel;
    /**
     * Only read in the purchase click handler, where it is null-checked before showing.
     */
    private CommonDialog buyDialog;
    private c_2 offlineDialog;//下线提示
    private SelectServiceAdapter serviceAdapter;
    private String phone, pwd;
    private ServiceHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_service);
        ButterKnife.bind(this);

        // Built once and reused; the handler's list case replaces its message text with the
        // server's message before showing it.
        offlineDialog = new c_2(this).aj(getString(R.string.offline_notification)).c(getString(R.string.OK)).aD(1);
        offlineDialog.setCanceledOnTouchOutside(false);
        // On OK the token is emptied and the logged-in flag cleared before MainActivity starts.
        // CLEAR_TOP removes activities above an existing MainActivity, and selectViewPosition 3
        // plus the posted TO_LOGIN_FRAGMENT event lead it to the login view.
        offlineDialog.a(new a_2() {
            @Override
            public void gv() {
                offlineDialog.dismiss();

                Intent intent = new Intent(SelectService.this, MainActivity.class);
                intent.putExtra("selectViewPosition", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                UserPrefs.getInstance().setToken("");
                UserPrefs.getInstance().setLoggedIn(false);
                EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                startActivity(intent);
            }
        });
        // With both outside-touch and back cancel disabled, the OK button is the only way to close
        // the dialog.
        offlineDialog.setCancelable(false);
        // Must exist before login and loadServiceList, since both hand this handler to their tasks
        // for the reply.
        handler = new ServiceHandler(this);
        tvTitle.setText(getResources().getString(R.string.select_service));
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before login(0), which puts these values into the request map.
        phone = getIntent().getStringExtra("name");
        pwd = getIntent().getStringExtra("pwd");
        login(0);
        loadServiceList();
        lvServer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking a row only moves the adapter's selection; nothing is sent until a
                // button is pressed.
                serviceAdapter.changeSelection(position);
            }
        });
        btnGmfw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyDialog != null) {
                    buyDialog.show();
                }
                // Opens the purchase screen and leaves this one on the back stack.
                Intent intent = new Intent(SelectService.this, BuyViPService.class);
                startActivity(intent);
            }
        });
        btnCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectService.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK discards the whole back stack, so MainActivity becomes
                // the only activity, opened with showUserWelfare set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("showUserWelfare", true);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Sends username, password, language and JPush registration id; the code argument is not read.
     */
    public void login(int code) {
        LoadingDialog.show(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", pwd);
        map.put("lang", MyApplication.getInstance().getLang());
        map.put("registrationId", JPushInterface.getRegistrationID(this));
        // The copy is logged without the password, while the original map still carries it to
        // LoginTask.
        HashMap<String, String> logged = new HashMap<>(map);
        logged.remove("password");
        Logger.i("josns", logged.toString());
        MyApplication.getInstance().threadPool.submit(new LoginTask(map, handler));
    }

    /**
     * Requests the service list with only the language; the reply is handled as msg.what 0.
     */
    public void loadServiceList() {
        LoadingDialog.show(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", MyApplication.getInstance().getLang());
        MyApplication.getInstance().threadPool.submit(new BuyVipRequest(params, handler));
    }


    /**
     * Holds the activity weakly and passes it as the context for dialogs and toasts; it also
     * reaches outer fields such as lvServer and offlineDialog directly.
     */
    class ServiceHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        public ServiceHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Runs for every message, whatever the what code, so each reply closes the loading
            // dialog.
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                // service list loaded
                case 0:
                    BuyVip result = (BuyVip) msg.obj;
                    if (result.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        // A null service list leaves the list view without an adapter; a non-null
                        // one replaces any earlier adapter.
                        if (result.getData().getVipService() != null) {
                            serviceAdapter = new SelectServiceAdapter(activity, result.getData().getVipService());
                            lvServer.setAdapter(serviceAdapter);
                        }
                    } else if (result.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED || result.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                        offlineDialog.ak(result.getMessage());
                        // The destroyed check avoids showing a window for an activity that is
                        // already gone.
                        if (!isDestroyed()) offlineDialog.show();
                    } else {
                        Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // login result
                case 3:
                    UserData userData = (UserData) msg.obj;
                    // A null result is ignored silently, and success with null data changes
                    // nothing.
                    if (userData != null) {
                        if (userData.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                            if (userData.getData() != null) {
                                UserPrefs.getInstance().setLoggedIn(true);
                                UserDataSaver.save(UserPrefs.getInstance(), userData);
                                // The trimmed phone is stored under file save_file, key userphone,
                                // after the user data is saved.
                                PrefsUtil.putString(activity, "save_file", "userphone", phone.trim());
                                PushAliasUtils.setAlias(activity);
                            }
                        } else
                            Toast.makeText(activity, userData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // network error
                case 404:
                    ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
