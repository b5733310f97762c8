/*
 * Shows and edits the signed-in user's profile: avatar, name, phone, email and four linked social
 * accounts. onCreate binds the views, builds the shared offline dialog, wires the row clicks and
 * calls loadUserInfo. Every request task goes to the application thread pool with resultHandler,
 * whose handleMessage branches on msg.what (0 profile, 5 avatar upload, 10 unbind, 15 bind, 404
 * network error) and updates the rows. Binding runs showBindDialog, then UMShareAPI authorization
 * into authListener, then bindAccount; unbinding stores a code in socialType, which unbindAccount
 * sends and case 10 reads back. An avatar change runs from the picker popup through camera or
 * gallery, a crop and an upload, each step driven by onActivityResult.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.a.b.e;
import com.soundcloud.android.crop.Crop;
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
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.request.BindSocialTask;
import net.lannevio.gold.rusher.app.request.CancelBindTask;
import net.lannevio.gold.rusher.app.request.UploadImageTask;
import net.lannevio.gold.rusher.app.request.UserInfoRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.QQLogin;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.entity.UserData;
import net.lannevio.gold.rusher.app.view.AvatarTransformation;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

/**
 * 个人中心，编辑个人资料
 */
public class EditPersonalActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate fills these fields through the generated ViewBinder, so no
     * field may be used before that call. The text of the four social rows also carries bind
     * state: the click handlers test it against R.string.weibd.
     */
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_img_title)
    ImageView ivImgTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rl_user_name)
    LinearLayout rlUserName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.rl_user_email)
    LinearLayout rlUserEmail;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.rl_user_qq)
    LinearLayout rlUserQq;
    @Bind(R.id.tv_wetchat)
    TextView tvWetchat;
    @Bind(R.id.rl_user_wetchat)
    LinearLayout rlUserWetchat;
    @Bind(R.id.tv_webo)
    TextView tvWebo;
    @Bind(R.id.rl_user_webo)
    LinearLayout rlUserWebo;
    @Bind(R.id.tv_fac)
    TextView tvFac;
    @Bind(R.id.rl_user_fac)
    LinearLayout rlUserFac;
    /**
     * Only the camera option in showPhotoPicker writes this value, and only the REQUEST_CAPTURE
     * branch of onActivityResult reads it.
     */
    private Uri cropOutputUri;
    /**
     * Created in onCreate before loadUserInfo submits the first request. Every task in this class
     * reports back through this one handler.
     */
    private ResultHandler resultHandler;
    PopupWindow photoPopup;
    /**
     * The latest profile reply, assigned in handler case 0 and read by updateUserView.
     */
    UserData userData;
    /**
     * The result of the most recent avatar upload, assigned in handler case 5.
     */
    ImageLoad avatarImage;
    /**
     * The map is replaced, never merged. loadUserInfo puts a fresh HashMap here, and
     * authListener.onComplete overwrites it with the platform's data map.
     */
    Map<String, String> map; //请求参数或授权返回的信息
    /**
     * Built only in authListener.onComplete, right before that method calls bindAccount, which
     * reads it.
     */
    private QQLogin loginInfo;
    private UMShareAPI shareApi;
    /**
     * Codes used here: 4 for QQ, 1 for WeChat, 0 for SINA, 16 for Facebook. The unbind
     * confirmation sets it, and unbindAccount and handler case 10 read it.
     */
    private String socialType; //绑定类型
    /**
     * updateUserView sets it from whether the profile email is empty, and the email row forwards
     * it to EditBindEmailActivity as isEmailBind.
     */
    private boolean emailBound = false; //邮箱是否已绑定
    /**
     * One dialog is shared by every handler case that receives CODE_NOT_ALLOWED or
     * CODE_PROXY_AUTH_REQUIRED. Its message is replaced with the server's message before each
     * show.
     */
    private com.flyco.dialog.d.c_2 offlineDialog;

    /**
     * The order of steps matters. Views must be bound before tvTitle and the listeners use them.
     * resultHandler, dialogEnter and dialogExit must exist before loadUserInfo runs or any bind
     * dialog is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.bjgrzl));
        //已在其他地方登陆的提示
        offlineDialog = new com.flyco.dialog.d.c_2(EditPersonalActivity.this)
                .aj(getString(R.string.offline_notification))
                .c(getString(R.string.OK))
                .aD(1);
        // This dialog is not cancelable and ignores outside touches, so its single button, which
        // logs out, is the only way to close it.
        offlineDialog.setCanceledOnTouchOutside(false);
        offlineDialog.a(new com.flyco.dialog.b.a_2() {
            @Override
            public void gv() {
                offlineDialog.dismiss();
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
                // forward and the activities above it, this one included, are finished.
                // selectViewPosition 3 goes along as an extra.
                Intent intent = new Intent(EditPersonalActivity.this, MainActivity.class);
                intent.putExtra("selectViewPosition", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //清空登录信息，跳转到登录界面重新登录
                UserPrefs.getInstance().setToken("");
                UserPrefs.getInstance().setLoggedIn(false);
                // Token and login flag are cleared before the event is posted, so subscribers to
                // TO_LOGIN_FRAGMENT already see the logged-out state.
                EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                startActivity(intent);
            }
        });
        offlineDialog.setCancelable(false);
        // The loading dialog stays up until the first handler message arrives, because
        // handleMessage dismisses it for every message.
        LoadingDialog.show(this);

        resultHandler = new ResultHandler(this);
        //初始化弹窗风格
        {
            dialogEnter = new e();
            dialogExit = new com.flyco.a.i.a_2();
        }

        // showBindDialog authorizes through this instance. onActivityResult forwards each result
        // to UMShareAPI.get(this), which lets a started authorization finish.
        shareApi = UMShareAPI.get(this);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditPersonalActivity.this, EditPersonalNameActivity.class);
                intent.putExtra("name", tvName.getText().toString());
                // Request code 100 pairs with the onActivityResult branch that also requires
                // result code 100 and reads the name extra.
                startActivityForResult(intent, 100);
            }
        });
        ivImgTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoPicker(EditPersonalActivity.this);
            }
        });
        rlUserEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditPersonalActivity.this, EditBindEmailActivity.class);
                intent.putExtra("isEmailBind", emailBound);
                // Request code 200 reloads the whole profile on return, whatever the result code
                // is.
                startActivityForResult(intent, 200);
            }
        });
        rlUserQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row counts as unbound when its text equals R.string.weibd, the label
                // updateUserView writes for an empty account. That result is passed as shouldBind,
                // where true starts platform authorization and binding, and false unbinds. The QQ,
                // WeChat, Weibo and Facebook rows all use this label test.
                boolean shouldBind = tvQq.getText().toString().equals(getResources().getString(R.string.weibd));
                showBindDialog(shouldBind, "QQ", "QQ");
            }
        });
        rlUserWetchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean shouldBind = tvWetchat.getText().toString().equals(getResources().getString(R.string.weibd));
                showBindDialog(shouldBind, "WeChat", "WeChat");
            }
        });
        rlUserWebo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean shouldBind = tvWebo.getText().toString().equals(getResources().getString(R.string.weibd));
                // Weibo and Facebook pass the localized string as both label and type, so
                // showBindDialog must compare type against the same resource string.
                showBindDialog(shouldBind, getString(R.string.webo), getString(R.string.webo));
            }
        });
        rlUserFac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean shouldBind = tvFac.getText().toString().equals(getResources().getString(R.string.weibd));
                showBindDialog(shouldBind, getString(R.string.facebooks), getString(R.string.facebooks));
            }
        });
        // Starts the first profile load. The reply arrives as handler case 0, which fills the rows
        // through updateUserView.
        loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a full-screen popup anchored at the bottom of the screen. The camera and gallery
     * choices start flows whose results come back through onActivityResult, while cancel and
     * touches on the root only close the popup.
     */
    public void showPhotoPicker(Context mContext) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pp_set_photo, null);
        photoPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        photoPopup.setAnimationStyle(R.style.AbunPop);
        photoPopup.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        LinearLayout llRoot = inflate.findViewById(R.id.ll_root);
        LinearLayout llCamera = inflate.findViewById(R.id.ll_camera);
        LinearLayout llTakePic = inflate.findViewById(R.id.ll_take_pic);
        TextView tvCancle = inflate.findViewById(R.id.tv_cancle);
        LinearLayout llContent = inflate.findViewById(R.id.ll_content);
        llContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the content panel, so a tap inside it is
                // never treated as unhandled.
                return true;
            }
        });
        llRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the root closes the popup. Returning false leaves the event
                // unconsumed.
                photoPopup.dismiss();
                return false;
            }
        });
        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cropOutputUri must be assigned before capture starts, because the REQUEST_CAPTURE
                // result crops this same URI.
                cropOutputUri = com.soundcloud.android.crop.c_2.sr();
                Crop.a(EditPersonalActivity.this, cropOutputUri);
                photoPopup.dismiss();
            }
        });
        llTakePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery choice. The picked image returns as REQUEST_PICK, and startCrop then
                // crops it.
                Crop.pickImage(EditPersonalActivity.this);
                photoPopup.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
    }

    /**
     * Assigned once in onCreate and passed to every dialog built by showBindDialog.
     */
    private e dialogEnter;
    private com.flyco.a.i.a_2 dialogExit;

    //绑定或解绑的确认弹窗
    private void showBindDialog(boolean shouldBind, String bindAccount, String type) {
        // shouldBind true means the row showed the unbound label, so confirming authorizes through
        // shareApi and binds in authListener. False means confirming unbinds. type must be "QQ",
        // "WeChat", or the R.string.webo or R.string.facebooks text. Any other value does nothing
        // when binding, and when unbinding it reuses whatever socialType was set before.
        String message = null;
        // Only the message prefix differs between binding and unbinding, and bindAccount is
        // appended to it, e.g. the is_bind text followed by QQ.
        if (shouldBind) {
            message = getString(R.string.is_bind) + bindAccount;
        } else {
            message = getString(R.string.is_unbind) + bindAccount;
        }
        // A new dialog is built on each click, so each confirmation callback captures its own
        // shouldBind and type.
        final com.flyco.dialog.d.c_2 dialog = new com.flyco.dialog.d.c_2(EditPersonalActivity.this);
        dialog.w(false).c(getString(R.string.cancel), getString(R.string.confirm))
                .aF(Color.parseColor("#ffffff"))
                .E(5)
                .aB(Gravity.CENTER)
                .aC(Color.parseColor("#222222"))
                .at(Color.parseColor("#222222"))
                .a(new float[]{15.5f, 15.5f})
                .a(new int[]{Color.parseColor("#222222"), Color.parseColor("#222222")})
                .aE(Color.parseColor("#2B2B2B"))
                .w(0.85f)
                .b(dialogEnter)
                .c(dialogExit)
                .ak(message)
                .aD(2)
                .show();

        // Two callbacks are registered: the first only dismisses the dialog, and the second
        // carries out the bind or unbind.
        dialog.a(
                new com.flyco.dialog.b.a_2() {
                    @Override
                    public void gv() {
                        dialog.dismiss();
                    }
                },
                new com.flyco.dialog.b.a_2() {
                    @Override
                    public void gv() {
                        dialog.dismiss();
                        // Binding sends no request here. authListener calls bindAccount once the
                        // platform returns the user's data.
                        if (shouldBind) {
                            if (type.equals("QQ")) {
                                shareApi.getPlatformInfo(EditPersonalActivity.this, SHARE_MEDIA.QQ, authListener);
                            } else if (type.equals("WeChat")) {
                                shareApi.getPlatformInfo(EditPersonalActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                            } else if (type.equals(getString(R.string.webo))) {
                                shareApi.getPlatformInfo(EditPersonalActivity.this, SHARE_MEDIA.SINA, authListener);
                            } else if (type.equals(getString(R.string.facebooks))) {
                                shareApi.getPlatformInfo(EditPersonalActivity.this, SHARE_MEDIA.FACEBOOK, authListener);
                            }
                        } else {
                            // Unbinding needs no authorization. The code is stored in the field
                            // first because unbindAccount and handler case 10 both read it from
                            // there.
                            if (type.equals("QQ")) {
                                socialType = "4";
                            } else if (type.equals("WeChat")) {
                                socialType = "1";
                            } else if (type.equals(getString(R.string.webo))) {
                                socialType = "0";
                            } else if (type.equals(getString(R.string.facebooks))) {
                                socialType = "16";
                            }
                            unbindAccount();
                        }
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Replaces map with a fresh request map of id, token and lang taken from the current prefs,
     * then submits UserInfoRequest to the thread pool. It is called again after a successful bind
     * and on return from the email screen.
     */
    public void loadUserInfo() {
        map = new HashMap<>();
        map.put("id", String.valueOf(UserPrefs.getInstance().getId()));
        map.put("token", UserPrefs.getInstance().getToken());
        map.put("lang", MyApplication.getInstance().getLang());
        Logger.i("getUserParams", UserPrefs.getInstance().getId());
        MyApplication.getInstance().threadPool.submit(new UserInfoRequest(map, resultHandler));
    }

    //取消绑定社交账号
    public void unbindAccount() {
        // Serializes lang, socialType and token into one JSON body for CancelBindTask, whose reply
        // arrives as handler case 10. socialType must already hold the code chosen in the unbind
        // confirmation.
        StringJson json = new StringJson();
        json.setLang(MyApplication.getInstance().getLang());
        json.setSocialType(socialType);
        json.setToken(UserPrefs.getInstance().getToken());
        String unbindParams = JsonUtils.toJson(json);
        Logger.i("UnbindMap", socialType);
        MyApplication.getInstance().threadPool.submit(new CancelBindTask(unbindParams, resultHandler));
    }

    //绑定社交帐户
    private void bindAccount() {
        // lang is set again just before loginInfo is serialized to JSON. BindSocialTask's reply
        // arrives as handler case 15.
        loginInfo.setLang(MyApplication.getInstance().getLang());
        String params = JsonUtils.toJson(loginInfo);
        MyApplication.getInstance().threadPool.submit(new BindSocialTask(params, resultHandler));
    }

    /**
     * 社交帐号绑定监听
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        // Turns the platform's user map into a QQLogin with the matching socialType code and the
        // current token, then binds. Keys differ by platform: SINA reads accesstoken in lower
        // case, and Facebook passes null for token, city and gender. A platform outside these four
        // does nothing.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.i("map", data.keySet().toString());
            // From here on, map holds platform data instead of any request parameters that
            // loadUserInfo left in it.
            map = data;
            if (platform == SHARE_MEDIA.QQ) {
                //QQ登录
                loginInfo = new QQLogin(map.get("name"), map.get("accessToken"), map.get("city"), map.get("iconurl"), map.get("uid"), map.get("gender"));
                loginInfo.setSocialType("4");
                loginInfo.setLang(MyApplication.getInstance().getLang());
                loginInfo.setToken(UserPrefs.getInstance().getToken());
                bindAccount();
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                //微信登录
                loginInfo = new QQLogin(map.get("name"), map.get("accessToken"), map.get("city"), map.get("iconurl"), map.get("uid"), map.get("gender"));
                loginInfo.setSocialType("1");
                loginInfo.setLang(MyApplication.getInstance().getLang());
                loginInfo.setToken(UserPrefs.getInstance().getToken());
                bindAccount();
            } else if (platform == SHARE_MEDIA.SINA) {
                //新浪微博登录
                loginInfo = new QQLogin(map.get("name"), map.get("accesstoken"), map.get("city"), map.get("iconurl"), map.get("uid"), map.get("gender"));
                loginInfo.setSocialType("0");
                loginInfo.setLang(MyApplication.getInstance().getLang());
                loginInfo.setToken(UserPrefs.getInstance().getToken());
                bindAccount();
            } else if (platform == SHARE_MEDIA.FACEBOOK) {
                //FaceBook登录
                loginInfo = new QQLogin(map.get("name"), null, null, map.get("iconurl"), map.get("uid"), null);
                loginInfo.setSocialType("16");
                loginInfo.setLang(MyApplication.getInstance().getLang());
                loginInfo.setToken(UserPrefs.getInstance().getToken());
                bindAccount();
            }
        }

        // Authorization failure or cancellation only shows a toast. No request is sent and the
        // rows stay as they were.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(EditPersonalActivity.this, getString(R.string.bind_failed), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(EditPersonalActivity.this, getString(R.string.bind_cancle), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 用返回的用户信息刷新界面，未绑定的项显示未绑定
     *
     * @param activity
     */
    public void updateUserView(Activity activity) {
        // Called only from handler case 0 after a successful reply, so userData is already set.
        // Each empty phone, email or social value is shown as R.string.weibd, the label the social
        // row clicks test. An empty name leaves tvName with its current text.
        ivImgTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Glide shows me_photodefault until the image loads, then passes the image through
        // AvatarTransformation before it goes into ivImgTitle.
        Glide.with(activity).load(userData.getData().getUserImg()).dontAnimate().placeholder(R.drawable.me_photodefault).transform(new AvatarTransformation(EditPersonalActivity.this)).into(ivImgTitle);
        if (!TextUtils.isEmpty(userData.getData().getName())) {
            tvName.setText(userData.getData().getName());
        }
        if (!TextUtils.isEmpty(userData.getData().getPhone())) {
            tvPhone.setText(userData.getData().getPhone());
        } else {
            tvPhone.setText(getResources().getString(R.string.weibd));
        }
        if (!TextUtils.isEmpty(userData.getData().getQq())) {
            tvQq.setText(userData.getData().getQq());
        } else {
            tvQq.setText(getResources().getString(R.string.weibd));
        }
        if (!TextUtils.isEmpty(userData.getData().getEmail())) {
            emailBound = true;
            tvEmail.setText(userData.getData().getEmail());
        } else {
            emailBound = false;
            tvEmail.setText(getResources().getString(R.string.weibd));
        }
        if (!TextUtils.isEmpty(userData.getData().getWechat())) {
            tvWetchat.setText(userData.getData().getWechat());
        } else {
            tvWetchat.setText(getResources().getString(R.string.weibd));
        }
        if (!TextUtils.isEmpty(userData.getData().getWeibo())) {
            tvWebo.setText(userData.getData().getWeibo());
        } else {
            tvWebo.setText(getResources().getString(R.string.weibd));
        }
        if (!TextUtils.isEmpty(userData.getData().getFacebook())) {
            tvFac.setText(userData.getData().getFacebook());
        } else {
            tvFac.setText(getResources().getString(R.string.weibd));
        }
    }


    /**
     * Used as the log tag when preparing a cropped image for upload fails.
     */
    private String TAG = this.getClass().getSimpleName();


    /**
     * The handler is created in onCreate on the main thread, so handleMessage runs on the UI
     * thread and may update views. As an inner class it reads the activity's fields directly; the
     * WeakReference supplies the context used for toasts, Glide and the loading dialog.
     */
    class ResultHandler extends Handler {
        WeakReference<Activity> activityRef;

        private ResultHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = activityRef.get();
            // Every message closes the loading dialog, whatever its what code is.
            LoadingDialog.dismiss(activity);
            if (activity != null) {
                switch (msg.what) {
                    // Unbind result. On success, the row chosen by socialType goes back to the
                    // unbound label, so its next click offers binding again; e.g. socialType 16
                    // resets tvFac. The server message is toasted in every case.
                    case 10: {
                        ImageLoad im = (ImageLoad) msg.obj;
                        CommonUtil.showToast(activity, im.getMessage());
                        if (im.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                            switch (socialType) {
                                case "4":
                                    tvQq.setText(getResources().getString(R.string.weibd));
                                    break;
                                case "1":
                                    tvWetchat.setText(getResources().getString(R.string.weibd));
                                    break;
                                case "0":
                                    tvWebo.setText(getResources().getString(R.string.weibd));
                                    break;
                                case "16":
                                    tvFac.setText(getResources().getString(R.string.weibd));
                                    break;
                                default:
                                    break;
                            }
                        } else if (im.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED || im.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED) {
                            offlineDialog.ak(im.getMessage());
                            if (!isDestroyed()) offlineDialog.show();
                        } else {
                            Toast.makeText(activity, im.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    // Bind result. Success does not write the row text itself; it reloads the
                    // profile, and case 0 then fills the row from the new data.
                    case 15: {
                        ImageLoad im = (ImageLoad) msg.obj;
                        if (im.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                            Toast.makeText(activity, getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
                            loadUserInfo(); //刷新信息
                        } else if (im.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED || im.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                            offlineDialog.ak(im.getMessage());
                            if (!isDestroyed()) offlineDialog.show();
                        } else {
                            Toast.makeText(activity, im.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    // Network failure only shows a toast and changes no state.
                    case 404: {
                        ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                        break;
                    }
                    // Profile result. userData is assigned before the status check, so it holds
                    // the latest reply even when that reply is an error.
                    case 0: {
                        LoadingDialog.dismiss(activity);
                        userData = (UserData) msg.obj;
                        if (userData.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                            updateUserView(activity);
                        } else if (userData.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED || userData.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                            offlineDialog.ak(userData.getMessage());
                            if (!isDestroyed()) offlineDialog.show();
                        } else {
                            Toast.makeText(activity, userData.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    }
                    // Avatar upload result. On success, getData is loaded into ivImgTitle through
                    // Glide and also stored in UserPrefs as the user image.
                    case 5: {
                        avatarImage = (ImageLoad) msg.obj;
                        if (avatarImage.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED || avatarImage.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                            offlineDialog.ak(avatarImage.getMessage());
                            if (!isDestroyed()) offlineDialog.show();
                        } else if (avatarImage.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                            Glide.with(activity).load(avatarImage.getData()).dontAnimate().placeholder(R.drawable.me_photodefault).transform(new AvatarTransformation(activity)).into(ivImgTitle);
                            UserPrefs.getInstance().setUserImg(avatarImage.getData());
                        } else {
                            Toast.makeText(activity, avatarImage.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A picked image is cropped into a new output URI, not written back to its source.
            if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
                //相册选图返回
                startCrop(data.getData());
            } else if (requestCode == Crop.REQUEST_CROP) {
                //裁剪返回
                handleCropResult(resultCode, data);
            } else if (requestCode == Crop.REQUEST_CAPTURE && resultCode == RESULT_OK) {
                //拍照返回
                startCrop(cropOutputUri);
            } else if (requestCode == 100 && resultCode == 100) {
                //名字修改
                String name = data.getStringExtra("name");
                // The name screen must finish with result code 100 and a name extra. Any other
                // result leaves tvName as it was.
                tvName.setText(name);
            } else if (requestCode == 200) {
                // back from the email screen: reload so the row shows the new email
                loadUserInfo();
            }
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops sourceUri into the URI returned by c_2.sr(), with asSquare fixing a 1:1 aspect. The
     * result comes back to onActivityResult as REQUEST_CROP.
     */
    private void startCrop(Uri sourceUri) {
        Crop.of(sourceUri, com.soundcloud.android.crop.c_2.sr())
                .asSquare()
                .A(240, 120)
                .start(this);
    }

    /**
     * On RESULT_OK, passes the URI taken from result through CommonUtil.getRealPathFromUri and
     * submits UploadImageTask with path, lang and token; its reply arrives as handler case 5. Any
     * exception while preparing the upload is only logged. Result codes other than RESULT_OK and
     * RESULT_ERROR, such as a cancelled crop, do nothing.
     */
    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            try {
                Uri uri = Crop.e(result);
                System.out.println("result==" + CommonUtil.getRealPathFromUri(EditPersonalActivity.this, uri));
                String path = CommonUtil.getRealPathFromUri(EditPersonalActivity.this, uri);
                Map<String, String> params = new HashMap<>();
                params.put("path", path);
                params.put("lang", MyApplication.getInstance().getLang());
                params.put("token", UserPrefs.getInstance().getToken());
                MyApplication.getInstance().threadPool.submit(new UploadImageTask(params, resultHandler));
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            //裁剪出错
            Toast.makeText(EditPersonalActivity.this, Crop.f(result).getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
