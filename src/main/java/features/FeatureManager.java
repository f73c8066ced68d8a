/*
 * Copies the sample rate and percentage from the server's info message into ConfigManager and
 * SdkState.
 */
package features;

import com.appsflyer.socket.GameSocket;

import app.config.ConfigManager;
import app.config.SdkState;
import protocol.S2cMessageTypes;

public class FeatureManager {
    private static final FeatureManager INSTANCE = new FeatureManager();

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        GameSocket.getInstance().on(S2cMessageTypes.S2C_INFO, data -> {
            // Gson decodes JSON numbers in a Map as Double, hence the Number check; a missing or
            // non-numeric value leaves the old setting.
            if (data.get("sampleRate") instanceof Number) {
                ConfigManager.getInstance().setSampleRate(((Number) data.get("sampleRate")).floatValue());
            }
            if (data.get("percentage") instanceof Number) {
                // intValue truncates, so 30.0 becomes 30 and 45.9 would become 45.
                SdkState.getInstance().setPercentage(((Number) data.get("percentage")).intValue());
            }
        });
    }
}
