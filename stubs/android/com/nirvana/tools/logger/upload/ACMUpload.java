/*
 * A stand-in for Alibaba nirvana tools' ACMUpload, which is not served here: the upload step a
 * monitor hands its records to.
 */
package com.nirvana.tools.logger.upload;

import com.nirvana.tools.logger.model.ACMRecord;

import java.util.List;

public interface ACMUpload {
    boolean upload(List<ACMRecord> records);
}
