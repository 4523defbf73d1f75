/*
 * A stand-in for Alicom tools' networking client (Aliyun number authentication SDK), which is not
 * served here: only the shared instance the monitor uploader asks for. It sends nothing.
 */
package app.client;

public final class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }
}
