package com.prisaria.revistasoho.android.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.prisaria.revistasoho.android.MainApplication;
import com.prisaria.revistasoho.android.debug.log.DpsLog;
import com.prisaria.revistasoho.android.debug.log.DpsLogCategory;
import com.prisaria.revistasoho.android.utils.Version;
import com.prisaria.revistasoho.android.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Mediator to be extended to provide a server API to a JS client.
 *
 */
public class JsApiMediator {
    /**
     * Message length above which a message could be sent to the JS bridge as partial input.
     */
    public static int MESSAGE_CHUNK_SIZE = 1024 * 1024;

    @Inject ThreadUtils _threadUtils;

    /**
     * LinkedHashMap keeps insertion order, so initializeServices activates services and lists
     * their data in the order subclasses register them.
     */
    protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();

    private String _bridgeLocation = null;
    private Version _apiVersion = null;
    private String _apiId = null;
    private Boolean _canSendPartialInput = null;

    private WebView _webView = null;

    public JsApiMediator(WebView target) {
        _webView = target;
        // Injection happens here, inside the base constructor, so it also fills a subclass's
        // @Inject fields before the subclass constructor body runs. Subclass @Inject fields must
        // have no initializers, because those run after super() returns and would overwrite the
        // injected values.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    /**
     * Process a JSON blob of data, which may have actions to perform, a BridgeInitialized event,
     * an API ready event, or an array of the above.
     */
    @JavascriptInterface
    public void out(String dataString) {
        Object json;
        try {
            // Any JSON value is accepted. A top-level string or number is ignored without logging.
            json = new JSONTokener(dataString).nextValue();
            if (json instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray)json;
                // A non-object item, or an item without "event" or "type", throws. That ends the
                // loop, so later items are skipped and earlier ones stay applied.
                for (int i = 0, n = jsonArray.length(); i < n; ++i) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    processJson(item);
                }
            } else if (json instanceof JSONObject) {
                processJson((JSONObject)json);
            }
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", dataString);
        }
    }

    /*
     * Send a JSON blob of data to the bridge, tagged with the given path.
     */
    public void sendJsonUpdate(JSONObject update, String path) {
        try {
            // This mutates the caller's object. sendUpdate passes the same object to every
            // mediator with the same path, so the repeated put is harmless.
            update.put("path", path);

            JSONArray ja = new JSONArray();
            ja.put(update);

            sendToBridge(ja, "_update");
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    // Subclasses override these to name the event types they respond to.
    protected String getJsApiReadyEventType() {
        return "";
    }

    protected String getJsApiActionsEventType() {
        return "";
    }

    /**
     * Activate all services and send their initial data to the bridge.
     */
    private void initializeServices() {
        JSONArray ja = new JSONArray();
        for (JsApiService service : _services.values()) {
            // Services that return null, for example after a JSON error, are left out. The
            // "_initialize" message is still sent, possibly with an empty array.
            JSONObject update = service.activate(this);
            if (update != null) {
                ja.put(update);
            }
        }
        sendToBridge(ja, "_initialize");
    }

    /**
     * Process a JSON blob of data, which may have actions to perform, a BridgeInitialized event,
     * or an API ready event.
     */
    private void processJson(JSONObject json) throws JSONException {
        JSONObject eventJSON = json.getJSONObject("event");
        String eventType = eventJSON.getString("type");

        if (eventType.equals("BridgeInitialized")) {
            // This must arrive before any message is sent, since sendToBridge builds the script
            // from _bridgeLocation.
            _bridgeLocation = eventJSON.getString("bridgeLocation");
        } else if (eventType.equals(getJsApiReadyEventType())) {
            _apiVersion = Version.fromString(eventJSON.getString("version"));
            _apiId = eventJSON.getString("id");
            DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", getJsApiReadyEventType(), _apiVersion, _apiId);
            // Every ready event re-sends the init data of all services. A service runs onActivate
            // only on its first activation.
            initializeServices();
        } else if (eventType.equals(getJsApiActionsEventType())) {
            JSONArray actions = eventJSON.getJSONArray("actions");
            for (int i = 0, actionCount = actions.length(); i < actionCount; ++i) {
                JsApiAction action = new JsApiAction(actions.getJSONObject(i));
                // Actions whose destination matches no registered service name are dropped
                // silently.
                if (_services.containsKey(action.getDestination())) {
                    _services.get(action.getDestination()).processAction(action);
                }
            }
        }
    }

    /**
     * Whether the bridge accepts partial input: only API versions newer than 1.0 do.
     * The result is computed once and cached.
     */
    private boolean canSendPartialInput() {
        if (_canSendPartialInput == null) {
            // The ready event must have set _apiVersion before the first send. The result is fixed
            // after the first call, so a later ready event with another version does not change
            // it. For example, 1.1 gives true and 1.0 gives false.
            _canSendPartialInput = _apiVersion.compareTo(new Version(1, 0)) > 0;
        }
        return _canSendPartialInput;
    }

    /**
     * Send the given array to the JS bridge on the UI thread, as
     * "javascript:&lt;bridgeLocation&gt;.input(json,'method')".
     */
    private void sendToBridge(JSONArray ja, final String method) {
        final String messageString = ja.toString();
        if (canSendPartialInput() && (messageString.length() > MESSAGE_CHUNK_SIZE)) {
            // Partial input is not implemented; the full message is always sent below.
        }
        // WebView must be touched on the UI thread, while @JavascriptInterface methods are called
        // on a WebView background thread.
        _threadUtils.runOnUiThread(new Runnable() {
            @Override public void run() {
                // The JSON text is spliced in as a JS literal and the method name goes inside
                // single quotes. Locale.US keeps the formatting independent of the device locale.
                String jsCode = String.format(Locale.US, "javascript:%s.input(%s,'%s')", _bridgeLocation, messageString, method);
                _webView.loadUrl(jsCode);
            }
        });
    }

    public String getId() {
        return _apiId;
    }
}
