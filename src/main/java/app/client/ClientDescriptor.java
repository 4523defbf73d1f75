package app.client;

/**
 * The client descriptor GoogleScopes creates at class load; its kind tells which client it stands
 * for.
 */
public final class ClientDescriptor {
    public final int kind;

    public ClientDescriptor(int kind) {
        this.kind = kind;
    }
}
