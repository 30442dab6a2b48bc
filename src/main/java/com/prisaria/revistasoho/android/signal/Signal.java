package com.prisaria.revistasoho.android.signal;

/**
 * Hands each dispatched value to its handlers.
 */
public interface Signal<T> {
    interface Handler<T> {
        void onDispatch(T data);
    }

    void add(Handler<T> handler);

    /**
     * The handler is removed before the first dispatch that reaches it.
     */
    void addOnce(Handler<T> handler);

    void remove(Handler<T> handler);
}
