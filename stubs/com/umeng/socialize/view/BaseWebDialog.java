// Stand-in for the Umeng share SDK's web dialog: a title bar (close, title, action button) over a WebView.
package com.umeng.socialize.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class BaseWebDialog extends Dialog {
    protected Activity mActivity;
    protected SHARE_MEDIA mPlatform;
    protected WebView mWebView;
    protected TextView titleView;
    protected View actionButton;

    public BaseWebDialog(Activity activity, SHARE_MEDIA platform) {
        super(activity, android.R.style.Theme_Holo_Light_NoActionBar);
        mActivity = activity;
        mPlatform = platform;
    }

    public void initViews() {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(mActivity);
        Button close = new Button(mActivity);
        close.setText("\u00d7");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = new TextView(mActivity);
        actionButton = new Button(mActivity);
        bar.addView(close);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(actionButton);
        root.addView(bar);
        mWebView = new WebView(mActivity);
        setUpWebView();
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    public boolean setUpWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        setClient(mWebView);
        return true;
    }

    public void setClient(WebView view) {
        view.setWebViewClient(new WebViewClient());
    }

    public void cleanUp() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
