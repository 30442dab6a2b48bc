/*
 * Base for a named service that mediators expose to JS. activate registers a mediator and returns
 * the service's initial JSON. processAction routes an incoming action by its kind. sendUpdate
 * pushes a change to every mediator registered so far, through sendJsonUpdate.
 */
package com.prisaria.revistasoho.android.jsapi;

import com.google.common.base.Strings;
import com.prisaria.revistasoho.android.debug.log.DpsLog;
import com.prisaria.revistasoho.android.debug.log.DpsLogCategory;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * Base for JS API services.
 */
public abstract class JsApiService {
    protected boolean _active = false;
    protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();

    public abstract String getName();

    public JSONObject onActivate() {
        return getInitJson();
    }

    public JSONObject activate(JsApiMediator mediator) {
        JSONObject result;
        _mediators.add(mediator);
        // Only the first activation runs the onActivate hook, so its setup happens once per
        // instance. Later mediators receive only getInitJson.
        if (!_active) {
            _active = true;
            result = onActivate();
        } else {
            result = getInitJson();
        }
        return result;
    }

    protected abstract JSONObject getInitJson();

    public void processAction(JsApiAction action) {
        if (action.action.equals("add")) {
            add(action);
        } else if (action.action.equals("call")) {
            call(action);
        } else {
            // Kinds other than "add" and "call" are logged and dropped.
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
        }
    }

    protected void add(JsApiAction action) {
        // Override with appropriate actions.
    }

    protected void call(JsApiAction action) {
        // Override with appropriate actions.
    }

    protected void sendUpdate(JSONObject update) {
        sendUpdate(update, null);
    }

    /**
     * Nothing is sent before the first activation. The path is the name plus an optional prop, so
     * "libraryService" with "folioMap" gives "libraryService.folioMap".
     */
    protected void sendUpdate(JSONObject update, String prop) {
        if (_active) {
            String name = getName();
            if (!Strings.isNullOrEmpty(prop)) {
                name += "." + prop;
            }
            for (JsApiMediator mediator: _mediators) {
                mediator.sendJsonUpdate(update, name);
            }
        }
    }
}
