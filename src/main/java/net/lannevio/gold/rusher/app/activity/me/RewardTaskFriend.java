/*
 * Shows a recommend-a-friend screen. On create it asks the server for share info, then displays
 * the value of getRecommandCode() in bold and in colour inside a sentence, and lets the user share
 * the getRecommandImg() image to one of four platforms. The request runs on the application's
 * thread pool and reports back through ShareInfoHandler, which stores a successful Share in the
 * share field. onClick reads that field, so sharing can only start after a successful response.
 * While a share runs, all four entries are unclickable and a loading dialog is shown, and
 * shareListener undoes both on result, error or cancel.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.request.ShareInfoRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.view.LoadingDialog;
import net.lannevio.gold.rusher.app.entity.Share;
import net.lannevio.gold.rusher.app.entity.StringJson;

public class RewardTaskFriend extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.tv_recommended_content)
    TextView mTvRecommendedContent;
    @Bind(R.id.llt_content)
    LinearLayout mLltContent;
    /**
     * Null until a response with a success status code arrives; onClick refuses to share while it
     * is null.
     */
    private Share share;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_friend);
        ButterKnife.bind(this);
        tvTitle.setText(getText(R.string.tjhy));
        // The result comes back as a message to a handler on this thread, so it is handled only
        // after onCreate has returned and the listeners below are set.
        loadShareInfo();
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All four share entries go to onClick, which tells them apart by view id.
        llQq.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        llWetchat.setOnClickListener(this);
        llWebo.setOnClickListener(this);

    }

    private void loadShareInfo() {
        // The handler dismisses this dialog when a message with what 0 or 404 arrives.
        LoadingDialog.show(RewardTaskFriend.this);
        infoHandler = new ShareInfoHandler(this);
        StringJson stringJson = new StringJson();
        // The request body is a StringJson with type 0, the app language and the saved user token,
        // serialised by Gson into the string that ShareInfoRequest carries.
        stringJson.setType(0);
        stringJson.setLang(MyApplication.getInstance().getLang());
        stringJson.setToken(UserPrefs.getInstance().getToken());
        String jsonStr = new Gson().toJson(stringJson, StringJson.class);
        MyApplication.getInstance().threadPool.submit(new ShareInfoRequest(jsonStr, infoHandler));
    }

    /**
     * Set by loadShareInfo just before the request is submitted, and handed to ShareInfoRequest so
     * the result can be posted back.
     */
    private ShareInfoHandler infoHandler;

    /**
     * Handles the request result. A what of 0 carries a Share in obj and fills in the recommend
     * text (another status toasts its message). A what of 404 shows a network error toast.
     */
    class ShareInfoHandler extends Handler {

        private final WeakReference<Activity> activityRef;

        public ShareInfoHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity used for the dialog and toasts comes from the weak reference, while the
            // fields and getString calls below use the enclosing activity directly.
            Activity activiy = activityRef.get();
            switch (msg.what) {
                case 0:
                    LoadingDialog.dismiss(activiy);
                    if (((Share) msg.obj).getStatusCode() != CommonUtil.CODE_SUCCESS) {
                        ToastUtil.show(activiy, ((Share) msg.obj).getMessage(), Toast.LENGTH_SHORT);
                        break;
                    }
                    // Only a response with a success status code is stored, so onClick never sees
                    // a Share whose status code was not a success.
                    share = (Share) msg.obj;
                    SpannableString ss;
                    // The text is prefix, space, code, space, suffix. Both spans run from prefix
                    // length + 1 to total length − suffix length − 1, which covers exactly the
                    // code. With a 5-character prefix, a 4-character code and a 3-character suffix
                    // the total is 14, so the spans cover characters 6 to 9.
                    ss = new SpannableString(getString(R.string.tjmts) + " " + share.getData().getRecommandCode() + " " + getString(R.string.tjmts1));
                    ss.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.tjmts).length() + 1, ss.length() - getString(R.string.tjmts1).length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_bg_btn_wxz)), getString(R.string.tjmts).length() + 1, ss.length() - getString(R.string.tjmts1).length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvRecommendedContent.setText(ss);
                    mLltContent.setVisibility(View.VISIBLE);
                    break;
                case 404:
                    LoadingDialog.dismiss(activiy);
                    ToastUtil.show(activiy, getString(R.string.net_error),
                            Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to UMShareAPI with its codes unchanged, after the
        // base class has seen it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each finishing callback re-enables the four entries that onClick disabled and closes its
     * loading dialog; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            llQq.setClickable(true);
            llWebo.setClickable(true);
            llWetchat.setClickable(true);
            llFacebook.setClickable(true);
            LoadingDialog.dismiss(RewardTaskFriend.this);
            Logger.d("plat", "platform" + platform);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            llQq.setClickable(true);
            llWebo.setClickable(true);
            llWetchat.setClickable(true);
            llFacebook.setClickable(true);
            LoadingDialog.dismiss(RewardTaskFriend.this);
            // The toast text is the platform enum's string followed directly by the failure
            // message.
            Toast.makeText(RewardTaskFriend.this, platform + getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
            if (t != null) {
                Logger.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            llQq.setClickable(true);
            llWebo.setClickable(true);
            llWetchat.setClickable(true);
            llFacebook.setClickable(true);
            LoadingDialog.dismiss(RewardTaskFriend.this);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };


    @Override
    public void onClick(View view) {
        // Sharing needs a stored Share with a non-null getRecommandImg(); otherwise, including
        // while the request is still pending, only a network error toast appears.
        if (share != null && share.getData().getRecommandImg() != null) {
            // All four entries are disabled before the share, so a second tap cannot start another
            // share until shareListener restores them.
            llQq.setClickable(false);
            llWebo.setClickable(false);
            llWetchat.setClickable(false);
            llFacebook.setClickable(false);
            LoadingDialog.show(this);
            // Each case shares the same image as a UMImage and differs only in the SHARE_MEDIA
            // platform: QQ, SINA, WEIXIN_CIRCLE or FACEBOOK.
            switch (view.getId()) {
                case R.id.ll_qq:
                    //分享图片
                    new ShareAction(this).withMedia(new UMImage(this, share.getData().getRecommandImg())).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                    break;
                case R.id.ll_webo:
                    new ShareAction(this).withMedia(new UMImage(this, share.getData().getRecommandImg())).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                    break;
                case R.id.ll_wetchat:
                    new ShareAction(this).withMedia(new UMImage(this, share.getData().getRecommandImg())).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                    break;
                case R.id.ll_facebook:
                    new ShareAction(this).withMedia(new UMImage(this, share.getData().getRecommandImg())).setPlatform(SHARE_MEDIA.FACEBOOK).setCallback(shareListener).share();
                    break;
            }
        } else {
            ToastUtil.show(this, getString(R.string.network_error),
                    Toast.LENGTH_SHORT);
        }
    }
}
