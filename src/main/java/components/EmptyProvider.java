package components;

import inject.Provider;

/** The placeholder a {@link DeferredProvider} delegates to until its real provider arrives: it gives null. */
public final class EmptyProvider implements Provider {
    public static final EmptyProvider INSTANCE = new EmptyProvider();

    private EmptyProvider() {
    }

    @Override
    public Object get() {
        return null;
    }
}
