/*
 * A subscription record mapped by ORMLite, with a database-generated id, a product id, a start
 * date and an end date. The statically injected PersistenceManager supplies the DAO, so it must be
 * set before getDao or persist. setEndDate reports each real change through the changed signal.
 * SubscriptionHashKey identifies a subscription by product and start date alone, leaving out the
 * generated id and the end date, so the same key comes from a subscription before and after it is
 * stored.
 */
package com.prisaria.revistasoho.android.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.prisaria.revistasoho.android.persistence.PersistenceManager;
import com.prisaria.revistasoho.android.signal.Signal;
import com.prisaria.revistasoho.android.signal.SignalFactory;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * A subscription to a product from its start date, stored in the "subscription" table. An
 * open-ended subscription has no end date.
 */
public class Subscription {
    @Inject static PersistenceManager _persistenceManager;

    /**
     * Stays 0 in objects built by the public constructor until ORMLite inserts the row and writes
     * the generated id back.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long _id;
    @DatabaseField(columnName = "productId")
    private String _productId;
    @DatabaseField(columnName = "startDate")
    private Date _startDate;
    @DatabaseField(columnName = "endDate")
    private Date _endDate;

    private final SignalFactory.SignalImpl<List<PropertyChange<Subscription>>> _changedSignal = new SignalFactory.SignalImpl<List<PropertyChange<Subscription>>>();

    /**
     * No-argument constructor for ORMLite to build the objects it reads from rows.
     */
    Subscription() {
    }

    public Subscription(String productId, Date startDate) {
        _productId = productId;
        _startDate = startDate;
    }

    public static Dao<Subscription, Long> getDao() throws SQLException {
        return _persistenceManager.getDao(Subscription.class);
    }

    public void persist() throws SQLException {
        getDao().createOrUpdate(this);
    }

    public SubscriptionHashKey getHashKey() {
        // A new key is built on each call from the current fields. Example: two subscriptions for
        // the same product whose start dates hold the same millisecond give equal keys, even when
        // their ids differ.
        return new SubscriptionHashKey(_productId, _startDate);
    }

    public Date getEndDate() {
        return _endDate;
    }

    public void setEndDate(Date endDate) {
        // Old and new are compared with Objects.equals. Example: null to a date fires one change
        // with old null, and null to null fires nothing.
        final Date old = _endDate;
        _endDate = endDate;
        if (!Objects.equals(old, endDate)) {
            _changedSignal.dispatch(PropertyChange.createList(this, "endDate", old, endDate));
        }
    }

    public Signal<List<PropertyChange<Subscription>>> getChangedSignal() {
        return _changedSignal;
    }

    /**
     * A subscription is known by its product and start date.
     */
    public static class SubscriptionHashKey {
        private final String _productId;
        private final Date _startDate;

        public SubscriptionHashKey(String productId, Date startDate) {
            _productId = productId;
            _startDate = startDate;
        }

        @Override
        public boolean equals(Object other) {
            // instanceof is false for null, so equals(null) returns false; Objects.equals lets a
            // null field match a null field.
            return other instanceof SubscriptionHashKey
                    && Objects.equals(_productId, ((SubscriptionHashKey) other)._productId)
                    && Objects.equals(_startDate, ((SubscriptionHashKey) other)._startDate);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal keys always hash equally.
            // Dates compare by their millisecond value.
            return Objects.hash(_productId, _startDate);
        }
    }
}
