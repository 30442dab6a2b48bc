package com.prisaria.revistasoho.android.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action from the page: {"destination": service name, "action": "add" or "call", ...}.
 */
public class JsApiAction {
    public final String action;
    private final String _destination;

    public JsApiAction(JSONObject json) throws JSONException {
        action = json.getString("action");
        _destination = json.getString("destination");
    }

    public String getDestination() {
        return _destination;
    }
}
