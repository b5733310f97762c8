/*
 * Lets the user share a web link to one of four social platforms and reports each completed share
 * back to the server. onCreate reads commentId from the intent and requests the share content,
 * whose reply reaches ShareHandler and is stored in shareData. A tap on a platform button builds
 * the share from shareData and starts it through the umeng share SDK; the listener re-enables the
 * buttons and, on success, sends a success report whose reply may post a refresh event.
 * onActivityResult forwards results to the SDK so it can complete those shares.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.request.ShareInfoRequest;
import net.lannevio.gold.rusher.app.request.ShareSuccessRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.view.LoadingDialog;
import net.lannevio.gold.rusher.app.entity.Share;
import net.lannevio.gold.rusher.app.entity.StringJson;

public class AppShare extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_wetchat)
    LinearLayout llWetchat;
    @Bind(R.id.ll_qq)
    LinearLayout llQq;
    @Bind(R.id.ll_facebook)
    LinearLayout llFacebook;
    @Bind(R.id.ll_webo)
    LinearLayout llWebo;

    /**
     * Share content from the last what 0 reply; null until that arrives, and onClick will not
     * share while it or its data is null.
     */
    private Share shareData;
    /**
     * From the intent extra, defaulting to 0: 0 requests a plain app share (type 0); any other
     * value is sent as srcId with type 1, picks the sign_share title and allows the refresh event
     * after a successful report.
     */
    private int commentId;


    /**
     * Built in onCreate on the main thread, so its messages run there and may touch views and
     * fields directly.
     */
    class ShareHandler extends Handler {
        /**
         * get() yields null once the activity has been garbage collected.
         */
        private final WeakReference<Activity> activityRef;

        public ShareHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        // 0: share info loaded, 23: share success reported, 404: network error
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Every reply, whatever its code, closes the loading dialog first.
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                case 0:
                    // Replaces any earlier content; later taps share from this.
                    shareData = (Share) msg.obj;
                    break;
                case 404:
                    ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;

                case 23:

                    Share updateShareSuccessData = (Share) msg.obj;

                    // Example: a reply with status 200 while commentId is 57 posts the refresh
                    // tag; the same reply with commentId 0, or any non-200 status, posts nothing.
                    if ((updateShareSuccessData.getStatusCode() == HttpURLConnection.HTTP_OK) && commentId != 0) {
                        EventBus.getDefault().post(FragmentTags.REFRESHER_SHARE_FRAGMENT);
                    }
                    break;

            }
        }
    }

    private ShareHandler handler;


    /**
     * Callbacks for one share started in onClick; onResult, onError and onCancel each turn the
     * four buttons back on and close the loading dialog.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            llWebo.setClickable(true);
            llQq.setClickable(true);
            llWetchat.setClickable(true);
            llFacebook.setClickable(true);
            Logger.d("umShareListener-onResult", "platform" + platform);
            // Only a completed share sends the success report; errors and cancels send nothing to
            // the server.
            loadShareInfoWithToken();

            LoadingDialog.dismiss(AppShare.this);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            llWebo.setClickable(true);
            llQq.setClickable(true);
            llWetchat.setClickable(true);
            llFacebook.setClickable(true);
            LoadingDialog.dismiss(AppShare.this);

            Logger.i("umShareListener", t.getMessage());

            if (t != null) {
                Logger.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            llWebo.setClickable(true);
            llQq.setClickable(true);
            llWetchat.setClickable(true);
            llFacebook.setClickable(true);
            LoadingDialog.dismiss(AppShare.this);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };



    @Override
    public void onClick(View v) {
        // With no content there is nothing to share, so the tap only re-requests it and is
        // otherwise dropped; the user must tap again after the reply.
        if (shareData == null || shareData.getData() == null) {
            loadShareInfo();
            return;
        }
        // The buttons are disabled so a second tap cannot start another share while one is pending.
        llWebo.setClickable(false);
        llQq.setClickable(false);
        llWetchat.setClickable(false);
        llFacebook.setClickable(false);
        LoadingDialog.show(this);
        // All four cases build the same web media from the share URL, app name, image and message;
        // only the target platform differs.
        switch (v.getId()) {

            case R.id.ll_wetchat:
                new ShareAction(AppShare.this).withMedia(CommonUtil.buildShareWeb(shareData.getData().getShareUrl(),
                        getString(R.string.app_name), this,
                        shareData.getData().getShareImg(),
                        shareData.getData().getShareMsg()))
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).share();

                break;
            case R.id.ll_qq:
                new ShareAction(AppShare.this).withMedia(CommonUtil.buildShareWeb(shareData.getData().getShareUrl(),
                        getString(R.string.app_name), this,
                        shareData.getData().getShareImg(),
                        shareData.getData().getShareMsg()))
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener).share();
                break;

            case R.id.ll_facebook:
                new ShareAction(AppShare.this).withMedia(CommonUtil.buildShareWeb(shareData.getData().getShareUrl(),
                        getString(R.string.app_name), this,
                        shareData.getData().getShareImg(),
                        shareData.getData().getShareMsg()))
                        .setPlatform(SHARE_MEDIA.FACEBOOK)
                        .setCallback(shareListener).share();
                break;

            case R.id.ll_webo:
                new ShareAction(AppShare.this).withMedia(CommonUtil.buildShareWeb(shareData.getData().getShareUrl(),
                        getString(R.string.app_name), this,
                        shareData.getData().getShareImg(),
                        shareData.getData().getShareMsg()))
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener).share();
                break;
            default:
                break;
        }
    }

    /**
     * Get share Web info from net.
     */
    private void loadShareInfo() {
        LoadingDialog.show(this);
        // Request body: language plus type; e.g. commentId 57 gives type 1 with srcId 57,
        // commentId 0 gives type 0 and no srcId.
        StringJson stringJson = new StringJson();
        stringJson.setLang(MyApplication.getInstance().getLang());
        stringJson.setType(0);
        if (commentId != 0) {
            stringJson.setSrcId(commentId);
            stringJson.setType(1);
        } else {
            stringJson.setType(0);
        }

        Logger.json("shareInfo", new Gson().toJson(stringJson, StringJson.class));

        // Runs on the shared pool; the handler passed in brings the reply back to handleMessage.
        MyApplication.getInstance().threadPool.submit(new ShareInfoRequest(JsonUtils.toJson(stringJson), handler));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_share);

        ButterKnife.bind(this);
        // Must exist before loadShareInfo below, which hands it to the request.
        handler = new ShareHandler(this);
        // Read before the title and the first request, both of which depend on it.
        commentId = getIntent().getIntExtra("commentId", 0);
        tvTitle.setText(getText(commentId == 0 ? R.string.yyfx : R.string.sign_share));
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The buttons get listeners only after this call; a tap before the reply arrives just
        // repeats the request.
        loadShareInfo();
        llQq.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        llWetchat.setOnClickListener(this);
        llWebo.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK gets the outcome of screens it launched and can
        // call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 分享成功接口
     */

    private void loadShareInfoWithToken() {
        LoadingDialog.show(this);
        StringJson stringJson = new StringJson();
        stringJson.setLang(MyApplication.getInstance().getLang());
        if (commentId != 0) {
            stringJson.setSrcId(commentId);
            stringJson.setType(1);
        } else {
            stringJson.setType(0);
        }
        // Same body as loadShareInfo plus the stored user token; the reply comes back as what 23
        // and may trigger the refresh event.
        stringJson.setToken(UserPrefs.getInstance().getToken());
        MyApplication.getInstance().threadPool.submit(new ShareSuccessRequest(JsonUtils.toJson(stringJson), handler));
    }
}
