/*
 * Lets a logged-in user change the account password from a form with old, new and confirmation
 * fields. A click on the send button runs the field checks set up in onCreate. Only when all of
 * them pass does submitPasswordChange serialize the three passwords with language and token and
 * submit a ChangePasswordTask to the application thread pool. That task is given changePwdHandler,
 * whose handleMessage dismisses the loading dialog and acts on the result: success clears stored
 * user data and closes the screen, two session status codes show confirmDialog, and a 404 message
 * shows a network error toast.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.request.ChangePasswordTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.view.LoadingDialog;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.StringJson;

public class ChangePwd extends BaseActivity {
    @Bind(R.id.fl_back)
    FrameLayout flBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_oldepwd)
    TextView tvOldepwd;

    @Bind(R.id.et_oldpwd)
    EditText etOldpwd;

    @Bind(R.id.tv_newspwd)
    TextView tvNewspwd;

    @Bind(R.id.et_newspwd)
    EditText etNewspwd;

    @Bind(R.id.tv_pwd)
    TextView tvPwd;

    @Bind(R.id.et_pwd)
    EditText etPwd;

    @Bind(R.id.btn_send)
    Button btnSend;

    @Bind(R.id.llt_order_pwd)
    LinearLayout rlOrderPwd;

    /**
     * Built once in onCreate and shown from the handler when the server returns
     * CODE_PROXY_AUTH_REQUIRED or CODE_NOT_ALLOWED; back presses and outside touches cannot cancel
     * it.
     */
    private c_2 confirmDialog;

    private ChangePwdHandler changePwdHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.ggmm));
        confirmDialog = new c_2(this).aj(getString(R.string.offline_notification)).c(getString(R.string.OK)).aD(1);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.a(new a_2() {
            @Override
            public void gv() {
                // The callback clears the stored token and logged-in flag and posts
                // TO_LOGIN_FRAGMENT on the default EventBus. It then reopens MainActivity with
                // CLEAR_TOP, so activities above an existing MainActivity in the task are removed,
                // and passes 3 in the selectViewPosition extra.
                confirmDialog.dismiss();
                Intent intent = new Intent(ChangePwd.this, MainActivity.class);
                intent.putExtra("selectViewPosition", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                UserPrefs.getInstance().setToken("");
                UserPrefs.getInstance().setLoggedIn(false);
                EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                startActivity(intent);
            }
        });
        confirmDialog.setCancelable(false);
        changePwdHandler = new ChangePwdHandler(this);
        // When the password check fails, this rule text is shown with its parentheses removed; for
        // example "(abc)" becomes "abc".
        String pwdRule = getResources().getString(R.string.zsbgzy);
        String pwdRuleMsg = pwdRule.replace("(", "").replace(")", "");
        Logger.i("mPwdMsg", pwdRuleMsg);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newsPwd = etNewspwd.getText().toString();
                String pwd = etPwd.getText().toString();
                String oldPwd = etOldpwd.getText().toString();
                // Checks run in this order and stop at the first failure with a toast: old empty,
                // new empty, old shorter than 8 characters, confirmation empty, new equal to old,
                // confirmation differing from new, then CommonUtil.isValidPassword on the
                // confirmation. Example: old "oldpass1", new "newpass1" and confirmation
                // "newpass2" pass the first five checks and stop at dy_pwd.
                if(TextUtils.isEmpty(oldPwd)){
                    CommonUtil.showToast(ChangePwd.this,getString(R.string.old_pwd_emp));
                    return;
                }else if(TextUtils.isEmpty(newsPwd)){
                    CommonUtil.showToast(ChangePwd.this,getString(R.string.new_pwd_emp));
                    return;
                }else if(oldPwd.length() < 8){
                    CommonUtil.showToast(ChangePwd.this,getString(R.string.pwd_formart));
                    return;
                }else if (TextUtils.isEmpty(pwd)) {
                    CommonUtil.showToast(ChangePwd.this, getString(R.string.confirm_new_pwd));
                    return;
                }else if(oldPwd.equals(newsPwd)){
                    CommonUtil.showToast(ChangePwd.this,getString(R.string.new_old_pwd_canot_equals));
                    return;
                }else if(!pwd.equals(newsPwd)){
                    CommonUtil.showToast(ChangePwd.this, getString(R.string.dy_pwd));
                    return;
                } else if (!CommonUtil.isValidPassword(pwd)) {
                    CommonUtil.showToast(ChangePwd.this, pwdRuleMsg);
                    return;
                }else{
                    submitPasswordChange();
                }
            }
        });

    }

    /**
     * Uses the Looper of the thread that constructs it, which is the main thread here because
     * onCreate creates it, so results are handled where views can be touched; the activity itself
     * is held through a WeakReference.
     */
    class ChangePwdHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public ChangePwdHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = activityRef.get();
            // The loading dialog is dismissed for every message, including any what value the
            // switch does not handle.
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                case 0:
                    // A what of 0 carries an ImageLoad result whose status code picks the branch;
                    // any code other than success and the two session codes only toasts the server
                    // message.
                    ImageLoad changePwdMsg = (ImageLoad) msg.obj;
                    if (changePwdMsg.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        CommonUtil.showToast(activity, changePwdMsg.getMessage());
                        // On success both the server message and the change_pwd_success string are
                        // toasted, all stored user preferences are cleared, and the screen closes.
                        UserPrefs.getInstance().clearAll();
                        Toast.makeText(activity, activity.getString(R.string.change_pwd_success), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }else if(changePwdMsg.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED || changePwdMsg.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED){
                        confirmDialog.ak(changePwdMsg.getMessage());
                        // A destroyed screen has no window left to show it on.
                        if (!isDestroyed()) confirmDialog.show();
                    }else {
                        CommonUtil.showToast(activity, changePwdMsg.getMessage());
                    }
                    break;
                case 404:
                    Toast.makeText(activity, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


    /**
     * Reads the fields again instead of taking them from the click handler, so it relies on the
     * checks having just passed on the same text; the loading dialog shown here is dismissed later
     * by changePwdHandler.
     */
    public void submitPasswordChange() {
        String newPwd = etNewspwd.getText().toString();
        String cfNewPwd = etPwd.getText().toString();
        String prePwd = etOldpwd.getText().toString();
        final StringJson changePwdJsonBean = new StringJson();
        LoadingDialog.show(this);
        changePwdJsonBean.setLang(MyApplication.getInstance().getLang());
        changePwdJsonBean.setToken(UserPrefs.getInstance().getToken());
        changePwdJsonBean.setNewPwd(newPwd);
        changePwdJsonBean.setCfNewPwd(cfNewPwd);
        changePwdJsonBean.setPrePwd(prePwd);
        String changePwdParams = JsonUtils.toJson(changePwdJsonBean);
        ChangePasswordTask changePasswordTask = new ChangePasswordTask(changePwdParams, changePwdHandler);
        MyApplication.getInstance().threadPool.submit(changePasswordTask);
    }
}
