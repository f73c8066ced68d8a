// Stand-in for the game server, on a loopback port: on connect it sends a new login token, its
// sampleRate and percentage, and its clock; it answers each echo with its clock and can push a message.
// Run: java gameserver.GameServer PORT SAMPLE_RATE PERCENTAGE, or start it in-process with open().
package gameserver;

import com.google.gson.Gson;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import protocol.C2sMessageTypes;
import protocol.Message;
import protocol.S2cMessageTypes;

public class GameServer extends WebSocketServer {
    private final Gson gson = new Gson();
    private final CountDownLatch started = new CountDownLatch(1);
    private final int sampleRate, percentage;
    public final List<String> tokens = new CopyOnWriteArrayList<>();
    public final List<String> received = new CopyOnWriteArrayList<>();

    public GameServer(int port, int sampleRate, int percentage) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.sampleRate = sampleRate;
        this.percentage = percentage;
    }

    public static void main(String[] args) throws InterruptedException {
        GameServer server = new GameServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.out.println("game server on port " + server.open());
    }

    public int open() throws InterruptedException {
        start();
        started.await();
        return getPort();
    }

    private String json(String type, Object data) {
        Message<Object> message = new Message<>();
        message.type = type;
        message.data = data;
        return gson.toJson(message);
    }

    public void push(String type, Object data) {
        broadcast(json(type, data));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        conn.send(json(S2cMessageTypes.S2C_REG_LOGIN, Map.of("token", token)));
        conn.send(json(S2cMessageTypes.S2C_INFO, Map.of("sampleRate", sampleRate, "percentage", percentage)));
        conn.send(json(S2cMessageTypes.S2C_HEARTBEAT, Map.of("time", System.currentTimeMillis())));
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Message<?> message = gson.fromJson(text, Message.class);
        received.add(message.type);
        if (C2sMessageTypes.C2S_ECHO.equals(message.type)) {
            conn.send(json(S2cMessageTypes.S2C_ECHO, Map.of("time", System.currentTimeMillis())));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
