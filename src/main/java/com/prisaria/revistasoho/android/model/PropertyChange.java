/*
 * An immutable record of one property change on a source object, holding the old and new values as
 * Object so that a property of any type fits. createList wraps a single change in a one-element
 * list, the shape that the changed signals of Folio and Subscription dispatch.
 */
package com.prisaria.revistasoho.android.model;

import java.util.Collections;
import java.util.List;

/**
 * One changed property of a source object, with its old and new values.
 */
public class PropertyChange<T> {
    private final T _source;
    private final String _propertyName;
    private final Object _oldValue;
    private final Object _newValue;

    public PropertyChange(T source, String propertyName, Object oldValue, Object newValue) {
        _source = source;
        _propertyName = propertyName;
        _oldValue = oldValue;
        _newValue = newValue;
    }

    public static <T> List<PropertyChange<T>> createList(T source, String propertyName, Object oldValue, Object newValue) {
        // The list from singletonList is fixed at one entry, so handlers cannot add or remove
        // changes from it.
        return Collections.singletonList(new PropertyChange<T>(source, propertyName, oldValue, newValue));
    }

    public T getSource() {
        return _source;
    }

    public String getPropertyName() {
        return _propertyName;
    }

    public Object getOldValue() {
        return _oldValue;
    }

    public Object getNewValue() {
        return _newValue;
    }
}
