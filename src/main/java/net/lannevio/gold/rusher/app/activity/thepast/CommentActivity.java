/*
 * Shows one past record's detail with three pager tabs for its comments, praises and shares, and
 * lets a logged-in user post a comment or toggle a praise. loadComments, submitComment and
 * togglePraise each build a request and run a task on the shared thread pool. Results come back as
 * Messages to ResponseHandler on the main thread, which binds the detail, switches tabs and tells
 * the matching fragment to reload. currentTab is the shared tab state: tab clicks, page swipes and
 * handler results set it, and updateTabs redraws the count badges and the indicator bar from it.
 * srcId from the Intent keys every request and every fragment.
 */
package net.lannevio.gold.rusher.app.activity.thepast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.activity.setting.AppShare;
import net.lannevio.gold.rusher.app.adapter.FragmentListPagerAdapter;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.PastComment;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.fragment.thepast.CommentFragment;
import net.lannevio.gold.rusher.app.fragment.thepast.PraiseFragment;
import net.lannevio.gold.rusher.app.fragment.thepast.ShareFragment;
import net.lannevio.gold.rusher.app.request.CommentDetailTask;
import net.lannevio.gold.rusher.app.request.CommentTask;
import net.lannevio.gold.rusher.app.request.PraiseTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.MaxLengthFilter;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.view.CommonDialog;
import net.lannevio.gold.rusher.app.view.ConfirmDialog;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

/**
 * Listens to its own pager so that a swipe keeps currentTab and the tab strip in step with the
 * visible page.
 */
