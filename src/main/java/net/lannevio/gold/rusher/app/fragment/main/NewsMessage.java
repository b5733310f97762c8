/*
 * Shows the latest trading signal, price and banner ads, together with a WebView chart and a live
 * price line. News is fetched off the main thread by NewsTask and comes back through
 * MessageHandler. The handler re-posts it on EventBus, and onEventMainThread(LatestNewsBean) binds
 * it; live prices arrive as WebSocketDataBean events and login changes as String events. The
 * fragment stays registered with EventBus from onCreate to onDestroy, and its host activity must
 * implement StringCallback and NewsCallback. The WebView is created in onViewCreated and has
 * JavaScript turned off in onStop and back on in onResume; it is destroyed in onDestroy.
 */
package net.lannevio.gold.rusher.app.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.common.NewWebActivity;
import net.lannevio.gold.rusher.app.activity.me.BuyViPService;
import net.lannevio.gold.rusher.app.activity.me.RewardTask;
import net.lannevio.gold.rusher.app.callback.NewsCallback;
import net.lannevio.gold.rusher.app.callback.StringCallback;
import net.lannevio.gold.rusher.app.entity.LatestNewsBean;
import net.lannevio.gold.rusher.app.entity.VipTermEventBean;
import net.lannevio.gold.rusher.app.entity.WebSocketDataBean;
import net.lannevio.gold.rusher.app.fragment.BaseFragment;
import net.lannevio.gold.rusher.app.request.NewsTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.DigestUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.GlideImageLoader;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.PrefsUtil;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.view.CenterTextView;
import net.lannevio.gold.rusher.app.view.CommonDialog;
import net.lannevio.gold.rusher.app.view.ConfirmDialog;

public class NewsMessage extends BaseFragment {

    /**
     * Both fields hold the host activity, cast in onAttach. newsHost receives the message of a
     * not-allowed or proxy-auth reply, and newsDataListener receives the bound news data.
     */
    private StringCallback newsHost;
    private NewsCallback newsDataListener;
    private Context mContext;

    private WebView webView;
    private WebSettings webSettings;

    private LatestNewsBean latestNews;
    private List<String> bannerImageUrls = new ArrayList<>();
    private ConfirmDialog loginDialog;
    /**
     * Set to true only at the end of onViewCreated. Until then, setUserVisibleHint skips fetching.
     */
    private boolean viewCreated = false;

    /**
     * Replaced before each fetch. It is created on the main thread, so NewsTask replies are
     * handled there. A task that still holds an older handler still delivers to this fragment.
     */
    private MessageHandler messageHandler;
    private CommonDialog vipOverdueDialog;
    private WebSocketDataBean.DataBean.PriceModelBean priceModel;

    /**
     * Starts true and is only set true again in onEventMainThread(String). While it is true,
     * bindNews may pass the news data to newsDataListener.
     */
    private boolean loginSucceeded = true;

