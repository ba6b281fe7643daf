package components;

import inject.Provider;

/**
 * A provider whose delegate is set once, later (DeferredAction tag 13). Until then it gives null; the pending {@link #handler}
 * is handed the delegate when it arrives.
 */
public final class DeferredProvider implements Provider {
    /** Called with the delegate once it is set. */
    public interface Handler {
        void handle(Provider provider);
    }

    public volatile Provider delegate = EmptyProvider.INSTANCE;
    public Handler handler;

    public DeferredProvider(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
