/*
 * Helps tests start a local game server and wait for asynchronous conditions.
 */
package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

public class TestServer {
    /** Starts the game server stand-in on a free loopback port and points the app's socket_url at it. */
    public static GameServer start(Application app, int sampleRate, int percentage) throws InterruptedException {
        GameServer server = new GameServer(0, sampleRate, percentage);
        // Port 0 lets the system pick a free port, which open() returns.
        int port = server.open();
        Bundle meta = new Bundle();
        meta.putString("socket_url", "ws://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
        // Replaces the app's manifest metadata so that AppUtils.getMetaData finds socket_url and
        // GameSocket.init connects here.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        return server;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart, so about ten seconds; the final assert fails the
        // test if the condition still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }
}
