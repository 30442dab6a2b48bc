/*
 * Names the page's device service and builds its init JSON from that name.
 */
package com.prisaria.revistasoho.android.jsapi;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService {
    @Inject
    public DeviceApi() {
    }

    @Override
    public String getName() {
        return "deviceService";
    }

    @Override
    protected JSONObject getInitJson() {
        // Gives {"path":"deviceService","update":{}}, with an empty update object.
        return new JSONObject(Map.of("path", getName(), "update", new JSONObject()));
    }
}
