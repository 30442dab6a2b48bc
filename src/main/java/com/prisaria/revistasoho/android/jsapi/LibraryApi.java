/*
 * Singleton service "libraryService" that mirrors the library model's folio map to JS. Its initial
 * JSON is {"path":"libraryService","update":{"folioMap":[...]}}. On first activation it hooks the
 * model's add and remove signals and each folio's signals. Additions and removals are then sent as
 * "add" or "remove" updates at "libraryService.folioMap". Changes to a single folio go to that
 * folio's own entry in the map.
 */
package com.prisaria.revistasoho.android.jsapi;

import com.prisaria.revistasoho.android.debug.log.DpsLog;
import com.prisaria.revistasoho.android.debug.log.DpsLogCategory;
import com.prisaria.revistasoho.android.library.model.LibraryModel;
import com.prisaria.revistasoho.android.model.Folio;
import com.prisaria.revistasoho.android.signal.Signal;
import com.prisaria.revistasoho.android.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService {
    private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
    private Signal.Handler<List<Folio>> _folioAddedHandler = null;

    private LibraryModel _libraryModel = null;

    @Inject
    LibraryApi(LibraryModel libraryModel) {
        _libraryModel = libraryModel;
    }

    @Override
    public String getName() {
        return "libraryService";
    }

    @Override
    public JSONObject onActivate() {
        // init must run first because both handler fields stay null until it creates them.
        init();
        SignalingMap<String, Folio> folios = _libraryModel.getFolios();
        // With a null map, no model signals are attached here.
        if (folios != null) {
            folios.getAddSignal().add(_folioAddedHandler);
            folios.getRemoveSignal().add(_folioRemovedHandler);
            for (Folio folio : folios.values()) {
                addFolioSignals(folio);
            }
        }
        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject result = null;
        try {
            result = new JSONObject();
            result.put("path", getName());

            JSONArray folioArray = new JSONArray();
            SignalingMap<String, Folio> libraryFolios = _libraryModel.getFolios();
            Map<String, Folio> folios = libraryFolios != null ? libraryFolios.clone() : null;
            if (folios != null) {
                for (Folio folio : folios.values()) {
                    folioArray.put(getFolioJson(folio));
                }
            }
            JSONObject params = new JSONObject();
            params.put("folioMap", folioArray);
            result.put("update", params);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            // A JSON failure yields null, which JsApiMediator.initializeServices leaves out of the
            // _initialize batch.
            result = null;
        }
        return result;
    }

    @Override
    protected void init() {
        super.init();
        _folioAddedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> folios) {
                onFolioAdded(folios);
            }
        };
        _folioRemovedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> folios) {
                onFolioRemoved(folios);
            }
        };
    }

    @Override
    protected void sendFolioUpdate(JSONObject data, Folio folio) throws JSONException {
        JSONObject update = new JSONObject();
        update.put("update", data);
        // For a folio with id "abc" the path becomes "libraryService.folioMap['abc']", and the
        // payload is {"update":data}.
        sendUpdate(update, "folioMap['" + folio.getId() + "']");
    }

    private void sendFolioMapUpdate(JSONObject update) throws JSONException {
        sendUpdate(update, "folioMap");
    }

    /**
     * Each new folio gets its signals before its JSON is added, so later changes to it are
     * forwarded. One {"add":[...]} update covers the whole list, and an empty list still sends an
     * empty array.
     */
    private void onFolioAdded(List<Folio> folios) {
        try {
            JSONObject update = new JSONObject();
            JSONArray add = new JSONArray();
            for (Folio folio : folios) {
                addFolioSignals(folio);
                add.put(getFolioJson(folio));
            }
            update.put("add", add);
            sendFolioMapUpdate(update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    /**
     * Mirrors onFolioAdded: signals are detached and only ids are sent, as {"remove":[id,...]}.
     */
    private void onFolioRemoved(List<Folio> folios) {
        try {
            JSONObject update = new JSONObject();
            JSONArray remove = new JSONArray();
            for (Folio folio : folios) {
                removeFolioSignals(folio);
                remove.put(folio.getId());
            }
            update.put("remove", remove);
            sendFolioMapUpdate(update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }
}
