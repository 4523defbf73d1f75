/*
 * Exposes one static ClientDescriptor built with argument 2. Its static initializer also
 * constructs Scope objects for "profile" and "email".
 */
package app.scope;

import app.client.ClientDescriptor;

import com.google.android.gms.common.api.Scope;

public abstract class GoogleScopes
{
    public static final ClientDescriptor scopes = new ClientDescriptor(2);

    static
    {
        new Scope("profile");
        new Scope("email");
    }

}
