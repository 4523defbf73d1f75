/*
 * Prefixes a name with "TransportRuntime.", so "Uploader" becomes "TransportRuntime.Uploader".
 */
package app.result;

public abstract class TransportRuntimeTags {
    public static String tagFor(String name) {
        return "TransportRuntime.".concat(name);
    }
}
