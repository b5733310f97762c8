/*
 * Drives the account tab: a logged-out form for password login, social login through UMShareAPI,
 * registration and password recovery, and a logged-in profile with VIP state, editing, logout and
 * links to other screens. Clicks go to onViewClicked, which either opens an activity or submits a
 * request task to the application's thread pool. Each task replies through LoginHandler, which
 * closes the loading dialog, saves or clears UserPrefs, and redraws through updateLoginVisibility
 * and refreshLoginView. The visible state follows UserPrefs.isLoggedIn, and a logout string
 * arriving on EventBus also triggers a redraw. Social login passes through authListener, which
 * fills socialLogin and the shared map field before loginWithSocial sends the request.
 */
package net.lannevio.gold.rusher.app.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.me.BuyViPService;
import net.lannevio.gold.rusher.app.activity.me.ChangePwd;
import net.lannevio.gold.rusher.app.activity.me.EditPersonalActivity;
import net.lannevio.gold.rusher.app.activity.me.ForgetPassword;
import net.lannevio.gold.rusher.app.activity.me.RegisterCodeActivity;
import net.lannevio.gold.rusher.app.activity.me.RewardTask;
import net.lannevio.gold.rusher.app.activity.me.SetPwdActivity;
import net.lannevio.gold.rusher.app.callback.StringCallback;
import net.lannevio.gold.rusher.app.request.LogoutTask;
import net.lannevio.gold.rusher.app.request.LoginTask;
import net.lannevio.gold.rusher.app.request.SocialLoginTask;
import net.lannevio.gold.rusher.app.request.UserInfoRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.UserDataSaver;
import net.lannevio.gold.rusher.app.util.PrefsUtil;
import net.lannevio.gold.rusher.app.util.PushAliasUtils;
import net.lannevio.gold.rusher.app.entity.CommonBean;
import net.lannevio.gold.rusher.app.entity.QQLogin;
import net.lannevio.gold.rusher.app.entity.UserData;
import net.lannevio.gold.rusher.app.fragment.BaseFragment;
import net.lannevio.gold.rusher.app.service.WebSocketService;
import net.lannevio.gold.rusher.app.view.AvatarTransformation;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

/**
 * The host activity must implement StringCallback, because onAttach casts it. The login and logout
 * replies also cast it to MainActivity. handler and shareApi are created in onViewCreated, so
 * clicks and onResume depend on that having run first.
 */
public class MeAccount extends BaseFragment {
    @Bind(R.id.et_name)
    EditText           etName;
    @Bind(R.id.tv_tmm)
    TextView           tvTmm;
    @Bind(R.id.et_pwd)
    EditText           etPwd;
    @Bind(R.id.cb_xs)
    CheckBox           cbXs;
    @Bind(R.id.btn_login)
    Button             btnLogin;
    @Bind(R.id.btn_fg_pwd)
    Button             btnFgPwd;
    @Bind(R.id.iv_wechat)
    ImageView          ivWechat;
    @Bind(R.id.iv_qq)
    ImageView          ivQq;
    @Bind(R.id.iv_facebook)
    ImageView          ivFacebook;
    @Bind(R.id.iv_sina)
    ImageView          ivSina;
    @Bind(R.id.btn_register)
    Button             btnRegister;
    @Bind(R.id.iv_img_title)
    ImageView          ivImgTitle;
    @Bind(R.id.tv_name)
    TextView           tvName;
    @Bind(R.id.iv_vip)
    ImageView          ivVip;
    @Bind(R.id.tv_yxsj)
    TextView           tvYxsj;
    @Bind(R.id.tv_last_buy)
    TextView           mTvLastBuy;
    @Bind(R.id.llt_remand_pwd)
    LinearLayout       mLltRemandPwd;
    @Bind(R.id.llt_task)
    LinearLayout       mLltTask;
    @Bind(R.id.llt_buy_vip)
    LinearLayout       mLltBugVip;
    @Bind(R.id.ll_fw)
    LinearLayout       llFw;
    @Bind(R.id.btn_edit_user)
    Button             btnEditUser;
    @Bind(R.id.btn_unlogin)
    Button             btnUnlogin;
    private UMShareAPI shareApi;

