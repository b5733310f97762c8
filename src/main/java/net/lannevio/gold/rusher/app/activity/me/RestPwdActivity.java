/*
 * Lets a user set a new password for the phone number passed in the starting Intent. The Send
 * button checks that the new password has at least 8 chars and matches the confirmation, then
 * shows the loading dialog. submitResetPwd builds the JSON body and runs a ResetPasswordTask on
 * the app thread pool with ResetPwdHandler. That handler closes the dialog and shows the returned
 * message, and it finishes the screen on success.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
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

import java.lang.ref.WeakReference;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.request.ResetPasswordTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

public class RestPwdActivity extends BaseActivity {
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_newspwd)
    EditText etNewspwd;
    @Bind(R.id.tv_pwd)
    TextView tvPwd;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.btn_send)
    Button btnSend;
    private ResetPwdHandler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        // Created before the listeners are set, so submitResetPwd has a handler to pass to the
        // task.
        mHandler = new ResetPwdHandler(this);
        tvTitle.setText(getResources().getString(R.string.czmm));
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPwd = etNewspwd.getText().toString();
                String confirmPwd = etPwd.getText().toString();
                // The order matters: a short or empty new password is reported before a mismatch.
                // For example, "abc" against "abd" gets the format message, not the mismatch
                // message.
                if (TextUtils.isEmpty(newPwd) || newPwd.length() < 8)
                    CommonUtil.showToast(RestPwdActivity.this, getString(R.string.pwd_formart));
                else if (!newPwd.equals(confirmPwd))
                    CommonUtil.showToast(RestPwdActivity.this, getString(R.string.dy_pwd));
                else {
                    // The dialog is shown here rather than inside submitResetPwd, so a direct call
                    // to that method sends the request without a dialog.
                    LoadingDialog.show(RestPwdActivity.this);
                    submitResetPwd();
                }
            }
        });
    }

    public void submitResetPwd() {
        // acct carries this phone number, which is null when the "phone" extra is absent, and both
        // password fields go into the body.
        String phone = getIntent().getStringExtra("phone");
        String newPwd = etNewspwd.getText().toString();
        String confirmPwd = etPwd.getText().toString();
        StringJson sj = new StringJson();
        sj.setLang(MyApplication.getInstance().getLang());
        sj.setAcct(phone);
        sj.setPwd(newPwd);
        sj.setCfmPwd(confirmPwd);
        String putRestPwd = JsonUtils.toJson(sj);
        // The task reports back through mHandler. That handler was built on the main thread, so
        // handleMessage runs there.
        MyApplication.getInstance().threadPool.submit(new ResetPasswordTask(putRestPwd, mHandler));
    }

    class ResetPwdHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public ResetPwdHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Closed before the switch, so every message code ends the loading state.
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                // Code 0 carries an ImageLoad. The server message is shown in both outcomes, and
                // only CODE_SUCCESS also closes the screen.
                case 0:
                    ImageLoad respwd = (ImageLoad) msg.obj;
                    if (respwd.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        CommonUtil.showToast(activity, respwd.getMessage());
                        activity.finish();
                    } else
                        CommonUtil.showToast(activity, respwd.getMessage());
                    break;
                // Code 404 brings up the network-error toast instead of a server message.
                case 404:
                    ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
