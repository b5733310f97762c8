// Stand-in for Java-WebSocket's ServerHandshake under the shrunk build's name; wraps the served one.
package org.a.f;

import org.java_websocket.handshake.ServerHandshake;

public class h {
    public final ServerHandshake handshake;

    public h(ServerHandshake handshake) {
        this.handshake = handshake;
    }
}
