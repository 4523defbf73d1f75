/*
 * Implements the ComponentContainer lookups on top of the subclass's provider methods: get unwraps
 * a single provider, and setOf unwraps a set provider.
 */
package app.result;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;

import java.util.Set;

public abstract class AbstractRegistry implements ComponentContainer {
    @Override // ComponentLookup
    public Object get(Class type) {
        Provider provider = getProvider(type);
        // A type with no provider yields null rather than an exception.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override // ComponentLookup
    public Set setOf(Class type) {
        return (Set) setOfProvider(type).get();
    }
}
