/*
 * Signs a user in by posting form-encoded credentials to the server's signin address and tracks
 * the signed-in flag. A 200 answer sets the flag; any other status or I/O error throws and leaves
 * it unchanged. signOut clears it, and each real change fires the signal once with the new value.
 */
package com.prisaria.revistasoho.android.entitlement;

import com.prisaria.revistasoho.android.auth.AuthenticationProvider;
import com.prisaria.revistasoho.android.configuration.SettingsService;
import com.prisaria.revistasoho.android.net.HttpUrlConnectionFactory;
import com.prisaria.revistasoho.android.signal.Signal;
import com.prisaria.revistasoho.android.signal.SignalFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Signs in against the publisher's server, which answers 200 for an account it holds.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {
    @Inject HttpUrlConnectionFactory _connectionFactory;
    @Inject SettingsService _settingsService;

    private final SignalFactory.SignalImpl<Boolean> _authenticationChangedSignal = new SignalFactory.SignalImpl<Boolean>();
    /**
     * Guarded by this object's lock; read by isAuthenticated and written only in setAuthenticated.
     */
    private boolean _authenticated = false;

    @Override
    public synchronized boolean isAuthenticated() {
        return _authenticated;
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal() {
        return _authenticationChangedSignal;
    }

    @Override
    public void signIn(String username, String password) throws IOException {
        final HttpURLConnection connection = _connectionFactory.create(_settingsService.getServerUrl() + "signin");
        try {
            // Enabling output makes HttpURLConnection send the request as a POST carrying the body
            // below.
            connection.setDoOutput(true);
            final String body = "username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Sign-in refused: HTTP " + connection.getResponseCode());
            }
        } finally {
            // Runs on success and on failure, so the connection is released before any exception
            // leaves.
            connection.disconnect();
        }
        setAuthenticated(true);
    }

    @Override
    public void signOut() {
        setAuthenticated(false);
    }

    private void setAuthenticated(boolean authenticated) {
        synchronized (this) {
            // Setting the value it already has, such as a second successful sign-in, fires
            // nothing.
            if (_authenticated == authenticated) {
                return;
            }
            _authenticated = authenticated;
        }
        // Dispatched after leaving the synchronized block, so handlers run without this lock held.
        _authenticationChangedSignal.dispatch(authenticated);
    }
}
