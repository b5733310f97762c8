/*
 * Collects a phone number and its dialing area, then requests a reset code through GetCodeTask on
 * the shared pool. The request uses acctType 0 for the phone and type 1. On success the screen
 * hands the number and the exact request JSON to RegisterActivity and finishes itself. The area
 * comes back from SelectAreaActivity through onActivityResult; until then it defaults to 86 and
 * the first entry of country_area. Refusals and network failures appear as toasts.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.entity.AreaCodeEntity;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.request.GetCodeTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

/**
 * First step of a password reset: the phone number and its area code. A sent code (type 1) opens
 * RegisterActivity in its reset flow, which checks the code and goes on to RestPwdActivity.
 */
public class ForgetPassword extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the area picker's reply.
     */
    private static final int REQUEST_AREA = 2;

    private TextView tvSelectArea;
    private EditText etPhoneNum;
    /**
     * Matches the "+86" label set in onCreate until an area is picked. Only the digits, without
     * the plus, go into the request.
     */
    private String areaCode = "86";
    /**
     * Kept after submitting so the same JSON can be handed to the next screen. It is set only once
     * the number passes the empty check.
     */
    private String sendCodeStr;
    private String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_send_code);
        tvSelectArea = findViewById(R.id.tv_select_area);
        etPhoneNum = findViewById(R.id.et_phone_num);
        // Pairs "+86" with country_area[0]. The areaCode field's default must stay in step with
        // this label, or the shown and the sent code differ.
        tvSelectArea.setText("+86" + "  " + getResources().getStringArray(R.array.country_area)[0]);
        tvSelectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ForgetPassword.this, SelectAreaActivity.class), REQUEST_AREA);
            }
        });
        findViewById(R.id.btn_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    private void sendCode() {
        phone = etPhoneNum.getText().toString();
        // Only an empty field is refused; the number's format is not checked here.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, getString(R.string.emp_name), Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog.show(this);
        StringJson stringJson = new StringJson();
        stringJson.setAcct(phone);
        stringJson.setAcctType(0);
        stringJson.setType(1);
        stringJson.setAreaCode(areaCode);
        stringJson.setLang(MyApplication.getInstance().getLang());
        // Serialised before submitting. A later area change does not alter this string until
        // sendCode runs again.
        sendCodeStr = JsonUtils.toJson(stringJson);
        MyApplication.getInstance().threadPool.submit(new GetCodeTask(sendCodeStr, new SendCodeHandler(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the picker is used, so a cancelled pick keeps the previous
        // area.
        if (requestCode == REQUEST_AREA && resultCode == RESULT_OK) {
            // The picker returns an AreaCodeEntity parcel under "select_area_info". Its code feeds
            // the next request, and its code and name feed the label.
            AreaCodeEntity area = data.getParcelableExtra("select_area_info");
            areaCode = area.getAreaCode();
            tvSelectArea.setText("+" + area.getAreaCode() + "  " + area.getAreaName());
        }
    }

    /**
     * Holds the activity weakly, so a reply after the screen is gone only dismisses the loading
     * dialog.
     */
    class SendCodeHandler extends Handler {
        private WeakReference<Activity> activityRef;

        SendCodeHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            LoadingDialog.dismiss(activity);
            if (activity == null) {
                return;
            }
            // what 0 brings an ImageLoad in obj whose status decides the outcome, and 404 a
            // network failure. Other values do nothing.
            switch (msg.what) {
                case 0:
                    ImageLoad result = (ImageLoad) msg.obj;
                    if (result.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        // RegisterActivity resends sendCodeStr as is when asked for a new code.
                        Intent intent = new Intent(activity, RegisterActivity.class);
                        // The extras carry the flow flag, the number and the request string. This
                        // screen then finishes, so back from the next one does not return here.
                        intent.putExtra(CommonUtil.REGISTER_CODE_KEY, 1);
                        intent.putExtra("phone", phone);
                        intent.putExtra("getCodeString", sendCodeStr);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 404:
                    ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
