/*
 * Starts the SDK's subsystems once per process: the app context, event logging, the JSON cipher,
 * features, attribution, the socket, time sync, the token listener, keep-alive and billing, and
 * then a network change receiver. The two-argument init fills in default keys. AppContext and the
 * cipher are set up before the services that follow.
 */
package com.appsflyer;

import android.app.Application;
import android.util.Log;

import com.appsflyer.events.Events;
import com.appsflyer.socket.GameSocket;
import com.appsflyer.socket.KeepAlive;
import com.appsflyer.socket.LoginTokenListener;
import com.appsflyer.socket.NetworkChangedReceiver;

import billing.BillingManager;
import billing.ServerTimeSync;
import decoder.StringDecoder;
import features.FeatureManager;
import json.GsonHelper;
import app.device.AppUtils;

public class GameSdk {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Shared by all callers through getGson.
     */
    private static final GsonHelper GSON = new GsonHelper();

    public static GsonHelper getGson() {
        return GSON;
    }

    public static void init(Application app, boolean debug) {
        init(app, debug, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    private static boolean INITED = false;
    public static void init(Application app, boolean debug, String appsKey, String adjustToken) {
        // INITED is set before any setup runs, so any repeated call returns at once.
        if (INITED) return;
        INITED = true;

        AppContext.init(app);
        Events.setLogDebug(debug);
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));

        GsonHelper.setCipher(StringDecoder.decode(new byte[]{}, ""), false);

        FeatureManager.getInstance().init();
        Events.init(app);
        AdjustSdk.init(app, adjustToken);
        PublishSdk.init(app, appsKey,
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        GameSocket.getInstance().init();
        ServerTimeSync.getInstance().init();
        LoginTokenListener.getInstance().init();
        KeepAlive.getInstance().init();
        BillingManager.getInstance().init();

        // Created only for what its constructor does; the instance is not kept here.
        new NetworkChangedReceiver(app);

        LogTools.v(TAG, StringDecoder.decode(new byte[]{}, "") + AppUtils.getMetaData(app, StringDecoder.decode(new byte[]{}, "")));
    }
}
