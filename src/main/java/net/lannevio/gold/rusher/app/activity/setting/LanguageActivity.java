/*
 * Lets the user choose among three languages with a radio group. onCreate checks the button for
 * the saved index before attaching the listener; a later change maps the checked id to an index,
 * applies it to the resources, saves it, posts the login tag on EventBus, and restarts
 * MainActivity in a fresh task while closing this screen.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.LanguageUtils;

public class LanguageActivity extends BaseActivity {


    @Bind(R.id.fl_back)
    FrameLayout flBack;

    @Bind(R.id.rb_ftzw)
    RadioButton rbFtzw;


    @Bind(R.id.tv_title)
    TextView tvTitle;


    @Bind(R.id.rb_jtzw)
    RadioButton rbJtzw;


    @Bind(R.id.rb_english)
    RadioButton rbEnglish;

    @Bind(R.id.rg_language)
    RadioGroup rgLanguage;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.yuyan));
        // Done before the listener is attached, so showing the saved choice does not itself
        // trigger a language change and restart.
        setLanguageChecked(LanguageUtils.getSavedLanguageIndex(this));
        rgLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 0: simplified Chinese, 1: traditional Chinese, 2: English
                int index;
                if (checkedId == R.id.rb_jtzw) {
                    index = 0;
                } else if (checkedId == R.id.rb_ftzw) {
                    index = 1;
                } else {
                    // Any id other than the two Chinese buttons, here English, maps to 2.
                    index = 2;
                }
                setLanguageChecked(index);
                // Applies the choice to the current resources, then persists it so later launches
                // read the same index.
                LanguageUtils.setLanguage(getResources(), index);
                LanguageUtils.saveLanguageIndex(LanguageActivity.this, index);
                Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Clearing the task removes every existing activity, so all screens are rebuilt
                // with the new language instead of reusing old ones.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Posted before the restart so current subscribers still receive it.
                EventBus.getDefault().post(FragmentTags.TO_LOGIN_FRAGMENT);
                startActivity(intent);
                finish();
            }
        });
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * Maps an index to its button: 0 checks rbJtzw, 1 checks rbFtzw, and anything else, such as a
     * saved 2, 5 or -1, checks rbEnglish.
     */
    public void setLanguageChecked(int selectedIndex) {
        if (selectedIndex == 0) {
            rgLanguage.check(rbJtzw.getId());
        } else if (selectedIndex == 1) {
            rgLanguage.check(rbFtzw.getId());
        } else {
            rgLanguage.check(rbEnglish.getId());
        }
    }
}
