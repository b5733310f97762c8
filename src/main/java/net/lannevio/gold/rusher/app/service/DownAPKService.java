/*
 * Downloads an APK over HTTP on a background thread, shows its progress in a custom notification,
 * and opens the system installer once the file is complete. onStartCommand copies url, apkName and
 * version from the intent and runs startDownload on a new thread. That thread reports each event
 * through sendDownloadMessage, which wraps it in a DownloadState and posts it to handler, so
 * notification updates, toasts and the install all run on the handler's looper. Message codes are
 * -1 for failure, 1 for progress and 2 for completion.
 */
package net.lannevio.gold.rusher.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.DataStore;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownAPKService extends Service {

    /**
     * Every start command that carries an intent overwrites these fields. startDownload gets url
     * and version as arguments but reads apkName from this field when it builds the notification.
     */
    private String url = "";
    private String apkName = "";
    private NotificationManager notificationManager;
    /**
     * Incremented once per started download on its worker thread, so each download's progress
     * notification gets its own id starting at 1. Failure and completion messages pass 0 instead.
     */
    int notificationId = 0;
    private String version = "";

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts this sticky service with a null intent, and in that case nothing is
        // downloaded.
        if (intent != null) {
            url = intent.getStringExtra("url");
            apkName = intent.getStringExtra("apkName");
            version = intent.getStringExtra("version");

            new Thread(new Runnable() {
                @Override
                public void run() {
                    notificationId++;
                    startDownload(url, notificationId, version);
                }
            }).start();
        }
        // START_STICKY asks the system to recreate the service if its process is killed. The
        // recreated service then receives the null intent handled above.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 下载apk
     */
    public void startDownload(String url, int notificationId, String version) {
        Intent intent = new Intent(getApplicationContext(), getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //定义一个PendingIntent，当用户点击通知时，打开该PendingIntent。
        PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        //新建Notification
        Notification notification = new Notification(R.mipmap.ic_launcher, apkName, System.currentTimeMillis());
        //下载期间常驻通知栏
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        // The custom layout shows the download label plus apkName, a progress text and a 0..100
        // bar starting at 0. updateNotification later rewrites only the text and the bar.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_version);
        contentView.setTextViewText(R.id.n_title, getString(R.string.download) + apkName);
        contentView.setTextViewText(R.id.n_text, getString(R.string.current_progress));
        contentView.setProgressBar(R.id.n_progress, 100, 0, false);
        contentView.setImageViewResource(R.id.iv_apk, R.mipmap.ic_launcher);

        notification.contentView = contentView;
        notification.contentIntent = pending;

        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        // The version from the start intent is sent as an HTTP request header, not as a query
        // parameter.
        httpGet.addHeader("version", version);

        try {
            // execute blocks this worker thread until the response arrives. Any failure here or
            // before the read loop lands in the outer catch and posts a -1 message.
            HttpEntity httpEntity = httpClient.execute(httpGet).getEntity();
            // 获取文件总大小
            double totalLength = httpEntity.getContentLength();
            // 获取输入流
            InputStream inputStream = httpEntity.getContent();

            File file = null;
            if (inputStream != null) {
                // The file always goes to download/gold_rusher.apk on external storage, whatever
                // apkName or url is, so each download overwrites the previous file. installApk
                // opens the same fixed path.
                file = new File(Environment.getExternalStorageDirectory(), "/download/gold_rusher.apk");
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            // Data is copied in 1 KB chunks. hasReadLength is a float and totalLength a double, so
            // the fraction below is floating point rather than integer division.
            byte[] buf = new byte[1024];
            int length = 0;
            float hasReadLength = 0;
            // This is the next 1% threshold. It advances by 0.01 each time a message is sent,
            // which limits progress messages to about one per percent. If the response has no
            // content length, getContentLength is negative, the fraction stays below zero and no
            // progress message is ever sent.
            double nextProgressStep = 0;

            // 循环读取数据
            try {
                while ((length = inputStream.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, length);

                    hasReadLength += length;
                    double readFraction = hasReadLength / totalLength;
                    // Example: with totalLength 500,000, each 1024-byte read adds about 0.2%, so a
                    // message goes out roughly every fifth read. At 5,120 bytes, percent is
                    // (int)(100*5120/500000) = 1. When one read passes several thresholds the step
                    // still advances only 0.01, so the following reads each send a message until
                    // it catches up.
                    if (readFraction >= nextProgressStep) {
                        nextProgressStep += 0.01;
                        // 产生进度时，post出一条消息
                        int percent = (int) (100 * hasReadLength / totalLength);
                        sendDownloadMessage(1, percent, url, notification, notificationId, null);
                    }
                }

                // Completion carries notificationId 0 and the file, so the handler shows a toast
                // and starts installation. The progress notification is removed by the handler
                // when a value of 99 or more arrives, not by this message.
                sendDownloadMessage(2, 0, url, notification, 0, file);

                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
            } catch (Exception e) {
                // A failure while reading or writing closes both streams and reports -1, and the
                // partly written file stays on disk.
                fileOutputStream.close();
                inputStream.close();
                //产生异常，发出异常消息
                sendDownloadMessage(-1, 0, url, notification, 0, null);
            }
        } catch (Exception e) {
            //产生异常，发出异常消息
            sendDownloadMessage(-1, 0, url, notification, 0, null);
        }
    }

    /**
     * Writes position as a percent into the notification's existing RemoteViews text and bar. It
     * then re-posts the notification under notificationId, which replaces the earlier one with
     * that id.
     */
    private Notification updateNotification(Notification notification, int position, int notificationId, String conentUrl) {

        RemoteViews contentView = notification.contentView;
        contentView.setTextViewText(R.id.n_text, this.getString(R.string.current_progress) + position + "% ");
        contentView.setProgressBar(R.id.n_progress, 100, position, false);
        notification.contentView = contentView;
        notificationManager.notify(notificationId, notification);
        return notification;
    }

    /**
     * 把下载状态封装后发送给handler
     */
    private void sendDownloadMessage(int what, int count, String url, Notification notification, int notificationId, File file) {
        // A new DownloadState is built for every message. The Notification inside is the same
        // instance for all messages of one download.
        Message message = new Message();
        message.what = what;
        DownloadState downloadState = new DownloadState();
        downloadState.notificationId = notificationId;
        downloadState.count = count;
        downloadState.url = url;
        downloadState.notification = notification;
        downloadState.file = file;
        message.obj = downloadState;
        handler.sendMessage(message);
    }

    /**
     * The no-argument constructor runs during service construction, so the handler binds to that
     * thread's looper and all message handling happens off the download thread. The interrupted
     * check looks at the looper thread, not the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DownloadState downloadState = (DownloadState) msg.obj;
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case -1:
                        Toast.makeText(getApplicationContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
                        break;

                    case 1:
                        //通知栏进度条显示
                        if (downloadState.count >= 99) {
                            notificationManager.cancel(downloadState.notificationId);
                        } else {
                            Notification notification = downloadState.notification;
                            updateNotification(notification, downloadState.count, downloadState.notificationId, downloadState.url);
                        }
                        break;

                    case 2:
                        Toast.makeText(getApplicationContext(), R.string.download_success, Toast.LENGTH_SHORT).show();
                        // Installation starts only on code 2, using the file carried in
                        // DownloadState.
                        installApk(downloadState.file);
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Does nothing if the file does not exist. Otherwise it logs the file's name, path and size
     * and sets its mode to 644 through DataStore.changePermission. It then launches the package
     * installer for the fixed download path in a new task and kills this app's own process,
     * leaving only the installer.
     */
    public void installApk(File file) {
        if (file.exists()) {
            Logger.i("testfile", file.getName() + "  " + file.getAbsolutePath() + " " + file.length());
            DataStore.changePermission("644", file.getPath());

            Intent intent = new Intent();
            //执行动作
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/download/gold_rusher.apk")), "application/vnd.android.package-archive");
            startActivity(intent);
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * 定义一个用来处理下载信息的类
     */
    public class DownloadState {
        //参数
        int notificationId;
        int count;
        String url;
        Notification notification;
        File file;
    }
}
