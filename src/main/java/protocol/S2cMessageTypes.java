/*
 * Holds the type strings for server-to-client messages: echo, registration login, info, heartbeat,
 * token verification, purchase token verification and purchase item consumption. Each is set once
 * when the class loads and, being final, cannot change afterwards.
 */
package protocol;

import decoder.StringDecoder;

public class S2cMessageTypes {
    public static final String S2C_ECHO = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_REG_LOGIN = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_INFO = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_HEARTBEAT = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_VERIFY_TOKEN = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_IAP_VERIFY_TOKEN = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_CONSUME_IAP_ITEM = StringDecoder.decode(new byte[]{}, "");
}
