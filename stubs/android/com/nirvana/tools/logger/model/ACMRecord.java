/*
 * A stand-in for Alibaba nirvana tools' ACMRecord, which is not served here: one monitor record.
 */
package com.nirvana.tools.logger.model;

public class ACMRecord {
    private final String content;

    public ACMRecord(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
