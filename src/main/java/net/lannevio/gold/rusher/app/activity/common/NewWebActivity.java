/*
 * Shows, full screen, the page whose URL NewsMessage.getUrl returns. The WebView sits in the terms
 * layout, and its back control finishes the screen. JavaScript, DOM storage, wide viewport and
 * pinch zoom are enabled on the WebView before the URL is loaded.
 */
package net.lannevio.gold.rusher.app.activity.common;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.fragment.main.NewsMessage;

/**
 * The news tab's chart page on the whole screen. Like the embedded chart, links inside the page
 * are not followed.
 */
public class NewWebActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window only; other screens keep theirs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.trems_condition);
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available through the built-in zoom, while the on-screen zoom buttons
        // are hidden.
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation the page starts, so the WebView stays on
                // the first URL. The programmatic loadUrl below does not pass through this
                // callback.
                return true;
            }
        });
        webView.loadUrl(NewsMessage.getUrl());
    }
}
