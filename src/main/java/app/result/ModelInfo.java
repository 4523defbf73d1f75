package app.result;

/**
 * What ModelEncoder writes about a model: its type and whether it is downloaded.
 */
public final class ModelInfo {
    public Object modelType;
    public boolean downloaded;
}
