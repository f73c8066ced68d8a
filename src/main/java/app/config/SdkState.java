/*
 * Holds one process-wide percentage, starting at 100, that the server can change and tests reset.
 */
package app.config;

public class SdkState {
    private static final SdkState INSTANCE = new SdkState();
    /**
     * Volatile so a value written on the socket thread is seen at once by readers on other
     * threads.
     */
    private volatile int percentage = 100;

    public static SdkState getInstance() {
        return INSTANCE;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
