/*
 * A stand-in for Alicom fusion auth's local JSON config store (Aliyun number authentication SDK),
 * which is not served here: saving a config code writes an empty JSON file for it under
 * files/localJson/<key>/, so the app's seeding finds the folder filled. Nothing is fetched.
 */
package app.result;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class LocalJsonStore {
    public static void save(Context context, String key, String code) {
        File dir = new File(context.getFilesDir(), "localJson" + File.separator + key);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        if (code == null || code.isEmpty()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, key + "_" + code))) {
            out.write("{}".getBytes("UTF-8"));
        } catch (IOException ignored) {
        }
    }
}
