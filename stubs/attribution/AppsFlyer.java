// Stand-in for the AppsFlyer attribution service: keeps the key it was started with and the events handed to it.
package attribution;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsFlyer {
    public static String key;
    public static final List<String> events = new CopyOnWriteArrayList<>();

    public static void start(Context app, String appsKey) {
        key = appsKey;
    }

    public static void logEvent(Context app, String name, Map<String, Object> values) {
        events.add(name + values);
    }
}
