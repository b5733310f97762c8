/*
 * Runs an Alipay payment for a prepared order string and posts the SDK's result map to a Handler
 * under code 101, so the caller reads it on that Handler's thread.
 */
package net.lannevio.gold.rusher.app.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 */

public class AlipayTask implements Runnable {
    private String orderInfo;
    private Handler mHandler;
    private Activity mActivity;

    public AlipayTask(String orderInfo, Handler mHandler,Activity mActivity) {
        this.orderInfo = orderInfo;
        this.mHandler = mHandler;
        this.mActivity = mActivity;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(mActivity);
        // payV2 blocks until the payment flow returns, so run belongs on a worker thread; true
        // lets the SDK show its loading UI.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 101;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }
}
