/*
 * Holds the type string for client-to-server echo messages, set once when the class loads.
 */
package protocol;

import decoder.StringDecoder;

public class C2sMessageTypes {
    public static final String C2S_ECHO = StringDecoder.decode(new byte[]{}, "");
}
