/*
 * Acknowledges and consumes store purchases when the game server tells it to over the socket. init
 * connects the billing client, then registers one listener for each of the two server message
 * types; each listener reads its token from the message data and passes it to the client.
 */
package billing;

import android.util.Log;

import com.appsflyer.socket.GameSocket;

import billingclient.BillingClient;
import protocol.S2cMessageTypes;

public class BillingManager {
    private static final BillingManager INSTANCE = new BillingManager();
    private final BillingClient client = new BillingClient();

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        client.startConnection();
        GameSocket.getInstance().on(S2cMessageTypes.S2C_IAP_VERIFY_TOKEN, data -> {
            Object token = data.get("verifyToken");
            // A message without a token is ignored; a token the client will not acknowledge is
            // only logged, not retried.
            if (token != null && !client.acknowledge(token.toString())) {
                Log.w("billing", "not acknowledged: " + token);
            }
        });
        GameSocket.getInstance().on(S2cMessageTypes.S2C_CONSUME_IAP_ITEM, data -> {
            Object token = data.get("consumeToken");
            // A token the client does not hold fails to consume and is logged; held purchases with
            // other tokens stay untouched.
            if (token != null && !client.consume(token.toString())) {
                Log.w("billing", "not consumed: " + token);
            }
        });
    }
}
