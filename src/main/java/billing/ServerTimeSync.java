package billing;

import com.appsflyer.socket.d_2;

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
                offset = ((Number) time).longValue() - System.currentTimeMillis();
            }
        };
        d_2.bK().on(S2cMessageTypes.S2C_HEARTBEAT, sync);
        d_2.bK().on(S2cMessageTypes.S2C_ECHO, sync);
    }

    public long getServerTime() {
        return System.currentTimeMillis() + offset;
    }
}
