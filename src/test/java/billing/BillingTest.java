/*
 * Checks that a consume message from the game server consumes only the purchase it names.
 */
package billing;

import static org.junit.Assert.*;
import static support.TestServer.await;

import android.app.Application;

import billingclient.BillingClient;

import com.appsflyer.GameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import gameserver.GameServer;
import protocol.S2cMessageTypes;
import support.TestServer;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @Test
    public void consumeMessageConsumesOnlyAHeldPurchase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server sends a sample rate of 0 and a percentage of 100.
        GameServer server = TestServer.start(app, 0, 100);
        GameSdk.init(app, false);
        // Waiting for the server's first received message makes sure the socket is open before
        // pushes are made.
        await(() -> !server.received.isEmpty());
        BillingClient.addPurchase("order-1");
        BillingClient.addPurchase("order-2");

        // The unknown token comes first; messages are handled in order on one socket thread, so
        // once order-1 is gone the unknown one has been handled too.
        server.push(S2cMessageTypes.S2C_CONSUME_IAP_ITEM, Map.of("consumeToken", "unknown"));
        server.push(S2cMessageTypes.S2C_CONSUME_IAP_ITEM, Map.of("consumeToken", "order-1"));
        await(() -> !BillingClient.holds("order-1"));
        // order-2 must stay held, and the unknown token must not have been added by the failed
        // consume.
        assertTrue(BillingClient.holds("order-2"));
        assertFalse(BillingClient.holds("unknown"));
    }
}
