/*
 * Names the page's authentication service and builds its init JSON from that name.
 */
package com.prisaria.revistasoho.android.jsapi;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService {
    @Inject
    public AuthenticationApi() {
    }

    @Override
    public String getName() {
        return "authenticationService";
    }

    @Override
    protected JSONObject getInitJson() {
        // Gives {"path":"authenticationService","update":{}}, with an empty update object.
        return new JSONObject(Map.of("path", getName(), "update", new JSONObject()));
    }
}
