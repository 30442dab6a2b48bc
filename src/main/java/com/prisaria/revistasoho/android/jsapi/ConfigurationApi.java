/*
 * Names the page's configuration service and builds its init JSON from that name.
 */
package com.prisaria.revistasoho.android.jsapi;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class ConfigurationApi extends JsApiService {
    @Inject
    public ConfigurationApi() {
    }

    @Override
    public String getName() {
        return "configurationService";
    }

    @Override
    protected JSONObject getInitJson() {
        // Gives {"path":"configurationService","update":{}}, with an empty update object.
        return new JSONObject(Map.of("path", getName(), "update", new JSONObject()));
    }
}
