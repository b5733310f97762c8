/*
 * Collects a user name, password and email for sign-up, checks them locally and sends the
 * registration off the main thread. The Next button validates the name and password first.
 * submitRegister then checks the password and email, shows the loading dialog, serialises a
 * RegisterBean with Gson and hands it, together with mHandler, to a RegisterTask on the app thread
 * pool. Messages posted to RegisterHandler close the dialog and either open SelectService or show
 * a message. A TextWatcher on the name field keeps the remaining-length counter current, using the
 * same display length as the Next check.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.request.RegisterTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.MaxLengthFilter;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.RegisterBean;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

public class RegisterNameActivity extends BaseActivity {
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tv_remain_length)
    TextView mTvRemainLength;
    /**
     * Assigned at the end of onCreate, before any click can reach submitRegister, and passed to
     * each RegisterTask.
     */
    private RegisterHandler mHandler;

    /**
     * The limit is in display units, not chars: under getDisplayLength it allows 16 ASCII letters
     * or 8 wide characters. The counter text in nameWatcher writes 16 literally rather than
     * reading this constant.
     */
    private static final int MAX_NAME_LENGTH = 16;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_name);
        // Must follow setContentView, because binding looks the ids up in the inflated layout, and
        // every field used below is null until it runs.
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.zcyzh));
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, so only one toast shows:
                // empty name, name over 16 display units, empty password, then a password shorter
                // than 8 chars. The email is only checked later, in submitRegister.
                String pwd = etPwd.getText().toString();
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name))
                    CommonUtil.showToast(RegisterNameActivity.this, getString(R.string.username_empty));
                else if (getDisplayLength(name) > MAX_NAME_LENGTH) {
                    CommonUtil.showToast(RegisterNameActivity.this, getString(R.string.username_limit_message));
                } else if (TextUtils.isEmpty(pwd))
                    CommonUtil.showToast(RegisterNameActivity.this, getString(R.string.emp_pwd));
                else if (pwd.length() < 8)
                    CommonUtil.showToast(RegisterNameActivity.this, getString(R.string.pwd_formart));
                else {
                    submitRegister();
                }
            }
        });

        etName.addTextChangedListener(nameWatcher);
        MaxLengthFilter lengthFilter = new MaxLengthFilter(MAX_NAME_LENGTH);
        etName.setFilters(new InputFilter[]{lengthFilter});
        mHandler = new RegisterHandler(this);
    }

    /**
     * 获取当前字符显示长度
     *
     * @param value 字符串
     * @return 字符显示长度，中文字符长度为2，英文为1
     */
    private int getDisplayLength(String value) {
        // Counts each UTF-16 char. Any char code of 0x80 or above adds 2 and everything else adds
        // 1. For example, "Li王" gives 1 + 1 + 2 = 4, and an empty string gives 0.
        char[] chars = value.toCharArray();
        int num = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= 0x2e80 && chars[i] <= 0xfe4f ||
                    chars[i] >= 0xa13f && chars[i] <= 0xaa40 || chars[i] >= 0x80) {
                num = num + 2;
            } else {
                num = num + 1;
            }
        }
        return num;
    }

    /**
     * 用户名的{@link TextWatcher}
     */
    TextWatcher nameWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watcher is detached during the update and reattached after it, so a change to
            // etName made in between would not call it again. The counter shows the remaining
            // units: "abc" gives 16 - 3 = "13/16", and a count above 16 gives a negative number.
            etName.removeTextChangedListener(nameWatcher);
            //更新提示信息
            mTvRemainLength.setText(TextUtils.isEmpty(etName.getText().toString()) ? "16/16" :
                    (MAX_NAME_LENGTH - getDisplayLength(etName.getText().toString())) + "/16");
            etName.addTextChangedListener(nameWatcher);
        }
    };

    public void submitRegister() {
        // Taken from the Intent that started this screen; it is null if the "phone" extra was left
        // out.
        String phone = getIntent().getStringExtra("phone");
        String pwd = etPwd.getText().toString();
        String email = etEmail.getText().toString();
        String name = etName.getText().toString();

        // sj is filled only for the log line; the request body comes from RegisterBean, which also
        // carries the password.
        StringJson sj = new StringJson();
        // Repeats the 8-char password rule, so a direct call to this public method still enforces
        // it. The email is only tested for emptiness.
        if (pwd.length() < 8)
            ToastUtil.show(RegisterNameActivity.this, getString(R.string.pwd_formart), Toast.LENGTH_SHORT);
        else if (TextUtils.isEmpty(email))
            ToastUtil.show(RegisterNameActivity.this, getString(R.string.email_error), Toast.LENGTH_SHORT);
        else {
            // The dialog is shown only on this branch, and RegisterHandler closes it when a
            // message arrives.
            LoadingDialog.show(RegisterNameActivity.this);
            sj.setEmail(email);
            sj.setPhone(phone);
            sj.setName(name);
            sj.setLang(MyApplication.getInstance().getLang());
            Logger.i("register", JsonUtils.toJson(sj));
            RegisterBean mSignBean = new RegisterBean();
            mSignBean.setEmail(email);
            mSignBean.setPhone(phone);
            mSignBean.setName(name);
            mSignBean.setLang(MyApplication.getInstance().getLang());
            mSignBean.setPwd(pwd);
            String registerJson = new Gson().toJson(mSignBean);
            // The task runs on the shared pool. mHandler was built on the main thread in onCreate,
            // so its handleMessage runs there.
            MyApplication.getInstance().threadPool.submit(new RegisterTask(registerJson, mHandler));
        }
    }

    /**
     * A non-static inner class: besides the weak reference, it reaches etPwd and getString through
     * the enclosing activity.
     */
    class RegisterHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        public RegisterHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Dismissed before the switch, so the dialog closes for any message code, including
            // codes not handled below.
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                // Code 3 carries an ImageLoad, and a null object shows nothing. On CODE_SUCCESS,
                // SelectService opens with the phone number under the "name" extra and the typed
                // password under "pwd", and this screen finishes so Back does not return to it.
                // Otherwise the server message is shown.
                case 3:
                    ImageLoad regist = (ImageLoad) msg.obj;
                    if (regist != null)
                        if (regist.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                            Intent intent = new Intent(activity, SelectService.class);
                            String phone = activity.getIntent().getStringExtra("phone");
                            String pwd = RegisterNameActivity.this.etPwd.getText().toString();
                            intent.putExtra("name", phone);
                            intent.putExtra("pwd", pwd);
                            activity.startActivity(intent);
                            activity.finish();
                        } else
                            CommonUtil.showToast(activity, regist.getMessage());
                    break;
                // Code 404 brings up the network-error toast.
                case 404:
                    ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
