/*
 * Saves a login token from the server into the app's preferences whenever a login registration or
 * token verification message arrives.
 */
package com.appsflyer.socket;

import java.util.Map;
import java.util.function.Consumer;

import com.appsflyer.AppContext;

import app.device.AppUtils;
import decoder.StringDecoder;
import protocol.S2cMessageTypes;

public class LoginTokenListener {
    private static final LoginTokenListener INSTANCE = new LoginTokenListener();

    public static LoginTokenListener getInstance() {
        return INSTANCE;
    }

    public void init() {
        Consumer<Map<String, Object>> storeToken = data -> {
            Object token = data.get("token");
            // A message without a token keeps any token already stored.
            if (token != null) {
                // The key comes from StringDecoder.decode; the game server tests expect
                // DeviceInfo.getStoredValue to give back this token.
                AppUtils.putByKey(AppContext.get(), StringDecoder.decode(new byte[]{}, ""), token.toString());
            }
        };
        GameSocket.getInstance().on(S2cMessageTypes.S2C_REG_LOGIN, storeToken);
        GameSocket.getInstance().on(S2cMessageTypes.S2C_VERIFY_TOKEN, storeToken);
    }
}
