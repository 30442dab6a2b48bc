/*
 * Names the page's dialog service and builds its init JSON from that name.
 */
package com.prisaria.revistasoho.android.jsapi;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class DialogApi extends JsApiService {
    @Inject
    public DialogApi() {
    }

    @Override
    public String getName() {
        return "dialogService";
    }

    @Override
    protected JSONObject getInitJson() {
        // Gives {"path":"dialogService","update":{}}, with an empty update object.
        return new JSONObject(Map.of("path", getName(), "update", new JSONObject()));
    }
}