    /**
     * Receives the server message for the two status codes that reply 0 forwards instead of
     * toasting.
     */
    private StringCallback callback;
    @Bind(R.id.ll_un_login)
    LinearLayout           ll_un_login;
    @Bind(R.id.ll_login)
    LinearLayout           ll_login;
    @Bind(R.id.ll_yxsj)
    LinearLayout           ll_yxsj;
    /**
     * Created in onViewCreated; every request task this fragment submits is given it to post its
     * reply.
     */
    private LoginHandler handler;
    /**
     * Shared by onResume and onHiddenChanged so that when both fire in a row, only the first one
     * refreshes. The first call finds false, sets true and does the work; the next finds true,
     * resets it to false and returns. Example: onResume runs loadUserInfo and leaves true, so a
     * following onHiddenChanged(false) only resets it to false.
     */
    private boolean      ignoreResume = false;

    /**
     * Written by loadUserInfo, which stores request parameters, and by authListener, which stores
     * the platform's returned data; the field holds whichever ran last.
     */
    private Map<String, String> map;
    /**
     * Filled by authListener, then read by loginWithSocial and by reply 7, which hands it to
     * RegisterCodeActivity on a non-success status.
     */
    private QQLogin             socialLogin;
    /**
     * UMShareAPI calls back here after getPlatformInfo. onError and onCancel close the loading
     * dialog that the click opened. onComplete leaves it open until LoginHandler dismisses it on
     * the social-login reply.
     */
    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // With null data nothing happens, and a platform other than the four below is ignored
            // too.
            if (data != null) {
                map = data;
                // Each platform builds the same QQLogin from the returned map and differs only in
                // the social type sent: QQ 4, WeChat 1, Sina 0, Facebook 16.
                if (platform == SHARE_MEDIA.QQ) {
                    socialLogin = new QQLogin(map.get("name"), map.get("accessToken"), map.get("city"), map.get("iconurl"), map.get("uid"), map.get("gender"));
                    socialLogin.setSocialType("4");
                    socialLogin.setLang(MyApplication.getInstance().getLang());
                    loginWithSocial();
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    socialLogin = new QQLogin(map.get("name"), map.get("accessToken"), map.get("city"), map.get("iconurl"), map.get("uid"), map.get("gender"));
                    socialLogin.setSocialType("1");
                    socialLogin.setLang(MyApplication.getInstance().getLang());
                    loginWithSocial();
                } else if (platform == SHARE_MEDIA.SINA) {
                    // Sina's token is read under the lowercase key accesstoken, unlike the
                    // accessToken key used for QQ and WeChat.
                    socialLogin = new QQLogin(map.get("name"), map.get("accesstoken"), map.get("city"), map.get("iconurl"), map.get("uid"), map.get("gender"));
                    socialLogin.setSocialType("0");
                    socialLogin.setLang(MyApplication.getInstance().getLang());
                    loginWithSocial();
                } else if (platform == SHARE_MEDIA.FACEBOOK) {
                    // Facebook passes null for token, city and gender; only name, avatar url and
                    // uid are taken from the map.
                    socialLogin = new QQLogin(map.get("name"), null, null, map.get("iconurl"), map.get("uid"), null);
                    socialLogin.setSocialType("16");
                    socialLogin.setLang(MyApplication.getInstance().getLang());
                    loginWithSocial();
                }


            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LoadingDialog.dismiss(getActivity());
            Logger.i("onError11", t.getMessage());
            Toast.makeText(getContext(), getString(R.string.socail_login_failed), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LoadingDialog.dismiss(getActivity());
            Toast.makeText(getContext(), getString(R.string.socail_login_cancel), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ignoreResume) {
            ignoreResume = false;
        } else {
            ignoreResume = true;
            // A logged-in user is reloaded from the server, and the screen is redrawn when reply 0
            // arrives. A logged-out user is redrawn at once from UserPrefs.
            if (UserPrefs.getInstance().isLoggedIn()) {
                loadUserInfo();
            } else {
                updateLoginVisibility();
                refreshLoginView();
            }
        }
    }

    /**
     * Sends id, language and token. The reply comes to LoginHandler as message 0, which saves the
     * returned user data and redraws. The map field is replaced here, so any social data
     * authListener stored in it is gone.
     */
    public void loadUserInfo() {
        map = new HashMap<>();
        map.put("id", String.valueOf(UserPrefs.getInstance().getId()));
        map.put("lang", MyApplication.getInstance().getLang());
        map.put("token", UserPrefs.getInstance().getToken());
        // the token is kept out of the log
        Map<String, String> logParams = new HashMap<>(map);
        logParams.remove("token");
        Logger.i("userParams", logParams.toString());
        MyApplication.getInstance().threadPool.submit(new UserInfoRequest(map, handler));

    }

    /**
     * The null checks let this run after onDestroyView has unbound the views; in that case it does
     * nothing.
     */
    public void updateLoginVisibility() {
        if (UserPrefs.getInstance().isLoggedIn() && ll_un_login != null && ll_login != null) {
            ll_un_login.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
        } else if (ll_un_login != null && ll_login != null) {
            ll_un_login.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the part of the layout that matches the login state; it does not switch the logged-in
     * and logged-out containers, so callers pair it with updateLoginVisibility.
     */
    public void refreshLoginView() {
        if (UserPrefs.getInstance().isLoggedIn()) {
            initLoggedInView();
        } else {
            initLoggedOutView();
        }
    }

    public void initLoggedInView() {
        tvName.setText(UserPrefs.getInstance().getName());
        Logger.i("inintLoginView", UserPrefs.getInstance().getVip());
        // A VIP value of 0 hides the expiry row, shows the last-purchase text and sets the plain
        // badge. Any other value shows the expiry row and the VIP badge and hides the
        // last-purchase text.
        if (UserPrefs.getInstance().getVip() == 0) {
            ll_yxsj.setVisibility(View.GONE);
            mTvLastBuy.setVisibility(View.VISIBLE);
            mTvLastBuy.setText(UserPrefs.getInstance().getLastTime());
            ivVip.setBackgroundResource(R.drawable.usernormal);
        } else {
            ll_yxsj.setVisibility(View.VISIBLE);
            ivVip.setBackgroundResource(R.drawable.normalvip);
            mTvLastBuy.setVisibility(View.GONE);
            tvYxsj.setText(UserPrefs.getInstance().getExpireTime());
        }
        // Glide shows me_photodefault while loading and when the load fails, and applies
        // AvatarTransformation to the loaded image.
        Glide.with(getContext())
                .load(UserPrefs.getInstance().getUserImg())
                .dontAnimate()
                .placeholder(R.drawable.me_photodefault)
                .error(R.drawable.me_photodefault)
                .transform(new AvatarTransformation(getActivity()))
                .into(ivImgTitle);
    }

    public void initLoggedOutView() {
        // Prefills the name saved by the last login click, stored trimmed under
        // save_file/userphone, and puts the cursor at its end.
        etName.setText(PrefsUtil.getString(getContext(), "save_file", "userphone"));
        etName.setSelection(etName.getText().toString().length());
        // A new listener replaces the previous one on every redraw. Checking the box shows the
        // password as plain text and unchecking masks it; both put the cursor back at the end.
        cbXs.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                }
            }
        });
    }

    /**
     * EventBus calls this on the main thread for every posted String. Only the logout string that
     * reply 9 posts triggers a redraw; the login string is ignored here.
     */
    public void onEventMainThread(String action) {
        if ("登出成功!".equals(action)) {
            updateLoginVisibility();
            refreshLoginView();
        }

    }

    /**
     * Shares the ignoreResume toggle with onResume. When shown, it redraws from UserPrefs, then
     * reloads from the server if logged in; if logged out, it fixes visibility and redraws a
     * second time. A hide call does no work but still sets the flag, so the next onResume or show
     * call is skipped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (ignoreResume) {
            ignoreResume = false;
        } else {
            ignoreResume = true;
            if (!hidden) {
                refreshLoginView();
                if (UserPrefs.getInstance().isLoggedIn()) {
                    loadUserInfo();
                } else {
                    updateLoginVisibility();
                    refreshLoginView();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host activity does not implement StringCallback, this cast throws
        // ClassCastException when the fragment attaches.
        callback = (StringCallback) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_meaccount, container, false);
        // Fills every @Bind field through MeAccount$$ViewBinder; a layout missing any of those ids
        // makes this call fail.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the fragment receives login and
        // logout strings only while it has a view.
        EventBus.getDefault().register(this);
        shareApi = UMShareAPI.get(getActivity());
        // Visibility is set from UserPrefs at once, so the correct container shows before onResume
        // runs.
        updateLoginVisibility();
        // The handler holds the activity only weakly. It must exist before any click or onResume
        // submits a task.
        handler = new LoginHandler(getActivity());
    }

    /**
     * Thirteen views route here, matching the listeners set by the binder. cb_xs has no case
     * below, so its click only toggles the box, and the listener from initLoggedOutView handles
     * the masking.
     */
    @OnClick({R.id.cb_xs, R.id.btn_fg_pwd, R.id.btn_login, R.id.btn_register, R.id.iv_wechat, R.id.iv_qq, R.id.iv_facebook, R.id.iv_sina, R.id.btn_edit_user, R.id.btn_unlogin, R.id.llt_remand_pwd, R.id.llt_task, R.id.llt_buy_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_fg_pwd:
                startActivity(new Intent(getContext(), ForgetPassword.class));
                break;
            case R.id.btn_login:
                String loginName = etName.getText().toString();
                String loginPwd = etPwd.getText().toString();
                // The name is checked before the password, so with both fields empty only the name
                // message appears. The name is saved trimmed for prefill, but login reads the
                // fields again and sends them untrimmed.
                if (TextUtils.isEmpty(loginName)) {
                    CommonUtil.showToast(getContext(), getResources().getString(R.string.emp_name));
                } else if (TextUtils.isEmpty(loginPwd)) {
                    CommonUtil.showToast(getContext(), getResources().getString(R.string.emp_pwd));
                } else {
                    LoadingDialog.show(getActivity());
                    PrefsUtil.putString(getContext(), "save_file", "userphone", loginName.trim());
                    login(0);
                }
                break;
            case R.id.btn_register:
                startActivity(new Intent(getContext(), RegisterCodeActivity.class));
                break;
            case R.id.iv_wechat:
                LoadingDialog.show(getActivity());
                // Only the WeChat request is wrapped in try/catch; an exception here closes the
                // loading dialog and is shown as a long toast.
                try {
                    shareApi.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                } catch (Exception e) {
                    LoadingDialog.dismiss(getActivity());
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
            // The other social buttons start the same request without a try/catch; their outcome
            // arrives in authListener.
            case R.id.iv_qq:
                LoadingDialog.show(getActivity());
                shareApi.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_facebook:
                LoadingDialog.show(getActivity());
                shareApi.getPlatformInfo(getActivity(), SHARE_MEDIA.FACEBOOK, authListener);
                break;
            case R.id.iv_sina:
                LoadingDialog.show(getActivity());
                shareApi.getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.btn_edit_user:
                startActivity(new Intent(getContext(), EditPersonalActivity.class));
                break;
            case R.id.btn_unlogin:
                // Logout sends only the token; the reply arrives as message 9.
                LoadingDialog.show(getActivity());
                HashMap<String, String> params = new HashMap<>();
                params.put("token", UserPrefs.getInstance().getToken());
                MyApplication.getInstance().threadPool.submit(new LogoutTask(params, handler));
                break;
            case R.id.llt_remand_pwd:
                checkPwdAndNavigate();
                break;
            case R.id.llt_task:
                startActivity(new Intent(getContext(), RewardTask.class));
                break;
            case R.id.llt_buy_vip:
                startActivity(new Intent(getContext(), BuyViPService.class));
                break;
        }
    }

    public void login(int statusCode) {
        // Reads both fields at call time and sends them with the JPush registration id and the
        // language; the reply arrives as message 3.
        String loginName = etName.getText().toString();
        String loginPwd = etPwd.getText().toString();
        LoadingDialog.show(getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("username", loginName);
        params.put("password", loginPwd);
        params.put("registrationId", JPushInterface.getRegistrationID(getActivity()));
        params.put("lang", MyApplication.getInstance().getLang());

        // the password is kept out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("password");
        Logger.i("loginParams", logParams.toString());
        MyApplication.getInstance().threadPool.submit(new LoginTask(params, handler));
    }

    private void checkPwdAndNavigate() {
        // When UserPrefs reports an IfSetPwd value of 1, the ChangePwd screen opens. Any other
        // value shows a dialog with the is_set_pwd text and the cancel and confirm labels.
        if (UserPrefs.getInstance().getIfSetPwd() == 1) {
            startActivity(new Intent(getContext(), ChangePwd.class));
        } else {
            final c_2 dialog = new c_2(getActivity());
            dialog.ak(getString(R.string.is_set_pwd));
            dialog
                    .aF(Color.parseColor("#ffffff"))
                    .aC(Color.parseColor("#222222"))
                    .as(Color.parseColor("#222222"))
                    .c(getString(R.string.cancel), getString(R.string.confirm))
                    .E(5f)
                    .aB(Gravity.CENTER)
                    .aC(Color.parseColor("#222222"))
                    .at(Color.parseColor("#222222"))
                    .a(new float[]{15.5f, 15.5f})
                    .aA(Color.parseColor("#222222"))
                    .a(new int[]{
                            Color.parseColor("#222222"), Color.parseColor("#222222")
                    })
                    .w(0.85f)
                    .w(true)
                    .aD(2)
                    .show();

            // The first callback only dismisses the dialog; the second dismisses it and opens
            // SetPwdActivity.
            dialog.a(new a_2[]{
                    new a_2() {

                        @Override
                        public void gv() {
                            dialog.dismiss();
                        }
                    },
                    new a_2() {

                        @Override
                        public void gv() {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(), SetPwdActivity.class);
                            startActivity(intent);
                        }
                    }
            });
        }
    }


    /**
     * Needs socialLogin already filled by authListener. The language and push registration id are
     * set just before socialLogin is serialized, and the JSON is sent as the request body.
     */
    public void loginWithSocial() {
        socialLogin.setLang(MyApplication.getInstance().getLang());
        socialLogin.setRegistrationId(JPushInterface.getRegistrationID(getActivity()));
        String json = JsonUtils.toJson(socialLogin);
        // The reply arrives as message 7.
        MyApplication.getInstance().threadPool.submit(new SocialLoginTask(json, handler));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here means a resume that directly follows does its refresh.
        ignoreResume = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the @Bind fields stay null until the next onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * The activity is held weakly, so a pending reply does not keep it alive. The loading dialog
     * is closed for every message, even when the activity or this fragment's view is gone, and
     * after that the message is dropped. Codes: 0 user info, 3 password login, 7 social login
     * (UserData each), 9 logout (CommonBean), 404 network failure.
     */
    private class LoginHandler extends Handler {
        WeakReference<Activity> activityRef;

        private LoginHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            LoadingDialog.dismiss(activity);
            // getView() is null once the view is destroyed. A reply arriving then changes neither
            // UserPrefs nor the screen.
            if (activity != null && getView() != null) {
                switch (msg.what) {
                    // Success marks the user logged in, saves the data and redraws.
                    // CODE_NOT_ALLOWED and CODE_PROXY_AUTH_REQUIRED pass the server message to the
                    // activity through callback; any other failure shows it as a long toast.
                    case 0:
                        UserData data = (UserData) msg.obj;
                        if (data.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                            UserPrefs.getInstance().setLoggedIn(true);
                            Logger.i("saveUserData1", data.getData().getVIP());
                            UserDataSaver.save(UserPrefs.getInstance(), data);
                            updateLoginVisibility();
                            refreshLoginView();
                        } else {
                            if (data.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED || data.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                                callback.onResult(data.getMessage());
                            } else {
                                Toast.makeText(activity, data.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        break;
                    // A null reply, or a success without data, does nothing beyond the dialog
                    // dismissal.
                    case 3:
                        data = (UserData) msg.obj;
                        if (data != null) {
                            if (data.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                                if (data.getData() != null) {
                                    UserPrefs.getInstance().setLoggedIn(true);
                                    UserDataSaver.save(UserPrefs.getInstance(), data);
                                    // Posting the login string reaches other subscribers; this
                                    // fragment's onEventMainThread ignores it.
                                    EventBus.getDefault().post("登录成功!");
                                    updateLoginVisibility();
                                    refreshLoginView();
                                    etPwd.setText("");
                                    Toast.makeText(activity, getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                                    //设置推送别名
                                    PushAliasUtils.setAlias(activity);
                                    JPushInterface.getAlias(activity, 11);
                                    // The socket is closed and reopened with the token just saved,
                                    // the device id from save_file/devicedId and the current
                                    // language.
                                    WebSocketService.disconnectWebSocket();
                                    WebSocketService.connectWebSocket(UserPrefs.getInstance().getToken(), PrefsUtil.getString(getActivity(),
                                            "save_file", "devicedId"), MyApplication.getInstance().getLang());
                                    // When the returned IfUsed value is 0, needRefresh is cleared
                                    // on the main activity and it switches to tab 0.
                                    if (data.getData().getIfUsed() == 0) {
                                        ((MainActivity) getActivity()).needRefresh = false;
                                        ((MainActivity) getActivity()).switchTab(0);
                                    }
                                }
                            } else {
                                Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        break;
                    // A network failure arrives as 404 and only shows a toast, after the dialog
                    // has already been closed.
                    case 404:
                        ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                        break;
                    // Success follows case 3, except the toast shows the server message and no
                    // alias query is made. Any non-success status opens RegisterCodeActivity with
                    // the iscocial flag and the socialLogin built by authListener, then reconnects
                    // the socket and clears needRefresh.
                    case 7:// social login
                        data = (UserData) msg.obj;
                        if (data != null) {
                            if (data.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                                if (data.getData() != null) {
                                    UserPrefs.getInstance().setLoggedIn(true);
                                    UserDataSaver.save(UserPrefs.getInstance(), data);
                                    updateLoginVisibility();
                                    EventBus.getDefault().post("登录成功!");
                                    refreshLoginView();
                                    PushAliasUtils.setAlias(activity);
                                    Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
                                    WebSocketService.disconnectWebSocket();
                                    WebSocketService.connectWebSocket(UserPrefs.getInstance().getToken(), PrefsUtil.getString(getActivity(),
                                            "save_file", "devicedId"), MyApplication.getInstance().getLang());
                                    if (data.getData().getIfUsed() == 0) {
                                        ((MainActivity) getActivity()).needRefresh = false;
                                        ((MainActivity) getActivity()).switchTab(0);
                                    }
                                }
                            } else {
                                Intent intent = new Intent(activity, RegisterCodeActivity.class);
                                intent.putExtra("iscocial", true);
                                intent.putExtra("qqLogin", socialLogin);
                                activity.startActivity(intent);
                                WebSocketService.disconnectWebSocket();
                                WebSocketService.connectWebSocket(UserPrefs.getInstance().getToken(), PrefsUtil.getString(getActivity(),
                                        "save_file", "devicedId"), MyApplication.getInstance().getLang());
                                ((MainActivity) getActivity()).needRefresh = false;
                            }
                        }

                        break;
                    case 9:
                        CommonBean commonBean = (CommonBean) msg.obj;
                        // Success clears UserPrefs first, so the socket reconnect below reads its
                        // token from the cleared preferences. The logout string posted here comes
                        // back to this fragment's onEventMainThread, which redraws, and
                        // refreshLoginView at the end draws once more. The activity is cast to
                        // MainActivity, so a different host would throw here.
                        if (commonBean.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                            UserPrefs.getInstance().clearAll();
                            updateLoginVisibility();
                            etPwd.setText("");
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.setNeedRefresh(true);
                            mainActivity.setBlockLoginRefresh(true);
                            EventBus.getDefault().post("登出成功!");
                            WebSocketService.disconnectWebSocket();
                            WebSocketService.connectWebSocket(UserPrefs.getInstance().getToken(), PrefsUtil.getString(getActivity(),
                                    "save_file", "devicedId"), MyApplication.getInstance().getLang());
                            Toast.makeText(getActivity(), getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
                            refreshLoginView();
                        } else {
                            ToastUtil.show(activity, commonBean.getMessage(), Toast.LENGTH_SHORT);
                        }

                        break;
                }
            }
        }
    }
}
