package app.monitor;

import android.os.Handler;
import android.os.HandlerThread;

import com.nirvana.tools.logger.ACMMonitor;

import java.util.ArrayList;

/**
 * The monitor's pending records, the monitor they are handed to, and the handler of the thread
 * that MonitorUploadTask runs on.
 */
public final class UploadBuffer
{
    public final ArrayList<Object> records = new ArrayList<>();
    public final ACMMonitor monitor;
    public final Handler handler;

    public UploadBuffer(ACMMonitor monitor)
    {
        this.monitor = monitor;
        HandlerThread thread = new HandlerThread("monitor-upload");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }
}
