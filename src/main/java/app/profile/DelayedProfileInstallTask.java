package app.profile;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * The delayed step of the profile install: writes the app's baseline profile on a background
 * thread.
 */
public final class DelayedProfileInstallTask implements Runnable {
    private final Context context;
    private final int kind;

    public DelayedProfileInstallTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context appContext = context.getApplicationContext();
        new Thread(() -> ProfileInstaller.writeProfile(appContext), "profile-install").start();
    }
}
