/*
 * Turns an asset file into a string in one static call, with no state kept between calls.
 */
package secure;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's stored values: each one is an asset file, returned as it is stored.
 */
public class SecureStore {

    /**
     * Returns the text of the asset {@code name}, or "" when there is none. The key is not used.
     */
    public static String getSecureValue(Context context, String name, String key) {
        // Try-with-resources closes the stream on every path, including a failed read.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read stops returning bytes, so files larger than the
            // buffer are read whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset arrives here as an IOException, so the caller gets "" instead of an
            // exception.
            return "";
        }
    }
}
