// Stand-in for the store's billing client: it answers unpaid. It holds no purchase unless a test adds one,
// and acknowledging or consuming a token it does not hold fails.
package billingclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BillingClient {
    private static final Map<String, Boolean> purchases = new ConcurrentHashMap<>();
    private boolean connected = false;

    public static void addPurchase(String token) {
        purchases.put(token, false);
    }

    public static boolean holds(String token) {
        return purchases.containsKey(token);
    }

    public void startConnection() {
        connected = true;
    }

    public boolean acknowledge(String token) {
        return connected && purchases.replace(token, true) != null;
    }

    public boolean consume(String token) {
        return connected && purchases.remove(token) != null;
    }
}
