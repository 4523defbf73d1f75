package app.monitor;

import com.nirvana.tools.logger.ACMMonitor;

import java.util.ArrayList;

public final class MonitorUploadTask implements Runnable
{

    /**
     * 记录
     */
    public final UploadBuffer owner;
    /**
     * 0  manual
     * 其他  failed
     */
    public final int mode;

    public MonitorUploadTask(final UploadBuffer buffer, final int primMode)
    {
        mode = primMode;
        owner = buffer;
    }

    @Override
    public void run()
    {
        // Every mode clears the buffered records after handing them over.
        switch (mode)
        {
            case 0:
            {
                //上传所有数据
                ArrayList records = owner.records;
                // Null or empty records skip the hand-over, but the upload still runs.
                if (records != null && records.size() > 0)
                {
                    owner.monitor.monitorRecords(owner.records);
                    owner.records.clear();
                }
                owner.monitor.uploadManual();
                return;
            }
            default:
            {
                //上传失败
                ArrayList records = owner.records;
                // The records are handed over and then cleared from the buffer.
                if (records != null && records.size() > 0)
                {
                    owner.monitor.monitorRecords(owner.records);
                    owner.records.clear();
                }
                owner.monitor.uploadFailed();
                return;
            }
        }
    }
}
