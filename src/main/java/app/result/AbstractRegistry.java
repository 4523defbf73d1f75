package app.result;

import app.components.ComponentLookup;
import app.inject.ValueProvider;

import java.util.Set;

public abstract class AbstractRegistry implements ComponentLookup {
    @Override // ComponentLookup
    public Object get(Class type) {
        ValueProvider provider = getProvider(type);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override // ComponentLookup
    public Set setOf(Class type) {
        // No null check here, so setOfProvider must return a provider for every type asked.
        return (Set) setOfProvider(type).get();
    }
}
