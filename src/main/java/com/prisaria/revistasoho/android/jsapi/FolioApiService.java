/*
 * Base for page services that report folio changes. init builds one handler; addFolioSignals and
 * removeFolioSignals attach it to, or detach it from, a folio's changed signal. Each dispatched
 * batch of property changes becomes one JSON object handed to the subclass's sendFolioUpdate, and
 * getFolioJson gives a folio's id, title and installed version.
 */
package com.prisaria.revistasoho.android.jsapi;

import com.prisaria.revistasoho.android.debug.log.DpsLog;
import com.prisaria.revistasoho.android.debug.log.DpsLogCategory;
import com.prisaria.revistasoho.android.model.Folio;
import com.prisaria.revistasoho.android.model.PropertyChange;
import com.prisaria.revistasoho.android.signal.Signal;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that shows folios to the page and sends the changes of the folios it watches.
 */
public abstract class FolioApiService extends JsApiService {
    private Signal.Handler<List<PropertyChange<Folio>>> _folioChangedHandler = null;

    /**
     * Must run before addFolioSignals or removeFolioSignals, which otherwise pass a null handler.
     */
    protected void init() {
        _folioChangedHandler = new Signal.Handler<List<PropertyChange<Folio>>>() {
            @Override
            public void onDispatch(List<PropertyChange<Folio>> changes) {
                try {
                    final JSONObject data = new JSONObject();
                    for (PropertyChange<Folio> change : changes) {
                        // Each property name becomes a key; JSONObject.wrap turns a null new value
                        // into JSONObject.NULL.
                        data.put(change.getPropertyName(), JSONObject.wrap(change.getNewValue()));
                    }
                    // The whole batch is reported under the first change's folio; an empty list
                    // throws IndexOutOfBoundsException, which this catch does not handle.
                    sendFolioUpdate(data, changes.get(0).getSource());
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
    }

    protected void addFolioSignals(Folio folio) {
        if (folio != null) {
            // The same handler instance is added here and removed below, so removal matches; a
            // null folio is ignored.
            folio.getChangedSignal().add(_folioChangedHandler);
        }
    }

    protected void removeFolioSignals(Folio folio) {
        if (folio != null) {
            folio.getChangedSignal().remove(_folioChangedHandler);
        }
    }

    /**
     * The folio's properties, or JSONObject.NULL for no folio.
     */
    protected Object getFolioJson(Folio folio) throws JSONException {
        if (folio == null) {
            return JSONObject.NULL;
        }
        final JSONObject json = new JSONObject();
        json.put("id", folio.getId());
        json.put("title", JSONObject.wrap(folio.getTitle()));
        json.put("installedVersion", folio.getInstalledVersion());
        return json;
    }

    protected abstract void sendFolioUpdate(JSONObject data, Folio folio) throws JSONException;
}
