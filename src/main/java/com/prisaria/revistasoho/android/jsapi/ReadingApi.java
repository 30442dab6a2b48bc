/*
 * Singleton service "readingService" that exposes the FolioViewModel's current folio to JS. Its
 * initial JSON is {"path":"readingService","update":{"currentFolio":...}}. When the current folio
 * changes, the per-folio signals move to the new folio and a full update is sent. Changes within
 * the folio go to "readingService.currentFolio".
 */
package com.prisaria.revistasoho.android.jsapi;

import com.prisaria.revistasoho.android.debug.log.DpsLog;
import com.prisaria.revistasoho.android.debug.log.DpsLogCategory;
import com.prisaria.revistasoho.android.folioview.model.FolioViewModel;
import com.prisaria.revistasoho.android.model.Folio;
import com.prisaria.revistasoho.android.signal.ChangeSignalMessage;
import com.prisaria.revistasoho.android.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService {
    private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged  = null;
    private FolioViewModel _folioViewModel;

    @Inject
    public ReadingApi(FolioViewModel folioViewModel) {
        _folioViewModel = folioViewModel;
    }

    @Override
    public String getName() {
        return "readingService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject result;
        try {
            result = getFolioUpdateJson(getCurrentFolio());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            result = null;
        }
        return result;
    }

    @Override
    public JSONObject onActivate() {
        // init creates the change handler, so it must run before the handler is added to the
        // signal.
        init();
        addFolioSignals(getCurrentFolio());
        _folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);
        return super.onActivate();
    }

    @Override
    protected void sendFolioUpdate(JSONObject data, Folio folio) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("update", data);
        // Every folio change goes to "readingService.currentFolio" with payload {"update":data}.
        sendUpdate(result, "currentFolio");
    }

    @Override
    protected void init() {
        super.init();
        _currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {
            @Override
            public void onDispatch(ChangeSignalMessage<Folio> msg) {
                onCurrentFolioChanged(msg.getOldValue(), msg.getNewValue());
            }
        };
    }

    private Folio getCurrentFolio() {
        return _folioViewModel.getCurrentFolio();
    }

    /**
     * When the new folio is null, the old folio's signals are still removed but no update is sent.
     */
    private void onCurrentFolioChanged(Folio oldFolio, Folio newFolio) {
        removeFolioSignals(oldFolio);
        if (newFolio != null) {
            addFolioSignals(newFolio);

            try {
                // With no prop the path is "readingService". sendJsonUpdate overwrites the "path"
                // key with that same value.
                sendUpdate(getFolioUpdateJson(newFolio));
            } catch (JSONException e) {
                DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            }
        }
    }

    /**
     * This builds the same shape as the initial JSON, so JS receives a full currentFolio
     * replacement.
     */
    private JSONObject getFolioUpdateJson(Folio folio) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("path", getName());
        JSONObject update = new JSONObject();
        update.put("currentFolio", getFolioJson(folio));
        result.put("update", update);
        return result;
    }
}
