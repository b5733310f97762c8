/*
 * Shows the confirmation step of a VIP purchase. It reads the chosen service, coupon flag and
 * currency list from the launching intent, shows the price, and lets the user pick a currency and
 * a payment method from two list dialogs built once in onCreate. Pressing the confirm button maps
 * the chosen method's label back to its index and starts the matching payment path. Background
 * tasks report back through PayResultHandler by message code. On success the handler opens
 * MainActivity with the result; on certain status codes it shows offlineDialog, which clears the
 * login.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.adapter.me.SelectHuoBiAdapter;
import net.lannevio.gold.rusher.app.request.AlipayTask;
import net.lannevio.gold.rusher.app.request.BuyVipTask;
import net.lannevio.gold.rusher.app.request.PaypalReturnTask;
import net.lannevio.gold.rusher.app.request.CheckVipRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.PayResult;
import net.lannevio.gold.rusher.app.view.CommonDialog;
import net.lannevio.gold.rusher.app.view.LoadingDialog;
import net.lannevio.gold.rusher.app.entity.BuyVip;
import net.lannevio.gold.rusher.app.entity.CheckVip;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.StringJson;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyVipServiceNext extends BaseActivity {
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_hbt)
    TextView tvHbt;
    @Bind(R.id.tv_hb)
    TextView tvHb;
    @Bind(R.id.tv_fyb)
    TextView tvFyb;
    @Bind(R.id.tv_fy)
    TextView tvFy;
    @Bind(R.id.tv_ffb)
    TextView tvFfb;
    @Bind(R.id.tv_fw)
    TextView tvFw;
    @Bind(R.id.tv_fkfst)
    TextView tvFkfst;
    @Bind(R.id.tv_fkfs)
    TextView tvFkfs;
    @Bind(R.id.btn_ok)
    Button btnOk;
    private c_2 offlineDialog;
    private SelectHuoBiAdapter adapter;
    /**
     * Currency labels passed in as the "hb" extra. A position in this array also picks which price
     * getter the currency dialog uses: 0 the base price, 1 the CNY price, any other the USD price.
     */
    String[] currencies;
    private CommonDialog currencyDialog;
    private SelectHuoBiAdapter currencyAdapter;
    /**
     * Labels for the payment methods. The btn_ok handler finds the chosen method by matching the
     * text of tvFkfs against this array, so index order defines the method.
     */
    String[] payModes=null;
    private CommonDialog payModeDialog;
    private SelectHuoBiAdapter payModeAdapter;
    /**
     * Index into currencies of the service's currency. findCurrencyIndex sets it, and a successful
     * code 0 message uses it to rewrite tvHb.
     */
    private int currencyIndex=0;
    private BuyVip.DataBean vipData;
    /**
     * Service picked on the previous screen. Every price shown and the vipId sent to the server
     * come from it.
     */
    BuyVip.DataBean.VipServiceBean selectedVipService;
    private PayResultHandler handler;
    /**
     * When true, each price text gets the discount text appended, styled red at 0.9 size.
     */
    private boolean isCoupon;
    /**
     * Request code under which the PayPal payment activity is started for a result.
     */
    private static final int REQUEST_CODE_PAYPAL = 11001;
    /**
     * Shared PayPal configuration. It goes into both the service intent and the payment intent, so
     * both see the same environment and client id.
     */
    public static PayPalConfiguration paypalConfig =new PayPalConfiguration()
            .environment("live")
    .clientId("YOUR_PAYPAL_CLIENT_ID");


    /**
     * Requires the "vipservice" bundle extra: without it getBundleExtra returns null and the first
     * read from it throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_next);
        ButterKnife.bind(this);
        // Dialog shown when the server answers with the proxy-auth-required or not-allowed status.
        // Touching outside and pressing back cannot close it, so its button is the only way out.
        offlineDialog = new c_2(BuyVipServiceNext.this).aj(getString(R.string.offline_notification)).c(getString(R.string.OK)).aD(1);
        offlineDialog.setCanceledOnTouchOutside(false);
        offlineDialog.a(new a_2() {
            @Override
            public void gv() {
                offlineDialog.dismiss();
                // The button clears the stored token and login flag, posts TO_LOGIN_FRAGMENT on
                // the EventBus and returns to MainActivity at position 3. FLAG_ACTIVITY_CLEAR_TOP
                // drops any activities above an existing MainActivity.
                Intent intent = new Intent(BuyVipServiceNext.this, MainActivity.class);
                intent.putExtra("selectViewPosition", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                UserPrefs.getInstance().setToken("");
                UserPrefs.getInstance().setLoggedIn(false);
                EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                startActivity(intent);
                finish();
            }
        });
        offlineDialog.setCancelable(false);
        tvTitle.setText(getResources().getString(R.string.gmwip));
        handler=new PayResultHandler(this);
        // Order matters: in onViewClicked, index 0 runs startAlipay, 1 runs startWechatPay and 2
        // runs startPayPal.
        payModes = new String[]{ getResources().getString(R.string.zfb),getString(R.string.wechat),"Paypal"};

        Bundle bundleExtra = getIntent().getBundleExtra("vipservice");
        isCoupon = bundleExtra.getBoolean("isCoupon");
        Logger.i("isCoupon",isCoupon);
        vipData=(BuyVip.DataBean) bundleExtra.getSerializable("vip");
        // Defaults to 0, the first service, when the extra is absent. An index past the end of the
        // list throws from get.
        int currentSelectPostion = bundleExtra.getInt("currentSelectPostion",0);
        selectedVipService=vipData.getVipService().get(currentSelectPostion);
        currencies=bundleExtra.getStringArray("hb");
        tvHb.setText(selectedVipService.getCurrencyKey());
        tvFw.setText(selectedVipService.getServiceName());
        // The discount text is appended after the price, and both spans cover only that tail. For
        // example, price "100" plus discount "(-20)" gives "100(-20)" with spans over 3..8.
        if(isCoupon){
            SpannableString ss=new SpannableString(selectedVipService.getPayMoney()+selectedVipService.getDiscountShow());
            ForegroundColorSpan fcs  =new ForegroundColorSpan(getResources().getColor(R.color.red));
            RelativeSizeSpan rss = new RelativeSizeSpan(0.9f);
            ss.setSpan(fcs,selectedVipService.getPayMoney().length(),ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(rss,selectedVipService.getPayMoney().length(),ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFy.setText(ss);
        }else{
            tvFy.setText(selectedVipService.getPayMoney());
        }

        // Must run after currencies and selectedVipService are set, since it reads both.
        findCurrencyIndex();
        // The payment method starts at index 0 of payModes, so btn_ok runs startAlipay until
        // another method is picked.
        tvFkfs.setText(payModes[0]);
        // Both helpers only build their dialogs here. They are shown later from the tv_hb and
        // tv_fkfs clicks.
        showCurrencyDialog();
        showPayModeDialog();

    }

    /**
     * Stops the PayPal service started in startPayPal. Stopping a service that is not running has
     * no effect.
     */
    @Override
    protected void onDestroy() {
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    @OnClick({R.id.fl_back, R.id.tv_hb, R.id.tv_fkfs, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_hb:
                currencyDialog.show();
                break;
            case R.id.tv_fkfs:
                payModeDialog.show();
                break;
            case R.id.btn_ok:
                // The method is recovered from the label on tvFkfs; for example, "Paypal" matches
                // index 2. A label that matches nothing leaves payWay at 0, which starts Alipay.
                String payType = tvFkfs.getText().toString();
                int payWay=0;
                for(int i=0;i<payModes.length;i++){
                    if(payType.equals(payModes[i])){
                        payWay=i;
                        break;
                    }
                }
                switch (payWay){
                    case 0:
                        startAlipay();
                        break;
                    case 1:
                        //微信
                        startWechatPay();
                        break;
                    case 2:
                        //paypal
                        startPayPal();
                        break;
                }
                break;
        }
    }

    /**
     * Builds the payment-method dialog once. An item click updates the adapter selection and
     * tvFkfs, and btn_ok reads tvFkfs later.
     */
    private void showPayModeDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        payModeDialog = builder.layout(R.layout.dialog_currency_paymode).style(R.style.CustomDialog).cancelTouchOutside(true).build();
        ListView lvPayMode = builder.view.findViewById(R.id.lv_huobi);
        payModeAdapter = new SelectHuoBiAdapter(this,payModes,0);
        lvPayMode.setAdapter(payModeAdapter);
        lvPayMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payModeAdapter.changeSelection(position);
                tvFkfs.setText(payModes[position]);
                payModeDialog.dismiss();
            }
        });
        // This tv_title is looked up inside the dialog's own view, so the activity's title is left
        // alone.
        TextView payModeTitle = builder.view.findViewById(R.id.tv_title);
        payModeTitle.setText(getString(R.string.xzfkfs));
    }

    //选择货币的弹窗
    private void showCurrencyDialog() {
        // Builds the currency dialog from currencies. A pick changes tvHb and recomputes tvFy, but
        // selectedVipService stays the same.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        currencyDialog = builder.layout(R.layout.dialog_currency_paymode).style(R.style.CustomDialog).cancelTouchOutside(true).build();
        ListView lvCurrency = builder.view.findViewById(R.id.lv_huobi);
        currencyAdapter = new SelectHuoBiAdapter(this, currencies,0);
        lvCurrency.setAdapter(currencyAdapter);
        lvCurrency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currencyAdapter.changeSelection(position);
                tvHb.setText(currencies[position]);
                if(isCoupon){

                    String price;
                    // The price getter depends only on position: 0 uses the base price, 1 the CNY
                    // price and any higher index the USD price, whatever the labels say.
                    if(position==0){
                        price = selectedVipService.getPayMoney()+selectedVipService.getDiscountShow();
                    }else if(position==1){
                        price =selectedVipService.getPayMoneyCNY()+selectedVipService.getDiscountShowCNY();
                    }else{
                        price =selectedVipService.getPayMoneyUSD()+selectedVipService.getDiscountShowUSD();
                    }
                    SpannableString ss=new SpannableString(price);
                    ForegroundColorSpan fcs  =null;
                    int length=0;
                    if(position==0){
                         length = selectedVipService.getPayMoney().length();
                        fcs=new ForegroundColorSpan(getResources().getColor(R.color.red));
                    }else if(position==1){
                         length = selectedVipService.getPayMoneyCNY().length();
                        fcs =new ForegroundColorSpan(getResources().getColor(R.color.red));
                    }else{
                         length = selectedVipService.getPayMoneyUSD().length();
                        fcs =new ForegroundColorSpan(getResources().getColor(R.color.red));
                    }
                    RelativeSizeSpan rss = new RelativeSizeSpan(0.9f);
                    // Spans start where the price part ends. For example, CNY price "68" with
                    // discount "-10%" gives "68-10%" and spans over 2..6.
                    ss.setSpan(fcs,length,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(rss,length,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvFy.setText(ss);
                }else{
                    String price;
                    if(position==0){
                        price = selectedVipService.getPayMoney();
                    }else if(position==1){
                        price = selectedVipService.getPayMoneyCNY();
                    }else{
                        price = selectedVipService.getPayMoneyUSD();
                    }
                    tvFy.setText(price);
                }
                // The dialog closes only after tvHb and tvFy are updated.
                currencyDialog.dismiss();
            }
        });
    }

    private void startPayPal() {
        // Shows the loading dialog; onActivityResult dismisses it when the payment screen returns.
        LoadingDialog.show(BuyVipServiceNext.this);
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", paypalConfig);
        // Starts PayPalService with the shared configuration before the payment screen opens;
        // onDestroy stops it.
        startService(intent);

        // The amount is parsed from the base pay money with BigDecimal, which throws
        // NumberFormatException on non-numeric text. The payment is in HKD, with the service name
        // from tvFw as its description.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(selectedVipService.getPayMoney()), "HKD",
                tvFw.getText().toString(), PayPalPayment.PAYMENT_INTENT_SALE);

        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, paypalConfig);
        paymentIntent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);

        // The result arrives in onActivityResult.
        startActivityForResult(paymentIntent, REQUEST_CODE_PAYPAL);
    }

    private void startWechatPay() {

    }

    public void startAlipay(){
        // Sends the order to the server on the app thread pool. The reply comes back through
        // handler, which also dismisses this loading dialog.
        LoadingDialog.show(BuyVipServiceNext.this);
        StringJson stringJson = new StringJson();
        stringJson.setLang(MyApplication.getInstance().getLang());
        stringJson.setToken(UserPrefs.getInstance().getToken());
        stringJson.setSubject("测试交易");
        stringJson.setBody(tvFw.getText().toString());
        // The currency sent is the label now on tvHb, so a pick in the currency dialog changes the
        // request.
        stringJson.setCurrencyType(tvHb.getText().toString());
        stringJson.setVipId(selectedVipService.getVipId());
        // The coupon code is set only when non-empty.
        if(!TextUtils.isEmpty(vipData.getCouponCode())){
            stringJson.setCouponCode(vipData.getCouponCode());
        }
        String content = JsonUtils.toJson(stringJson);
        MyApplication.getInstance().threadPool.submit(new BuyVipTask(content, handler));

    }

    /**
     * Asks the server to check an order by its trade number. The code 101 branch calls it once the
     * payment result parses, and the reply arrives through handler.
     */
    public void queryOrder(String outTradeNo){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", UserPrefs.getInstance().getToken());
        params.put("out_trade_no", outTradeNo);
        params.put("lang", MyApplication.getInstance().getLang());
        if(!TextUtils.isEmpty(vipData.getCouponCode())){
            params.put("couponCode", vipData.getCouponCode());
        }
        MyApplication.getInstance().threadPool.submit(new CheckVipRequest(params,handler));
    }
    /**
     * Handler created in onCreate on the main thread, so its messages run where views may be
     * touched. It dispatches on msg.what from the background tasks it is passed to.
     */
    class PayResultHandler extends Handler{
        private final WeakReference<Activity> activityRef;
        public PayResultHandler(Activity activity){
            activityRef=new WeakReference<Activity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // The loading dialog is dismissed for every message, before the code is checked.
            LoadingDialog.dismiss(activity);
            ImageLoad imageLoad;
            switch (msg.what){
                case 0:
                    imageLoad = (ImageLoad) msg.obj;
                    if(imageLoad.getStatusCode()==CommonUtil.CODE_SUCCESS){
                        // On a successful code 0 reply, tvHb is reset to the currency at
                        // currencyIndex and the returned data is shown as the price.
                        tvHb.setText(currencies[currencyIndex]);
                        tvFy.setText(imageLoad.getData());
                    }else{
                        Toast.makeText(activity,imageLoad.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 404:
                    // Code 404 reports a network error with a toast.
                    Toast.makeText(activity,getString(R.string.net_error),Toast.LENGTH_SHORT).show();
                    break;
                case 10:
                    CheckVip checkVip = (CheckVip) msg.obj;
                    Intent mainIntent = new Intent(activity,MainActivity.class);
                    // For code 10, success passes the CheckVip to MainActivity in a "checkvip"
                    // bundle and finishes this activity. Proxy-auth or not-allowed statuses show
                    // offlineDialog after passing it the server message.
                    if(checkVip.getStatusCode()== CommonUtil.CODE_SUCCESS){
                        Toast.makeText(activity,getString(R.string.pay_succss),Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkvip",checkVip);
                        mainIntent.putExtra("checkvip",bundle);

                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(mainIntent);
                        activity.finish();
                    }else if(checkVip.getStatusCode()==CommonUtil.CODE_PROXY_AUTH_REQUIRED || checkVip.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED){
                        offlineDialog.ak(checkVip.getMessage());
                        offlineDialog.show();
                    }else{
                        Toast.makeText(activity, checkVip.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    ImageLoad loadImage = (ImageLoad) msg.obj;
                    // For code 3, success submits AlipayTask with the returned data, this handler
                    // and the activity. Proxy-auth or not-allowed statuses show offlineDialog.
                    if(loadImage.getStatusCode()==CommonUtil.CODE_SUCCESS){
                        MyApplication.getInstance().threadPool.submit(new AlipayTask(loadImage.getData(),handler,activity));
                    }else if(loadImage.getStatusCode() ==CommonUtil.CODE_NOT_ALLOWED||loadImage.getStatusCode() ==CommonUtil.CODE_PROXY_AUTH_REQUIRED){
                        offlineDialog.ak(loadImage.getMessage());
                        offlineDialog.show();
                    }
                    break;
                case 101:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.i("resultInfo",resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // For code 101, a status of "9000" is treated as paid, and the out_trade_no
                    // inside alipay_trade_app_pay_response is checked through queryOrder. A JSON
                    // parse failure only prints the stack trace.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(resultInfo);
                            JSONObject object = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                            String out_trade_no = object.getString("out_trade_no");
                            queryOrder(out_trade_no);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(activity, getResources().getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 31:
                    CheckVip redeemResult = (CheckVip) msg.obj;
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("selectViewPosition", 3);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Code 31 follows code 10 but opens MainActivity at position 3 and uses a
                    // different success toast.
                    if (redeemResult.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        Toast.makeText(activity, getString(R.string.convert_succees), Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkvip", redeemResult);
                        intent.putExtra("checkvip", bundle);
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (redeemResult.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED || redeemResult.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED) {
                        offlineDialog.ak(redeemResult.getMessage());
                        offlineDialog.show();
                    } else {
                        Toast.makeText(activity, redeemResult.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 45:
                    CheckVip vip = (CheckVip) msg.obj;
                    Intent intentCoupon = new Intent(activity, MainActivity.class);
                    intentCoupon.putExtra("selectViewPosition", 0);
                    intentCoupon.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Code 45 opens MainActivity at position 0. A server error and any other
                    // status both show the message as a toast.
                    if (vip.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        Toast.makeText(activity, getString(R.string.pay_succss), Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkvip",vip);
                        intentCoupon.putExtra("checkvip",bundle);
                        activity.startActivity(intentCoupon);
                        activity.finish();
                    } else if (vip.getStatusCode() == CommonUtil.CODE_PROXY_AUTH_REQUIRED || vip.getStatusCode() == CommonUtil.CODE_NOT_ALLOWED) {
                        offlineDialog.ak(vip.getMessage());
                        offlineDialog.show();
                    } else if(vip.getStatusCode()==CommonUtil.CODE_SERVER_ERROR){
                        Toast.makeText(activity,vip.getMessage(),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(activity, vip.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    private void findCurrencyIndex(){
        // Finds where the service's currency key sits in currencies. For example, key "USD" in
        // ["HKD","CNY","USD"] gives 2; with no match, currencyIndex keeps its prior value,
        // initially 0.
        for(int i=0;i<currencies.length;i++){
            //如果阶层选择的充值服务不为空
            if(selectedVipService != null){
                if(selectedVipService.getCurrencyKey().equals(currencies[i])){
                    currencyIndex=i;
                    break;
                }
            }else {
                //如果充值服务为空,则使用第一个充值服务的货币
                if(vipData.getVipService().get(0).getCurrencyKey().equals(currencies[i])){
                    // This branch has no break, so the last matching entry wins.
                    currencyIndex=i;
                }
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading dialog from startPayPal is dismissed first, whatever the outcome.
        LoadingDialog.dismiss(this);
        if (resultCode == Activity.RESULT_OK) {
            // On RESULT_OK, the confirmation's response.id is sent as paymentId to
            // PaypalReturnTask, along with token, language and any non-empty coupon code. A null
            // confirmation ends handling here.
            PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (confirm != null) {
                try {

                    Log.i("paymentExample", confirm.toJSONObject().toString(4));
                    String paymentID = confirm.toJSONObject().getJSONObject("response").getString("id");
                    Logger.i("paymentId",paymentID);
                    StringJson stringJson = new StringJson();
                    stringJson.setLang(MyApplication.getInstance().getLang());
                    stringJson.setToken(UserPrefs.getInstance().getToken());
                    stringJson.setPaymentId(paymentID);
                    if(!TextUtils.isEmpty(vipData.getCouponCode())){
                        stringJson.setCouponCode(vipData.getCouponCode());
                        Logger.i("mVip.getCouponCode()",vipData.getCouponCode());
                    }
                    // Shown again for the server call; the handler dismisses it when the reply
                    // arrives.
                    LoadingDialog.show(this);
                    MyApplication.getInstance().threadPool.submit(new PaypalReturnTask(JsonUtils.toJson(stringJson),handler));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel only shows a toast. RESULT_EXTRAS_INVALID means the payment screen rejected
            // the payment or configuration it was given.
            Log.i("onActivityResult", "onActivityResult: RESULT_CANCELED");
            Toast.makeText(this,getString(R.string.pay_canel), Toast.LENGTH_SHORT).show();
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            Toast.makeText(this,getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();
            Log.i("paymentExample", "An invalid Payment or PayPalconfiguration was submitted");
        }
    }
}
