/*
 * A stand-in for Alicom fusion auth's monitor upload target (Aliyun number authentication SDK),
 * which is not served here: only the type the monitor uploader checks for.
 */
package app.upload;

public interface UploadTarget {
}
