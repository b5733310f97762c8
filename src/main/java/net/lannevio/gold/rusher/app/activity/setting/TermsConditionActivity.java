/*
 * Shows the terms and conditions as a local HTML page in a WebView, picking the bundled asset by
 * the app's language code, while the back frame simply finishes the activity.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.util.LanguageUtils;

public class TermsConditionActivity extends BaseActivity {

    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.webView)
    WebView mWebView;

    /**
     * "sc" holds only until onCreate, which overwrites it with the code LanguageUtils returns.
     */
    private String language = "sc";

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trems_condition);
        // Binding must follow setContentView so the ids resolve, and must precede any use of
        // flBack, tvTitle or mWebView, which are null until then.
        ButterKnife.bind(this);

        tvTitle.setText(getText(R.string.sytk));
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        language = LanguageUtils.getLanguageCode(this);
        // Only "en", "sc" and "tc" map to an asset page; any other code loads nothing and leaves
        // the WebView blank.
        switch (language) {
            case "en":
                mWebView.loadUrl("file:///android_asset/TermsConditions_EN.html");
                break;
            case "sc":
                mWebView.loadUrl("file:///android_asset/TermsConditions_SC.html");
                break;
            case "tc":
                mWebView.loadUrl("file:///android_asset/TermsConditions_TC.html");
                break;
            default:
                break;
        }

    }


}
