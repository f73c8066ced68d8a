// Stand-in for the ad SDK: why a load failed.
package com.anythink.core.api;

public class AdError extends Exception {
    public AdError(String message) {
        super(message);
    }
}