    @Bind(R.id.tv_pl)
    TextView mTvProfitLoss;
    @Bind(R.id.banner_news)
    Banner mBannerNews;
    @Bind(R.id.iv_img)
    ImageView mIvImg;
    @Bind(R.id.tv_update_str)
    TextView mTvUpdateStr;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_update_time)
    TextView mTvUpdateTime;
    @Bind(R.id.tv_ykds)
    TextView mTvYkds;
    @Bind(R.id.tv_signal_details)
    CenterTextView mTvSignalDetails;
    @Bind(R.id.llt_web_news)
    LinearLayout mlltWebNews;
    @Bind(R.id.tv_realtime_price)
    TextView mTvRealTimePrice;
    @Bind(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @Bind(R.id.tv_highPr)
    TextView mTvHighPr;
    @Bind(R.id.tv_lowPr)
    TextView mTvLowPr;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy. While registered, the three onEventMainThread methods receive
        // posted LatestNewsBean, WebSocketDataBean and String events on the main thread.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // webView is null before the first onViewCreated and after onDestroy. JavaScript is
        // switched back on because onStop turns it off, and the reload refreshes the chart page.
        if (webView != null) {
            webView.onResume();
            webSettings.setJavaScriptEnabled(true);
            webView.reload();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            messageHandler = new MessageHandler();
            fetchNews(messageHandler);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onViewCreated has run there are no views to fill, and onViewCreated makes its own
        // first fetch.
        if (!viewCreated)
            return;
        if (isVisibleToUser) {
            messageHandler = new MessageHandler();
            fetchNews(messageHandler);
            Logger.debug("setUserVisibleHintzqzqqz");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement StringCallback and NewsCallback; otherwise these casts throw
        // ClassCastException on attach.
        newsHost = (StringCallback) getActivity();
        newsDataListener = (NewsCallback) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_news_message, container, false);
        // Fills the @Bind fields and click listeners through NewsMessage$$ViewBinder.
        // onDestroyView undoes this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. The dialogs must exist before a click can show them, and the WebView
        // must exist before loadUrl and addView. viewCreated is set last, so setUserVisibleHint
        // fetches only once this setup is complete.
        this.messageHandler = new MessageHandler();
        fetchNews(messageHandler);
        initLoginDialog();
        initVipDialog();
        initBanner();
        initWebView();
        webView.loadUrl(getUrl());
        mlltWebNews.addView(webView);
        viewCreated = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBannerNews.startAutoPlay();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (webView != null)
            webView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerNews.stopAutoPlay();
        // JavaScript stays off while the fragment is stopped; onResume turns it back on.
        webSettings.setJavaScriptEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The WebView is torn down only here, after the view is gone. Its cache is cleared, it is
        // removed from mlltWebNews if that field is still bound, and its children are removed
        // before it is destroyed. The two SDK branches differ only in whether the removal from
        // mlltWebNews comes before or after destroy.
        if (webView != null) {
            webView.clearCache(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mlltWebNews != null)
                    mlltWebNews.removeView(webView);

                webView.removeAllViews();
                webView.destroy();

            } else {
                webView.removeAllViews();
                webView.destroy();

                if (mlltWebNews != null)
                    mlltWebNews.removeView(webView);
            }

            // Nulling it makes onResume, onPause and the next initWebView skip the destroyed
            // instance.
            webView = null;
        }
    }


    private void initLoginDialog() {
        // Shown when a logged-out user clicks the banner or one of the VIP views. Confirming asks
        // the host, which must be a MainActivity, to switch to tab 3.
        loginDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(R.string.unlogin_msg))
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        MainActivity activity = (MainActivity) getActivity();
                        activity.switchTab(3);
                    }
                })
                .build();
    }

    public void initVipDialog() {
        // Shown to a logged-in user whose VIP value is not 1. btn_ok opens BuyViPService and then
        // dismisses the dialog; iv_del or a touch outside only closes it.
        vipOverdueDialog = new CommonDialog.Builder(getActivity())
                .layout(R.layout.dialog_vip_overdue)
                .style(R.style.CustomDialog)
                .addViewOnClick(R.id.btn_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), BuyViPService.class);
                        startActivity(intent);
                        vipOverdueDialog.dismiss();
                    }
                })
                .addViewOnClick(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vipOverdueDialog.dismiss();
                    }
                })
                .cancelTouchOutside(true)
                .build();
    }


    private void initBanner() {
        mBannerNews.setImageLoader(new GlideImageLoader());
        mBannerNews.setBannerAnimation(Transformer.Default);
        // Banner clicks stay off until bindNews has filled the banner with ad images.
        mBannerNews.setClickable(false);
        mBannerNews.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes the ads of the last received news, and bindNews added their
                // images in the same list order. An ads id that parses to 2 opens RewardTask. Any
                // other id opens the trimmed ads URL with a VIEW intent. A non-numeric id makes
                // parseInt throw NumberFormatException.
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    loginDialog.show();
                } else {
                    if (latestNews != null) {
                        if (Integer.parseInt(latestNews.getData().getAdsModel().get(position).getAdsId()) == 2) {
                            startActivity(new Intent(getActivity(), RewardTask.class));
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(latestNews.getData().getAdsModel().get(position).getAdsUrl().trim()));
                            startActivity(intent);
                        }
                    }
                }

            }
        });
    }

    private void initWebView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A recreated view gets a new WebView; the one of the old view is released.
        if (webView != null) webView.destroy();
        // Built on the application context, so the WebView holds no reference to the activity.
        webView = new WebView(MyApplication.getInstance().getApplicationContext());
        webView.setLayoutParams(params);
        // Uses a hardware layer from KitKat on and a software layer below it.
        webView.setLayerType((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ?
                View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
        webSettings = webView.getSettings();
        webView.setBackgroundColor(Color.TRANSPARENT);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Cached resources are used whenever they exist, even if expired; the network is used only
        // on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // This is false below KitKat, so pages there do not load images automatically.
        webSettings.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation the page itself starts, so only URLs
                // given to loadUrl are shown. On Lollipop and up, the mixed content mode is also
                // set to always allow at that point.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The full-screen button becomes visible and clickable once a page has finished
                // loading.
                mIvFullScreen.setVisibility(View.VISIBLE);
                mIvFullScreen.setClickable(true);
            }
        });
    }


    public static String getUrl() {
        // time and session come from the same millisecond value. session is the SHA-256 digest,
        // made by DigestUtil, of a fixed prefix plus that value, so each call gives a new pair.
        // acc carries the current user id, which is why a login change reloads this URL.
        long ukeytime = System.currentTimeMillis();
        String ukey = "goldrusher" + ukeytime;
        String ukeysession = DigestUtil.digest(ukey, "SHA-256");
        String url = "http://chart.quotes.example:8083/AlgoChart_HTML5/mfchart.jsp?ukey=goldrusherchart" + "&time=" + ukeytime
                + "&session=" + ukeysession + "&acc=" + UserPrefs.getInstance().getId() + "&contract=LLGUSD" + "&signal=goldrusher";
        Logger.i("getUrl", url);
        return url;
    }

    public void fetchNews(MessageHandler handler) {
        // lang and token go with every request. NewsTask runs on the application's thread pool and
        // replies through handler.
        HashMap<String, String> params = new HashMap<>();
        Logger.i("getlanglang", MyApplication.getInstance().getLang());
        params.put("lang", MyApplication.getInstance().getLang());
        params.put("token", UserPrefs.getInstance().getToken());
        MyApplication.getInstance().threadPool.submit(new NewsTask(params, handler));
    }

    public void onEventMainThread(String msg) {
        // Either fixed message string, or the TO_LOGIN_FRAGMENT tag, reloads the chart with a new
        // URL (new time, session and user id). It also refetches the news with the current token.
        if ("登录成功!".equals(msg) || "登出成功!".equals(msg)||FragmentTags.TO_LOGIN_FRAGMENT.equals(msg)) {
            webView.loadUrl(getUrl());
            fetchNews(messageHandler);
        }

        if ("登录成功!".endsWith(msg)) {
            loginSucceeded = true;
        }

    }

    public void onEventMainThread(LatestNewsBean latestNewsBean) {
        this.latestNews = latestNewsBean;
        // On success the views are bound. A not-allowed or proxy-auth-required status passes the
        // message to the host through newsHost. Any other status shows the message as a toast.
        if (latestNewsBean.getStatusCode() == CommonUtil.CODE_SUCCESS) {
            bindNews(latestNewsBean);
        } else if (latestNewsBean.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED || latestNewsBean.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
            newsHost.onResult(latestNewsBean.getMessage());
        } else {
            ToastUtil.show(getActivity(), latestNewsBean.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    private void bindNews(LatestNewsBean latestNewsBean) {
        mBannerNews.setClickable(true);
        LatestNewsBean.DataBean newsData = latestNewsBean.getData();
        List<LatestNewsBean.DataBean.AdsModelBean> adsModel = newsData.getAdsModel();
        // The list is cleared first, so repeated fetches replace the banner images instead of
        // adding to them.
        bannerImageUrls.clear();

        for (LatestNewsBean.DataBean.AdsModelBean ad : adsModel)
            bannerImageUrls.add(ad.getAdsImg());

        mBannerNews.setImages(bannerImageUrls).start();

        // Signal codes -1 to 7 each pick a status image. Any other code leaves the previous image
        // in place.
        switch (newsData.getSignal()) {
            case -1:
                mIvImg.setImageResource(R.drawable.latestsignals_unknown);
                break;
            case 0:
                mIvImg.setImageResource(R.drawable.info_ask_strong);
                break;
            case 1:
                mIvImg.setImageResource(R.drawable.info_ask_positive);
                break;
            case 2:
                mIvImg.setImageResource(R.drawable.info_ask_cautious);
                break;
            case 3:
                mIvImg.setImageResource(R.drawable.info_bid_strong);
                break;
            case 4:
                mIvImg.setImageResource(R.drawable.info_bid_positive);
                break;
            case 5:
                mIvImg.setImageResource(R.drawable.info_bid_cautious);
                break;
            case 6:
                mIvImg.setImageResource(R.drawable.info_pdc);
                break;
            case 7:
                mIvImg.setImageResource(R.drawable.info_phc);
                break;
        }

        // Signals 6 and 7 label the amount with profit_loss; all others use flaoting_pl.
        if (newsData.getSignal() == 6 || newsData.getSignal() == 7) {
            mTvProfitLoss.setText(getResources().getString(R.string.profit_loss));
        } else {
            mTvProfitLoss.setText(getResources().getString(R.string.flaoting_pl));
        }
        mTvSignalDetails.setText(newsData.getSignalDetails());
        // For a known signal, the amount's colour follows its text: red if it contains "-", black
        // if it is exactly "?", otherwise gwxhz. A null amount leaves the old text. Signal -1
        // instead shows "?" in black and turns the details red.
        if (newsData.getSignal() != -1) {
            if (newsData.getYingKui() != null) {
                mTvYkds.setText(newsData.getYingKui());
                mTvYkds.setTextColor(newsData.getYingKui().contains("-") ? getResources().getColor(R.color.red) :
                        (newsData.getYingKui().equals("?") ? getResources().getColor(R.color.black)
                                : getResources().getColor(R.color.gwxhz)));
            }

            mTvSignalDetails.setTextColor(getResources().getColor(R.color.light_balck));
        } else {
            mTvYkds.setText("?");
            mTvSignalDetails.setTextColor(getResources().getColor(R.color.red));
            mTvYkds.setTextColor(getResources().getColor(R.color.black));
        }

        mTvPrice.setText(newsData.getPrice());
        mTvUpdateTime.setText(newsData.getUptTime());
        mTvUpdateStr.setText(newsData.getUptTimeStr());

        // showTime defaults to 0 when nothing is saved, a day long past, so the first check with a
        // token posts the alert. The time is saved only when the alert is posted.
        long ts = System.currentTimeMillis();
        long showTime = PrefsUtil.getLong(mContext, "save_file", "key_last_show_dialog_time", 0L);

        // the VIP term alert is posted at most once per day
        if (UserPrefs.getInstance().getToken().length() != 0 && !isSameDay(ts, showTime)) {
            Logger.debug(ts + "\n" + showTime);
            EventBus.getDefault().post(new VipTermEventBean(newsData.getAlertMark(), newsData.getAlertStr()));
            PrefsUtil.putLong(mContext, "save_file", "key_last_show_dialog_time", ts);
        }
        // The coupon code is saved on every bind and blanked again below when ifUsed is 1.
        PrefsUtil.putString(getActivity(), "save_file", "key_coupon_code", newsData.getCouponCode());
        // The listener is always called with null first. It then gets the data only if
        // loginSucceeded is true, ifUsed is 0 and the is_agree_use_terms preference is true.
        newsDataListener.onNews(null);
        if (loginSucceeded && newsData.getIfUsed() == 0 && PrefsUtil.getBoolean(getContext(), "save_file", "is_agree_use_terms", false)) {

            newsDataListener.onNews(newsData);
        }

        if (newsData.getIfUsed() == 1) {
            PrefsUtil.putString(getActivity(), "save_file", "key_coupon_code", "");
        }

    }

    /**
     * Compares year, month and day of month in the default time zone. For example, 23:59 and 00:01
     * of the next day differ, while any two times on the same calendar day match.
     */
    public static boolean isSameDay(long timeStampSrc, long timeStampDst) {
        Calendar calendarSrc = Calendar.getInstance();

        calendarSrc.setTimeInMillis(timeStampSrc);

        Calendar calendarDst = Calendar.getInstance();

        calendarDst.setTimeInMillis(timeStampDst);

        boolean isSameYear = calendarSrc.get(Calendar.YEAR)

                == calendarDst.get(Calendar.YEAR);

        boolean isSameMonth = isSameYear && calendarSrc.get(Calendar.MONTH)

                == calendarDst.get(Calendar.MONTH);

        return isSameMonth && calendarSrc.get(Calendar.DAY_OF_MONTH)

                == calendarDst.get(Calendar.DAY_OF_MONTH);
    }

    public void onEventMainThread(WebSocketDataBean webSocketDataBean) {

        // Only successful updates that carry data change the price views; all others are ignored.
        if (webSocketDataBean.getStatusCode() == CommonUtil.CODE_SUCCESS&&webSocketDataBean.getData()!=null) {

            SpannableStringBuilder styledTxt = new SpannableStringBuilder();
            priceModel = webSocketDataBean.getData().getPriceModel();

            String showTxt = priceModel.getShowProdKeyName() + " " +
                    priceModel.getSellPr() + "/" + priceModel.getBuyPr() +
                    "（" + priceModel.getChgPct() + "）";

            styledTxt.append(showTxt);

            // The change is red if it contains "-", gwxhz if it contains "+", and white otherwise.
            int foregroundColor = priceModel.getChgPct().contains("-") ? getResources().getColor(R.color.red) : (priceModel.getChgPct().contains("+") ?
                    getResources().getColor(R.color.gwxhz) : getResources().getColor(R.color.white));

            // The span covers the full-width brackets and the change. For example, name G, prices
            // 1 and 2, and change -3% give "G 1/2（-3%）" of length 10. The span then starts at 10 -
            // 3 - 2 = 5, the opening bracket.
            styledTxt.setSpan(new ForegroundColorSpan(foregroundColor), showTxt.length() - priceModel.getChgPct().length() - 2, showTxt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            mTvRealTimePrice.setText(styledTxt);
            mTvHighPr.setText(getString(R.string.high) + webSocketDataBean.getData().getPriceModel().getHighPr());
            mTvLowPr.setText(getString(R.string.low) + webSocketDataBean.getData().getPriceModel().getLowPr());
        }

    }

    @OnClick({R.id.iv_full_screen, R.id.llt_vip_news, R.id.iv_img, R.id.tv_price})
    public void onViewClicked(View view) {
        // The full-screen icon opens NewWebActivity. The VIP news area and the signal image show
        // the login dialog to a logged-out user and the VIP dialog to a user whose VIP value is
        // not 1. A user with VIP value 1 gets no action here.
        switch (view.getId()) {
            case R.id.iv_full_screen:
                Intent intent=new Intent(getActivity(), NewWebActivity.class);
                startActivity(intent);
                break;
            case R.id.llt_vip_news:
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    loginDialog.show();//未登录
                } else if (UserPrefs.getInstance().getVip() != 1) {
                    vipOverdueDialog.show();
                }
                break;
            case R.id.iv_img:
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    loginDialog.show();//未登录
                } else if (UserPrefs.getInstance().getVip() != 1) {
                    vipOverdueDialog.show();
                }
                break;
        }

    }

    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after onDestroyView has no views to bind (nor, once detached, a
            // context); a new view fetches the news again in onViewCreated.
            if (getView() == null) return;
            // what 1 carries a LatestNewsBean, which is re-posted on EventBus so onEventMainThread
            // binds it like any other news event. what 404 shows a network-error toast. Other
            // codes are ignored.
            switch (msg.what) {
                case 1:
                    LatestNewsBean latestNewsBean = (LatestNewsBean) msg.obj;
                    EventBus.getDefault().post(latestNewsBean);
                    break;
                case 404:
                    ToastUtil.show(getActivity(), getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }

}
