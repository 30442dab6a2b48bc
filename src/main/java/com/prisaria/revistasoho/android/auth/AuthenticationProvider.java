package com.prisaria.revistasoho.android.auth;

import com.prisaria.revistasoho.android.signal.Signal;

import java.io.IOException;

public interface AuthenticationProvider {
    boolean isAuthenticated();

    /**
     * Fired with the new state on each change.
     */
    Signal<Boolean> getAuthenticationChangedSignal();

    /**
     * Throws when the server refuses the account or cannot be reached.
     */
    void signIn(String username, String password) throws IOException;

    void signOut();
}
