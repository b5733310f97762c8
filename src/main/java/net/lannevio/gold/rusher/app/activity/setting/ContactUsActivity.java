/*
 * Shows a contact screen whose texts come from the layout, apart from the title set here. Two link
 * views open fixed addresses in whatever app handles a view intent, and the back control closes
 * the screen. onCreate binds the views, sets the title and wires the listeners, in that order,
 * since the listeners need the bound fields.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.fl_back)
    FrameLayout flBack;


    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.iv_logo)
    ImageView ivLogo;

    @Bind(R.id.tv_web)
    TextView tvWeb;

    @Bind(R.id.tv_weblink)
    TextView tvWeblink;


    @Bind(R.id.tv_email)
    TextView tvEmail;

    @Bind(R.id.tv_facebook)
    TextView tvFacebook;

    @Bind(R.id.tv_facebooklink)
    TextView tvFacebooklink;

    @Bind(R.id.tv_customer_phone)
    TextView tvCustomerPhone;

    @Bind(R.id.tv_hongkong_phone)
    TextView tvHongkongPhone;

    @Bind(R.id.tv_fax)
    TextView tvFax;

    @Bind(R.id.tv_hongkongfaxnum)
    TextView tvHongkongfaxnum;


    /**
     * Opened when tvWeblink is tapped; the visible link text is not set from this field, so
     * changing one does not change the other.
     */
    String webUrl = "http://www.company.example";

    /**
     * Opened when tvFacebooklink is tapped; like webUrl, it does not feed the displayed text.
     */
    String facebookUrl = "https://www.facebook.com/examplecompany";

    private void initTitle() {
        tvTitle.setText(getText(R.string.lxwm));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.contact_us);
        ButterKnife.bind(this);
        initTitle();
        bindLinkListeners();

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only the two link views route to onClick; taps on the other labels do nothing.
     */
    private void bindLinkListeners() {
        tvWeblink.setOnClickListener(this);
        tvFacebooklink.setOnClickListener(this);

    }

    /**
     * Each case builds an implicit view intent for its address and lets the system choose a
     * handler; startActivity throws ActivityNotFoundException if none is installed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_weblink:
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(webUrl));
                startActivity(webIntent);
                break;
            case R.id.tv_facebooklink:
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                facebookIntent.setData(Uri.parse(facebookUrl));
                startActivity(facebookIntent);
                break;
        }
    }
}
