/*
 * Reconnects the game socket after connectivity broadcasts.
 */
package com.appsflyer.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class NetworkChangedReceiver extends BroadcastReceiver {
    public NetworkChangedReceiver(Context context) {
        // Registering in the constructor means that creating one receiver is enough for it to
        // start listening.
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // init reconnects only when there is no open client, so repeated broadcasts do not open
        // extra connections.
        GameSocket.getInstance().init();
    }
}
