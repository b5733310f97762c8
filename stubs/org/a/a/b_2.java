// Stand-in for Java-WebSocket's WebSocketClient under the shrunk build's name; hands on to the served client.
package org.a.a;

import org.a.f.h;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

public abstract class b_2 {
    private final WebSocketClient client;

    public b_2(URI serverUri) {
        client = new WebSocketClient(serverUri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                a(new h(handshake));
            }

            @Override
            public void onMessage(String message) {
                eH(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                a(code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
                f(ex);
            }
        };
    }

    public abstract void a(h handshake);

    public abstract void eH(String message);

    public abstract void a(int code, String reason, boolean remote);

    public abstract void f(Exception ex);

    public void connect() {
        client.connect();
    }

    public void close() {
        client.close();
    }
}
