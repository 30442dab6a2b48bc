/*
 * An operation with no result that records a store purchase as a subscription. work checks the
 * purchase response, builds a subscription for its product starting at the current time, hands it
 * to the library model under the operation's modification key, and only then writes it to the
 * database.
 */
package com.prisaria.revistasoho.android.library.operation;

import com.prisaria.revistasoho.android.library.model.LibraryModel;
import com.prisaria.revistasoho.android.model.Subscription;
import com.prisaria.revistasoho.android.purchasing.PurchasingService;

import java.util.Collections;
import java.util.Date;

/**
 * Turns a completed purchase into an open-ended subscription from now, added and stored. Any
 * other response adds nothing and the operation fails.
 */
public class Subscribe extends Operation<Void> {
    private final LibraryModel _libraryModel;
    private final PurchasingService.PurchaseResponse _purchaseResponse;

    public Subscribe(LibraryModel libraryModel, PurchasingService.PurchaseResponse purchaseResponse) {
        // The library model serves both as this operation's owner and as the target that receives
        // the subscription.
        super(libraryModel, true);
        _libraryModel = libraryModel;
        _purchaseResponse = purchaseResponse;
    }

    @Override
    protected Void work() throws Exception {
        // An incomplete response throws before anything is built, added or stored, so the model is
        // left unchanged.
        if (!_purchaseResponse.isCompleted()) {
            throw new IllegalStateException("The purchase was not completed");
        }
        // No end date is set, so the end date stays null from the start.
        final Subscription subscription = new Subscription(_purchaseResponse.getProductId(), new Date());
        _libraryModel.addSubscriptions(_modificationKey, Collections.singletonList(subscription));
        // Saved after the model has received it; if saving throws, the add to the model is not
        // undone here.
        subscription.persist();
        return null;
    }
}
