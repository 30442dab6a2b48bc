/*
 * Names the page's analytics service and builds its init JSON from that name.
 */
package com.prisaria.revistasoho.android.jsapi;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class AnalyticsApi extends JsApiService {
    @Inject
    public AnalyticsApi() {
    }

    @Override
    public String getName() {
        return "analyticsService";
    }

    @Override
    protected JSONObject getInitJson() {
        // Gives {"path":"analyticsService","update":{}}, with an empty update object.
        return new JSONObject(Map.of("path", getName(), "update", new JSONObject()));
    }
}
