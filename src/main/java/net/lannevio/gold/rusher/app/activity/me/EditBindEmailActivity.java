/*
 * Lets the user bind or edit the account's email address. onCreate picks the title from the
 * isEmailBind extra and prepares confirmDialog and bindEmailHandler. A click on confirm with a
 * non-empty address wraps it with language and token in a QQLogin object, serializes it and
 * submits a BindSocialTask to the application thread pool. BindEmailHandler dismisses the loading
 * dialog on any message; it closes the screen on success, shows confirmDialog for the two session
 * status codes, and toasts other results or a network error.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.request.BindSocialTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.view.LoadingDialog;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.QQLogin;

public class EditBindEmailActivity extends BaseActivity {

    @Bind(R.id.fl_back)
    FrameLayout mFlBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_email_number)
    EditText mEtEmailNumber;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;
    private BindEmailHandler bindEmailHandler;
    /**
     * Shown by the handler for CODE_NOT_ALLOWED or CODE_PROXY_AUTH_REQUIRED; its callback clears
     * the token and logged-in flag, posts TO_LOGIN_FRAGMENT and reopens MainActivity with
     * CLEAR_TOP.
     */
    private c_2 confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bind_email);
        ButterKnife.bind(this);
        confirmDialog = new c_2(this).aj(getString(R.string.offline_notification)).c(getString(R.string.OK)).aD(1);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.a(new a_2() {
            @Override
            public void gv() {
                confirmDialog.dismiss();
                Intent intent = new Intent(EditBindEmailActivity.this, MainActivity.class);
                intent.putExtra("selectViewPosition", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                UserPrefs.getInstance().setToken("");
                UserPrefs.getInstance().setLoggedIn(false);
                EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                startActivity(intent);
            }
        });
        confirmDialog.setCancelable(false);
        // A true isEmailBind extra gives the edit_email title; false or a missing extra gives
        // bind_email.
        mTvTitle.setText(getString(getIntent().getBooleanExtra("isEmailBind", false) ? R.string.edit_email : R.string.bind_email));

        bindEmailHandler = new BindEmailHandler(this);
    }

    /**
     * Reached through the debounced listeners that ButterKnife.bind installs, so the view id
     * decides between closing the screen and submitting the address.
     */
    @OnClick({R.id.fl_back, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.bt_confirm:
                String email = mEtEmailNumber.getText().toString();
                // Only emptiness is checked, so any non-empty text, including text of just spaces,
                // is sent.
                if(TextUtils.isEmpty(email)){
                    Toast.makeText(this, R.string.email_empty_message, Toast.LENGTH_SHORT).show();
                }else{
                    // The six-argument constructor gets only nulls; email, language and token are
                    // set afterwards, and JsonUtils serializes the object into the string passed
                    // to BindSocialTask.
                    QQLogin qqLogin = new QQLogin(null,null,null,null,null,null);
                    qqLogin.setEmail(email);
                    qqLogin.setLang(MyApplication.getInstance().getLang());
                    qqLogin.setToken(UserPrefs.getInstance().getToken());
                    String emailSocial = JsonUtils.toJson(qqLogin);
                    LoadingDialog.show(EditBindEmailActivity.this);
                    BindSocialTask bindSocialTask = new BindSocialTask(emailSocial,bindEmailHandler);
                    MyApplication.getInstance().threadPool.submit(bindSocialTask);
                }
                break;
        }
    }

    /**
     * Handles BindSocialTask results: a what of 15 carries an ImageLoad status, 404 signals a
     * network error, and any other value only dismisses the loading dialog.
     */
    class BindEmailHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public BindEmailHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = activityRef.get();
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                case 15:
                    ImageLoad bindEmailMsg = (ImageLoad) msg.obj;
                    if(bindEmailMsg.getStatusCode() == CommonUtil.CODE_SUCCESS){
                        // On success the activity finishes before the server message is toasted;
                        // finish only schedules the close, so the activity still works as the
                        // toast's context.
                        activity.finish();
                        Toast.makeText(activity,bindEmailMsg.getMessage(),Toast.LENGTH_SHORT).show();
                    }else if(bindEmailMsg.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED || bindEmailMsg.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED ){
                        confirmDialog.ak(bindEmailMsg.getMessage());
                        if (!isDestroyed()) confirmDialog.show();
                    }else{
                        Toast.makeText(activity,bindEmailMsg.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 404:
                    ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
