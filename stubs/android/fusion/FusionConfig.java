/*
 * A stand-in for Alicom fusion auth's configuration holder (Aliyun number authentication SDK), which
 * is not served here: it is ready at once (there is no remote configuration to wait for), and its
 * config key is the one the app sets.
 */
package fusion;

public final class FusionConfig {
    private static final FusionConfig INSTANCE = new FusionConfig();

    public volatile boolean initialized = true;
    public String configKey = "";

    public static FusionConfig getInstance() {
        return INSTANCE;
    }
}
