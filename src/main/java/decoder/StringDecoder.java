package decoder;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in: decodes nothing. It gives the bytes back as text and ignores the key.
 */
public class StringDecoder {
    /**
     * Bytes that are not valid UTF-8 become replacement characters instead of throwing.
     */
    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
