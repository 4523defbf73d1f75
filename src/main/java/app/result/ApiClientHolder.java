/*
 * Holds the ApiType taken from a MonitorUploader's value field, cast once when the holder is
 * built.
 */
package app.result;

public final class ApiClientHolder {
    public final ApiType api;

    public ApiClientHolder(MonitorUploader monitorUploader) {
        this.api = (ApiType) monitorUploader.value;
    }
}
