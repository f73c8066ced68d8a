package com.appsflyer.socket;

import java.util.Map;
import java.util.function.Consumer;

import app.device.AppUtils;
import decoder.StringDecoder;
import protocol.S2cMessageTypes;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 bv() {
        return INSTANCE;
    }

    public void init() {
        Consumer<Map<String, Object>> storeToken = data -> {
            Object token = data.get("token");
            if (token != null) {
                AppUtils.putByKey(com.appsflyer.AppContext.get(), StringDecoder.decode(new byte[]{}, ""), token.toString());
            }
        };
        d_2.bK().on(S2cMessageTypes.S2C_REG_LOGIN, storeToken);
        d_2.bK().on(S2cMessageTypes.S2C_VERIFY_TOKEN, storeToken);
    }
}
