/*
 * Hosts the main screen: a four-page pager moved only by its tabs, a left sliding menu, and
 * prebuilt dialogs for terms, exit, updates, VIP expiry, purchase success, forced logout and a
 * new-user coupon. onCreate builds views and dialogs, starts and connects the WebSocket service,
 * and shows the terms dialog until the user agrees. Requests run on the application's thread pool
 * and reply through MessageHandler on the main thread, while EventBus delivers version, VIP-term
 * and login strings to the onEventMainThread overloads. The public needRefresh and
 * blockLoginRefresh flags decide whether the coupon dialog reappears and whether a login returns
 * to the first tab.
 */
package net.lannevio.gold.rusher.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.activity.me.BuyViPService;
import net.lannevio.gold.rusher.app.activity.me.BuyVipServiceNext;
import net.lannevio.gold.rusher.app.activity.setting.SettingActivity;
import net.lannevio.gold.rusher.app.callback.NewsCallback;
import net.lannevio.gold.rusher.app.callback.StringCallback;
import net.lannevio.gold.rusher.app.entity.BuyVip;
import net.lannevio.gold.rusher.app.entity.CheckVip;
import net.lannevio.gold.rusher.app.entity.LatestNewsBean;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.entity.VersionBean;
import net.lannevio.gold.rusher.app.entity.VipTermEventBean;
import net.lannevio.gold.rusher.app.entity.WelfareDetailBean;
import net.lannevio.gold.rusher.app.fragment.main.MeAccount;
import net.lannevio.gold.rusher.app.fragment.main.NewsMessage;
import net.lannevio.gold.rusher.app.fragment.main.PerformanceStatistics;
import net.lannevio.gold.rusher.app.fragment.main.ThePastMessage;
import net.lannevio.gold.rusher.app.request.CouponRequest;
import net.lannevio.gold.rusher.app.request.ReceiveCouponTask;
import net.lannevio.gold.rusher.app.request.VersionRequest;
import net.lannevio.gold.rusher.app.service.DownAPKService;
import net.lannevio.gold.rusher.app.service.WebSocketService;
import net.lannevio.gold.rusher.app.util.AppVersion;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.LanguageUtils;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.PrefsUtil;
import net.lannevio.gold.rusher.app.util.StatusBarUtil;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.view.CenterTextView;
import net.lannevio.gold.rusher.app.view.CommonDialog;

public class MainActivity extends BaseActivity implements NewsCallback, StringCallback{

