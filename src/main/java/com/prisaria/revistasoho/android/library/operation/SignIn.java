/*
 * An operation with no result whose work passes the username and password given at construction to
 * the injected authentication provider's signIn, then returns null.
 */
package com.prisaria.revistasoho.android.library.operation;

import com.prisaria.revistasoho.android.auth.AuthenticationProvider;

import javax.inject.Inject;

/**
 * Signs in through the authentication provider; a refused account makes the operation fail.
 */
public class SignIn extends Operation<Void> {
    /**
     * Set by injection after construction, not by the constructor, so the object must be injected
     * before work runs.
     */
    @Inject AuthenticationProvider _authenticationProvider;

    private final String _username;
    private final String _password;

    public SignIn(OperationOwner owner, String username, String password) {
        super(owner, true);
        _username = username;
        _password = password;
    }

    @Override
    protected Void work() throws Exception {
        _authenticationProvider.signIn(_username, _password);
        return null;
    }
}
