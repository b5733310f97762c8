/*
 * Walks the user through setting a password in three fragments that replace one another in the
 * llt_content container. The screen opens on the send-code step. A SendCodeEventBean moves it to
 * the verify step with the phone and code string as arguments. The string event "SetPWD" then
 * moves it to the set-password step. Events reach this activity only between onStart and onStop,
 * while it is registered on EventBus.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.entity.SendCodeEventBean;
import net.lannevio.gold.rusher.app.fragment.setpwd.SendCodeFragment;
import net.lannevio.gold.rusher.app.fragment.setpwd.SetPwdFragment;
import net.lannevio.gold.rusher.app.fragment.setpwd.VerifyCodeFragment;

public class SetPwdActivity extends BaseActivity {
    @Bind(R.id.fl_back)
    FrameLayout mFlBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.llt_content)
    LinearLayout mLltContent;
    /**
     * Created with the activity but only added on a fresh start.
     */
    SendCodeFragment sendCodeFragment = new SendCodeFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.set_pwd);
        // A recreated screen keeps the step its fragment manager restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.llt_content, sendCodeFragment).commit();
        }
    }

    @OnClick(R.id.fl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the pair balanced; EventBus
        // refuses a second register of the same subscriber.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each send-code event builds a new verify fragment, with arguments sendCodeStr and phone
     * taken from the event.
     */
    public void onEventMainThread(SendCodeEventBean event) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        VerifyCodeFragment verifyCodeFragment = new VerifyCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sendCodeStr", event.getSendCodeStr());
        bundle.putString("phone", event.getPhone());
        verifyCodeFragment.setArguments(bundle);
        transaction.replace(R.id.llt_content, verifyCodeFragment).commit();
    }

    public void onEventMainThread(String info) {
        // Any other string event is ignored by this activity.
        if (info.equals("SetPWD")) {
            // The verify step's arguments carry the phone on to the last step.
            SetPwdFragment setPwdFragment = new SetPwdFragment();
            setPwdFragment.setArguments(getSupportFragmentManager().findFragmentById(R.id.llt_content).getArguments());
            getSupportFragmentManager().beginTransaction().replace(R.id.llt_content, setPwdFragment).commit();
        }
    }
}
