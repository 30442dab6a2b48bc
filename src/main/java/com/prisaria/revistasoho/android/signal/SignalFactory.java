/*
 * Makes signals whose handlers live in copy-on-write sets, so the handler sets can change while a
 * dispatch is running. addOnce puts a handler in both the regular set and the once set. dispatch
 * takes each once-handler out of both sets before calling it, so a later dispatch skips it. remove
 * clears a handler from both sets.
 */
package com.prisaria.revistasoho.android.signal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory {
    @Inject
    public SignalFactory() {
    }

    /**
     * Returns the implementation type, so the creator can dispatch while others see only Signal.
     */
    public <T> SignalImpl<T> createSignal() {
        return new SignalImpl<T>();
    }

    /**
     * Handlers may be added and removed while a dispatch runs; a dispatch reaches the handlers
     * present when it started.
     */
    public static class SignalImpl<T> implements Signal<T> {
        /**
         * Set semantics: adding the same handler twice keeps one entry, and iteration follows
         * insertion order.
         */
        private final Set<Handler<T>> _handlers = new CopyOnWriteArraySet<Handler<T>>();
        private final Set<Handler<T>> _onceHandlers = new CopyOnWriteArraySet<Handler<T>>();

        @Override
        public void add(Handler<T> handler) {
            _handlers.add(handler);
        }

        @Override
        public void addOnce(Handler<T> handler) {
            _onceHandlers.add(handler);
            _handlers.add(handler);
        }

        @Override
        public void remove(Handler<T> handler) {
            _handlers.remove(handler);
            _onceHandlers.remove(handler);
        }

        public void dispatch(T data) {
            for (Handler<T> handler : _handlers) {
                // Removal happens before onDispatch, so the handler is already gone if it throws
                // or dispatches again from inside. Example: H added once runs on the first
                // dispatch and is not called on the second.
                if (_onceHandlers.remove(handler)) {
                    _handlers.remove(handler);
                }
                // An exception from a handler propagates and ends the loop, so later handlers miss
                // that dispatch.
                handler.onDispatch(data);
            }
        }
    }
}
