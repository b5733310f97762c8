/*
 * Shows a coupon-discounted VIP offer: reads a BuyVip.DataBean from the launching intent, lists
 * its VIP services, and for the chosen service writes a coloured discount line and a payment
 * amount onto the buy button. onCreate binds views, sets the title, builds the offline dialog and
 * then calls fillDetails. fillDetails fills the expiry and last-pay labels, preselects the first
 * service and registers a list listener that rebuilds the same texts for each tap. couponVip and
 * selectedPosition are shared by the listener and onViewClicked, which passes them on to
 * BuyVipServiceNext.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.adapter.me.SelectServiceAdapter;
import net.lannevio.gold.rusher.app.entity.BuyVip;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.UserPrefs;

public class BuyVipDetailActivity extends BaseActivity {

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
    @Bind(R.id.tv_discount_details)
    TextView mTvDiscountDetails; //优惠说明

    /**
     * Kept as a field so the callback built in showOfflineDialog can dismiss this same instance.
     */
    private c_2 offlineDialog;

    private SelectServiceAdapter serviceAdapter;

    /**
     * Starts at 0 to match the service that fillDetails preselects. Only list taps change it, and
     * onViewClicked sends it as "currentSelectPostion".
     */
    private int selectedPosition = 0;
    private BuyVip.DataBean.VipServiceBean selectedService;
    /**
     * Set once in onCreate. Every label, the adapter's list and the bundle sent to the next screen
     * all come from this object.
     */
    private BuyVip.DataBean couponVip;
    /**
     * Overwritten on each rebuild. The span offsets below are measured against its length, so it
     * must hold the full text first.
     */
    private String discountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_detail);
        // Must run before initTitle and fillDetails, since both write to bound views that are null
        // until binding.
        ButterKnife.bind(this);
        // Expects a bundle extra named "CouponVipService" holding a serialized BuyVip.DataBean
        // under the same key. Without it, the next line fails on null.
        Bundle couponVipService = getIntent().getBundleExtra("CouponVipService");
        couponVip = (BuyVip.DataBean) couponVipService.getSerializable("CouponVipService");
        initTitle();
          // The adapter gets the same list that the listener and fillDetails index into, so a list
          // position always names the same service in both places.
          serviceAdapter = new SelectServiceAdapter(this, couponVip.getVipService());
        lvServer.setAdapter(serviceAdapter);
        fillDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void fillDetails() {

        // Each label is replaced only when its value is non-empty; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(couponVip.getExpireKey())) {
            tv_dqrq.setText(couponVip.getExpireKey());
        }
        if (!TextUtils.isEmpty(couponVip.getExpireValue())) {
            tv_dqdate.setText(couponVip.getExpireValue());
        }
        if (!TextUtils.isEmpty(couponVip.getLastPayKey())) {
            tvScf.setText(couponVip.getLastPayKey());
        }
        if (!TextUtils.isEmpty(couponVip.getLastPayValue())) {
            tvScdate.setText(couponVip.getLastPayValue());
        }

        lvServer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored so that a later buy click forwards the tapped index rather than 0.
                selectedPosition = position;
                serviceAdapter.changeSelection(position);
                selectedService = couponVip.getVipService().get(position);
                // English builds "(promo code: service offer N unit)" with one coloured run. Every
                // other language puts the discount percent first and colours two runs.
                if (MyApplication.getInstance().getLang().equals("en")) {
                    discountText = "(" + getString(R.string.promo_code) + " " + couponVip.getCouponCode() + ":" +
                            selectedService.getServiceName() + " " + getString(R.string.offer) + selectedService.getDiscount() +
                            getString(R.string.yuan) + ")";
                    SpannableString discountDetails = new SpannableString(discountText);
                    // The run ends two characters before the end and starts at the discount's
                    // length before that. With a 30-character text and discount "10", it covers
                    // indices 26 to 28.
                    discountDetails.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_1)),
                            discountText.length() - 2 - selectedService.getDiscount().length(), discountText.length() - 2,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    mTvDiscountDetails.setText(discountDetails);
                } else {
                    discountText = "(" + selectedService.getDiscountPercent() + getString(R.string.discount) + getString(R.string.promo_code) + couponVip.getCouponCode() + ":" +
                            selectedService.getServiceName() + getString(R.string.offer) + selectedService.getDiscount() +
                            getString(R.string.yuan) + ")";
                    SpannableString discountDetails = new SpannableString(discountText);
                    // Marks the end of the leading run, which starts at 1 just after "(". With
                    // percent 8 and a one-character discount label, this is 1 + 1 + 1 = 3, so
                    // indices 1 to 3.
                    int percentLength = (String.valueOf(selectedService.getDiscountPercent()).length()) + getString(R.string.discount).length() + 1;
                    // Counts back from the text's end past ")" and the unit string. With length
                    // 40, discount "12" and a one-character unit, start is 36 and end is 38, which
                    // covers "12".
                    int discountStart = discountDetails.length() - 1 - (selectedService.getDiscount().length()) - getString(R.string.yuan).length();
                    int discountEnd = discountDetails.length() - 1 - (getString(R.string.yuan).length());
                    discountDetails.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_1)),
                            1, percentLength,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    discountDetails.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_1)),
                            discountStart, discountEnd,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    mTvDiscountDetails.setText(discountDetails);
                }
                // The amount comes from the picked service, with any "$" removed. The red span runs
                // from the end of the label to the start of the unit, so it colours only the number.
                String serverName = getString(R.string.payment_amount) + selectedService.getPayMoney().replace("$", "")
                        + getString(R.string.yuan);
                SpannableString ss = new SpannableString(serverName);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), getString(R.string.payment_amount).length(),
                        ss.length() - getString(R.string.yuan).length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                btnGmfw.setText(ss);
            }
        });

        // Preselects the first service so the screen is filled before any tap. An empty service
        // list throws here.
        selectedService = couponVip.getVipService().get(0);

        // Repeats the listener's text building for index 0. A change to either copy needs the same
        // change in the other so a tap and the initial state look alike.
        if (MyApplication.getInstance().getLang().equals("en")) {
            discountText = "(" + getString(R.string.promo_code) + " " + couponVip.getCouponCode() + ":" +
                    selectedService.getServiceName() + " " + getString(R.string.offer) + selectedService.getDiscount() +
                    getString(R.string.yuan) + ")";
            SpannableString discountDetails = new SpannableString(discountText);
            discountDetails.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_1)),
                    discountText.length() - 2 - selectedService.getDiscount().length(), discountText.length() - 2,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvDiscountDetails.setText(discountDetails);
        } else {
            discountText = "(" + selectedService.getDiscountPercent() + getString(R.string.discount) + getString(R.string.promo_code) + couponVip.getCouponCode() + ":" +
                    selectedService.getServiceName() + getString(R.string.offer) + selectedService.getDiscount() +
                    getString(R.string.yuan) + ")";
            SpannableString discountDetails = new SpannableString(discountText);
            int percentLength = (String.valueOf(selectedService.getDiscountPercent()).length()) + getString(R.string.discount).length() + 1;
            int discountStart = discountDetails.length() - 1 - (selectedService.getDiscount().length()) - getString(R.string.yuan).length();
            int discountEnd = discountDetails.length() - 1 - (getString(R.string.yuan).length());
            discountDetails.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_1)),
                    1, percentLength,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            discountDetails.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_1)),
                    discountStart, discountEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvDiscountDetails.setText(discountDetails);
        }

        String serverName = getString(R.string.payment_amount) + selectedService.getPayMoney().replace("$", "")
                + getString(R.string.yuan);
        SpannableString ss = new SpannableString(serverName);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), getString(R.string.payment_amount).length(),
                ss.length() - getString(R.string.yuan).length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        btnGmfw.setText(ss);
        // The button is made visible only after its amount text is set.
        btnGmfw.setVisibility(View.VISIBLE);
    }

    private void initTitle() {
        // Sets the title, then builds the offline dialog. This method only builds it and does not
        // call a show method.
        tvTitle.setText(getResources().getString(R.string.gmwip));
        showOfflineDialog();
    }

    private void showOfflineDialog() {
        offlineDialog = new c_2(this).aj(getString(R.string.offline_notification)).c(getString(R.string.OK))
                .aD(1);
        // Together with setCancelable(false) below, this stops the dialog closing on an outside
        // touch or the back key.
        offlineDialog.setCanceledOnTouchOutside(false);
        // The callback dismisses the dialog and clears the stored token and login flag. It then
        // posts TO_LOGIN_FRAGMENT on EventBus before starting MainActivity, so subscribers see the
        // event before the new activity starts.
        offlineDialog.a(new a_2() {
            @Override
            public void gv() {
                offlineDialog.dismiss();
                Intent intent = new Intent(BuyVipDetailActivity.this, MainActivity.class);
                // MainActivity reads this extra to decide which page to show; this screen always
                // sends 3.
                intent.putExtra("selectViewPosition", 3);
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it, this one included, are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                UserPrefs.getInstance().setToken("");
                UserPrefs.getInstance().setLoggedIn(false);
                EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                startActivity(intent);
            }
        });


        offlineDialog.setCancelable(false);
    }


    @OnClick({R.id.fl_back, R.id.btn_gmfw})
    public void onViewClicked(View view) {
        // The switch dispatches on the view id because the binder routes both the back frame and
        // the buy button to this one method.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_gmfw:
                Intent intent = new Intent(this, BuyVipServiceNext.class);
                Bundle bundle = new Bundle();
                // The currency list is sent as a String array under "hb". A null list from
                // couponVip throws here.
                List<String> currencyList = couponVip.getCurrencyList();
                // Sends the whole coupon object plus the selected index, and isCoupon true.
                // BuyVipServiceNext has to read these exact keys.
                bundle.putSerializable("vip", couponVip);
                bundle.putInt("currentSelectPostion", selectedPosition);
                bundle.putStringArray("hb", currencyList.toArray(new String[currencyList.size()]));
                bundle.putBoolean("isCoupon", true);
                intent.putExtra("vipservice", bundle);
                startActivity(intent);
                break;
        }
    }
}
