package com.appsflyer.socket;

import java.util.Timer;
import java.util.TimerTask;

import protocol.C2sMessageTypes;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private static final long INTERVAL_MS = 30_000;
    private Timer timer;

    public static b_2 bD() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (timer != null) return;
        timer = new Timer("keep-alive", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                d_2.bK().send(C2sMessageTypes.C2S_ECHO, null);
            }
        }, INTERVAL_MS, INTERVAL_MS);
    }
}
