/*
 * Runs SDK start-up against a local game server, checks the values it pushes, then checks that a
 * connectivity broadcast brings back a closed connection.
 */
package com.appsflyer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static support.TestServer.await;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.java_websocket.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.appsflyer.socket.GameSocket;

import app.config.ConfigManager;
import app.config.SdkState;
import app.device.DeviceInfo;
import billing.ServerTimeSync;
import gameserver.GameServer;
import protocol.C2sMessageTypes;
import support.TestServer;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
    @Test
    public void initConnectsTakesTheServersValuesAndReconnectsOnConnectivityChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server pushes a sample rate of 45 and a percentage of 30.
        GameServer server = TestServer.start(app, 45, 30);
        GameSdk.init(app, true);

        // Waits for the echo sent on open and the info message, which arrive on the socket thread.
        await(() -> server.received.contains(C2sMessageTypes.C2S_ECHO) && SdkState.getInstance().getPercentage() == 30);
        assertEquals(server.tokens.get(0), DeviceInfo.getStoredValue());
        assertEquals(45f, ConfigManager.getInstance().getSampleRate(), 0f);
        // The synced server time must be within a second of local time, since both clocks belong
        // to the same machine.
        assertTrue(Math.abs(ServerTimeSync.getInstance().getServerTime() - System.currentTimeMillis()) < 1000);

        // Closing every server-side connection must leave the client closed before the broadcast.
        for (WebSocket conn : server.getConnections()) conn.close();
        await(() -> !GameSocket.getInstance().isOpen());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to the receiver, which calls
        // GameSocket.init.
        shadowOf(Looper.getMainLooper()).idle();
        // The reconnect must log in again, so a second token is issued and stored in place of the
        // first.
        await(() -> server.tokens.size() == 2 && server.tokens.get(1).equals(DeviceInfo.getStoredValue()));
    }
}
