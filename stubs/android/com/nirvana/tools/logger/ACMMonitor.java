/*
 * A stand-in for Alibaba nirvana tools' ACMMonitor, which is not served here: it keeps the records
 * it is given and hands them to its uploader on request, dropping them once an upload succeeds.
 */
package com.nirvana.tools.logger;

import com.nirvana.tools.logger.model.ACMRecord;
import com.nirvana.tools.logger.upload.ACMUpload;

import java.util.ArrayList;
import java.util.List;

public class ACMMonitor {
    private final ACMUpload upload;
    private final List<ACMRecord> records = new ArrayList<>();

    public ACMMonitor(ACMUpload upload) {
        this.upload = upload;
    }

    public synchronized void monitorRecords(ArrayList<?> list) {
        for (Object item : list) {
            records.add(item instanceof ACMRecord ? (ACMRecord) item : new ACMRecord(String.valueOf(item)));
        }
    }

    public synchronized void uploadManual() {
        if (upload != null && !records.isEmpty() && upload.upload(new ArrayList<>(records))) records.clear();
    }

    public synchronized void uploadFailed() {
        uploadManual();
    }
}
