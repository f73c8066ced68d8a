/*
 * Tracks the gap between the server's clock and the local clock from times sent over the socket,
 * so callers can read an estimate of server time.
 */
package billing;

import com.appsflyer.socket.GameSocket;

import java.util.Map;
import java.util.function.Consumer;

import protocol.S2cMessageTypes;

public class ServerTimeSync {
    private static final ServerTimeSync INSTANCE = new ServerTimeSync();
    private volatile long offset = 0;

    public static ServerTimeSync getInstance() {
        return INSTANCE;
    }

    public void init() {
        Consumer<Map<String, Object>> sync = data -> {
            Object time = data.get("time");
            if (time instanceof Number) {
                // Example: server time 1,000,500 received when the local clock reads 1,000,000
                // gives an offset of 500.
                offset = ((Number) time).longValue() - System.currentTimeMillis();
            }
        };
        GameSocket.getInstance().on(S2cMessageTypes.S2C_HEARTBEAT, sync);
        GameSocket.getInstance().on(S2cMessageTypes.S2C_ECHO, sync);
    }

    public long getServerTime() {
        // Before any time arrives the offset is 0, so this is plain local time.
        return System.currentTimeMillis() + offset;
    }
}
