/*
 * Lets the user type a new nickname and posts it, with the session token and language, as an
 * UpdateNameTask on the shared thread pool. UpdateNameHandler then handles the reply. On success
 * the name is stored in UserPrefs and the screen finishes with the result. A not-allowed or
 * proxy-auth status opens the offline dialog, which clears the local session and brings
 * MainActivity up on page 3. Any other status is toasted, and a failed request shows the network
 * error.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.entity.CommonBean;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.request.UpdateNameTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

/**
 * Edits the nickname. A saved name is returned to EditPersonalActivity with result code 100 and
 * the extra "name".
 */
public class EditPersonalNameActivity extends BaseActivity {

    private EditText etName;
    /**
     * Set in saveName and read by the handler when the reply arrives, so it holds the exact name
     * that was sent.
     */
    private String name;
    /**
     * Built once in onCreate. The handler only swaps its message text for the server's before
     * showing it.
     */
    private c_2 offlineDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bind_email);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.bjgrzl);
        etName = findViewById(R.id.et_email_number);
        // The layout is the email screen's: the field asks for a plain-text user name here.
        etName.setHint(R.string.username_empty);
        etName.setInputType(InputType.TYPE_CLASS_TEXT);
        // Prefills the field with the current name from the "name" extra; a missing extra leaves
        // the field empty.
        etName.setText(getIntent().getStringExtra("name"));
        // Same offline dialog as the other profile screens: confirming logs out locally and
        // returns to the account tab.
        offlineDialog = new c_2(this).aj(getString(R.string.offline_notification)).c(getString(R.string.OK)).aD(1);
        offlineDialog.setCanceledOnTouchOutside(false);
        offlineDialog.a(new a_2() {
            @Override
            public void gv() {
                offlineDialog.dismiss();
                Intent intent = new Intent(EditPersonalNameActivity.this, MainActivity.class);
                intent.putExtra("selectViewPosition", 3);
                // CLEAR_TOP closes the screens stacked above MainActivity in the task, so this
                // profile screen does not stay behind it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Token and login flag are cleared before TO_LOGIN_FRAGMENT is posted, so
                // subscribers handling that event already see the logged-out state.
                UserPrefs.getInstance().setToken("");
                UserPrefs.getInstance().setLoggedIn(false);
                EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                startActivity(intent);
            }
        });
        // Neither outside touches nor back can dismiss the dialog, so its confirm button, and with
        // it the local logout, is the only way out.
        offlineDialog.setCancelable(false);
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveName();
            }
        });
    }

    /**
     * Rejects only an empty string. A name made of spaces passes TextUtils.isEmpty and is sent as
     * is.
     */
    private void saveName() {
        name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.username_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        StringJson json = new StringJson();
        json.setName(name);
        json.setToken(UserPrefs.getInstance().getToken());
        json.setLang(MyApplication.getInstance().getLang());
        // Shown before submitting so it stays up while the task runs. The handler dismisses it on
        // whichever message comes back.
        LoadingDialog.show(this);
        // The handler is created here on the UI thread, so its no-argument Handler constructor
        // binds it to the main looper and replies are handled there.
        MyApplication.getInstance().threadPool.submit(new UpdateNameTask(JsonUtils.toJson(json), new UpdateNameHandler(this)));
    }

    /**
     * Holds the activity weakly, so a reply arriving after the screen is gone only dismisses the
     * loading dialog and stops.
     */
    class UpdateNameHandler extends Handler {
        private WeakReference<Activity> activityRef;

        UpdateNameHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            LoadingDialog.dismiss(activity);
            if (activity == null) {
                return;
            }
            // what 0 carries the parsed CommonBean in obj, and 404 means the request failed. Any
            // other value is ignored apart from the dialog dismissal above.
            switch (msg.what) {
                case 0:
                    CommonBean result = (CommonBean) msg.obj;
                    if (result.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        UserPrefs.getInstance().setName(name);
                        Intent data = new Intent();
                        data.putExtra("name", name);
                        // The result is set before finish so it reaches the caller. Code 100 with
                        // the "name" extra is what the caller receives.
                        activity.setResult(100, data);
                        activity.finish();
                        Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (result.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED || result.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                        offlineDialog.ak(result.getMessage());
                        offlineDialog.show();
                    } else {
                        Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 404:
                    ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
