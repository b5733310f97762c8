/*
 * First screen of registration or social phone binding: it takes a phone number, an optional
 * referrer code and an area code, and asks for a verification code to be sent. The send button
 * only opens a terms dialog built in onCreate. Accepting that dialog calls sendRegisterRequest,
 * which keeps the request JSON in requestJson and submits a GetCodeTask to the thread pool.
 * RegisterCodeHandler reads the reply on the main thread and, on success, opens RegisterActivity
 * with the phone, the social data, a flow type and that same JSON for resends. Choosing an area
 * goes out to SelectAreaActivity under request code 2 and comes back to update areaCode.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.request.GetCodeTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.LanguageUtils;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.entity.AreaCodeEntity;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.QQLogin;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.view.CommonDialog;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

/**
 * 注册 / 绑定手机号码界面
 */
public class RegisterCodeActivity extends BaseActivity {

    @Bind(R.id.tv_tmm)
    TextView tvTmm;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_tjm)
    TextView tvTjm;
    @Bind(R.id.et_tjr)
    EditText etTjr;
    @Bind(R.id.btn_fsyzm)
    Button btnFsyzm;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Social account from the intent; sendRegisterRequest reads its social type and account when
     * the request type is fixedType.
     */
    QQLogin qqLogin;
    @Bind(R.id.tv_select_area)
    TextView mTvSelectArea;


    private RegisterCodeHandler handler;
    private String requestJson;
    /**
     * Read from the "iscocial" extra and false when it is absent; it picks the title, the request
     * type and the flow type passed on.
     */
    boolean isSocial = false;
    private CommonDialog termsDialog;
    /**
     * Request type for social phone binding; sendRegisterRequest also compares against it to
     * decide whether to add social fields.
     */
    private final int fixedType = 2;
    /**
     * Starts as "86" to match the +86 label set at the end of onCreate; a picked area replaces it.
     */
    String areaCode = "86";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_code);
        ButterKnife.bind(this);
        handler = new RegisterCodeHandler(this);

        isSocial = getIntent().getBooleanExtra("iscocial", false);
        qqLogin = (QQLogin) getIntent().getSerializableExtra("qqLogin");

        if (isSocial) {
            tvTitle.setText(getResources().getString(R.string.bdphone));
        } else {
            tvTitle.setText(getResources().getString(R.string.zcyzh));
        }

        // The dialog is built once here and reused for every press of the send button.
        showTermsDialog();

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        btnFsyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone only shows a toast. A filled one opens the terms first, and no
                // request is sent until OK is pressed.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    CommonUtil.showToast(RegisterCodeActivity.this, getString(R.string.emp_name));
                } else {
                    termsDialog.show();
                }
            }
        });

        mTvSelectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 must match the check in onActivityResult.
                startActivityForResult(new Intent(RegisterCodeActivity.this, SelectAreaActivity.class), 2);

            }
        });
        // The first label uses +86 with the first country_area entry, in step with the areaCode
        // default.
        mTvSelectArea.setText("+86" + "  " + getResources().getStringArray(R.array.country_area)[0]);

    }

    /**
     * 注册发送的条款条件
     */
    private void showTermsDialog() {
        WebView mWebView;
        CommonDialog.Builder builder = new CommonDialog.Builder(this).style(R.style.CustomDialog);
        builder = builder.cancelTouchOutside(true)
                .layout(R.layout.dialog_term);

        // The builder inflates dialog_term, so the web view and title are looked up inside that
        // view before build().
        View dialogView = builder.getView();
        mWebView = dialogView.findViewById(R.id.webView);

        TextView mTvTitle = dialogView.findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.sytk);
        String languageCode = LanguageUtils.getLanguageCode(this);
        // Picks the terms page for language code "sc", "tc" or "en"; any other code loads no page.
        switch (languageCode) {
            case "sc":
                mWebView.loadUrl("file:///android_asset/TermsConditions_SC_unLogo.html");
                break;
            case "tc":
                mWebView.loadUrl("file:///android_asset/TermsConditions_TC_unLogo.html");
                break;
            case "en":
                mWebView.loadUrl("file:///android_asset/TermsConditions_EN_unLogo.html");
                break;
        }
        // Cancel only dismisses the dialog. OK sends acctType 0 with type fixedType for social
        // binding, or type 0 otherwise, and then dismisses it.
        termsDialog = builder.addViewOnClick(R.id.btn_no_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        termsDialog.dismiss();
                    }
                }).addViewOnClick(R.id.btn_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSocial) {
                            sendRegisterRequest(0, fixedType);
                        } else {
                            sendRegisterRequest(0, 0);
                        }
                        termsDialog.dismiss();
                    }
                }
        ).build();
    }


    class RegisterCodeHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public RegisterCodeHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Dismissed first, so the loading dialog from sendRegisterRequest closes on every
            // reply.
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                // 执行发送验证码后返回服务器返回实体
                case 0:
                    ImageLoad sendCodeResult = (ImageLoad) msg.obj;
                    // These two statuses clear the logged-in flag, post TO_LOGIN_FRAGMENT on
                    // EventBus and open MainActivity at position 3 with CLEAR_TOP.
                    if (sendCodeResult.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED || sendCodeResult.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("selectViewPosition", 3);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        UserPrefs.getInstance().setLoggedIn(false);
                        EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                        activity.startActivity(intent);
                    } else if (sendCodeResult.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        Intent intent = new Intent(activity, RegisterActivity.class);
                        // The phone is read from the field when the reply arrives. Flow type 2
                        // marks social binding and 0 marks registration, and requestJson lets
                        // RegisterActivity resend the same request. This activity stays on the
                        // stack, and RegisterActivity closes it by name after a successful social
                        // login.
                        intent.putExtra("phone", etPhone.getText().toString());
                        if (qqLogin != null) {
                            intent.putExtra("qqLogin", qqLogin);
                        }
                        if (isSocial) {
                            intent.putExtra(CommonUtil.REGISTER_CODE_KEY, 2);
                        } else {
                            intent.putExtra(CommonUtil.REGISTER_CODE_KEY, 0);
                        }
                        intent.putExtra("getCodeString", requestJson);
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, sendCodeResult.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;
                // 网络错误
                case 404:
                    ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
            }

        }
    }

    /**
     * 发起获取验证码的网络请求
     */
    public void sendRegisterRequest(int acctType, int type) {

        String phone = etPhone.getText().toString();   // 手机号码
        String tjr = etTjr.getText().toString();       // 推荐人ID
        // Keeps whatever follows the first "+": "86" has none, so indexOf gives -1 and
        // substring(0) keeps "86", while "+852" becomes "852".
        String areaCodeDigits = areaCode.substring(areaCode.indexOf("+") + 1, areaCode.length());

        LoadingDialog.show(this);

        StringJson json = new StringJson();
        json.setLang(MyApplication.getInstance().getLang());
        json.setAcctType(acctType);
        json.setType(type);
        json.setAreaCode(areaCodeDigits);
        // Only social binding adds the social type and account, taken from qqLogin.
        if (type == fixedType) {
            json.setSocialType(qqLogin.getSocialType());
            json.setSocialAccount(qqLogin.getSocialAccount());
        }
        // The referrer code is sent only when one was typed.
        if (!TextUtils.isEmpty(tjr)) {
            json.setRecommandCode(tjr);
        }
        json.setAcct(phone);

        // Stored in the field so the reply handler can hand RegisterActivity the exact request for
        // resends.
        requestJson = JsonUtils.toJson(json);
        Logger.info("jsonString", requestJson);
        MyApplication.getInstance().threadPool.submit(new GetCodeTask(requestJson, handler));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored; otherwise both the stored code and
        // the label are rebuilt from the chosen area.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            AreaCodeEntity areaCodeEntity = data.getParcelableExtra("select_area_info");
            areaCode = areaCodeEntity.getAreaCode();
            mTvSelectArea.setText("+" + areaCodeEntity.getAreaCode() + "  " + areaCodeEntity.getAreaName());
        }
    }
}
