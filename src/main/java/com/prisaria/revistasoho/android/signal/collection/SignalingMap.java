package com.prisaria.revistasoho.android.signal.collection;

import com.prisaria.revistasoho.android.signal.Signal;

import java.util.List;
import java.util.Map;

/**
 * A map that reports the values it gains and loses.
 */
public interface SignalingMap<K, V> extends Map<K, V> {
    Signal<List<V>> getAddSignal();

    Signal<List<V>> getRemoveSignal();

    /**
     * A snapshot that later changes to this map do not reach.
     */
    Map<K, V> clone();
}
