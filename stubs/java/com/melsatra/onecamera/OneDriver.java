/*
 * A plain stand-in for the 360 camera's driver, written for this build: the camera is a device
 * reached over Wi-Fi and BLE, so this plays it on this machine. It keeps its photos in memory,
 * takes a picture as a small JPEG (three bracketed frames for HDR) of the photo resolution it was
 * set to, serves its files over HTTP on this machine (the port from the preference
 * "insta360_camera_http_port", 0 = any free port) and deletes them on request.
 */
package com.melsatra.onecamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.melsatra.camera.RequestOptions;
import com.melsatra.onecamera.camerarequest.CalibrateGyro;
import com.melsatra.onecamera.camerarequest.DeleteFiles;
import com.melsatra.onecamera.camerarequest.GetFile;
import com.melsatra.onecamera.camerarequest.GetFileExtra;
import com.melsatra.onecamera.camerarequest.GetFileFinish;
import com.melsatra.onecamera.camerarequest.GetFileList;
import com.melsatra.onecamera.camerarequest.GetGyro;
import com.melsatra.onecamera.camerarequest.GetTimelapseOptions;
import com.melsatra.onecamera.camerarequest.SetTimelapseOptions;
import com.melsatra.onecamera.camerarequest.TakePicture;
import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OneDriver {

    public static final String PREF_HTTP_PORT = "insta360_camera_http_port";

    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Context context;
    private ServerSocket server;
    private int shots;
    private int photoWidth = 64;
    private int photoHeight = 32;

    public String cameraType = "Insta360 X3";
    public String firmwareVersion = "1.0.49";
    public String serialNumber = "IXSE42STANDIN";
    public int batteryLevel = 80;
    public boolean charging = false;
    public long storageTotal = 64L << 30;
    /** The lens offsets (v1, v2, v3) of its two fisheyes; this camera's lenses have none. */
    public String[] mediaOffsets = {"", "", ""};
    /** The preview streams it can send, as width, height and fps. */
    public int[][] previewStreams = {{1440, 720, 30}, {720, 360, 30}};

    public OneDriver(Context context) {
        this.context = context;
    }

    /** Opens the camera's file server on this machine; returns false when it can't listen. */
    public synchronized boolean open() {
        if (server != null) return true;
        try {
            int port = PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_HTTP_PORT, 0);
            server = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
            Thread t = new Thread(this::serve, "camera-http");
            t.setDaemon(true);
            t.start();
            return true;
        } catch (Exception e) {
            server = null;
            return false;
        }
    }

    public synchronized void close() {
        try {
            if (server != null) server.close();
        } catch (Exception ignored) {
        }
        server = null;
    }

    public synchronized boolean isOpen() {
        return server != null;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    public synchronized long getStorageFreeSpace() {
        long used = 0;
        for (byte[] b : files.values()) used += b.length;
        return storageTotal - used;
    }

    public void setPhotoResolution(int width, int height) {
        photoWidth = width;
        photoHeight = height;
    }

    /** The photo options of one function mode; options names which ones (null for all). */
    public MultiPhotoOptions getPhotographyOptions(int funMode, List<?> options) {
        return new MultiPhotoOptions(funMode, photoWidth, photoHeight);
    }

    /** Takes one picture, or three exposure-bracketed ones for HDR; returns their camera paths. */
    public synchronized String[] takePicture(boolean hdr) {
        int count = hdr ? 3 : 1;
        String[] paths = new String[count];
        shots++;
        for (int i = 0; i < count; i++) {
            // The image is kept small: its pixels are drawn at 1/64 of the set resolution.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, photoWidth / 64), Math.max(1, photoHeight / 64),
                    Bitmap.Config.ARGB_8888);
            int level = hdr ? 60 + 60 * i : 128;
            bitmap.eraseColor(Color.rgb(level, level, level));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            paths[i] = String.format("/DCIM/Camera01/IMG_%05d_00_%03d.jpg", shots, i + 1);
            files.put(paths[i], out.toByteArray());
        }
        return paths;
    }

    public synchronized List<String> getFileList() {
        return new ArrayList<>(files.keySet());
    }

    public synchronized byte[] getFile(String path) {
        return files.get(path);
    }

    /** Deletes the given camera paths; returns how many existed. */
    public synchronized int deleteFiles(List<String> paths) {
        int n = 0;
        for (String p : paths) if (files.remove(p) != null) n++;
        return n;
    }

    private static String readLine(InputStream in) throws java.io.IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') line.append((char) c);
        return line.toString().trim();
    }

    private void serve() {
        ServerSocket s = server;
        while (s != null && !s.isClosed()) {
            try (Socket socket = s.accept()) {
                InputStream in = socket.getInputStream();
                String first = readLine(in);
                // The request headers are read to their end, so no unread bytes reset the socket.
                while (!readLine(in).isEmpty()) {
                }
                String[] parts = first.split(" ");
                byte[] body = parts.length > 1 ? getFile(parts[1]) : null;
                OutputStream out = socket.getOutputStream();
                String head = body == null ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n"
                        : "HTTP/1.1 200 OK\r\nContent-Type: image/jpeg\r\nContent-Length: " + body.length + "\r\n";
                out.write((head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                if (body != null) out.write(body);
                out.flush();
            } catch (Exception e) {
                if (s.isClosed()) return;
            }
        }
    }

    // ---- The camera's commands (com.melsatra.camera.command). Answers: 0 = done, -1 = not open.

    private final Map<String, String> options = new HashMap<>();
    private final Map<Integer, TimelapseOptionsInfo> timelapse = new HashMap<>();
    private boolean hdrRunning;

    private int done() {
        return isOpen() ? 0 : -1;
    }

    public int setAAAFactoryMode() { return done(); }
    public int setAAANormalMode() { return done(); }
    public int getAgeStatus() { return done(); }
    public int badPointTest() { return done(); }
    public int blackLevelTest() { return done(); }
    public int dspLinkTest() { return done(); }
    public int gyroScopeTest() { return done(); }
    public int getSFRStatus() { return done(); }
    public int getSFRResult() { return done(); }
    public int getWhiteBlanceStatus() { return done(); }
    public int getSyncCaptureMode() { return 0; }
    public int getFlowStateEnable() { return 0; }
    public void testButtonPress() { }
    public int calibrateGyro(CalibrateGyro calibrateGyro) { return done(); }
    public int getCameraWifiDebug(boolean debug) { return done(); }
    public int chargingBox(int commandType, byte[] data) { return done(); }
    public int checkAuthorization(String uniqueId, RequestOptions requestOptions) { return done(); }
    public int cancelAuthorization(RequestOptions requestOptions) { return done(); }
    public int getCaptureStatus(RequestOptions requestOptions) { return hdrRunning ? 1 : 0; }
    public int getSingleSensor(RequestOptions requestOptions) { return 0; }
    public Boolean checkVideo(int videoResolution) { return isOpen(); }
    public int getGyro(GetGyro getGyro) { return done(); }
    public void getGyroAsync(GetGyro getGyro) { }
    public int getMultiVideo(int functionMode, int sensorDeviceMode, List<String> options, RequestOptions requestOptions) { return done(); }

    /** Closes the camera's Wi-Fi: the file server stops. */
    public int closeCameraWifi() {
        close();
        return 0;
    }

    public void closeBle() { }

    public synchronized int eraseSDCard() {
        files.clear();
        return done();
    }

    public synchronized Map<String, String> getAllOptions() {
        return new HashMap<>(options);
    }

    public synchronized Map<String, String> getOptions(List<String> names) {
        Map<String, String> out = new HashMap<>();
        for (String name : names) if (options.containsKey(name)) out.put(name, options.get(name));
        return out;
    }

    public Map<String, String> getAllOptionsAsync(RequestOptions requestOptions) { return getAllOptions(); }
    public Map<String, String> getOptionsAsync(List<String> names, RequestOptions requestOptions) { return getOptions(names); }

    public synchronized int setTimelapseOptionsASync(SetTimelapseOptions set, RequestOptions requestOptions) {
        timelapse.put(set.mode, set.timelapse_options);
        return done();
    }

    public synchronized TimelapseOptionsInfo getTimelapseOptions(GetTimelapseOptions get) {
        return timelapse.get(get.mode);
    }

    public TimelapseOptionsInfo getTimelapseOptionsAsync(GetTimelapseOptions get, RequestOptions requestOptions) {
        return getTimelapseOptions(get);
    }

    /** A picture that is taken and not stored. */
    public void captureStillImageWithouStorage(TakePicture takePicture) { }

    public synchronized void startHdrCapture() {
        hdrRunning = true;
    }

    public synchronized void stopHdrCapture(byte[] extraData) {
        if (hdrRunning) takePicture(true);
        hdrRunning = false;
    }

    public List<String> getFileList(GetFileList request) {
        List<String> all = getFileList();
        int from = Math.min(request.start, all.size());
        int to = request.limit > 0 ? Math.min(all.size(), from + request.limit) : all.size();
        return new ArrayList<>(all.subList(from, to));
    }

    public List<String> getFileListIncludeRecording(GetFileList request) { return getFileList(request); }
    public List<String> getFileInfoList() { return getFileList(); }
    public int getFile(GetFile request) { return done(); }
    public int getFileFinish(GetFileFinish request) { return done(); }
    public byte[] getFileExtra(GetFileExtra request) { return new byte[0]; }

    public int deleteFiles(DeleteFiles request) {
        return deleteFiles(request.uri);
    }
}
