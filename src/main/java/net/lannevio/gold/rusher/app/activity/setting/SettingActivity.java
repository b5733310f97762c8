/*
 * Shows a grid of eight settings entries and sends each tap to another screen, a login prompt or
 * an app version check. The entries come from two parallel arrays whose order fixes what each grid
 * position means in onSettingClick. checkVersion shows a loading dialog and submits a
 * VersionRequest to the app's thread pool. Its reply reaches VersionHandler on the main thread,
 * which dismisses the dialog and then either shows a toast or opens the update dialog. The update
 * dialog's download button reads the versionBean that VersionHandler stored, so it only has data
 * after a successful check.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.adapter.setting.SettingAdapter;
import net.lannevio.gold.rusher.app.request.VersionRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.entity.Setting;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.entity.VersionBean;
import net.lannevio.gold.rusher.app.service.DownAPKService;
import net.lannevio.gold.rusher.app.view.CommonDialog;
import net.lannevio.gold.rusher.app.view.ConfirmDialog;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

public class SettingActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.gv_setting)
    GridView gvSetting;


    /**
     * Filled once by initSettingItems from the two arrays below; index i pairs settingIcons[i]
     * with settingTitles[i].
     */
    ArrayList<Setting> settingItems = new ArrayList<>();
    /**
     * Order matters: onSettingClick acts on grid positions, so reordering these arrays without
     * changing its switch sends taps to the wrong action.
     */
    int[] settingIcons = {R.drawable.set_one, R.drawable.set_two, R.drawable.set_three,
            R.drawable.set_four, R.drawable.set_five, R.drawable.set_six, R.drawable.set_seven, R.drawable.set_et};
    int[] settingTitles = {R.string.yuyan, R.string.xhtz, R.string.syjx, R.string.gywm,
            R.string.lxwm, R.string.sytk, R.string.yygx, R.string.yyfx};

    private VersionHandler versionHandler;
    /**
     * Last version reply, stored by VersionHandler on message code 0 and read by the download
     * button of updateDialog.
     */
    VersionBean versionBean;
    private CommonDialog updateDialog;
    private ConfirmDialog logoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Created here on the main thread, so VersionRequest replies are handled on it; it must
        // exist before checkVersion can run.
        versionHandler = new VersionHandler(this);

        tvTitle.setText(getText(R.string.setting));
        initSettingItems();
        SettingAdapter adapter = new SettingAdapter(this, settingItems);
        gvSetting.setAdapter(adapter);

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });

        // Shown when the second entry is tapped without a login; confirming hands result code
        // 10003 to the screen that started this one and closes it.
        logoutDialog= new ConfirmDialog.Builder(SettingActivity.this).setMessage(getString(R.string.login_no_news)).setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                SettingActivity.this.setResult(10003);
                SettingActivity.this.finish();
            }
        }).build();

        initUpdateDialog();
    }

    /**
     * 初始化设置项
     */
    public void initSettingItems() {
        // Loops over settingIcons.length and indexes settingTitles with the same i, so the titles
        // array must be at least as long.
        for (int i = 0; i < settingIcons.length; i++) {
            Setting setting = new Setting(settingIcons[i], settingTitles[i]);
            settingItems.add(setting);
        }
    }

    /**
     * 初始化版本更新框
     */
    public void initUpdateDialog(){
        updateDialog = new CommonDialog.Builder(SettingActivity.this).layout(R.layout.dialog_version_update).style(R.style.CustomDialog).cancelTouchOutside(true).addViewOnClick(R.id.btn_updown, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(SettingActivity.this, DownAPKService.class);
                // versionBean is set before VersionHandler shows this dialog, so the URL and
                // version come from the last successful check.
                it.putExtra("url",versionBean.getData().getUrl());
                it.putExtra("apkName",getResources().getString(R.string.app_name));
                it.putExtra("version",versionBean.getData().getVersion());
                startService(it);
                updateDialog.dismiss();
            }
        }).addViewOnClick(R.id.iv_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        }).build();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The item listener is attached only once the window first gains focus, so taps before
        // that do nothing; later focus gains replace it with an equivalent one.
        if (hasFocus) {
            gvSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onSettingClick(position);
                }
            });
        }
    }

    /**
     * 设置项条目被点击
     */
    public void onSettingClick(int pos) {
        // Positions follow the array order above; a position outside 0 to 7 falls through the
        // switch and does nothing.
        switch (pos) {
            case 0://语言
                Intent toLanguage = new Intent(this, LanguageActivity.class);
                startActivity(toLanguage);
                break;
            case 1://消息提醒
                // Only a logged-in user reaches the notification screen; anyone else gets
                // logoutDialog.
                if (UserPrefs.getInstance().isLoggedIn()) {
                    Intent toMsgSetting = new Intent(this, SignalNotificationActivity.class);
                    startActivity(toMsgSetting);
                } else {
                    logoutDialog.show();
                }
                break;
            case 2://使用教学
                Intent toStuddy = new Intent(this, StuddyActivity.class);
                startActivity(toStuddy);
                break;
            case 3://关于我们
                Intent toAbout = new Intent(this, AboutUsActivity.class);
                startActivity(toAbout);
                break;
            case 4://联系我们
                Intent toContact = new Intent(this, ContactUsActivity.class);
                startActivity(toContact);
                break;
            case 5://服务条款
                Intent toTerms = new Intent(this, TermsConditionActivity.class);
                startActivity(toTerms);
                break;
            case 6://检查版本更新
                checkVersion();
                break;
            case 7://应用分享
                Intent toAppshare = new Intent(this, AppShare.class);
                startActivity(toAppshare);
                break;
        }
    }

    /**
     * 检查App版本更新
     */
    public void checkVersion(){
        // VersionHandler dismisses this dialog on every message it receives, including failures.
        LoadingDialog.show(SettingActivity.this);
        StringJson sj = new StringJson();
        sj.setLang(MyApplication.getInstance().getLang());
        String params =  JsonUtils.toJson(sj);
        // The request runs on the pool; VersionHandler treats what 0 as a reply and 404 as a
        // network failure, and ignores other codes.
        MyApplication.getInstance().threadPool.submit(new VersionRequest(params,versionHandler));
    }

    class VersionHandler extends Handler{
        /**
         * Holds the activity weakly; both handled cases use the result of get() as the context for
         * toasts and the package lookup.
         */
        private final WeakReference<Activity> activityReference;
        public VersionHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityReference.get();
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                case 0:// 获取数据成功
                    versionBean = (VersionBean) msg.obj;
                    if (versionBean.getStatusCode()==CommonUtil.CODE_SUCCESS){
                        //若是没有新版本则提示
                        PackageManager pm = activity.getPackageManager();// PackageManager对象
                        PackageInfo packageInfo;
                        try {
                            packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
                            int versionCode = packageInfo.versionCode;

                            // Compares the installed versionCode with the server version parsed as
                            // an integer. Installed 12 against "13" gives 12 >= 13 false and opens
                            // updateDialog, while "12" or lower only shows the up-to-date toast. A
                            // non-numeric version makes Integer.valueOf throw
                            // NumberFormatException, which this catch does not cover.
                            if (versionCode >= Integer.valueOf(versionBean.getData().getVersion())){
                                Toast.makeText(activity, activity.getString(R.string.app_update_message), Toast.LENGTH_SHORT).show();
                            }else{//下载更新
                                updateDialog.show();
                            }

                        } catch (PackageManager.NameNotFoundException e) {
                            // The lookup is for this app's own package name; a failure is only
                            // printed.
                            e.printStackTrace();
                        }
                    }else{
                        // Any non-success status shows the server's own version message instead.
                        CommonUtil.showToast(activity,versionBean.getData().getVersionMsg());
                    }
                    break;
                case 404://网络请求失败
                    ToastUtil.show(activity,getString(R.string.net_error),Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
