/*
 * Shows the user's VIP service options. On create it sends a request through the application's
 * thread pool, and ServiceHandler fills the list, the price on the buy button and the date texts
 * from the reply. Picking a row moves the selection and reprices the button, and the buy button
 * opens a disclaimer whose confirm starts BuyVipServiceNext with the chosen index. A promo code
 * dialog sends a CouponRequest to the same handler, which then opens BuyVipServiceNext or
 * BuyVipDetailActivity. Replies with the not-allowed or proxy-auth status show a dialog that logs
 * the user out and returns to MainActivity.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.adapter.me.SelectServiceAdapter;
import net.lannevio.gold.rusher.app.request.BuyVipRequest;
import net.lannevio.gold.rusher.app.request.CouponRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.LanguageUtils;
import net.lannevio.gold.rusher.app.util.PrefsUtil;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.view.CommonDialog;
import net.lannevio.gold.rusher.app.view.LoadingDialog;
import net.lannevio.gold.rusher.app.entity.BuyVip;

/**
 * 购买gmf服务
 */
public class BuyViPService extends BaseActivity {


    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_scf)
    TextView tvScf;
    @Bind(R.id.tv_dqdate)
    TextView tv_dqdate;
    @Bind(R.id.tv_dqrq)
    TextView tv_dqrq;
    @Bind(R.id.tv_scdate)
    TextView tvScdate;
    @Bind(R.id.lv_server)
    ListView lvServer;
    @Bind(R.id.btn_gmfw)
    Button btnGmfw;
    /**
     * Holds the reply stored by the handler's case 0 and is null before that. The item clicks,
     * refreshPriceAndDates and the disclaimer confirm all read it, so each of them depends on a
     * reply having arrived.
     */
    BuyVip vipInfo;
    private SelectServiceAdapter serviceAdapter;
    private ServiceHandler resultHandler;
    private c_2 offlineDialog;
    /**
     * 营销代码弹窗
     */
    private CommonDialog promoCodeDialog;
    /**
     * 营销优惠码
     */
    private EditText couponCodeInput;
    /**
     * 免责声明
     */
    private CommonDialog disclaimerDialog;

    /**
     * Index of the chosen service row. It starts at 0 to match refreshPriceAndDates, which prices
     * row 0, and it is handed to the next screen as currentSelectPostion.
     */
    private int selectedPosition = 0;

    @Bind(R.id.btn_promo_code)
    Button mBtnPromoCode;
    @Bind(R.id.llt_content)
    LinearLayout mLltContent;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        // Binding has to come before tvTitle, lvServer and the other bound views are used below.
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.gmwip));
        showOfflineDialog();
        // The handler must exist before requestVipInfo and the promo submit, because both pass it
        // to their requests. Since it is created here on the main thread, its messages are handled
        // on that thread's looper, where views may be changed.
        resultHandler = new ServiceHandler(this);

        lvServer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the chosen row for the disclaimer confirm, then rebuilds the button price
                // from that row the same way refreshPriceAndDates does for row 0.
                selectedPosition = position;
                serviceAdapter.changeSelection(position);
                String lang = LanguageUtils.getLanguageCode(BuyViPService.this);
                String gmf_price;
                // When the language code ends in "en", the currency text goes before the amount;
                // otherwise it goes after. replace removes every "$", so "$12" becomes "12".
                if (lang.endsWith("en")) {
                    gmf_price = getString(R.string.payment_amount) + getString(R.string.yuan) + vipInfo.getData().getVipService().get(position).getPayMoney().replace("$", "");
                } else {
                    gmf_price = getString(R.string.payment_amount) + vipInfo.getData().getVipService().get(position).getPayMoney().replace("$", "") + getString(R.string.yuan);
                }
                SpannableString spannableString = new SpannableString(gmf_price);
                // The red span starts right after the payment prefix. Only when the code equals
                // "en" does it run to the end, covering both currency and amount; otherwise it
                // stops before the trailing currency text. For example, a 5-character prefix,
                // amount "12" and a 1-character currency text make 8 characters, and the span from
                // 5 to 7 colours only "12".
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), getString(R.string.payment_amount).length(), lang.equals("en")?gmf_price.length():gmf_price.length() - getString(R.string.yuan).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                btnGmfw.setText(spannableString);
            }
        });
        requestVipInfo();
        showPromoCodeDialog();
        showDisclaimerDialog();
    }

    /**
     * 免责声明
     */
    private void showDisclaimerDialog() {
        // Builds the dialog without showing it; onViewClicked shows it when the buy button is
        // pressed.
        CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .style(R.style.CustomDialog)
                .cancelTouchOutside(true)
                .layout(R.layout.dialog_term);
        WebView webView = builder.getView().findViewById(R.id.webView);
        String lang = LanguageUtils.getLanguageCode(this);
        // Loads the disclaimer page for the language code; a code other than these three leaves
        // the web view without a page.
        switch (lang) {
            case "en":
                webView.loadUrl("file:///android_asset/Disclaimer_EN_unLogo.html");
                break;
            case "sc":
                webView.loadUrl("file:///android_asset/Disclaimer_SC_unLogo.html");
                break;
            case "tc":
                webView.loadUrl("file:///android_asset/Disclaimer_TC_unLogo.html");
                break;
        }
        disclaimerDialog = builder.addViewOnClick(R.id.btn_no_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disclaimerDialog.dismiss();
            }
        })
                .addViewOnClick(R.id.btn_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hands the whole reply data, the selected row and the currency list as an
                        // array to the next screen. isCoupon is false here and true on the coupon
                        // path in the handler.
                        Intent i = new Intent(BuyViPService.this, BuyVipServiceNext.class);
                        Bundle bundle = new Bundle();
                        List<String> list = vipInfo.getData().getCurrencyList();
                        bundle.putSerializable("vip", vipInfo.getData());
                        bundle.putInt("currentSelectPostion", selectedPosition);
                        bundle.putStringArray("hb", list.toArray(new String[list.size()]));
                        bundle.putBoolean("isCoupon", false);
                        i.putExtra("vipservice", bundle);
                        startActivity(i);
                        disclaimerDialog.dismiss();
                    }
                })
                .build();
    }

    private void showOfflineDialog() {
        // Built once and reused for every reply with the not-allowed or proxy-auth status.
        // Touching outside and the back key do not cancel it.
        offlineDialog = new c_2(this)
                .aj(getString(R.string.offline_notification))
                .c(getString(R.string.OK))
                .aD(1);
        offlineDialog.setCanceledOnTouchOutside(false);
        offlineDialog.a(
                new a_2() {
                    @Override
                    public void gv() {
                        // Closes the dialog, clears the stored token and logged-in flag, and posts
                        // TO_LOGIN_FRAGMENT on the event bus. It then reopens MainActivity at view
                        // position 3, and CLEAR_TOP removes any activities above an existing
                        // MainActivity in the task.
                        offlineDialog.dismiss();
                        Intent intent = new Intent(BuyViPService.this, MainActivity.class);
                        intent.putExtra("selectViewPosition", 3);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        UserPrefs.getInstance().setToken("");
                        UserPrefs.getInstance().setLoggedIn(false);
                        EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                        startActivity(intent);
                    }
                }
        );
        offlineDialog.setCancelable(false);
    }

    public void requestVipInfo() {
        // Shows the loading dialog until the handler receives any message, then sends
        // BuyVipRequest with the user id, lang and token.
        LoadingDialog.show(BuyViPService.this);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(UserPrefs.getInstance().getId()));
        hashMap.put("lang", MyApplication.getInstance().getLang());
        hashMap.put("token", UserPrefs.getInstance().getToken());
        MyApplication.getInstance().threadPool.submit(new BuyVipRequest(hashMap, resultHandler));

    }

    /**
     * Receives the replies to both requests. It holds the activity weakly for the loading dialog
     * and toasts, and writes fields such as vipInfo on the enclosing BuyViPService.
     */
    class ServiceHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public ServiceHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            LoadingDialog.dismiss(activity);
            // Case 0 stores the reply and fills the screen, case 3 routes a BuyVip to a purchase
            // screen, and case 404 shows a network error. Any other code only closes the loading
            // dialog.
            switch (msg.what) {
                case 0:
                    vipInfo = (BuyVip) msg.obj;

                    if (vipInfo.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        // Without a service there is nothing to list, price or buy.
                        if (vipInfo.getData().getVipService() != null && !vipInfo.getData().getVipService().isEmpty()) {
                            serviceAdapter = new SelectServiceAdapter(activity, vipInfo.getData().getVipService());
                            lvServer.setAdapter(serviceAdapter);
                            // Fills the price and the date texts from the new data, and only then
                            // makes the buy button visible.
                            refreshPriceAndDates();
                        }
                    } else if (vipInfo.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED ||
                            vipInfo.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                        // Puts the server's message into the dialog. Showing is skipped once the
                        // activity is destroyed, because a dialog cannot be shown on a destroyed
                        // activity.
                        offlineDialog.ak(vipInfo.getMessage());
                        if (!isDestroyed()) offlineDialog.show();
                    } else {
                        Toast.makeText(activity, vipInfo.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    BuyVip vipObject = (BuyVip) msg.obj;
                    if (vipObject.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        // With exactly one service, the reply goes straight to BuyVipServiceNext
                        // at row 0 with isCoupon true. With zero or several services, it opens
                        // BuyVipDetailActivity with the whole data.
                        if (vipObject.getData().getVipService().size() == 1) {
                            Intent i = new Intent(BuyViPService.this, BuyVipServiceNext.class);
                            Bundle bundle = new Bundle();
                            List<String> list = vipObject.getData().getCurrencyList();
                            bundle.putSerializable("vip", vipObject.getData());
                            bundle.putInt("currentSelectPostion", 0);
                            bundle.putStringArray("hb", list.toArray(new String[list.size()]));
                            i.putExtra("vipservice", bundle);
                            bundle.putBoolean("isCoupon", true);
                            startActivity(i);
                        } else {
                            Intent intent = new Intent(BuyViPService.this, BuyVipDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("CouponVipService", vipObject.getData());
                            intent.putExtra("CouponVipService", bundle);
                            startActivity(intent);
                        }
                    } else if (vipObject.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED ||
                            vipObject.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED) {
                        promoCodeDialog.dismiss();
                        offlineDialog.ak(vipObject.getMessage());
                        if (!isDestroyed()) offlineDialog.show();
                    } else {
                        Toast.makeText(activity, vipObject.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 404:
                    Toast.makeText(activity, BuyViPService.this.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    }

    /**
     * Prices the buy button from service row 0 with the same layout and red span as the item
     * click. Each date or label text is replaced only when its value is non-empty, otherwise the
     * layout's text stays, and the buy button is made visible last.
     */
    private void refreshPriceAndDates() {
        String gmf_price;
        String lang = LanguageUtils.getLanguageCode(BuyViPService.this);
        if (lang.endsWith("en")) {
            gmf_price = getString(R.string.payment_amount) + getString(R.string.yuan) + vipInfo.getData().getVipService().get(0).getPayMoney().replace("$", "");
        } else {
            gmf_price = getString(R.string.payment_amount) + vipInfo.getData().getVipService().get(0).getPayMoney().replace("$", "") + getString(R.string.yuan);
        }
        SpannableString spannableString = new SpannableString(gmf_price);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), getString(R.string.payment_amount).length(), lang.equals("en")?gmf_price.length():gmf_price.length() - getString(R.string.yuan).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        btnGmfw.setText(spannableString);
        if (!TextUtils.isEmpty(vipInfo.getData().getExpireKey())) {
            tv_dqrq.setText(vipInfo.getData().getExpireKey());
        }
        if (!TextUtils.isEmpty(vipInfo.getData().getExpireValue())) {
            tv_dqdate.setText(vipInfo.getData().getExpireValue());
        }
        if (!TextUtils.isEmpty(vipInfo.getData().getLastPayKey())) {
            tvScf.setText(vipInfo.getData().getLastPayKey());
        }
        if (!TextUtils.isEmpty(vipInfo.getData().getLastPayValue())) {
            tvScdate.setText(vipInfo.getData().getLastPayValue());
        }

        btnGmfw.setVisibility(View.VISIBLE);
    }


    /**
     * 营销优惠码
     */
    private void showPromoCodeDialog() {
        // Builds the promo dialog once and keeps its input field so the button handler can prefill
        // it. Touching outside does not close it; only the underlined close text or a valid submit
        // does.
        CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .style(R.style.CustomDialog)
                .widthDp(300)
                .cancelTouchOutside(false)
                .layout(R.layout.daliog_use_promo_code);

        TextView closeDialog = builder.getView().findViewById(R.id.tv_close_dialog);
        couponCodeInput = builder.getView().findViewById(R.id.et_coupon_code);
        closeDialog.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        promoCodeDialog = builder.addViewOnClick(R.id.tv_close_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promoCodeDialog.dismiss();
            }
        })
                .addViewOnClick(R.id.btn_submit_code, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty code shows a hint and leaves the dialog open. Otherwise the
                        // dialog closes and the code, lang and token are sent as one JSON object
                        // to CouponRequest, whose reply comes back to the handler.
                        if (TextUtils.isEmpty(couponCodeInput.getText())) {
                            ToastUtil.show(BuyViPService.this, getString(R.string.ple_putin_promo), Toast.LENGTH_SHORT);
                            return;
                        }
                        promoCodeDialog.dismiss();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("couponCode", couponCodeInput.getText().toString());
                        hashMap.put("lang", MyApplication.getInstance().getLang());
                        hashMap.put("token", UserPrefs.getInstance().getToken());
                        String json = new Gson().toJson(hashMap);
                        MyApplication.getInstance().threadPool.submit(new CouponRequest(json, resultHandler));
                    }
                })
                .build();
    }


    @OnClick({R.id.fl_back, R.id.btn_promo_code, R.id.btn_gmfw})
    public void onViewClicked(View view) {
        // Single click entry for the back, promo code and buy views, told apart by view id.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_promo_code:
                // A saved coupon value prefills the input with the piece after its first colon, up
                // to any next colon, so "X:ABC" fills in "ABC".
                String couponCode = PrefsUtil.getString(this,"save_file", "key_coupon_code");
                if (!TextUtils.isEmpty(couponCode))
                    couponCodeInput.setText(couponCode.split(":")[1]);
                promoCodeDialog.show();
                break;
            case R.id.btn_gmfw:
                // Buying always goes through the disclaimer first; its confirm button opens the
                // next screen.
                disclaimerDialog.show();
                break;
        }
    }
}
