// Stand-in for the Adjust attribution service: keeps the token it was started with.
package attribution;

import android.content.Context;

public class Adjust {
    public static String token;

    public static void start(Context app, String appToken) {
        token = appToken;
    }
}
