package com.prisaria.revistasoho.android.library.operation;

import com.prisaria.revistasoho.android.library.model.LibraryModel;
import com.prisaria.revistasoho.android.purchasing.PurchasingService;

import dagger.Lazy;
import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds operations and fills their fields from the graph. Sign-in and sign-out belong to the
 * library model, which is reached lazily because the model itself holds this factory.
 */
@Singleton
public class OperationFactory {
    @Inject ObjectGraph _graph;
    @Inject Lazy<LibraryModel> _libraryModel;

    public LibraryUpdate createUpdate(LibraryModel libraryModel) {
        return inject(new LibraryUpdate(libraryModel));
    }

    /**
     * A null owner means the library model.
     */
    public SignIn createSignIn(String username, String password, OperationOwner owner) {
        return inject(new SignIn(owner != null ? owner : _libraryModel.get(), username, password));
    }

    public SignOut createSignOut() {
        return inject(new SignOut(_libraryModel.get()));
    }

    public Subscribe createSubscribe(LibraryModel libraryModel, String subscriptionTokenTTL, PurchasingService.PurchaseResponse purchaseResponse) {
        return inject(new Subscribe(libraryModel, purchaseResponse));
    }

    private <T> T inject(T operation) {
        _graph.inject(operation);
        return operation;
    }
}
