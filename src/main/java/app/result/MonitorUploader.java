/*
 * Acts as several callbacks in one class: as a task listener it releases a CountDownLatch or
 * completes a TaskCompletionSource, and as an ACMUpload it turns stored records into a JSON array
 * for an upload request. The value field holds a different object for each role, and kind picks
 * the onSuccess branch. Callers must pair the two correctly, because every method casts value
 * without checking its type.
 */
package app.result;

import android.text.TextUtils;

import app.client.ApiClient;
import app.monitor.MonitorRecordJson;
import app.network.MonitorInfoRequest;
import app.upload.UploadTarget;
import com.alicom.fusion.auth.logger.model.FusionUploadRequest;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.alicom.tools.networking.Request;
import com.nirvana.tools.jsoner.JSONUtils;
import com.nirvana.tools.logger.model.ACMRecord;
import com.nirvana.tools.logger.upload.ACMUpload;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MonitorUploader implements ACMUpload, OnSuccessListener, OnCanceledListener, OnFailureListener {
    /**
     * Holds a CountDownLatch for the latch roles, another MonitorUploader for kind 5, an
     * UploadTarget in upload, or an ApiType read by ApiClientHolder.
     */
    public Object value;
    public final int kind;

    @Override // CancelListener
    public void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override // FailureListener
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override // SuccessListener
    public void onSuccess(Object result) {
        int mode = this.kind;
        Object target = this.value;
        switch (mode) {
            // Kind 5 reaches through a nested MonitorUploader whose value is a
            // TaskCompletionSource; trySetResult leaves a task that has already finished
            // unchanged.
            case 5:
                ((TaskCompletionSource) ((MonitorUploader) target).value).trySetResult(null);
                return;
            // Every other kind counts the latch down, as onCanceled and onFailure do, so a waiting
            // thread resumes however the task ends.
            default:
                ((CountDownLatch) target).countDown();
                return;
        }
    }

    @Override // com.nirvana.tools.logger.upload.ACMUpload
    public boolean upload(List<ACMRecord> list) {
        JSONArray records = new JSONArray();
        for (ACMRecord record : list) {
            String content = record.getContent();
            // Empty contents are skipped, and content that is not valid JSON is dropped silently,
            // so one bad record does not block the rest.
            if (!TextUtils.isEmpty(content)) {
                try {
                    records.put(new JSONObject(content));
                } catch (Exception ignored) {
                }
            }
        }
        String json = records.toString();
        // A non-null value of any other type makes this cast throw ClassCastException, which
        // happens outside the try.
        if (((UploadTarget) this.value) != null) {
            FusionUploadRequest fusionUploadRequest = new FusionUploadRequest();
            try {
                fusionUploadRequest.setUploadMonitorDTOList(JSONUtils.parseJsonArray2JsonerList(json, new MonitorRecordJson()));
                fusionUploadRequest.toJson().toString();
                UploadSetup.prepare();
                Request request = new MonitorInfoRequest();
                request.setSign(true);
                request.setAction("UploadMonitorInfo");
                request.setBaseUrl("https://dypnsapi.aliyuncs.com/?");
                ApiClient.getInstance().getClass();
                // Any exception in this block, including the NullPointerException raised by throw
                // null, makes upload report false.
                throw null;
            } catch (Exception ignored) {
                return false;
            }
        }
        return false;
    }

    public MonitorUploader(int kind) {
        this.kind = kind;
    }

    public MonitorUploader(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public MonitorUploader() {
        this.kind = 6;
        // A count of one lets the first success, failure or cancellation release a waiting thread.
        this.value = new CountDownLatch(1);
    }
}
