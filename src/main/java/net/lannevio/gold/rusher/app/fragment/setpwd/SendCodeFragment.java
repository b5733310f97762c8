/*
 * Collects a country area code and a phone number and asks for a verification code for them.
 * Tapping the area label opens SelectAreaActivity, whose result updates both the stored digits and
 * the label. Tapping send builds a JSON request from the number, the area digits and the app
 * language, then runs GetCodeTask on the app's thread pool with a new SendCodeHandler. When the
 * reply arrives, the handler closes the loading dialog. On success it posts a SendCodeEventBean on
 * EventBus carrying the request string and the number held in the fields, the same two values
 * VerifyCodeFragment reads from its arguments.
 */
package net.lannevio.gold.rusher.app.fragment.setpwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import net.lannevio.gold.rusher.app.activity.me.SelectAreaActivity;
import net.lannevio.gold.rusher.app.request.GetCodeTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.entity.AreaCodeEntity;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.SendCodeEventBean;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.fragment.BaseFragment;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

/**
 * 获取验证码页面
 */

public class SendCodeFragment extends BaseFragment {

    @Bind(R.id.tv_select_area)
    TextView mTvSelectArea;
    @Bind(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @Bind(R.id.btn_send_code)
    Button mBtnSendCode;

    private String sendCodeStr;// 获取验证码请求的字符串
    private String phone;// the number typed for that request
    /**
     * Request code for SelectAreaActivity.
     */
    private final int selectAreaRequestCode = 2;

    /**
     * Holds digits only, with no plus sign; it starts at 86 to match the label that init() shows,
     * and onActivityResult overwrites it.
     */
    String areaCode = "86";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The stored code and the label are replaced together so they stay in step.
        if (requestCode == selectAreaRequestCode && resultCode == Activity.RESULT_OK) {
            // Expects the result intent to hold an AreaCodeEntity under "select_area_info"; the
            // label is then built as, for example, "+44" followed by two spaces and the area name,
            // the same format init() uses.
            AreaCodeEntity selectedArea = data.getParcelableExtra("select_area_info");
            areaCode = selectedArea.getAreaCode();
            mTvSelectArea.setText("+"+selectedArea.getAreaCode() + "  " + selectedArea.getAreaName());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_code, null);
        // Binding has to come before init(), because init() writes to mTvSelectArea.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The default label pairs +86 with the first entry of the country_area array, which
        // matches the initial value of areaCode.
        mTvSelectArea.setText("+86" + "  " + getResources().getStringArray(R.array.country_area)[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_select_area, R.id.btn_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_area:
                Intent intent = new Intent(getActivity(), SelectAreaActivity.class);
                startActivityForResult(intent, selectAreaRequestCode);
                break;
            case R.id.btn_send_code:
                // An empty number only shows a toast; no loading dialog opens and no request is
                // sent.
                if (!TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
                    LoadingDialog.show(getActivity());
                    // Strips an optional leading plus: for "86", indexOf returns -1, so the
                    // substring starts at 0 and keeps "86"; for "+86" it starts at 1 and also
                    // gives "86".
                    String areaCodeDigits = areaCode.substring(areaCode.indexOf("+") + 1, areaCode.length());
                    StringJson stringJson = new StringJson();
                    phone = mEtPhoneNum.getText().toString();
                    stringJson.setAcct(phone);
                    stringJson.setAcctType(0);
                    stringJson.setType(1);
                    stringJson.setLang(MyApplication.getInstance().getLang());
                    stringJson.setAreaCode(areaCodeDigits);
                    stringJson.setLang(MyApplication.getInstance().getLang());
                    // The serialized request is kept in a field so the handler can forward this
                    // exact string in its event.
                    sendCodeStr = JsonUtils.toJson(stringJson);
                    // A new handler is made for each tap; it is created on the main thread, so its
                    // replies run there and may touch views.
                    MyApplication.getInstance().threadPool.submit(new GetCodeTask(sendCodeStr, new SendCodeHandler(getActivity())));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.emp_name), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * As an inner class it reads the fragment's sendCodeStr and phone when the reply arrives;
     * after a second tap, those fields already hold the newer request.
     */
    class SendCodeHandler extends Handler {

        private WeakReference<Activity> activityRef;

        public SendCodeHandler(Activity instance) {
            activityRef = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Activity activity = activityRef.get();
            LoadingDialog.dismiss(activity);

            // Only what 0 and 404 are handled; any other code just closes the dialog.
            switch (msg.what) {
                case 0:
                    ImageLoad result = (ImageLoad) msg.obj;
                    // msg.obj is cast to ImageLoad only in this branch, so a 404 message does not
                    // need to carry a result.
                    if (result.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        SendCodeEventBean event = new SendCodeEventBean();
                        event.setLang(MyApplication.getInstance().getLang());
                        event.setSendCodeStr(sendCodeStr);
                        // The next steps check the code and set the password for this number.
                        event.setPhone(phone);
                        EventBus.getDefault().post(event);
                    } else {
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
