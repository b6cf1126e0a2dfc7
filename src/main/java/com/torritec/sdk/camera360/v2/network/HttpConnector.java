/*
 * Builds OSC commands as JSON, sends them over HttpURLConnection and turns the JSON answers into
 * results, listener events or data. Commands go through execute, which posts to the execute path
 * via post and request, both built on open; commands the camera answers as "inProgress" are then
 * polled by waitForDone on the status path. At API level 1 most commands carry a session id that
 * session() starts lazily and execute clears when the camera rejects it, and the level also picks
 * command names, parameter keys and which field names a file. The HDR fields set through the
 * setters are read by takePicture before each shot. Failures become OscResult values, listener
 * callbacks, log lines or null and empty results; only getLivePreview and getImage throw.
 */
package com.torritec.sdk.camera360.v2.network;

import com.torritec.sdk.common.model.ImageSize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to a 360 camera over the Open Spherical Camera HTTP API (`/osc/info`, `/osc/state`,
 * `/osc/commands/execute`, `/osc/commands/status`). API level 1 works in a session and names
 * files by fileUri; level 2 has no session and names files by their URL. The camera address
 * (host, or host:port) comes from the caller, which reads it from the preferences.
 */
public class HttpConnector {

    /**
     * Kept lowest first, so the last entry, 2, is the level the constructor uses when none is
     * given.
     */
    public static final int[] SUPPORTED_OSC_API_LEVELS = {1, 2};

    /**
     * Applied by open to every connection; getLivePreview clears the read timeout afterwards for
     * its long-lived stream.
     */
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final int READ_TIMEOUT_MS = 30_000;
    /**
     * Pause between status polls in waitForDone, so a running command is checked about twice a
     * second.
     */
    private static final long STATUS_POLL_MS = 500;
    /**
     * Used both as the value written to turn HDR on and as the option name above API level 1.
     */
    private static final String HDR = "hdr";
    private static final String OFF = "off";
    /**
     * Option name that setHdr uses at API level 1 when no label is given.
     */
    private static final String FILTER = "_filter";

    /** Receives the connector's log lines. */
    public interface HttpConnectorListener {
        void log(String message);
    }

    /**
     * IOExceptions map to FAIL_CAMERA_DISCONNECTED; camera error codes are sorted by resultOf, and
     * JSONExceptions give FAIL_INVALID_PARAMETERS in setHdr and setOptions but FAIL_UNKNOWN in
     * takePicture.
     */
    public enum OscResult {
        SUCCESS,
        FAIL_DEVICE_BUSY,
        FAIL_CAMERA_DISCONNECTED,
        FAIL_STORE_FULL,
        FAIL_INVALID_PARAMETERS,
        FAIL_HDR_UNSUPPORTED,
        FAIL_UNKNOWN
    }

    /**
     * Always starts with a scheme; paths such as "/osc/info" are appended to it directly.
     */
    private final String baseUrl;
    /**
     * Fixed for the life of the connector; setApiLevel sends a new level to the camera but does
     * not change this field.
     */
    private final int apiLevel;
    private final HttpConnectorListener listener;
    /**
     * Null until session() is first needed at level 1, and set back to null by execute when the
     * camera answers "invalidSessionId".
     */
    private String sessionId;
    /**
     * Read by takePicture on every shot; null options and label make setHdr send only the on/off
     * value under the default option name.
     */
    private boolean hdrMode;
    private JSONObject hdrOptions;
    private String hdrLabel;

    public HttpConnector(String cameraIpAddress) {
        this(cameraIpAddress, null, null);
    }

    public HttpConnector(String cameraIpAddress, Integer apiLevel) {
        this(cameraIpAddress, apiLevel, null);
    }

    public HttpConnector(String cameraIpAddress, Integer apiLevel, HttpConnectorListener listener) {
        this.baseUrl = cameraIpAddress.startsWith("http") ? cameraIpAddress : "http://" + cameraIpAddress;
        // A null level means the last supported level, 2.
        this.apiLevel = apiLevel == null ? SUPPORTED_OSC_API_LEVELS[SUPPORTED_OSC_API_LEVELS.length - 1] : apiLevel;
        this.listener = listener;
    }

