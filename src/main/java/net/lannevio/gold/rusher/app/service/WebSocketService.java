/*
 * Keeps one shared WebSocket connection to the push server and forwards each text frame as a
 * parsed WebSocketDataBean on the default EventBus. Starting the service registers a connectivity
 * receiver once. Whenever a network is available and reconnectEnabled is set, that receiver calls
 * connectWebSocket with the saved token, device id and language. The client and both flags are
 * static, so any caller of connectWebSocket or disconnectWebSocket shares that state. onOpen
 * clears reconnectEnabled, and onClose or onError set it again so the next connectivity change
 * retries.
 */
package net.lannevio.gold.rusher.app.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.net.URI;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.PrefsUtil;
import net.lannevio.gold.rusher.app.entity.WebSocketDataBean;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketService extends Service {

    public static String serverUrl = "ws://push.example:8080/webSocketServer?token=";

    /**
     * While this is non-null, connectWebSocket does nothing. disconnectWebSocket sets it back to
     * null.
     */
    public static WebSocketClient webSocketClient;
    private BroadcastReceiver networkReceiver;

    private static  boolean connecting = false;
    //是否需要重连
    private static boolean reconnectEnabled = true;


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent,startId);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The receiver is created and registered only on the first start command, so repeated
        // starts do not register duplicates. onDestroy unregisters it.
        if(networkReceiver == null){
            networkReceiver =  new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        if(reconnectEnabled) {
                            // Reconnects only if no open connection has cleared the flag.
                            // connectWebSocket returns early while a client exists, so a client
                            // that errored but never closed blocks new connections until its
                            // onClose runs.
                            connectWebSocket(UserPrefs.getInstance().getToken(), PrefsUtil.getString(MyApplication.getInstance().getApplicationContext(), "save_file", "devicedId"), MyApplication.getInstance().getLang());
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, intentFilter);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    public static void connectWebSocket(String token, String userUUID, String lang) {
        try {
            if (webSocketClient == null) {
                URI uri = new URI(serverUrl + token + "&userUUID=" + userUUID + "&lang=" + lang);
                // token不写入日志
                Logger.print(serverUrl + "***" + "&userUUID=" + userUUID + "&lang=" + lang);
                webSocketClient = new WebSocketClient(uri) {
                    @Override
                    public void onOpen(ServerHandshake handshakeData) {
                        // Once the connection is open, network changes no longer trigger connect
                        // attempts.
                        reconnectEnabled = false;
                        Logger.i("webSocketConnect","onOpen");
                    }

                    @Override
                    public void onMessage(String message) {
                        // Each text frame is parsed as JSON into a WebSocketDataBean and posted on
                        // the default EventBus.
                        EventBus.getDefault().post(new Gson().fromJson(message, WebSocketDataBean.class));
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        if (webSocketClient != this) return; // a replaced client's late close leaves the new one alone
                        reconnectEnabled = true;
                        // Clearing the shared client lets the next connectivity broadcast build a
                        // new one with the current token and language.
                        disconnectWebSocket();
                        Logger.i("webSocketConnect","onClose"+reason+code);
                    }

                    @Override
                    public void onError(Exception error) {
                        // An error re-enables reconnects but keeps the client. A new client is
                        // made only after onClose clears the field.
                        reconnectEnabled = true;
                        Logger.i("webSocketConnect",error.getMessage());
                    }
                };
                webSocketClient.connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the current client and always nulls the field in finally, even when close throws. If
     * the field is already null, the resulting exception is caught and printed.
     */
    public static void disconnectWebSocket() {
        try {
            webSocketClient.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocketClient = null;
        }
    }

}
