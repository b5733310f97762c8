/*
 * Decides where the app goes on launch. A logged-in user's info is requested on the app thread
 * pool with a MessageHandler; otherwise a message with code 100 is sent after 1500 ms. The handler
 * relays every message onto EventBus, and onEventMainThread, registered in onCreate and
 * unregistered in onDestroy, routes on msg.what. Code 0 refreshes or clears the saved session in
 * UserPrefs before opening MainActivity; code 100 opens GuideActivity while GUIDE_KEY is still
 * true, else MainActivity; codes 1 and 404 open MainActivity directly, 404 with a network-error
 * toast.
 */
package net.lannevio.gold.rusher.app.activity.welcome;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.request.UserInfoRequest;
import net.lannevio.gold.rusher.app.entity.UserData;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.PrefsUtil;
import net.lannevio.gold.rusher.app.util.PushAliasUtils;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.UserDataSaver;
import net.lannevio.gold.rusher.app.util.UserPrefs;

public class WelComeActivity extends FragmentActivity {
    private MessageHandler handler;

    public void onEventMainThread(Message msg) {
        switch (msg.what) {
            case 0:
                // Case 0 expects msg.obj to be a UserData or null; any other object type fails
                // this cast.
                UserData userData = (UserData) msg.obj;
                // A null result, or a 200 response with no data, matches no branch. It opens
                // MainActivity below with the session kept, as a network failure does.
                if (userData != null) {
                    if (userData.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        if (userData.getData() != null) {
                            // A success code with data re-marks the user as logged in and saves
                            // the response before MainActivity starts and the push alias is set; a
                            // success code without data changes nothing here.
                            UserPrefs.getInstance().setLoggedIn(true);
                            UserDataSaver.save(UserPrefs.getInstance(), userData);
                            startActivity(new Intent(WelComeActivity.this, MainActivity.class));
                            PushAliasUtils.setAlias(this);
                            finish();
                        }
                    } else {
                        // These two codes clear the session and post TO_LOGIN_FRAGMENT on EventBus
                        // before starting MainActivity; any other non-success code clears the
                        // session without that event.
                        if ((userData.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED) || (userData.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED)) {
                            UserPrefs.getInstance().clearAll();
                            Intent intent = new Intent(WelComeActivity.this, MainActivity.class);
                            intent.putExtra("selectViewPosition", 0);
                            EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                            startActivity(intent);
                            finish();
                        } else {
                            UserPrefs.getInstance().clearAll();
                            Intent intent = new Intent(WelComeActivity.this, MainActivity.class);
                            intent.putExtra("selectViewPosition", 0);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                // Each branch above that opens MainActivity also calls finish, so this guard opens
                // it only for the unmatched cases and never twice.
                if (!isFinishing()) {
                    startActivity(new Intent(WelComeActivity.this, MainActivity.class));
                    finish();
                }
                break;
            case 1:
                startActivity(new Intent(WelComeActivity.this, MainActivity.class));
                finish();
                break;
            case 404:
                startActivity(new Intent(WelComeActivity.this, MainActivity.class));
                ToastUtil.show(WelComeActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT);
                finish();
                break;
            case 100:
                // GUIDE_KEY defaults to true, so the guide shows on every launch until
                // GuideActivity stores false from its last page.
                if (PrefsUtil.getBoolean(this, "save_file", "GUIDE_KEY", true)) {
                    Intent intent = new Intent(WelComeActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(WelComeActivity.this, MainActivity.class);
                    intent.putExtra("selectViewPosition", 0);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyApplication.getInstance().activities.remove(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in onCreate; without it EventBus keeps this
        // destroyed activity as a subscriber and still delivers messages to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new MessageHandler();
        // Registering before any message can be sent means a relayed message always finds this
        // subscriber.
        EventBus.getDefault().register(this);
        MyApplication.getInstance().addActivity(this);
        // A saved session is checked with the server; without one, the 100 message arrives after
        // 1500 ms and decides between guide and main screen.
        if (UserPrefs.getInstance().isLoggedIn()) {
            loadUserInfo();
        } else {
            handler.sendEmptyMessageDelayed(100,1500);
        }
    }

    public void loadUserInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The request carries the saved user id, the app language and the token as string
        // parameters.
        params.put("id", String.valueOf(UserPrefs.getInstance().getId()));
        params.put("lang", MyApplication.getInstance().getLang());
        // logged before the token is added so it never reaches the log
        Logger.i("userInfoParams", params.toString());
        params.put("token", UserPrefs.getInstance().getToken());
        // The request runs on the shared thread pool, off the main thread, and is handed the
        // handler, the path by which messages reach onEventMainThread.
        MyApplication.getInstance().threadPool.submit(new UserInfoRequest(params, handler));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Re-posting the whole Message reaches onEventMainThread, which EventBus calls on the
            // main thread; any other registered subscriber for Message events receives it as well.
            EventBus.getDefault().post(msg);
        }
    }

}
