package app.monitor;

import android.content.Context;

import com.alicom.fusion.auth.logger.FusionMonitorStruct;
import com.nirvana.tools.logger.ACMMonitor;

/**
 * One monitor per process: report() buffers an event, and the uploader's tasks hand the buffer to
 * the monitor.
 */
public final class MonitorManager
{
    private static volatile MonitorManager instance;

    public final UploadBuffer uploader;

    private MonitorManager()
    {
        uploader = new UploadBuffer(new ACMMonitor(null));
    }

    public static MonitorManager getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (MonitorManager.class)
            {
                if (instance == null)
                {
                    instance = new MonitorManager();
                }
            }
        }
        return instance;
    }

    public void report(FusionMonitorStruct struct)
    {
        uploader.handler.post(() -> uploader.records.add(struct));
    }
}
