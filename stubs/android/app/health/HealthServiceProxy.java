/*
 * A stand-in for the Health Connect client's permission-token callback proxy
 * (androidx.health.connect:connect-client), which is not served here: only the binder the app
 * sends the token through.
 */
package app.health;

import android.os.IBinder;

public class HealthServiceProxy {
    public final IBinder binder;

    public HealthServiceProxy(IBinder binder) {
        this.binder = binder;
    }
}
