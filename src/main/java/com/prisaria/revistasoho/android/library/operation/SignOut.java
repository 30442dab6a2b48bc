/*
 * An operation with no result whose work calls signOut on the injected authentication provider;
 * injection must happen before work runs.
 */
package com.prisaria.revistasoho.android.library.operation;

import com.prisaria.revistasoho.android.auth.AuthenticationProvider;

import javax.inject.Inject;

public class SignOut extends Operation<Void> {
    @Inject AuthenticationProvider _authenticationProvider;

    public SignOut(OperationOwner owner) {
        super(owner, true);
    }

    @Override
    protected Void work() {
        _authenticationProvider.signOut();
        return null;
    }
}
