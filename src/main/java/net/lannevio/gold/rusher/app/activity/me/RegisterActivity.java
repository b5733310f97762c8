/*
 * Second step of registration, password reset or phone binding: the user types the code that was
 * just sent, and the activity checks it and then moves on according to a flow type read from the
 * launching intent. Requests run as tasks on the application thread pool, and their replies come
 * back through RegisterHandler, which branches on msg.what. In flow 2 the replies chain: a passed
 * check sends a phone bind, and a successful bind sends a social login that stores the user and
 * opens MainActivity. A 60-second timer locks the resend button, starting at launch and again
 * after each resend.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import java.lang.ref.WeakReference;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.request.SocialLoginTask;
import net.lannevio.gold.rusher.app.request.BindPhoneTask;
import net.lannevio.gold.rusher.app.request.CheckCodeTask;
import net.lannevio.gold.rusher.app.request.GetCodeTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.PushAliasUtils;
import net.lannevio.gold.rusher.app.util.UserDataSaver;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.entity.BindPhone;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.QQLogin;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.entity.UserData;
import net.lannevio.gold.rusher.app.view.DottedLineView;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

public class RegisterActivity extends BaseActivity {

    /**
     * Created in onCreate on the main thread, so every task reply is handled there and may touch
     * views.
     */
    private RegisterHandler handler;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_tj)
    Button btnTj;
    @Bind(R.id.btn_fsyzm)
    Button btnFsyzm;
    /**
     * Last code the user submitted; a passed check in the register flow forwards it to
     * RegisterNameActivity.
     */
    private String verifyCode;
    /**
     * Request JSON that RegisterCodeActivity built for the first send; the resend button submits
     * it again unchanged.
     */
    private String sendCodeStr;
    /**
     * Social account data from the intent; the bind and social-login requests both modify and
     * serialize this same object.
     */
    private QQLogin qqLogin;
    String phone;
    @Bind(R.id.tv_countdown)
    TextView mTvCountdown;
    @Bind(R.id.dotted_line)
    DottedLineView mDottedLine;
    /**
     * 0 means register (also the default when the extra is absent), 1 means reset password and 2
     * means bind phone; it picks the title and where a passed check leads.
     */
    int flowType;

    /**
     * 倒计时
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnFsyzm.setClickable(false);
            // Integer division drops the fraction, so 42300 ms left shows "(42s)".
            mTvCountdown.setText("(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // On expiry it hides the countdown and dotted line, puts the blackbuttom background
            // back and re-enables resending.
            mTvCountdown.setVisibility(View.GONE);
            mDottedLine.setVisibility(View.GONE);
            btnFsyzm.setBackground(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.blackbuttom));
            btnFsyzm.setClickable(true);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        handler = new RegisterHandler(this);
        // Must run before the title choice below, which reads flowType.
        loadIntentExtras();

        if (flowType == 0) {
            tvTitle.setText(getString(R.string.zcyzh));
        } else if (flowType == 1) {
            tvTitle.setText(getString(R.string.czmm));
        } else {
            tvTitle.setText(getString(R.string.bdphone));
        }

        // RegisterCodeActivity opens this screen only after a successful send, so the lockout
        // starts at once.
        countDownTimer.start();
        mTvCountdown.setVisibility(View.VISIBLE);
        mDottedLine.setVisibility(View.VISIBLE);

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCode = etCode.getText().toString();

                // An empty code only shows a toast; otherwise the loading dialog stays up until
                // the handler dismisses it on the reply.
                if (TextUtils.isEmpty(verifyCode)) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.emp_code), Toast.LENGTH_SHORT).show();
                } else {
                    LoadingDialog.show(RegisterActivity.this);
                    submitVerifyCode(verifyCode);
                }
            }
        });

        btnFsyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.show(RegisterActivity.this);
                // Resends with sendCodeStr; a successful resend reply restarts the countdown in
                // the handler.
                MyApplication.getInstance().threadPool.submit(new GetCodeTask(sendCodeStr, handler));
            }
        });

        btnFsyzm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the button is unclickable its click listener does not fire, so this touch
                // listener is what tells the user to wait; returning false lets normal touch
                // handling go on.
                if (!btnFsyzm.isClickable()) {
                    ToastUtil.show(RegisterActivity.this, getString(R.string.wsdgq), Toast.LENGTH_SHORT);
                }
                return false;
            }
        });

    }

    /**
     * qqLogin, sendCodeStr and phone stay null when the launching intent does not supply them.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        flowType = intent.getIntExtra(CommonUtil.REGISTER_CODE_KEY, 0);
        qqLogin = (QQLogin) intent.getSerializableExtra("qqLogin");
        sendCodeStr = intent.getStringExtra("getCodeString");
        phone = intent.getStringExtra("phone");
    }

    /**
     * As an inner class it reads the activity's fields and views directly, while toasts and
     * navigation go through the weakly held activity.
     */
    class RegisterHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public RegisterHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Dismissed before branching, so the loading dialog shown for any request closes
            // whatever the reply is.
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                // 发送验证码执行
                case 0:
                    // After onDestroy the views are unbound and the timer must stay stopped.
                    if (isDestroyed()) break;
                    countDownTimer.start();
                    ImageLoad sendCodeResult = (ImageLoad) msg.obj;
                    mTvCountdown.setVisibility(View.VISIBLE);
                    mDottedLine.setVisibility(View.VISIBLE);
                    // The graybutton background marks the button as locked until onFinish restores
                    // blackbuttom.
                    btnFsyzm.setBackground(ContextCompat.getDrawable(activity, R.drawable.graybutton));
                    Toast.makeText(activity, sendCodeResult.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                // 网络错误
                case 404:
                    ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
                // 绑定手机号结果
                case 10:
                    BindPhone bindPhone = (BindPhone) msg.obj;
                    // Only a successful bind goes on to the social login; in both cases the server
                    // message is shown.
                    if (bindPhone.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        Toast.makeText(activity, bindPhone.getMessage(), Toast.LENGTH_SHORT).show();
                        submitQQLogin();
                    } else {
                        Toast.makeText(activity, bindPhone.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // 验证验证码执行
                case 3:
                    ImageLoad result = (ImageLoad) msg.obj;
                    if (result.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        // Flow 0 goes on to RegisterNameActivity with the code and phone, and flow
                        // 1 goes to RestPwdActivity; both close this screen. Flow 2 stays here and
                        // sends the bind request, and any other flow value does nothing.
                        if (flowType == 0) {
                            Intent intent = new Intent(activity,
                                    RegisterNameActivity.class);
                            intent.putExtra("code", verifyCode);
                            intent.putExtra("phone", phone);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (flowType == 1) {
                            Intent intent = new Intent(activity, RestPwdActivity.class);
                            intent.putExtra("phone", phone);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (flowType == 2) {
                            submitPhoneBind();
                        }
                    } else {
                        Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // QQ登录执行
                case 7:
                    UserData data = (UserData) msg.obj;
                    // A null reply is ignored apart from the dialog dismissal above.
                    if (data != null) {
                        if (data.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                            // A success status without data shows nothing and leaves the user on
                            // this screen.
                            if (data.getData() != null) {
                                // Marks the user as logged in, saves the user data and sets the
                                // push alias, then closes the earlier phone-entry screen by its
                                // class name.
                                UserPrefs.getInstance().setLoggedIn(true);
                                UserDataSaver.save(UserPrefs.getInstance(), data);
                                PushAliasUtils.setAlias(activity);
                                Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
                                MyApplication.getInstance().finishNamedActivity(RegisterCodeActivity.class.getSimpleName());
                                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                                // NEW_TASK with CLEAR_TASK replaces the whole back stack, which
                                // also removes this activity without calling finish().
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("showUserWelfare", true);
                                RegisterActivity.this.startActivity(intent);
                            }
                        } else {
                            Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Packs account, code and language into a StringJson and submits a CheckCodeTask whose reply
     * reaches the handler.
     */
    public void submitVerifyCode(String verifyCode) {
        LoadingDialog.show(RegisterActivity.this);

        StringJson stringJson = new StringJson();
        stringJson.setAcct(phone);
        stringJson.setVerifyCode(verifyCode);
        stringJson.setLang(MyApplication.getInstance().getLang());
        String jsonString = JsonUtils.toJson(stringJson);
        MyApplication.getInstance().threadPool.submit(new CheckCodeTask(jsonString, handler));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before unbinding because its callbacks touch bound views that
        // unbind sets to null.
        countDownTimer.cancel();
        ButterKnife.unbind(this);
    }

    /**
     * 社交登录
     */
    public void submitQQLogin() {

        // After submitPhoneBind, qqLogin already carries the phone; here it also gets the language
        // and the JPush registration id before it is serialized.
        qqLogin.setLang(MyApplication.getInstance().getLang());
        qqLogin.setRegistrationId(JPushInterface.getRegistrationID(this));
        String jsonString = JsonUtils.toJson(qqLogin);
        MyApplication.getInstance().threadPool.submit(new SocialLoginTask(jsonString, handler));
    }

    public void submitPhoneBind() {
        // Writing the phone into the shared qqLogin means the later social login sends it too.
        qqLogin.setPhone(phone);
        qqLogin.setLang(MyApplication.getInstance().getLang());
        String jsonString = JsonUtils.toJson(qqLogin);
        MyApplication.getInstance().threadPool.submit(new BindPhoneTask(jsonString, handler));
    }
}
