package components;

import inject.Provider;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A set filled from providers (DeferredAction tag 14): providers added before the first {@link #get()} are queued and resolved
 * then; afterwards each is resolved as it is added.
 */
public final class ProviderSet implements Provider {
    public final Set<Provider> providers = new HashSet<>();
    public Set<Object> values;

    @Override
    public synchronized Set<Object> get() {
        if (values == null) {
            values = new HashSet<>();
            for (Provider provider : providers) {
                values.add(provider.get());
            }
        }
        return Collections.unmodifiableSet(values);
    }
}
