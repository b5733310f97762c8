/*
 * Displays a Weibo share page in a WebView dialog and reports the outcome to a share listener.
 * show calls loadShareUrl, which either loads the request URL directly or uploads the share
 * parameters on a background thread and then loads a URL built from the upload result on the UI
 * thread. The web client intercepts the close URL, stores its parameters in the token store and
 * turns its code into a result, an error or a cancel. dismiss reports a cancel only when no
 * outcome was reported before, then calls cleanUp.
 */
package com.umeng.socialize.sina.webauth;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.SinaTokenStore;
import com.umeng.socialize.net.ShareUploadRequest;
import com.umeng.socialize.net.ShareUploadResponse;
import com.umeng.socialize.net.base.RestClient;
import com.umeng.socialize.net.utils.UrlUtil;
import com.umeng.socialize.sina.params.RequestParams;
import com.umeng.socialize.sina.params.ShareRequestParam;
import com.umeng.socialize.sina.utils.WeiboUtils;
import com.umeng.socialize.task.ThreadHelper;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UmengText;
import com.umeng.socialize.view.BaseWebDialog;

import java.lang.reflect.Method;

/**
 * This web dialog loads the Weibo share page and reports the outcome to shareListener.
 * authCompleted makes sure a handled close URL or a reported upload failure is not reported again
 * as a cancel when the dialog is dismissed.
 */
public class SinaWebAuthDialog extends BaseWebDialog {
    /**
     * Supplies the title, the direct URL, the upload parameters and the share URL builder.
     */
    private ShareRequestParam shareRequest;
    private UMShareListener shareListener;
    private boolean authCompleted = false;
    /**
     * Created in the constructor under the SINA name and written with the close URL's parameters.
     */
    private SinaTokenStore tokenStore = null;

    public SinaWebAuthDialog(Activity activity, SHARE_MEDIA platform, UMShareListener listener, ShareRequestParam shareRequest) {
        super(activity, platform);
        this.shareRequest = shareRequest;
        this.shareListener = listener;

        // Runs before titleView and actionButton are used in the next lines.
        initViews();
        titleView.setText(this.shareRequest.getTitle());
        actionButton.setVisibility(View.GONE);
        tokenStore = new SinaTokenStore(activity, SHARE_MEDIA.SINA.toString());
    }

    private void loadShareUrl() {
        final ShareRequestParam request = shareRequest;
        // The upload path runs off the UI thread because fetchAppKey and RestClient both perform
        // network calls on the calling thread.
        if (request.needsUpload()) {
            ThreadHelper.execute(new Runnable() {

                @Override
                public void run() {
                    RequestParams extras = new RequestParams(request.getAppKey());
                    String appkey = request.getAppKey();
                    String sdkkey = WeiboUtils.fetchAppKey(mActivity, appkey);
                    String token = request.getToken();
                    extras = request.fillParams(extras);
                    ShareUploadRequest params = new ShareUploadRequest(sdkkey, token, appkey);

                    // Each entry of the filled parameters is copied into the upload request as a
                    // string.
                    for (String key : extras.keySet()) {
                        Object value = extras.get(key);
                        params.addParam(key, value.toString());
                    }

                    ShareUploadResponse rsp = (ShareUploadResponse) new RestClient().execute(params);
                    String url = rsp == null ? null : request.buildShareUrl(rsp.result);
                    // No response, any status other than 1, or an empty result, is reported as
                    // a share failure and closes the dialog. The URL built above is then unused.
                    ThreadHelper.runOnUiThread(!(rsp != null && rsp.status == 1) || TextUtils.isEmpty(rsp.result)
                            ? new Runnable() {
                        @Override
                        public void run() {
                            shareListener.onError(mPlatform, new Throwable(ErrorCode.ShareFailed.getMessage() + UmengText.SHARE_URL_FAILED));
                            authCompleted = true;
                            SocializeUtils.safeCloseDialog(SinaWebAuthDialog.this);
                        }
                    } : new Runnable() {

                        @Override
                        public void run() {
                            // The load is skipped when the web view no longer exists.
                            if (mWebView != null && url != null) {
                                mWebView.loadUrl(url);
                            }
                        }
                    });

                }
            }, true);
        } else {
            if (mWebView != null) {
                mWebView.loadUrl(shareRequest.getUrl());
            }
        }
    }

    @Override
    public boolean setUpWebView() {

        boolean flag = super.setUpWebView();

        // From API 11 on, the bridge is removed directly; older versions go through
        // removeSearchBoxBridge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        } else {
            removeSearchBoxBridge(mWebView);
        }

        mWebView.getSettings().setUserAgentString(WeiboUtils.getUserAgent(mActivity));

        return flag;
    }

    @Override
    public void setClient(WebView view) {
        view.setWebViewClient(new SinaAuthWebViewClient(mActivity, shareRequest));
        view.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Any reflection failure is ignored and leaves the bridge in place; on API 11 and later this
     * method does nothing.
     */
    public void removeSearchBoxBridge(WebView webView) {
        // below API 11 the method is only reachable through reflection
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            try {
                Method method = webView.getClass().getDeclaredMethod("removeJavascriptInterface", String.class);
                method.invoke(webView, "searchBoxJavaBridge_");
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // authCompleted is checked only after super.dismiss, and cleanUp runs last in both cases.
        if (!authCompleted) {
            shareListener.onCancel(mPlatform);
        }

        cleanUp();

    }

    @Override
    public void show() {
        super.show();
        // Loading starts only when the dialog is shown, so each show starts a new load, and a new
        // upload when one is needed.
        loadShareUrl();
    }

    class SinaAuthWebViewClient extends WebViewClient {

        private Activity hostActivity;
        private ShareRequestParam shareParams;

        public SinaAuthWebViewClient(Activity activity, ShareRequestParam shareRequest) {
            hostActivity = activity;
            shareParams = shareRequest;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // the close url carries the share result in its "code" and "msg" parameters
            if (url.startsWith("sinaweibo://browser/close")) {

                // Every close URL is parsed and its parameters are committed to the token store
                // before the code is checked.
                Bundle values = UrlUtil.parseUrl(url);

                final String code = values.getString("code");
                final String message = values.getString("msg");

                if (tokenStore != null) {
                    tokenStore.setAuthData(values).commit();
                }

                authCompleted = true;
                // An empty code reports a cancel directly on the current thread, and a code other
                // than "0" reports an error; in both cases the dialog stays open. Only "0" reports
                // success and then closes the dialog.
                if (TextUtils.isEmpty(code)) {
                    shareListener.onCancel(mPlatform);
                } else {
                    ThreadHelper.runOnUiThread(!"0".equals(code)
                            ? new Runnable() {

                        @Override
                        public void run() {
                            shareListener.onError(mPlatform, new Throwable(ErrorCode.ShareFailed.getMessage() + message));
                        }
                    } : new Runnable() {

                        @Override
                        public void run() {
                            shareListener.onResult(mPlatform);
                            SocializeUtils.safeCloseDialog(SinaWebAuthDialog.this);
                        }
                    });
                }

                // Returning true stops the WebView from navigating to the close URL; all other
                // URLs get the default handling below.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

}
