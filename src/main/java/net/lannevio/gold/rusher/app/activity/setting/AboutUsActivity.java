/*
 * Shows a static about screen: a fixed title, a body made of the about_us text with the installed
 * version name appended, and a back control that closes the screen.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.fl_back)
    FrameLayout flBack;


    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.iv_logo)
    ImageView ivLogo;

    @Bind(R.id.tv_content)
    TextView tvContent;

    private void initTitle() {
        tvTitle.setText(getText(R.string.gywmn));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_us);
        // Binding must follow setContentView so the ids can be found; initTitle and the setters
        // below use these fields.
        ButterKnife.bind(this);
        initTitle();
        try {
            // Reads the version of this app's own package; for example, an about_us text ending in
            // a space followed by the version name gives the full line, as nothing is inserted
            // between them.
            String versionName = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            tvContent.setText(getResources().getText(R.string.about_us) + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
