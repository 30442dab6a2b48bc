/*
 * A HashMap that keeps two signals, one for added values and one for removed values. put passes a
 * single-entry map to putAll, so every write goes through one place. Changes are gathered per call
 * and each signal fires at most once per call, with a list. remove and removeAll check keys first,
 * so absent keys report nothing. clone returns a plain HashMap copy that has no signals.
 */
package com.prisaria.revistasoho.android.signal.collection;

import com.prisaria.revistasoho.android.signal.Signal;
import com.prisaria.revistasoho.android.signal.SignalFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * put, putAll, remove and removeAll dispatch the values they added or removed. A value replaced
 * by another object under the same key is reported removed before the new one is reported added.
 */
public class SignalingHashMap<K, V> extends HashMap<K, V> implements SignalingMap<K, V> {
    private final SignalFactory.SignalImpl<List<V>> _addSignal = new SignalFactory.SignalImpl<List<V>>();
    private final SignalFactory.SignalImpl<List<V>> _removeSignal = new SignalFactory.SignalImpl<List<V>>();

    @Override
    public Signal<List<V>> getAddSignal() {
        return _addSignal;
    }

    @Override
    public Signal<List<V>> getRemoveSignal() {
        return _removeSignal;
    }

    @Override
    public V put(K key, V value) {
        // Read before writing so that the earlier value is returned, as HashMap.put would; a key
        // mapped to null and a missing key both return null.
        final V old = get(key);
        putAll(Collections.singletonMap(key, value));
        return old;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        final List<V> added = new ArrayList<V>();
        final List<V> removed = new ArrayList<V>();
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            final V old = super.put(entry.getKey(), entry.getValue());
            // Compared by identity: putting the very same object again reports nothing, while an
            // equal but distinct object counts as a replacement. Example: with k mapped to v,
            // put(k, v) fires nothing, and put(k, w) fires removed [v] and then added [w].
            if (old != entry.getValue()) {
                added.add(entry.getValue());
                // A null old value means the key was new or held null, so nothing is reported as
                // removed. Putting null over v reports v removed and a list holding null as added.
                if (old != null) {
                    removed.add(old);
                }
            }
        }
        // Removals fire before additions, each only when its list is not empty.
        dispatch(_removeSignal, removed);
        dispatch(_addSignal, added);
    }

    @Override
    public V remove(Object key) {
        // Checked first because super.remove returns null both for a missing key and for a key
        // mapped to null; the latter is reported as a one-element list holding null.
        final boolean present = containsKey(key);
        final V old = super.remove(key);
        if (present) {
            _removeSignal.dispatch(Collections.singletonList(old));
        }
        return old;
    }

    /**
     * Takes keys, not values. Absent keys and repeats of a key already removed are skipped.
     */
    public void removeAll(Collection<K> keys) {
        final List<V> removed = new ArrayList<V>();
        for (K key : keys) {
            if (containsKey(key)) {
                // super.remove avoids the single-key dispatch of the overriding remove, so all
                // removed values go out together in one list.
                removed.add(super.remove(key));
            }
        }
        dispatch(_removeSignal, removed);
    }

    @Override
    public Map<K, V> clone() {
        // A plain HashMap with no signals. Keys and values are shared, but later puts and removes
        // on either map do not reach the other.
        return new HashMap<K, V>(this);
    }

    private void dispatch(SignalFactory.SignalImpl<List<V>> signal, List<V> values) {
        // Empty batches are skipped, so handlers never receive an empty list.
        if (!values.isEmpty()) {
            signal.dispatch(values);
        }
    }
}
