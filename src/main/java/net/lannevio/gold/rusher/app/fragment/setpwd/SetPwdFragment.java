/*
 * Checks the two password entries and, if they pass, sends a reset request through
 * ResetPasswordTask on the app thread pool. The request is built from the app language, the
 * "phone" argument and both passwords. A static SetPwdHandler, created once per view, receives the
 * reply and closes the loading dialog. On success it returns to MainActivity and shows a success
 * toast; otherwise it shows the server's message.
 */
package net.lannevio.gold.rusher.app.fragment.setpwd;

import android.app.Activity;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.ref.WeakReference;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.request.ResetPasswordTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.fragment.BaseFragment;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

/**
 * Sets the new password for the phone in the arguments, the one the code was sent to.
 */
public class SetPwdFragment extends BaseFragment {

    @Bind(R.id.et_newspwd)
    EditText mEtNewspwd;
    @Bind(R.id.et_comfirm_pwd)
    EditText mEtComfirmPwd;
    @Bind(R.id.btn_send)
    Button mBtnSend;

    /**
     * One handler per view: it is created in onCreateView and reused for every tap.
     */
    private SetPwdHandler handler;
    private String promptText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_pwd, null);
        ButterKnife.bind(this, view);
        handler = new SetPwdHandler(getActivity());
        // The resource text with its round brackets removed, so "(abc)" becomes "abc"; it is
        // computed once and shown when the password fails the validity check.
        promptText = getResources().getString(R.string.zsbgzy).replace("(", "").replace(")", "");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        String newPwd = mEtNewspwd.getText().toString();
        String comPwd = mEtComfirmPwd.getText().toString();
        // The checks run in order and stop at the first failure: for example, "abc1" and "abc2"
        // show the mismatch toast and never reach the validity check.
        if (TextUtils.isEmpty(newPwd)){
            Toast.makeText(getContext(),getString(R.string.emp_pwd),Toast.LENGTH_SHORT).show();
            return;
        }
        if ( !newPwd.equals(comPwd)){
            Toast.makeText(getContext(),getString(R.string.dy_pwd),Toast.LENGTH_SHORT).show();
            return;
        }
        // The two strings are equal at this point, so checking comPwd is the same as checking
        // newPwd.
        if (!CommonUtil.isValidPassword(comPwd)) {
            CommonUtil.showToast(getContext(), promptText);
            return;
        }

        LoadingDialog.show(getContext());
        StringJson stringJson = new StringJson();
        stringJson.setLang(MyApplication.getInstance().getLang());
        // The fragment must be created with arguments holding "phone".
        stringJson.setAcct(getArguments().getString("phone"));
        stringJson.setPwd(newPwd);
        stringJson.setCfmPwd(comPwd);
        String resetJson=JsonUtils.toJson(stringJson);
        MyApplication.getInstance().threadPool.submit(new ResetPasswordTask(resetJson,handler));
    }

    /**
     * Static and holding only a weak reference, so the handler itself keeps neither the fragment
     * nor the activity alive.
     */
    static class SetPwdHandler extends Handler{
        private WeakReference<Activity> activityRef;

        public SetPwdHandler(Activity instance) {
            activityRef = new WeakReference<Activity>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity context = activityRef.get();
            LoadingDialog.dismiss(context);
            // The cast happens before the switch, so every message this handler receives must
            // carry an ImageLoad or null in obj.
            ImageLoad result = (ImageLoad) msg.obj;
            // Only what 0 is acted on; any other code closes the dialog and does nothing more.
            switch (msg.what){
                case 0:
                    if (result.getStatusCode()==CommonUtil.CODE_SUCCESS){
                        Intent i = new Intent(context, MainActivity.class);
                        // Passes index 3 to MainActivity under "selectViewPosition"; CLEAR_TOP
                        // removes the activities above an existing MainActivity in the task.
                        i.putExtra("selectViewPosition",3);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                        Toast.makeText(context, context.getString(R.string.set_pwd_succee), Toast.LENGTH_SHORT).show();
                    }else
                        Toast.makeText(context,result.getMessage(),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