    public void setHdrMode(boolean hdrMode) {
        this.hdrMode = hdrMode;
    }

    public void setHdrOptions(JSONObject hdrOptions) {
        this.hdrOptions = hdrOptions;
    }

    public void setHdrLabel(String hdrLabel) {
        this.hdrLabel = hdrLabel;
    }

    /** The camera's `/osc/info`, or null when it can't be reached. */
    public DeviceInfo getDeviceInfo() {
        try {
            // request also returns the body of a non-2xx answer, so a JSON error answer still
            // yields a DeviceInfo, with "" for each missing field as optString gives.
            JSONObject info = new JSONObject(new String(request("GET", baseUrl + "/osc/info", null), StandardCharsets.UTF_8));
            List<Integer> levels = new ArrayList<>();
            // A missing or non-array "apiLevel" leaves the list empty.
            JSONArray array = info.optJSONArray("apiLevel");
            for (int i = 0; array != null && i < array.length(); i++) {
                levels.add(array.getInt(i));
            }
            return new DeviceInfo(info.optString("model"), info.optString("firmwareVersion"),
                    info.optString("serialNumber"), levels);
        } catch (IOException | JSONException e) {
            // Unreachable camera and unparsable answer are treated alike: logged and reported as
            // null.
            log("getDeviceInfo failed: " + e.getMessage());
            return null;
        }
    }

    /** The live preview, a multipart MJPEG stream that stays open until closed. */
    public InputStream getLivePreview() throws IOException, JSONException {
        JSONObject parameters = new JSONObject();
        String name = "camera.getLivePreview";
        // Level 1 uses the underscore command name and must send the session.
        if (apiLevel == 1) {
            parameters.put("sessionId", session());
            name = "camera._getLivePreview";
        }
        HttpURLConnection connection = open("POST", baseUrl + "/osc/commands/execute", command(name, parameters));
        // A read timeout of 0 means none, so the preview stream is not cut off while it waits
        // between frames.
        connection.setReadTimeout(0);
        // On success the connection stays open; whoever gets the stream must close it.
        if (connection.getResponseCode() / 100 != 2) {
            int code = connection.getResponseCode();
            connection.disconnect();
            throw new IOException("live preview refused: " + code);
        }
        return connection.getInputStream();
    }

    /** Takes a picture (with the HDR setting given before) and reports the new file to the listener. */
    public OscResult takePicture(HttpEventListener eventListener) {
        try {
            // HDR is set, on or off, before every shot; a failure stops the shot only when HDR
            // settings were given.
            OscResult hdrResult = setHdr(hdrMode, hdrOptions, hdrLabel);
            // With HDR off and no options or label, a failed "off" setting is ignored and the shot
            // still goes ahead.
            if (hdrResult != OscResult.SUCCESS && (hdrMode || hdrOptions != null || hdrLabel != null)) return hdrResult;
            JSONObject parameters = new JSONObject();
            if (apiLevel == 1) parameters.put("sessionId", session());
            // Returns only once the answer's state is no longer "inProgress".
            JSONObject answer = waitForDone(execute("camera.takePicture", parameters), eventListener);
            JSONObject results = answer.optJSONObject("results");
            // The file is named by "fileUri" at level 1 and "fileUrl" at level 2; the null default
            // makes a missing key read as null.
            String fileId = results == null ? null : results.optString(apiLevel == 1 ? "fileUri" : "fileUrl", null);
            if (fileId == null) {
                String error = errorOf(answer);
                if (eventListener != null) eventListener.onError(error == null ? "no file" : error);
                // An error code is sorted by resultOf, e.g. a code containing "full" gives
                // FAIL_STORE_FULL; a finished answer with neither file nor error gives
                // FAIL_UNKNOWN.
                return error == null ? OscResult.FAIL_UNKNOWN : resultOf(error);
            }
            if (eventListener != null) {
                // One file per shot, so the file group is empty.
                eventListener.onObjectChanged(fileId, new String[0]);
                eventListener.onCompleted();
            }
            return OscResult.SUCCESS;
        } catch (IOException e) {
            if (eventListener != null) eventListener.onError(String.valueOf(e.getMessage()));
            return OscResult.FAIL_CAMERA_DISCONNECTED;
        } catch (JSONException e) {
            if (eventListener != null) eventListener.onError(String.valueOf(e.getMessage()));
            return OscResult.FAIL_UNKNOWN;
        }
    }

