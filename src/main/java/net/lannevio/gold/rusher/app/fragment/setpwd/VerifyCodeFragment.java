/*
 * Lets the user enter the verification code sent to a phone, submit it, or ask for a new one.
 * Submitting sends the "phone" argument, the typed code and the app language through
 * CheckCodeTask. Sending again resubmits the unchanged request string from the "sendCodeStr"
 * argument through GetCodeTask. Both tasks report to one VerifyCodeHandler, which restarts the
 * 60-second countdown after a resend reply and posts the string "SetPWD" on EventBus after a
 * successful check. The countdown starts once the activity is created and is cancelled when the
 * view is destroyed; while it runs, send-again cannot be clicked.
 */
package net.lannevio.gold.rusher.app.fragment.setpwd;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.request.CheckCodeTask;
import net.lannevio.gold.rusher.app.request.GetCodeTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.fragment.BaseFragment;
import net.lannevio.gold.rusher.app.view.DottedLineView;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

/**
 * 验证码验证页面
 */

public class VerifyCodeFragment extends BaseFragment {

    /**
     * The serialized get-code request, reused unchanged for every resend.
     */
    private String sendCodeStr;

    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.btn_send_again)
    Button mBtnSendAgain;
    @Bind(R.id.tv_countdown)
    TextView mTvCountdown;
    @Bind(R.id.dotted_line)
    DottedLineView mDottedLine;

    /**
     * Shared by both tasks; the message's what value tells their replies apart.
     */
    private VerifyCodeHandler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_code, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once each time the view is created; onDestroyView cancels it, so a recreated view
        // starts a fresh 60 s count.
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind stops ticks from writing to fields that unbind sets to null.
        countDownTimer.cancel();
        ButterKnife.unbind(this);
    }

    private void init() {
        // The fragment must be created with arguments holding "sendCodeStr" and "phone". There is
        // no fallback.
        sendCodeStr = getArguments().getString("sendCodeStr");
        handler = new VerifyCodeHandler(getActivity());
    }

    @OnClick({R.id.btn_submit, R.id.btn_send_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // An empty code only shows a toast; no dialog opens and no request is sent.
                if (TextUtils.isEmpty(mEtCode.getText().toString())){
                    Toast.makeText(getActivity(),getString(R.string.emp_code),Toast.LENGTH_SHORT).show();
                }else {
                    LoadingDialog.show(getActivity());
                    StringJson stringJson = new StringJson();
                    // The account is the phone the code was sent to, from the arguments.
                    stringJson.setAcct(getArguments().getString("phone"));
                    stringJson.setVerifyCode(mEtCode.getText().toString());
                    stringJson.setLang(MyApplication.getInstance().getLang());
                    String verifyCodeStr = JsonUtils.toJson(stringJson);
                    MyApplication.getInstance().threadPool.submit(new CheckCodeTask(verifyCodeStr,handler));
                }
                break;
            case R.id.btn_send_again:
                // There is no input check here: the stored request is sent as it is.
                LoadingDialog.show(getActivity());
                MyApplication.getInstance().threadPool.submit(new GetCodeTask(sendCodeStr,handler));
                break;
        }
    }

    /**
     * Counts down 60 s in 1 s ticks; for example, 45300 ms left shows "(45s)" because the integer
     * division truncates.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程中，禁止点击
            mBtnSendAgain.setClickable(false);
            mTvCountdown.setText("("+millisUntilFinished/1000+"s)");
        }

        @Override
        public void onFinish() {
            // Hides the countdown text and its dotted line; the resend reply in VerifyCodeHandler
            // makes them visible again.
            mTvCountdown.setVisibility(View.GONE);
            mDottedLine.setVisibility(View.GONE);
            mBtnSendAgain.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.blackbuttom));
            // Send-again becomes clickable again only when the countdown ends.
            mBtnSendAgain.setClickable(true);
        }
    };

    /**
     * As an inner class it reaches the fragment's views and countDownTimer directly; activityRef
     * is used only for the dialog, toasts and drawables.
     */
    class VerifyCodeHandler extends Handler{

        private WeakReference<Activity> activityRef;

        public VerifyCodeHandler(Activity instance) {
            activityRef = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            LoadingDialog.dismiss(activity);

            // The cast happens before the switch, so every message here must carry an ImageLoad or
            // null in obj.
            ImageLoad result = (ImageLoad)msg.obj;
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                case 0://重新发送验证码
                    // Once the view is gone its fields are unbound and the countdown stays stopped.
                    if (getView() == null) break;
                    // Restarts the full 60 s and shows the reply's message; the status code is not
                    // checked in this branch.
                    countDownTimer.start();
                    mTvCountdown.setVisibility(View.VISIBLE);
                    mDottedLine.setVisibility(View.VISIBLE);
                    mBtnSendAgain.setBackground(ContextCompat.getDrawable(activity,R.drawable.blackbuttom));
                    Toast.makeText(activity,result.getMessage(),Toast.LENGTH_SHORT).show();
                    break;
                case 3://验证码验证：前往设置密码的页面
                    if (result.getStatusCode() == CommonUtil.CODE_SUCCESS){
                        // Posts a plain string instead of an event object, so subscribers receive
                        // it as a String event.
                        EventBus.getDefault().post("SetPWD");
                    }else{
                        Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 404:
                    ToastUtil.show(activity, activity.getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
