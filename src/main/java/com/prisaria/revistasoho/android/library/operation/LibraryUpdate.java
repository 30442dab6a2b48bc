/*
 * A state-changing operation that fetches the server's folio list with a conditional GET and
 * merges it into the library model. A 304 answer changes nothing, and any status other than 200
 * throws. On 200 it creates folios for new ids, retitles known ones, drops uninstalled folios
 * missing from the list, persists the model and stores the response's Last-Modified value for the
 * next request.
 */
package com.prisaria.revistasoho.android.library.operation;

import com.prisaria.revistasoho.android.configuration.SettingsService;
import com.prisaria.revistasoho.android.library.model.LibraryModel;
import com.prisaria.revistasoho.android.model.Folio;
import com.prisaria.revistasoho.android.model.FolioFactory;
import com.prisaria.revistasoho.android.net.HttpUrlConnectionFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Brings the library in line with the server's folio list, a JSON array of {"id", "title"}. The
 * list is asked for only if it changed since the model's server date.
 */
public class LibraryUpdate extends Operation<Void> {
    @Inject HttpUrlConnectionFactory _connectionFactory;
    @Inject SettingsService _settingsService;
    @Inject FolioFactory _folioFactory;

    private final LibraryModel _libraryModel;

    public LibraryUpdate(LibraryModel libraryModel) {
        // True marks it state-changing, so the owner supplies the _modificationKey used for every
        // model change below.
        super(libraryModel, true);
        _libraryModel = libraryModel;
    }

    @Override
    protected Void work() throws Exception {
        final HttpURLConnection connection = _connectionFactory.create(_settingsService.getServerUrl() + "folios");
        final JSONArray list;
        final String lastModified;
        try {
            final String since = _libraryModel.getServerLastModifiedDate();
            if (since != null) {
                // Makes the request conditional so the server can answer 304 when nothing changed;
                // the first update sends no date.
                connection.setRequestProperty("If-Modified-Since", since);
            }
            final int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_NOT_MODIFIED) {
                return null;
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Folio list: HTTP " + status);
            }
            // Reads the whole body as UTF-8; malformed JSON throws out of work, and Operation's
            // finally still tells the owner.
            list = new JSONArray(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            // Null when the server sends no Last-Modified header; that value is passed on
            // unchanged below.
            lastModified = connection.getHeaderField("Last-Modified");
        } finally {
            connection.disconnect();
        }
        // Checked after the network call and before the model is touched, so a cancelled update
        // changes nothing.
        if (isCancelled()) {
            return null;
        }

        // Each listed id is removed from this copy, so afterwards it holds only folios the server
        // no longer lists. Example: model A, B with list B, C leaves A here, retitles B and
        // creates C.
        final Map<String, Folio> current = _libraryModel.getFolios().clone();
        final List<Folio> added = new ArrayList<Folio>();
        for (int i = 0; i < list.length(); ++i) {
            final JSONObject item = list.getJSONObject(i);
            final String id = item.getString("id");
            Folio folio = current.remove(id);
            if (folio == null) {
                folio = _folioFactory.createFolio(id);
                added.add(folio);
            }
            // A missing title sets null, because optString is given null as its fallback.
            folio.setTitle(item.optString("title", null));
        }
        _libraryModel.addFolios(_modificationKey, added);

        // What is left was dropped from the list; installed folios stay.
        final List<Folio> removed = new ArrayList<Folio>();
        for (Folio folio : current.values()) {
            // A negative installed version counts as not installed; installed folios stay even
            // when unlisted.
            if (folio.getInstalledVersion() < 0) {
                removed.add(folio);
                folio.unpersist();
            }
        }
        _libraryModel.removeFolios(_modificationKey, removed);
        // The model is persisted before the date is stored, so the date is recorded only after the
        // merge has been saved.
        _libraryModel.persist();
        _libraryModel.setServerLastModifiedDate(_modificationKey, lastModified);
        return null;
    }
}
