/*
 * Checks that the cipher hides a message's contents and that decoding gives the same message back.
 */
package json;

import static org.junit.Assert.*;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.Map;

import protocol.Message;

public class GsonHelperTest {
    @Test
    public void cipherTurnsAMessageIntoOpaqueTextAndBack() {
        Message<Map<String, Object>> message = new Message<>();
        message.type = "info";
        message.code = "0";
        // 30.0 rather than 30 because Gson reads numbers back as Double, so the map only prints
        // the same if it holds a double.
        message.data = Map.of("percentage", 30.0);
        GsonHelper.setCipher("secret", true);
        String text = new GsonHelper().toJson(message);
        // The key name must not appear in the encrypted text.
        assertFalse(text.contains("percentage"));

        // A new instance decodes it because the cipher key is static.
        Message<Map<String, Object>> back = new GsonHelper().fromJson(text, new TypeToken<Message<Map<String, Object>>>() {}.getType());
        assertEquals(message.type + message.code + message.data, back.type + back.code + back.data);
    }
}
