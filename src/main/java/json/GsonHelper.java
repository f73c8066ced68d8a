/*
 * Wraps Gson so that JSON can also be AES-encrypted and Base64-encoded on the way out and decoded
 * on the way in, while a cipher is set. setCipher turns this on or off for every instance at once,
 * because the key is static.
 */
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GsonHelper {
    private static SecretKeySpec cipherKey;
    private final Gson gson = new Gson();

    public static void setCipher(String key, boolean enabled) {
        // The UTF-8 key is cut or zero-padded to 16 bytes, so "secret" (6 bytes) gets ten zero
        // bytes appended; passing false clears it.
        cipherKey = enabled ? new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES") : null;
    }

    public String toJson(Object src) {
        String json = gson.toJson(src);
        if (cipherKey == null) return json;
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, json.getBytes(StandardCharsets.UTF_8)));
    }

    public <T> T fromJson(String text, Type type) {
        if (cipherKey != null) {
            // With a cipher set, text must be Base64 of ciphertext; plain JSON fails to decode
            // here.
            text = new String(crypt(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        }
        return gson.fromJson(text, type);
    }

    private static byte[] crypt(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, cipherKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            // A wrong key or bad padding surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
