/*
 * A stand-in for the Health Connect client's SDK service (androidx.health.connect:connect-client),
 * which is not served here: only the context the app reads from it.
 */
package app.health;

import android.content.Context;

public class HealthSdkStub {
    public final Context context;

    public HealthSdkStub(Context context) {
        this.context = context;
    }
}
