/*
 * A stand-in for Alicom fusion auth's local JSON cache (Aliyun number authentication SDK), which is
 * not served here: it reads back a file LocalJsonStore saved, or null. Nothing is fetched.
 */
package localjson;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class LocalJsonCache {
    public static String load(Context context, String name) {
        int split = name.lastIndexOf('_');
        String key = split < 0 ? "" : name.substring(0, split);
        File file = new File(context.getFilesDir(), "localJson" + File.separator + key + File.separator + name);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
