/*
 * Sends an echo to the game server every 30 seconds on a background timer, keeping the socket in
 * use.
 */
package com.appsflyer.socket;

import java.util.Timer;
import java.util.TimerTask;

import protocol.C2sMessageTypes;

public class KeepAlive {
    private static final KeepAlive INSTANCE = new KeepAlive();
    private static final long INTERVAL_MS = 30_000;
    private Timer timer;

    public static KeepAlive getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        // A second init finds the timer set and returns, so only one timer ever runs.
        if (timer != null) return;
        // Daemon thread, so the timer does not keep the process alive.
        timer = new Timer("keep-alive", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                GameSocket.getInstance().send(C2sMessageTypes.C2S_ECHO, null);
            }
        }, INTERVAL_MS, INTERVAL_MS);
    }
}