    /** Downloads a file named by takePicture or the image list. */
    public ImageData getImage(String fileId, HttpDownloadListener downloadListener) throws IOException, JSONException {
        HttpURLConnection connection;
        // Level 1 asks for the file through a command; level 2 fetches the file URL directly,
        // prefixing baseUrl when the id is only a path.
        if (apiLevel == 1) {
            JSONObject parameters = new JSONObject().put("fileUri", fileId);
            connection = open("POST", baseUrl + "/osc/commands/execute", command("camera.getImage", parameters));
        } else {
            connection = open("GET", fileId.startsWith("http") ? fileId : baseUrl + fileId, null);
        }
        if (connection.getResponseCode() / 100 != 2) {
            int code = connection.getResponseCode();
            connection.disconnect();
            throw new IOException("download refused: " + code);
        }
        // getContentLengthLong gives -1 when the camera sends no length.
        if (downloadListener != null) downloadListener.onTotalSize(connection.getContentLengthLong());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                // Reported per chunk, so the counts add up to the bytes received.
                if (downloadListener != null) downloadListener.onDataReceived(n);
            }
            return new ImageData(fileId, out.toByteArray());
        }
    }

    /** Deletes one file; at level 2 "image" or "all" deletes every image. */
    public void deleteFile(String fileId, HttpEventListener eventListener) {
        try {
            // Level 2 takes a list of URLs; here it holds the single id.
            JSONObject parameters = apiLevel == 1
                    ? new JSONObject().put("fileUri", fileId)
                    : new JSONObject().put("fileUrls", new JSONArray().put(fileId));
            // Waits for the command to finish, then reports onCompleted or onError through finish.
            finish(waitForDone(execute("camera.delete", parameters), eventListener), eventListener);
        } catch (IOException | JSONException e) {
            if (eventListener != null) eventListener.onError(String.valueOf(e.getMessage()));
        }
    }

    /** The images on the camera (level 1 listing). */
    public List<ImageInfo> getList() {
        List<ImageInfo> images = new ArrayList<>();
        try {
            // Only one request of up to 100 entries is made, without thumbnails.
            JSONObject parameters = new JSONObject().put("entryCount", 100).put("includeThumb", false);
            JSONObject results = execute(apiLevel == 1 ? "camera.listImages" : "camera.listFiles",
                    apiLevel == 1 ? parameters : parameters.put("fileType", "image")).optJSONObject("results");
            JSONArray entries = results == null ? null : results.optJSONArray("entries");
            for (int i = 0; entries != null && i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                // Entries are named by "uri" at level 1 and "fileUrl" at level 2; a missing size
                // reads as 0.
                images.add(new ImageInfo(entry.optString(apiLevel == 1 ? "uri" : "fileUrl"),
                        entry.optString("name"), entry.optLong("size")));
            }
        } catch (IOException | JSONException e) {
            // On failure the entries read so far are returned, so the result is never null.
            log("list failed: " + e.getMessage());
        }
        return images;
    }

    /** Switches a level 1 camera to another API level (the clientVersion option). */
    public void setApiLevel(int newApiLevel, HttpEventListener eventListener) {
        try {
            // The new level is sent as the "clientVersion" option.
            JSONObject parameters = new JSONObject().put("options", new JSONObject().put("clientVersion", newApiLevel));
            if (apiLevel == 1) parameters.put("sessionId", session());
            // The answer is used as it comes, without polling, and finish reports it.
            finish(execute("camera.setOptions", parameters), eventListener);
        } catch (IOException | JSONException e) {
            if (eventListener != null) eventListener.onError(String.valueOf(e.getMessage()));
        }
    }

    /** Turns the HDR filter on or off; the option's name is the label when one is given, else "_filter" at API level 1 and "hdr" above (the name the fragment reads back). */
    public OscResult setHdr(boolean enabled, JSONObject options, String label) {
        try {
            // Extra options are copied through their text, so adding the HDR key leaves the
            // caller's object untouched; when disabling they are dropped and only the off value is
            // sent.
            JSONObject values = options != null && enabled ? new JSONObject(options.toString()) : new JSONObject();
            // E.g. enabled, no label, level 2 sends {"hdr": "hdr"}; disabled at level 1 sends
            // {"_filter": "off"}.
            values.put(label != null ? label : apiLevel == 1 ? FILTER : HDR, enabled ? HDR : OFF);
            return setOptions(values);
        } catch (JSONException e) {
            return OscResult.FAIL_INVALID_PARAMETERS;
        }
    }

    /** The camera's current value of one option, as {name: value}; empty when it can't be read. */
    public JSONObject getDeviceOptions(String optionName) {
        try {
            // Asks for the single named option.
            JSONObject parameters = new JSONObject().put("optionNames", new JSONArray().put(optionName));
            if (apiLevel == 1) parameters.put("sessionId", session());
            JSONObject results = execute("camera.getOptions", parameters).optJSONObject("results");
            JSONObject options = results == null ? null : results.optJSONObject("options");
            // A missing results or options object gives an empty one, so callers can use
            // optJSONObject without null checks.
            return options == null ? new JSONObject() : options;
        } catch (IOException | JSONException e) {
            log("getOptions failed: " + e.getMessage());
            return new JSONObject();
        }
    }

    /**
     * The OscResult from setOptions is dropped, so a refused size is not reported; only JSON
     * building errors are logged.
     */
    public void setImageSize(ImageSize imageSize) {
        try {
            setOptions(new JSONObject().put("fileFormat", new JSONObject().put("type", "jpeg")
                    .put("width", imageSize.getWidth()).put("height", imageSize.getHeight())));
        } catch (JSONException e) {
            log("setImageSize failed: " + e.getMessage());
        }
    }

    /** The camera's image size, or null when it is none of the sizes the SDK knows. */
    public ImageSize getImageSize() {
        // An unreadable option arrives as an empty object, so this gives null.
        JSONObject format = getDeviceOptions("fileFormat").optJSONObject("fileFormat");
        if (format == null) return null;
        // Builds "widthxheight", e.g. 5376 and 2688 give "5376x2688"; a missing field reads as 0.
        String value = format.optInt("width") + "x" + format.optInt("height");
        for (ImageSize size : ImageSize.values()) {
            if (size.getStringValue().equals(value)) return size;
        }
        return null;
    }

    /**
     * Shared by setHdr and setImageSize; SUCCESS means the answer's state was not "error".
     */
    private OscResult setOptions(JSONObject options) {
        try {
            JSONObject parameters = new JSONObject().put("options", options);
            if (apiLevel == 1) parameters.put("sessionId", session());
            return resultOf(errorOf(execute("camera.setOptions", parameters)));
        } catch (IOException e) {
            return OscResult.FAIL_CAMERA_DISCONNECTED;
        } catch (JSONException e) {
            return OscResult.FAIL_INVALID_PARAMETERS;
        }
    }

    /**
     * Starts a session only when none is held and reuses it until execute clears it; an answer
     * without an id raises an IOException, which callers treat as a lost connection.
     */
    private String session() throws IOException, JSONException {
        if (sessionId == null) {
            JSONObject results = execute("camera.startSession", new JSONObject()).optJSONObject("results");
            sessionId = results == null ? null : results.optString("sessionId", null);
            if (sessionId == null) throw new IOException("no session");
        }
        return sessionId;
    }

    private JSONObject waitForDone(JSONObject answer, HttpEventListener eventListener) throws IOException, JSONException {
        // Each poll sends the id of the latest answer and repeats until the state changes.
        while ("inProgress".equals(answer.optString("state"))) {
            if (eventListener != null) eventListener.onCheckStatus(true);
            try {
                Thread.sleep(STATUS_POLL_MS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports the interruption as an IOException, so
                // callers handle it like a lost connection.
                Thread.currentThread().interrupt();
                throw new IOException("interrupted");
            }
            answer = post("/osc/commands/status", new JSONObject().put("id", answer.optString("id")));
        }
        // Called once at the end even when the command finished without polling.
        if (eventListener != null) eventListener.onCheckStatus(false);
        return answer;
    }

    private void finish(JSONObject answer, HttpEventListener eventListener) {
        if (eventListener == null) return;
        String error = errorOf(answer);
        if (error == null) {
            eventListener.onCompleted();
        } else {
            eventListener.onError(error);
        }
    }

    /**
     * Null unless the state is "error"; the code falls back to "error" when the error object or
     * its code is missing.
     */
    private static String errorOf(JSONObject answer) {
        if (!"error".equals(answer.optString("state"))) return null;
        JSONObject error = answer.optJSONObject("error");
        return error == null ? "error" : error.optString("code", "error");
    }

    /**
     * Matches case-insensitively by substring, in order: storage full, then bad parameters, then
     * busy; anything else is FAIL_UNKNOWN.
     */
    private static OscResult resultOf(String errorCode) {
        if (errorCode == null) return OscResult.SUCCESS;
        String code = errorCode.toLowerCase();
        if (code.contains("full")) return OscResult.FAIL_STORE_FULL;
        if (code.contains("invalidparameter") || code.contains("missingparameter")) return OscResult.FAIL_INVALID_PARAMETERS;
        if (code.contains("exclusiveuse") || code.contains("unavailable") || code.contains("busy")) return OscResult.FAIL_DEVICE_BUSY;
        return OscResult.FAIL_UNKNOWN;
    }

    private JSONObject execute(String name, JSONObject parameters) throws IOException, JSONException {
        // The command text is parsed back into an object because post takes a JSONObject.
        JSONObject answer = post("/osc/commands/execute", new JSONObject(command(name, parameters)));
        // A session that the camera has closed or timed out is dropped; the next command starts a new one.
        if ("invalidSessionId".equals(errorOf(answer))) sessionId = null;
        return answer;
    }

    /**
     * Gives {"name": name, "parameters": parameters} as text.
     */
    private static String command(String name, JSONObject parameters) throws JSONException {
        return new JSONObject().put("name", name).put("parameters", parameters).toString();
    }

    /**
     * A body that is not a JSON object raises JSONException.
     */
    private JSONObject post(String path, JSONObject body) throws IOException, JSONException {
        return new JSONObject(new String(request("POST", baseUrl + path, body.toString()), StandardCharsets.UTF_8));
    }

    private byte[] request(String method, String url, String body) throws IOException {
        HttpURLConnection connection = open(method, url, body);
        // A non-2xx answer is read from the error stream so the camera's JSON error can still be
        // parsed; with no error stream the status code is thrown as an IOException.
        InputStream in = connection.getResponseCode() / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) throw new IOException(method + " " + url + ": " + connection.getResponseCode());
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            // The connection is released after the body is read, on success and on failure alike.
            connection.disconnect();
        }
    }

    /**
     * Logs every request with its body, then writes the body before returning; the caller's first
     * read of the response completes the exchange.
     */
    private HttpURLConnection open(String method, String url, String body) throws IOException {
        log(method + " " + url + (body == null ? "" : " " + body));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setRequestProperty("Accept", "application/json");
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    private void log(String message) {
        // Without a listener, log lines are dropped.
        if (listener != null) listener.log(message);
    }
}