    @Bind(R.id.fl_back)
    FrameLayout mFlBack;
    @Bind(R.id.iv_help)
    ImageView mIvHelp;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_setting)
    ImageView mIvSetting;
    @Bind(R.id.tabLayout_main)
    TabLayout mTabLayoutMain;
    @Bind(R.id.vp_main)
    ViewPager mVpMain;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime;
    private NewsMessage newsFragment;
    private ThePastMessage pastMessageFragment;
    private PerformanceStatistics performanceFragment;
    private MeAccount meFragment;
    /**    是否需要刷新登陆    */
    public boolean needRefresh = false;
    /** 为true时登录成功后不切换页面    */
    public boolean blockLoginRefresh = false;
    /**
     * Page index from the launching intent's selectViewPosition extra, 0 when the extra is absent.
     */
    private int selectedPosition = 0;
    private SlidingMenu slidingMenu;
    private Intent serviceIntent;
    private MessageHandler messageHandler;
    /**
     * Latest version reply, kept so the update dialog's download button can read its URL and
     * version when tapped.
     */
    private VersionBean versionBean;
    /**
     * Set once a successful version reply has been parsed; until then onNews with null data keeps
     * asking for the version.
     */
    private boolean versionChecked = false;
    private CommonDialog vipOverdueDialog;
    private TextView vipOverdueMsg;
    private CommonDialog buySuccDialog;
    private TextView buySuccTitle;
    private TextView buySuccMsg;
    private TextView vipExpireDate;
    private CommonDialog updateDialog;
    private CommonDialog vipDeadlineDialog;
    private TextView vipDeadlineMsg;
    /**
     * Tab titles; their count of four drives getCount and has to match the four tabs given custom
     * views in initViewPager.
     */
    private String[] titles;
    private c_2 offlineDialog;
    private CommonDialog welfareDialog;
    private CommonDialog termsDialog;
    private CommonDialog exitDialog;
    private RelativeLayout receiveContentLayout;
    private RelativeLayout useWelfareLayout;
    private TextView receiveContentText;
    private CenterTextView welfareContentText;
    /**
     * Second ':'-separated part of the received coupon code, or the whole code when it has none.
     * It stays null until a what-1 reply has been handled, and the use button sends it as it is.
     */
    private String couponCode;


    /**
     * The order matters: views are bound before use, the pager exists before setCurrentItem, and
     * initDialogs runs before the checkvip branch and the terms check, both of which use dialog
     * fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, R.color.bg_title);
        setContentView(R.layout.activity_main);
        // 绑定butterknife
        ButterKnife.bind(this);
        // 设置view显示
        mIvSetting.setVisibility(View.VISIBLE);
        mFlBack.setVisibility(View.GONE);
        mIvHelp.setVisibility(View.VISIBLE);

        AppVersion.getVersionDigits("net.lannevio.gold.rusher.app");

        initViewPager();
        initSlidingMenu();
        // The intent is kept so onDestroy can stop this same service.
        serviceIntent = new Intent(this, WebSocketService.class);
        startService(serviceIntent);
        selectedPosition = getIntent().getIntExtra("selectViewPosition",0);
        mVpMain.setCurrentItem(selectedPosition);
        // Selecting item 0 while the pager is already on 0 fires no page-selected callback, so the
        // title is set directly here; any other item gets its title from onPageSelected.
        if (selectedPosition == 0) mTvTitle.setText(getString(R.string.zxxh));
        EventBus.getDefault().register(this);
        initDialogs();

        Bundle bundleExtra = getIntent().getBundleExtra("checkvip");
        // The purchase dialog is filled from the CheckVip extra only for a signed-in user, judged
        // by a non-empty token.
        if (bundleExtra != null && !UserPrefs.getInstance().getToken().isEmpty()) {
            CheckVip checkVip = (CheckVip) bundleExtra.getSerializable("checkvip");
            //显示购买成功dialog
            buySuccTitle.setText(checkVip.getData().getResultStr());
            buySuccMsg.setText(checkVip.getData().getExpireDetails());
            vipExpireDate.setText(checkVip.getData().getExpireDate());
            buySuccDialog.show();
        }
        // The device ID is saved to prefs so the TO_LOGIN_FRAGMENT handler can reconnect with it
        // later without asking the telephony service again.
        String devicedId = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        PrefsUtil.putString(this,"save_file","devicedId",devicedId);

        WebSocketService.connectWebSocket(UserPrefs.getInstance().getToken(), devicedId, MyApplication.getInstance().getLang());
        // Dialog buttons and onNews read this field when they run, so it has to be set before any
        // of them can fire a request.
        messageHandler = new MessageHandler();

        //用户条款
        if (!PrefsUtil.getBoolean(this,"save_file","is_agree_use_terms",false)) {
            // The flag is written true only by the terms dialog's accept button, so this dialog
            // returns on every launch until then.
            termsDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the service started in onCreate and drops the EventBus registration made there, so
        // no event reaches the finished activity.
        super.onDestroy();
        Logger.log("MainActivity+ onDestroy()");
        stopService(new Intent(serviceIntent));
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the four fragments once, serves them from a FragmentPagerAdapter, links the TabLayout
     * to the pager and gives each tab a custom layout.
     */
    private void initViewPager() {
        titles = new String[]{
                getString(R.string.zxxh),
                getString(R.string.gwxh),
                getString(R.string.performance_statistics),
                getString(R.string.wdzh)};
        // A limit of 3 with four pages keeps every fragment alive, so switching tabs never
        // rebuilds one.
        mVpMain.setOffscreenPageLimit(3);
        // 屏蔽viewpager滑动
        mVpMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consuming every touch blocks swipes; pages change only through tab taps and
                // switchTab.
                return true;
            }
        });
        // 初始化 viewpager 对应的fragment
        newsFragment = new NewsMessage();
        pastMessageFragment = new ThePastMessage();
        performanceFragment = new PerformanceStatistics();
        meFragment = new MeAccount();
        mVpMain.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // The app language is reapplied before a fragment is handed out, so its resources
                // resolve in the chosen language.
                LanguageUtils.setLanguage(getResources(),LanguageUtils.getLanguageCode(MainActivity.this));
                switch (i){
                    case 0:
                        return newsFragment;
                    case 1:
                        return pastMessageFragment;
                    case 2:
                        return performanceFragment;
                    case 3:
                        return meFragment;
                    // Any index outside 0 to 3 falls back to the first fragment.
                    default:
                        return newsFragment;
                }
            }
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                    return titles[position];
            }
        });
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle, so
        // getTabAt(0) to getTabAt(3) below only exist after this call.
        mTabLayoutMain.setupWithViewPager(mVpMain);
        mVpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The language is reapplied before each title is read from resources.
                LanguageUtils.setLanguage(getResources(),LanguageUtils.getLanguageCode(MainActivity.this));
                switch (position){
                    case 0:
                        mIvSetting.setVisibility(View.VISIBLE);
                        mTvTitle.setText(getString(R.string.zxxh));
                        break;
                    case 1:
                        mIvHelp.setVisibility(View.GONE);
                        mTvTitle.setText(getString(R.string.gwxh));
                        break;
                    case 2:
                        mIvHelp.setVisibility(View.GONE);
                        mTvTitle.setText(getString(R.string.bxtk));
                        break;
                    case 3:
                        mIvHelp.setVisibility(View.GONE);
                        mTvTitle.setText(getString(R.string.wdzh));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mTabLayoutMain.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The help icon shows only on the first tab; passing false jumps without a scroll
                // animation, and when the page changes the listener above sets the title.
                mIvHelp.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                mVpMain.setCurrentItem(tab.getPosition(),false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // 设置各个tab的自定义布局
        mTabLayoutMain.getTabAt(0).setCustomView(R.layout.layout_tab_news_msg);
        mTabLayoutMain.getTabAt(1).setCustomView(R.layout.layout_tab_past_msg);
        mTabLayoutMain.getTabAt(2).setCustomView(R.layout.layout_tab_performance_statistics);
        mTabLayoutMain.getTabAt(3).setCustomView(R.layout.layout_tab_me);
    }

    private void initSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        // TOUCHMODE_NONE stops swipes from opening the menu, so only the help icon's toggle does.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setBehindOffsetRes(R.dimen.sliding_menu_offset);
        slidingMenu.setMenu(R.layout.layout_menu);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setFadeDegree(0.5f);

        // The status bar turns black while the menu is open and goes back to the title color when
        // it closes.
        slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                StatusBarUtil.setColor(MainActivity.this, R.color.black);
            }
        });
        slidingMenu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
            @Override
            public void onClose() {
                StatusBarUtil.setColor(MainActivity.this, R.color.bg_title);
            }
        });
    }

    /**
     * Every dialog is built once here, before onCreate shows any; the button listeners read fields
     * such as exitDialog and messageHandler when tapped, not when built.
     */
    public void initDialogs(){
        initExitDialog();
        initTermsDialog();
        initDeadlineDialog();
        initOverdueDialog();
        initUpdateDialog();
        initBuySuccDialog();
        initOfflineDialog();
        //新用户优惠弹窗
        initWelfareDialog();
    }


    public void initExitDialog(){
        exitDialog = new CommonDialog.Builder(this)
                .style(R.style.CustomDialog)
                .cancelTouchOutside(false)
                .layout(R.layout.pop_nook)
                .addViewOnClick(R.id.btn_guanbi, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 退出
                        MyApplication.getInstance().finishAllActivities();
                        // After the app's activities are finished, the system is asked to kill
                        // this package's background processes, then System.exit ends the current
                        // process.
                        ActivityManager activityMgr= (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
                        activityMgr.killBackgroundProcesses(getPackageName());
                        System.exit(0);
                    }
                }).addViewOnClick(R.id.btn_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                }).build();
    }

    public void initTermsDialog(){
        CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .style(R.style.CustomDialog).cancelTouchOutside(false)
                .layout(R.layout.pop_tiaokuan);
        // 设置webview
        WebView webView = builder.getView().findViewById(R.id.webView);
        // Only tc, sc and en have a terms page; any other language code leaves the WebView empty.
        switch (LanguageUtils.getLanguageCode(this)){
            case "tc":
                webView.loadUrl("file:///android_asset/TermsConditions_TC_unLogo.html");
                break;
            case "sc":
                webView.loadUrl("file:///android_asset/TermsConditions_SC_unLogo.html");
                break;
            case "en":
                webView.loadUrl("file:///android_asset/TermsConditions_EN_unLogo.html");
                break;
        }
        // Declining opens the exit dialog on top and leaves the terms up; accepting saves the
        // agreement flag, closes the dialog, starts the version request through uploadAgreement
        // and sets needRefresh, which hides the coupon dialog in onNews and makes the next login
        // return to the first tab.
        termsDialog = builder.addViewOnClick(R.id.btn_no_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.show();
                    }
                }).addViewOnClick(R.id.btn_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefsUtil.putBoolean(MainActivity.this, "save_file", "is_agree_use_terms", true);
                        termsDialog.dismiss();
                        uploadAgreement();
                        needRefresh = true;
                    }
                }).build();
        // Not cancelable, so the back key cannot skip the terms; only the two buttons act on it.
        termsDialog.setCancelable(false);
    }

    public void initDeadlineDialog(){
        CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .layout(R.layout.dialog_vip_deadline)
                .style(R.style.CustomDialog).cancelTouchOutside(true);
        vipDeadlineDialog = builder.addViewOnClick(R.id.iv_dismiss,
                new View.OnClickListener() {
                    public void onClick(View v) {
                        vipDeadlineDialog.dismiss();
                    }
                }).build();
        vipDeadlineMsg = builder.view.findViewById(R.id.tv_vip_deadline_msg);
        //修改字体颜色
        SpannableString sp = new SpannableString(getString(R.string.vip_deadline));
        // Colors and enlarges only the character at index 9 of the vip_deadline text, at 28 dip;
        // the resolved string has to be at least 10 characters long or setSpan throws.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_red)), 9, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(28, true), 9, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This styled default is replaced by plain text when a VIP-term event carries its own
        // message.
        vipDeadlineMsg.setText(sp);
    }

    public void initOverdueDialog(){
        CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .layout(R.layout.dialog_vip_overdue);
        vipOverdueDialog = builder.style(R.style.CustomDialog).addViewOnClick(R.id.btn_ok,
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, BuyViPService.class);
                        startActivity(intent);
                        vipOverdueDialog.dismiss();
                    }
                }).addViewOnClick(R.id.iv_del,
                new View.OnClickListener() {
                    public void onClick(View v) {
                        vipOverdueDialog.dismiss();
                    }
                }).cancelTouchOutside(true).build();
        vipOverdueMsg = builder.view.findViewById(R.id.tv_vip_overdue_msg);
    }

    private void initUpdateDialog() {
        updateDialog = new CommonDialog.Builder(this).layout(R.layout.dialog_version_update)
                .style(R.style.CustomDialog).cancelTouchOutside(true).addViewOnClick(R.id.btn_updown,
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent i = new Intent(MainActivity.this, DownAPKService.class);
                        // versionBean is read at tap time; the version event handler sets it
                        // before it shows this dialog, so it holds the reply that opened the
                        // dialog.
                        i.putExtra("url", versionBean.getData().getUrl());
                        i.putExtra("apkName", MainActivity.this.getResources().getString(R.string.app_name));
                        i.putExtra("version", versionBean.getData().getVersion());
                        MainActivity.this.startService(i);
                        updateDialog.dismiss();
                    }
                }).addViewOnClick(R.id.iv_dismiss, new View.OnClickListener() {
                    public void onClick(View v) {
                        updateDialog.dismiss();
                    }
                }).build();
    }

    public void initBuySuccDialog() {
        // The null check builds the dialog and its three text views only once, even if the method
        // is called again.
        if (buySuccDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this)
                    .layout(R.layout.dialog_buy_succ_msg)
                    .style(R.style.CustomDialog).cancelTouchOutside(true);
            buySuccDialog = builder.addViewOnClick(R.id.iv_dismiss,
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            buySuccDialog.dismiss();
                        }
                    }).build();
            buySuccTitle = builder.view.findViewById(R.id.tv_buy_succ_title);
            buySuccMsg = builder.view.findViewById(R.id.tv_buy_succ_msg);
            vipExpireDate = builder.view.findViewById(R.id.tv_vip_expire_date);
        }
    }

    private void initOfflineDialog(){
        offlineDialog = new c_2(this)
                .aj(getString(R.string.offline_notification))
                .c(getString(R.string.OK))
                .aD(1);
        // Neither outside touches nor the back key close it, so the user has to confirm.
        offlineDialog.setCanceledOnTouchOutside(false);
        offlineDialog.setCancelable(false);
        offlineDialog.a(new a_2() {
            @Override
            public void gv(){
                // Signing out clears stored user data, empties the token so onResult will not show
                // this dialog again, posts a logout string to EventBus (which
                // onEventMainThread(String) here ignores) and sets needRefresh so the next login
                // returns to the first tab.
                UserPrefs.getInstance().clearAll();
                UserPrefs.getInstance().setToken("");
                EventBus.getDefault().post("登出成功!");
                needRefresh = true;
                offlineDialog.dismiss();
                // Jumps to the account tab unless it is already showing.
                if ( mVpMain.getCurrentItem() != 3) {
                    switchTab(3);
                }
            }
        });
    }

    private void initWelfareDialog(){
        CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .style(R.style.CustomDialog)
                .cancelTouchOutside(false)
                .layout(R.layout.dialog_new_user_welfare);
        View view = builder.getView();
        // One dialog holds two panels: the receive panel, shown first, and the use panel, shown
        // after a successful what-1 reply; the views are kept so onNews and MessageHandler can
        // switch between them.
        receiveContentLayout = view.findViewById(R.id.rl_receive_content);
        receiveContentText = view.findViewById(R.id.tv_receive_content);
        useWelfareLayout = view.findViewById(R.id.rl_use_welfare);
        welfareContentText = view.findViewById(R.id.tv_welfare_content);

        welfareDialog = builder
                .addViewOnClick(R.id.ibtn_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        welfareDialog.dismiss();
                    }
                })
                .addViewOnClick(R.id.btn_receive_welfare, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes at once; a successful what-1 reply reopens it on the
                        // use panel.
                        receiveWelfare();
                        welfareDialog.dismiss();
                    }
                })
                .addViewOnClick(R.id.ibtn_close_use, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        welfareDialog.dismiss();
                    }
                }).addViewOnClick(R.id.btn_use_welfare, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the code with the language and token as one JSON object; the
                        // dialog stays open until the what-3 reply closes it.
                        Map<String, String> map = new HashMap<>();
                        map.put("couponCode", couponCode);
                        map.put("lang", MyApplication.getInstance().getLang());
                        map.put("token", UserPrefs.getInstance().getToken());

                        String json = new Gson().toJson(map);
                        Logger.i("mUsePromoCodeDialog", json);

                        MyApplication.getInstance().threadPool.submit(new CouponRequest(json, messageHandler));
                    }
                })
                .build();
        welfareDialog.setCancelable(false);
        // The receive panel is the starting state; onNews sets it again before each show.
        receiveContentLayout.setVisibility(View.VISIBLE);
        useWelfareLayout.setVisibility(View.GONE);
    }

    /**
     * Stores the date from getDateString under the key save_file, then submits a VersionRequest
     * whose body holds only the language; MessageHandler's what-0 branch turns a VersionBean reply
     * into the event that drives the update check.
     */
    public void uploadAgreement() {
        PrefsUtil.putString(this, "save_file", "save_file", getDateString());
        StringJson json = new StringJson();
        json.setLang(MyApplication.getInstance().getLang());
        String body = JsonUtils.toJson(json);
        MyApplication.getInstance().threadPool.submit(new VersionRequest(body, messageHandler));
    }

    /**
     * Jumps without animation; ViewPager clamps the index to its four pages, and when the page
     * changes the listener updates the title.
     */
    public void switchTab(int index){
        mVpMain.setCurrentItem(index,false);
    }

    /**
     * The request body carries only the token.
     */
    public void receiveWelfare(){
        StringJson json = new StringJson();
        json.setToken(UserPrefs.getInstance().getToken());
        String body = JsonUtils.toJson(json);
        MyApplication.getInstance().threadPool.submit(new ReceiveCouponTask(body, messageHandler));
    }

    /**
     * Formats the current time with year, month and day markers in the device's default locale and
     * time zone, using a new formatter on every call.
     */
    private String getDateString(){
        // 获取当前的年、月、日
        String myFmtString = "yyyy年MM月dd日";
        // 将date转成年、月、日的日期
        SimpleDateFormat sdf = new SimpleDateFormat(myFmtString);
        Date date = new Date(System.currentTimeMillis());
        String currentDate = sdf.format(date);
        return currentDate;
    }

    /**
     * Created in onCreate on the main thread, so it binds to the main looper and each reply from a
     * thread-pool task is handled on the UI thread, where views and dialogs can be touched. what 0
     * is a version reply, 1 a coupon receipt, 3 a coupon purchase and 404 a network failure; other
     * codes are ignored.
     */
    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //获取版本信息
                    VersionBean version = (VersionBean) msg.obj;
                    // Re-posting hands the version comparison to onEventMainThread(VersionBean).
                    EventBus.getDefault().post(version);
                    break;
                case 1:
                    WelfareDetailBean welfareDetailBean = (WelfareDetailBean) msg.obj;
                    if (welfareDetailBean.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        WelfareDetailBean.DataBean data = welfareDetailBean.getData();
                        // Only a non-empty code is saved to prefs, under key_coupon_code.
                        if(!TextUtils.isEmpty(data.getCouponCode())){
                            PrefsUtil.putString(MainActivity.this, "save_file", "key_coupon_code", data.getCouponCode());
                            Logger.i("data.getCouponCode()", data.getCouponCode());
                        }
                        String[] codeParts = data.getCouponCode().split(":");
                        // Keeps the second ':'-separated part, e.g. "WEL:AB12" gives "AB12"; a code
                        // without one is kept whole. This is what the use button sends.
                        couponCode = codeParts.length > 1 ? codeParts[1] : data.getCouponCode();

                        receiveContentLayout.setVisibility(View.GONE);
                        useWelfareLayout.setVisibility(View.VISIBLE);
                        // Four lines: title, then money followed by content, then the full code,
                        // then the expiry text.
                        SpannableString spannableString = new SpannableString(
                                data.getCouponTitle() + "\n" +
                                        data.getCouponMoney() + data.getCouponContent() + "\n" +
                                        data.getCouponCode() + "\n" +
                                        data.getExpireDesc());
                        // With title length T and money-plus-content length M, this span runs from
                        // T up to T+M+1, covering the newline after the title and the money and
                        // content line; a 3-letter title with money "10" and content "USD" gives
                        // M=5 and covers indices 3 to 8.
                        spannableString.setSpan(new RelativeSizeSpan(1.4f)
                                , data.getCouponTitle().length()
                                , (data.getCouponTitle() + data.getCouponMoney() + data.getCouponContent()).length() + 1
                                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableString.setSpan(new StyleSpan(Typeface.BOLD)
                                , data.getCouponTitle().length()
                                , (data.getCouponTitle() + data.getCouponMoney() + data.getCouponContent()).length() + 1
                                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // The rest of the text, from T+M+1 to the end, is the newline before the
                        // code, the code and the expiry line, drawn at 0.6 size.
                        spannableString.setSpan(new RelativeSizeSpan(0.6f)
                                , (data.getCouponTitle() + data.getCouponMoney() + data.getCouponContent()).length() + 1
                                , spannableString.length()
                                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        welfareContentText.setText(spannableString);
                        welfareDialog.show();
                        // needRefresh keeps onNews from showing the receive panel again.
                        needRefresh = true;
                    } else if (welfareDetailBean.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED
                            || welfareDetailBean.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED) {
                        // Either auth status closes the dialog and opens the account tab; other
                        // failure statuses do nothing.
                        welfareDialog.dismiss();
                        switchTab(3);
                    }
                    break;
                case 3:
                    BuyVip buyVip = (BuyVip) msg.obj;
                    // The dialog closes and both panels are hidden whatever the status.
                    welfareDialog.dismiss();
                    receiveContentLayout.setVisibility(View.GONE);
                    useWelfareLayout.setVisibility(View.GONE);
                    if (buyVip.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        Intent serviceNext = new Intent(MainActivity.this, BuyVipServiceNext.class);
                        BuyVip.DataBean res = buyVip.getData();
                        List<String> hbList = res.getCurrencyList();

                        // BuyVipServiceNext gets, in one bundle under the vipservice extra, the
                        // purchase data, selection 0, the currency list as an array and isCoupon
                        // true.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("vip", res);
                        bundle.putInt("currentSelectPostion", 0);
                        bundle.putStringArray("hb", hbList.toArray(new String[hbList.size()]));
                        bundle.putBoolean("isCoupon", true);
                        serviceNext.putExtra("vipservice", bundle);
                        startActivity(serviceNext);
                    } else if (buyVip.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED
                            || buyVip.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                        // Auth failures go to onResult, which shows the forced-logout dialog only
                        // while a token is stored.
                        onResult(buyVip.getMessage());
                    } else {
                        ToastUtil.show(MainActivity.this, buyVip.getMessage(), Toast.LENGTH_SHORT);
                    }
                    break;
                case 404:
                    ToastUtil.show(MainActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }

    /**
     * Shows the coupon dialog on its receive panel only when news data exists, the coupon is
     * unreceived (ifReceived 0) and needRefresh is false; setting needRefresh then stops later
     * calls from showing it again.
     */
    @Override
    public void onNews(LatestNewsBean.DataBean data) {
        if (data != null && !needRefresh && data.getIfReceived() == 0) {
            receiveContentLayout.setVisibility(View.VISIBLE);
            useWelfareLayout.setVisibility(View.GONE);
            receiveContentText.setText(data.getReceivedDesc());
            welfareDialog.show();
            needRefresh = true;
        }
        // With no data, a user who accepted the terms and whose version is still unchecked gets
        // the version request, so each such call retries until a successful reply sets
        // versionChecked.
        if (data == null && !versionChecked && PrefsUtil.getBoolean(this,"save_file","is_agree_use_terms", false)) {
            uploadAgreement();
        }
    }

    /**
     * EventBus delivers onEventMainThread on the main thread, so the dialog can be shown here.
     */
    public void onEventMainThread(VersionBean event) {
       versionBean = event;
        int statusCode = versionBean.getStatusCode();
        if (statusCode == CommonUtil.CODE_SUCCESS) {
            PackageManager manager = getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(this.getPackageName(), 0);
                int localVersion = info.versionCode;
                // The server version string is parsed as an integer and compared with this build's
                // versionCode; local 12 and server "13" open the update dialog, while "12" does
                // not.
                Integer serverVersion = Integer.valueOf(event.getData().getVersion());
                //标记该界面version已经检查过
                versionChecked = true;
                if (localVersion < serverVersion) {
                    updateDialog.show();
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();

            }
        } else {
            // A failed reply shows the server's versionMsg only if it carried data.
            if(event.getData() != null) {
                CommonUtil.showToast(MainActivity.this, event.getData().getVersionMsg());
            }
        }
    }

    /**
     * Ignored when no user is logged in. vipDays 1 shows the near-expiry dialog, replacing its
     * styled default text when the event has a message; 2 shows the expired dialog; other values
     * do nothing.
     */
    public void onEventMainThread(VipTermEventBean event) {
        if (event == null || !UserPrefs.getInstance().isLoggedIn()) {
            return;
        }
        switch (event.getVipDays()) {
            case 1:
                if(!TextUtils.isEmpty(event.getMessage())) {
                    vipDeadlineMsg.setText(event.getMessage());
                }
                vipDeadlineDialog.show();
                break;
            case 2:
                vipOverdueDialog.show();
                break;
        }
    }

    /**
     * Receives every String posted to EventBus, including the logout string this class posts,
     * which matches neither branch.
     */
    public void onEventMainThread(String param) {
        if (FragmentTags.TO_LOGIN_FRAGMENT.equals(param)) {
            // Reconnects with the current token and the device ID stored in onCreate.
            WebSocketService.disconnectWebSocket();
            String devicedId = PrefsUtil.getString(getApplicationContext(), "save_file", "devicedId");
            WebSocketService.connectWebSocket(UserPrefs.getInstance().getToken(), devicedId, MyApplication.getInstance().getLang());
        }else if("登录成功!".equals(param)){
            // Returns to the first tab after login only when needRefresh is set and
            // blockLoginRefresh is false; clearing the flag makes this happen once per setting.
            if(needRefresh && !blockLoginRefresh){
                needRefresh = false;
                switchTab(0);
            }
        }
    }

    // 友盟关联activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 10003 from settings (request 10001, started by the setting icon) or from
        // request 10002 opens the account tab.
        if(10003 == resultCode){
            switch (requestCode) {
                case 10001: // 设置
                    // 刷新主界面我的界面的数据
                    switchTab(3);
                    break;
                case 10002:
                    switchTab(3);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Disconnects the socket before the default back handling runs.
        WebSocketService.disconnectWebSocket();
        super.onBackPressed();
    }

    /**
     * Reached through the view binder's debounced listeners; help toggles the sliding menu, and
     * settings opens SettingActivity with request 10001, whose result onActivityResult checks.
     */
    @OnClick({R.id.iv_help, R.id.iv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                slidingMenu.toggle();
                break;
            case R.id.iv_setting:
                startActivityForResult(new Intent(MainActivity.this,SettingActivity.class), 10001);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only calls super without setIntent, so getIntent and the extras read in onCreate stay
        // those of the original launch.
        super.onNewIntent(intent);
    }

    /**
     * 连续点击2次才能退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 3000 ms exit; a press more than 3000 ms after the last hint
            // shows the hint again and records its time, so a hint at 10000 ms followed by a press
            // at 12500 ms exits, while one at 13500 ms shows the hint again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 3000) {
                // 再按一次退出程序
                Toast.makeText(MainActivity.this, R.string.exit_msg, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 断开连接
                try {
                    WebSocketService.disconnectWebSocket();
                    finish();
                    MyApplication.getInstance().finishAllActivities();
                    System.exit(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If any shutdown step throws, the process still ends, with status -1.
                    System.exit(-1);
                }
            }
            // Returning true consumes the back key, so the default back handling does not run for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the forced-logout dialog with the given text only while a token is stored; the
     * listener set in initOfflineDialog empties the token, so later calls stay silent until the
     * next login.
     */
    @Override
    public void onResult(String result) {
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getToken())) {
            offlineDialog.ak(result);
            offlineDialog.show();
        }
    }

    /**
     * 是否需要刷新
     * @param needRefresh
     */
    public void setNeedRefresh(boolean needRefresh) {
        // True hides the coupon dialog in onNews and lets the next login string switch to the
        // first tab.
        this.needRefresh = needRefresh;
    }

    public void setBlockLoginRefresh(boolean blockLoginRefresh) {
        // True keeps the login string from switching tabs, and needRefresh is left as it is.
        this.blockLoginRefresh = blockLoginRefresh;
    }
}
