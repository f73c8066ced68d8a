/*
 * Holds one process-wide sample rate that other threads write and read; it starts at zero until a
 * value is set.
 */
package app.config;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    /**
     * Volatile because the socket thread writes it and ad code reads it on other threads.
     */
    private volatile float sampleRate = 0;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public float getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(float sampleRate) {
        this.sampleRate = sampleRate;
    }
}
