/*
 * Keeps one WebSocket connection to the game server and routes its JSON messages by type. init
 * reads the server address from the app's manifest metadata and connects; once the connection
 * opens, it sends an echo. Each incoming text is decoded with the SDK's Gson into a typed message,
 * and its data map goes to every listener registered through on for that type. Other classes
 * register listeners before or after connecting and send through send, which does nothing while
 * the connection is not open.
 */
package com.appsflyer.socket;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppContext;
import com.appsflyer.GameSdk;
import com.google.gson.reflect.TypeToken;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.device.AppUtils;
import protocol.C2sMessageTypes;
import protocol.Message;

public class GameSocket {
    private static final GameSocket INSTANCE = new GameSocket();
    /**
     * The type token makes Gson decode data as a Map of String to Object instead of a bare object.
     */
    private static final Type MESSAGE = new TypeToken<Message<Map<String, Object>>>() {}.getType();
    /**
     * Concurrent map and copy-on-write lists because listeners may be added on one thread while
     * the socket thread iterates over them.
     */
    private final Map<String, List<Consumer<Map<String, Object>>>> listeners = new ConcurrentHashMap<>();
    private WebSocketClient client;

    public static GameSocket getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        // Does nothing while a client exists and is not closed; a closed client is replaced, which
        // is how a connectivity change reconnects.
        if (client != null && !client.isClosed()) return;
        String url = AppUtils.getMetaData(AppContext.get(), "socket_url");
        // Without a socket_url entry no client is made, so isOpen stays false.
        if (TextUtils.isEmpty(url)) return;
        client = new WebSocketClient(URI.create(url)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                GameSocket.this.send(C2sMessageTypes.C2S_ECHO, null);
            }

            @Override
            public void onMessage(String text) {
                Message<Map<String, Object>> message = GameSdk.getGson().fromJson(text, MESSAGE);
                // Messages without data reach no listener.
                if (message.data == null) return;
                // Listeners run on the WebSocket client's thread, in the order they were added; an
                // unknown type falls back to an empty list.
                for (Consumer<Map<String, Object>> listener : listeners.getOrDefault(message.type, List.of())) {
                    listener.accept(message.data);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) { }

            @Override
            public void onError(Exception e) {
                Log.e("socket", "connection failed", e);
            }
        };
        client.connect();
    }

    public boolean isOpen() {
        return client != null && client.isOpen();
    }

    public void on(String type, Consumer<Map<String, Object>> listener) {
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void send(String type, Object data) {
        // Messages sent before the connection opens or after it closes are dropped, not queued.
        if (!isOpen()) return;
        Message<Object> message = new Message<>();
        message.type = type;
        message.data = data;
        client.send(GameSdk.getGson().toJson(message));
    }
}