public class CommentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.iv_jdpc)
    ImageView ivJdpc;
    @Bind(R.id.tv_jdpc)
    TextView tvJdpc;
    @Bind(R.id.iv_pc)
    ImageView ivPc;
    @Bind(R.id.tv_pic)
    TextView tvPic;
    @Bind(R.id.tv_jwone)
    TextView tvJwone;
    @Bind(R.id.tv_jwtwo)
    TextView tvJwtwo;
    @Bind(R.id.tv_ds)
    TextView tvDs;
    @Bind(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @Bind(R.id.ll_tab_comment)
    LinearLayout llTabComment;
    @Bind(R.id.tv_share_number)
    TextView tvShareNumber;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.ll_tab_share)
    LinearLayout llTabShare;
    @Bind(R.id.tv_zan_number)
    TextView tvZanNumber;
    @Bind(R.id.tv_comment)
    TextView tv_comment;
    @Bind(R.id.tv_zan)
    TextView tv_zan;
    @Bind(R.id.ll_tab_zan)
    LinearLayout llTabZan;
    @Bind(R.id.view_left)
    View viewLeft;
    @Bind(R.id.vp_comment)
    ViewPager vpComment;
    @Bind(R.id.ll_review)
    LinearLayout llReview;  //点评
    @Bind(R.id.ll_shares)
    LinearLayout llShares;  //分享
    @Bind(R.id.tv_ydz)
    TextView tv_ydz;  //赞好

    /**
     * This cap goes to MaxLengthFilter for the comment box. The counter label's "/50" text is a
     * separate literal and does not read this constant.
     */
    private static final int MAX_COMMENT_LENGTH = 50;
    private CommentFragment commentFragment;
    private PraiseFragment praiseFragment;
    private ShareFragment shareFragment;
    /**
     * Created in onCreate before the first load, because every task is handed this handler to post
     * its result to.
     */
    private ResponseHandler requestHandler;
    /**
     * Read from the "srcId" Intent extra, and 0 when the extra is absent. It is sent as dataid or
     * srcId in every request and passed to all three fragments.
     */
    private int srcId;
    private CommonDialog commentDialog;
    private ConfirmDialog loginDialog;
    private TextView mTvRemainLength;
    private EditText commentInput;
    private int currentTab = 0;// 当前被选中的TAB
    PastComment comment; //评论内容
    /**
     * Holds the latest comment-submit or praise result and is overwritten by each such message.
     */
    ImageLoad response;
    /**
     * Shown when a submit or praise result carries CODE_NOT_ALLOWED or CODE_PROXY_AUTH_REQUIRED.
     * Its callback logs the user out.
     */
    private c_2 confirmDialog;
    LinearLayout llContainer;

    /**
     * Updates the counter under the comment box after every edit, using countLength so non-ASCII
     * characters count double. For example, typing "ab" and then one CJK character shows 4/50.
     */
    TextWatcher remainLengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher takes itself off the input while it writes the label and re-adds itself
            // afterward, so it stays attached once for the next edit.
            commentInput.removeTextChangedListener(remainLengthWatcher);
            if (TextUtils.isEmpty(commentInput.getText())) {
                mTvRemainLength.setText("0/50");
            } else {
                mTvRemainLength.setText(countLength(commentInput.getText().toString()) + "/50");
            }
            commentInput.addTextChangedListener(remainLengthWatcher);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Binding must come right after setContentView: every @Bind field used below, starting
        // with tvTitle, is null until this runs.
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.pinlun));
        // Built once and reused. Its callback clears the stored token and the logged-in flag,
        // posts TO_LOGIN_FRAGMENT on EventBus, and returns to MainActivity with selectViewPosition
        // 3, clearing the activities above it.
        confirmDialog = new c_2(this).aj(getString(R.string.offline_notification))
                .c(getString(R.string.OK)).aD(1);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.a(new a_2() {
            @Override
            public void gv() {
                confirmDialog.dismiss();
                Intent intent = new Intent(CommentActivity.this, MainActivity.class);
                intent.putExtra("selectViewPosition", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                UserPrefs.getInstance().setToken("");
                UserPrefs.getInstance().setLoggedIn(false);
                EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);

                startActivity(intent);
            }
        });
        confirmDialog.setCancelable(false);
        srcId = getIntent().getIntExtra("srcId", 0);
        // This pairs with the unregister in onDestroy. While registered, onEventMainThread
        // receives String events posted on the default bus.
        EventBus.getDefault().register(this);
        // A Handler created here on the main thread uses the main looper, so handleMessage can
        // touch views even though the tasks run on the thread pool.
        requestHandler = new ResponseHandler(this);

        List<Fragment> fragList = new ArrayList<Fragment>();
        FragmentManager fm = getSupportFragmentManager();

        commentFragment = new CommentFragment();
        praiseFragment = new PraiseFragment();
        shareFragment = new ShareFragment();
        // One Bundle instance carrying srcId is given to all three fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("srcId", srcId);
        commentFragment.setArguments(bundle);
        praiseFragment.setArguments(bundle);
        shareFragment.setArguments(bundle);

        // List order fixes the page indices: 0 comments, 1 praises, 2 shares. These match the
        // values currentTab takes in onViewClicked and in the handler.
        fragList.add(commentFragment);
        fragList.add(praiseFragment);
        fragList.add(shareFragment);

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(fm, fragList);
        vpComment.setAdapter(adapter);
        vpComment.addOnPageChangeListener(this);
        vpComment.setCurrentItem(0);
        // With three pages, a limit of 2 keeps the neighbours of any page, so none of the three
        // pages is destroyed while another is shown.
        vpComment.setOffscreenPageLimit(2);
        // The dialogs are built here, before any click can arrive. An ll_review click calls
        // commentInput.setText, which needs the comment dialog's input to exist.
        initCommentDialog();
        initLoginDialog();
        loadComments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtil.cancelToast();
        // Matches the register in onCreate. Without it, the bus would keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail each time the activity returns to the foreground. On first launch
        // onResume follows onCreate, so two loads are submitted.
        loadComments();
    }

    /**
     * Builds the comment dialog. The close icon dismisses it. OK submits the text only when it is
     * non-empty; otherwise the dialog stays open and a toast is shown.
     */
    private void initCommentDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        commentDialog = builder.style(R.style.CustomDialog).cancelTouchOutside(true).layout(R.layout.dialog_comment)
                .addViewOnClick(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentDialog.dismiss();
                    }
                }).addViewOnClick(R.id.btn_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String commentContent = commentInput.getText().toString();
                        if (!TextUtils.isEmpty(commentContent)) {
                            commentDialog.dismiss();
                            submitComment(commentContent);
                        } else {
                            Toast.makeText(CommentActivity.this, R.string.comment_empty, Toast.LENGTH_SHORT).show();
                        }

                    }
                }).build();

        // The input and the counter are taken from the builder's view after build has run.
        commentInput = builder.view.findViewById(R.id.edt_coment);
        mTvRemainLength = builder.view.findViewById(R.id.tv_remain_length);

        MaxLengthFilter filter = new MaxLengthFilter(MAX_COMMENT_LENGTH);
        // setFilters replaces any filters from the layout, leaving MaxLengthFilter as the input's
        // only limit.
        commentInput.setFilters(new InputFilter[]{filter});
        commentInput.addTextChangedListener(remainLengthWatcher);
    }

    private void initLoginDialog() {
        loginDialog = new ConfirmDialog.Builder(this).setMessage(getString(R.string.login_no_news)).setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming hands result code 10003 back to the caller and closes this screen.
                CommentActivity.this.setResult(10003);
                CommentActivity.this.finish();

            }
        }).build();
    }

    /**
     * Sends the detail request with dataid, token, lang and a device id built from the IMEI, shows
     * the loading dialog, and queues CommentDetailTask. The handler's case 0 reads the reply as a
     * PastComment.
     */
    public void loadComments() {
        Map<String, String> map = new HashMap<>();
        map.put("dataid", Integer.toString(srcId));
        map.put("token", UserPrefs.getInstance().getToken());
        map.put("lang", MyApplication.getInstance().getLang());
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // getDeviceId can return null, in which case the concatenation below yields
        // "GoldRusher_null".
        String imei = telephonyManager.getDeviceId();

        String payload = "GoldRusher_" + imei;
        map.put("deviceId", payload);

        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        Logger.i("comment", logMap.toString());
        // The first message the handler receives closes this dialog, whatever its code.
        LoadingDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new CommentDetailTask(map, requestHandler));
    }

    /**
     * Serializes the comment with token, srcId, text and language, then queues CommentTask. The
     * handler's case 1 handles the reply. No loading dialog is shown for this request.
     */
    public void submitComment(String content) {
        StringJson comment = new StringJson();
        comment.setToken(UserPrefs.getInstance().getToken());
        comment.setSrcId(srcId);
        comment.setAddition(content);
        comment.setLang(MyApplication.getInstance().getLang());
        comment.setLang(MyApplication.getInstance().getLang());

        String json = JsonUtils.toJson(comment);
        MyApplication.getInstance().threadPool.submit(new CommentTask(json, requestHandler));
    }

    class ResponseHandler extends Handler {

        /**
         * The activity is held weakly and read again for each message.
         */
        private WeakReference<Activity> activityRef;

        public ResponseHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Every message closes the loading dialog first, including code 404 and unrecognised
            // codes.
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                case 0:
                    comment = (PastComment) msg.obj; //得到评论内容
                    // Only a success status updates the screen. Any other status leaves the
                    // previous values shown, with no message.
                    if (comment.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        bindComment();
                    }
                    break;
                case 1:
                    //发表评论
                    response = (ImageLoad) msg.obj;
                    if (response.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        // On success, loadComments refreshes the counts, the pager jumps to the
                        // comments tab and that list reloads, then the server's message is
                        // toasted.
                        loadComments();
                        currentTab = 0;
                        updateTabs(currentTab);
                        vpComment.setCurrentItem(currentTab);
                        commentFragment.reloadComments();
                        ToastUtil.show(activity, response.getMessage(), Toast.LENGTH_SHORT);
                    } else if (response.getStatusCode() == CommonUtil.CODE_BAD_REQUEST) {
                        ToastUtil.show(activity, response.getMessage(), Toast.LENGTH_SHORT);
                    } else if (response.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED
                            || response.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                        // Both status codes show confirmDialog after passing the server's message
                        // to ak.
                        confirmDialog.ak(response.getMessage());
                        confirmDialog.show();
                    } else {
                        ToastUtil.show(activity, response.getMessage(), Toast.LENGTH_SHORT);
                    }
                    break;
                case 2:
                    // Handled like case 1, but as a praise result. Success moves to tab 1 and
                    // reloads the praise list, and loadComments refreshes tv_ydz, which
                    // togglePraise reads on its next call.
                    response = (ImageLoad) msg.obj;
                    if (response.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        loadComments();
                        currentTab = 1;
                        updateTabs(currentTab);
                        vpComment.setCurrentItem(currentTab);
                        praiseFragment.reloadPraises();
                        ToastUtil.show(activity, response.getMessage(), Toast.LENGTH_SHORT);
                    } else if (response.getStatusCode() == CommonUtil.CODE_BAD_REQUEST) {
                        ToastUtil.show(activity, response.getMessage(), Toast.LENGTH_SHORT);
                    } else if (response.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED
                            || response.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                        confirmDialog.ak(response.getMessage());
                        confirmDialog.show();
                    } else {
                        ToastUtil.show(activity, response.getMessage(), Toast.LENGTH_SHORT);
                    }
                    break;
                case 404:
                    // The 404 branch reads no object and shows a generic network-error toast.
                    ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One handler serves all seven clickable views. Tab clicks set currentTab to the page index
     * and move the pager. ll_review and ll_zan_hao need a logged-in user and otherwise show the
     * login dialog.
     */
    @OnClick({R.id.fl_back, R.id.ll_tab_comment, R.id.ll_tab_share, R.id.ll_review, R.id.ll_shares, R.id.ll_zan_hao, R.id.ll_tab_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_tab_comment: //评论
                currentTab = 0;
                updateTabs(currentTab);
                vpComment.setCurrentItem(currentTab);
                break;
            case R.id.ll_tab_share://分享
                currentTab = 2;
                updateTabs(currentTab);
                vpComment.setCurrentItem(currentTab);

                break;
            case R.id.ll_shares: {
                // Opens AppShare with srcId as the commentId extra. Returning from AppShare
                // triggers onResume, which reloads the counts.
                Intent intent = new Intent(CommentActivity.this, AppShare.class);
                intent.putExtra("commentId", srcId);
                startActivity(intent);
                break;
            }
            case R.id.ll_review:  //点评
                if (UserPrefs.getInstance().isLoggedIn()) {
                    // The input is cleared before the dialog opens, so each comment starts empty
                    // and the watcher resets the counter to 0/50.
                    commentInput.setText("");
                    commentDialog.show();
                } else {
                    loginDialog.show();
                }
                break;
            case R.id.ll_zan_hao: //赞好
                if (UserPrefs.getInstance().isLoggedIn()) {
                    togglePraise();
                } else {
                    loginDialog.show();
                }
                break;
            case R.id.ll_tab_zan: //赞好
                currentTab = 1;
                updateTabs(currentTab);
                vpComment.setCurrentItem(currentTab);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all three count badges to share_number, then gives the selected one comment_number.
     * It also stretches viewLeft so its width ends at the centre of the selected label in window
     * coordinates. Any index other than 0 or 1 is treated as the share tab.
     */
    public void updateTabs(int tabIndex) {
        tvCommentNumber.setBackground(ContextCompat.getDrawable(this, R.drawable.share_number));
        tvShareNumber.setBackground(ContextCompat.getDrawable(this, R.drawable.share_number));
        tvZanNumber.setBackground(ContextCompat.getDrawable(this, R.drawable.share_number));
        if (tabIndex == 0) {
            tvCommentNumber.setBackground(ContextCompat.getDrawable(this, R.drawable.comment_number));
            ViewGroup.LayoutParams layoutParams = viewLeft.getLayoutParams();
            int[] location = new int[2];
            tv_comment.getLocationInWindow(location);
            // Example: a label at window x 200 with width 80 gives a width of 240. Before layout,
            // both the location and the width read 0, so the bar is only placed correctly once the
            // views are measured.
            layoutParams.width = location[0] + (tv_comment.getWidth() / 2);
            viewLeft.setLayoutParams(layoutParams);
        } else if (tabIndex == 1) {
            tvZanNumber.setBackground(ContextCompat.getDrawable(this, R.drawable.comment_number));
            ViewGroup.LayoutParams layoutParams = viewLeft.getLayoutParams();

            int[] location = new int[2];
            tv_zan.getLocationInWindow(location);
            layoutParams.width = location[0] + (tv_zan.getWidth() / 2);
            viewLeft.setLayoutParams(layoutParams);
        } else {
            tvShareNumber.setBackground(ContextCompat.getDrawable(this, R.drawable.comment_number));
            ViewGroup.LayoutParams layoutParams = viewLeft.getLayoutParams();
            int[] location = new int[2];
            tvShare.getLocationInWindow(location);
            layoutParams.width = location[0] + (tvShare.getWidth() / 2);
            viewLeft.setLayoutParams(layoutParams);
        }
    }

    /**
     * The current label stands for the praise state. bindComment writes zanhao when ifPraise is 0,
     * so matching text sends marking 1 and any other text sends 0.
     */
    public void togglePraise() {
        StringJson praise = new StringJson();
        praise.setToken(UserPrefs.getInstance().getToken());
        praise.setSrcId(srcId);
        boolean notYetPraised = tv_ydz.getText().toString().equals(getString(R.string.zanhao));
        int marking = notYetPraised ? 1 : 0;
        praise.setMarking(marking);
        praise.setLang(MyApplication.getInstance().getLang());
        String json = JsonUtils.toJson(praise);
        MyApplication.getInstance().threadPool.submit(new PraiseTask(json, requestHandler));
    }

    private void bindComment() {
        // A null data block leaves every field unchanged.
        if (comment.getData() != null) {
            // The three pingcang fields show "-" when empty. The rushi fields and point are
            // written as received.
            tvStartTime.setText(TextUtils.isEmpty(comment.getData().getPingcangTime()) ? "-" : comment.getData().getPingcangTime());
            tvJdpc.setText(TextUtils.isEmpty(comment.getData().getPingcangSignalStr()) ? "-" : comment.getData().getPingcangSignalStr());
            tvJwone.setText(TextUtils.isEmpty(comment.getData().getPingcangPrice()) ? "-" : comment.getData().getPingcangPrice());
            tvEndTime.setText(comment.getData().getRushiTime());
            tvPic.setText(comment.getData().getRushiSignalStr());
            tvJwtwo.setText(comment.getData().getRushiPrice());
            tvDs.setText(comment.getData().getPoint());

            // The colour is gwxhz when point contains "+", and red for any text without one.
            if (comment.getData().getPoint() != null) {
                tvDs.setTextColor(comment.getData().getPoint()
                        .contains("+") ? getResources().getColor(R.color.gwxhz) : getResources().getColor(R.color.red));
            }

            // Counts above 98 are capped: 98 shows "98", while 99 and above show "99+".
            tvCommentNumber.setText(comment.getData().getCommentCount() > 98 ? "99+" : comment.getData().getCommentCount() + "");
            tvShareNumber.setText(comment.getData().getShareCount() > 98 ? "99+" : comment.getData().getShareCount() + "");
            tvZanNumber.setText(comment.getData().getPraiseCount() > 98 ? "99+" : comment.getData().getPraiseCount() + "");
            // Signal values 8 and 0 get an empty BitmapDrawable instead of an icon. ivPc has no
            // such case and always looks up an icon.
            ivJdpc.setImageDrawable(
                    comment.getData().getPingcangSignal() == 8 || comment.getData().getPingcangSignal() == 0 ?
                            new BitmapDrawable() : ContextCompat.getDrawable(this, CommonUtil.getInfoIconRes(comment.getData().getPingcangSignal())));
            ivPc.setImageResource(CommonUtil.getInfoIconRes(comment.getData().getRushiSignal()));
            // ifPraise 0 selects the zanhao label, which togglePraise later compares against.
            if (comment.getData().getIfPraise() == 0) {
                tv_ydz.setText(getString(R.string.zanhao));  //尚未点赞 点赞
            } else {
                tv_ydz.setText(getString(R.string.ydianzan));//已赞好
            }
        }
    }

    /**
     * Focus changes arrive after the first layout, so the indicator width is computed from
     * measured positions rather than zeros.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateTabs(currentTab);
        vpComment.setCurrentItem(currentTab);
    }


    /**
     * EventBus calls this on the main thread for String events. Only REFRESHER_SHARE_FRAGMENT is
     * acted on, and it reloads the share list.
     */
    public void onEventMainThread(String message) {
        if (FragmentTags.REFRESHER_SHARE_FRAGMENT.equals(message)) {
            shareFragment.reloadShares();
        }
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes update currentTab and the tab strip. Calling setCurrentItem with the already
        // selected position leaves the pager where it is.
        currentTab = position;
        updateTabs(currentTab);
        vpComment.setCurrentItem(currentTab);
    }

    // 中文等非ASCII字符按2个长度计算
    private int countLength(String info) {
        char[] chs = info.toCharArray();
        int len = 0;
        for (int i = 0; i < chs.length; i++) {
            // The last test covers every char at or above 0x0080, so any non-ASCII UTF-16 unit
            // adds 2 and ASCII adds 1. "ab中" gives 4, and a character outside the BMP, stored as
            // two surrogate units, also gives 4.
            if ((chs[i] >= 0x2E80 && chs[i] <= 0xFE4F) || (chs[i] >= 0xA13F && chs[i] <= 0xAA40) || (chs[i] >= 0x0080)) {
                len = len + 2;
            } else {
                len++;
            }
        }
        return len;
    }

}
