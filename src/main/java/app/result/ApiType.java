package app.result;

/**
 * The API an ApiClientHolder names; ApiEncoder writes it as the field "api".
 */
public final class ApiType {
    public final String name;

    public ApiType(String name) {
        this.name = name;
    }
}
