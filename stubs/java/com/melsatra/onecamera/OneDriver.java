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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
}
