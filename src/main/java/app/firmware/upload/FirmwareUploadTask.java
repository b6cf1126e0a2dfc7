/*
 * Uploads a firmware file to the connected camera as one multipart/form-data POST on a background
 * thread, and reports progress and the outcome to a listener. doInBackground builds the URL from
 * the camera's host, port and upload path. When the camera uses Wi-Fi, it binds the connection to
 * the first Wi-Fi network. It then precomputes the exact body length, streams the file in chunks
 * of up to 262144 bytes and maps the HTTP status to a result code. Progress reaches the listener
 * through onProgressUpdate, and the result through onPostExecute or onCancelled, each of which
 * clears the listener after it calls it. The camera, firmwareFile and boundary fields must be set
 * before execute, because doInBackground uses them directly.
 */
package app.firmware.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.melsatra.insta360.basecamera.CameraModule;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.sdkcamera.upgrade.FwUpgradeListener;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 禁止该类在Android Studio中格式化
//@formatter:off
public final class FirmwareUploadTask extends AsyncTask<String, Double, Integer> {
    public static final CameraLogger logger = CameraLogger.getLogger(FirmwareUploadTask.class);

    public BaseCamera camera;
    public File firmwareFile;
    public FwUpgradeListener upgradeListener;
    /**
     * Multipart delimiter. It appears in the Content-Type header, in the opening part line and in
     * the closing tag, so all three rely on this one value.
     */
    public String boundary;
    /**
     * Kept as a field so the cancel and error paths can disconnect it; it is reset to null after
     * each disconnect.
     */
    public HttpURLConnection connection;

    /**
     * 上传固件至相机的任务主体，成功返回0，失败返回错误码。
     * <p>
     * 每块最多262144字节上传，返回值仅表示固件是否上传至相机。
     */
    @Override
    public final Integer doInBackground(String... params) {
        // A task cancelled before it starts returns -14046 without opening the file, the same code
        // as the in-loop cancel check.
        if (isCancelled()) {
            return -14046;
        }

        publishProgress(0.0d);

        URL url;
        byte[] buffer;
        FileInputStream fis = null;
        DataOutputStream dos = null;
        // Stays null unless a Wi-Fi network is found, and then the request uses the default route
        // through url.openConnection.
        Network targetNetwork = null;

        try {
            fis = new FileInputStream(firmwareFile);

            // 与相机连接的上传地址
            String path = camera.getCameraHost() + camera.getPort() + camera.getFirmwareUploadPath();
            // Host, port and path are joined with no separators, so any ':' or '/' must already be
            // part of the values the camera returns.
            url = new URL(path);

            // 找到连接WiFi的网络实例
            if (camera.getConnectType() == BaseCamera.ConnectType.WIFI) {
                ConnectivityManager connectivityManager = (ConnectivityManager) CameraModule.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                // Takes the first network whose NetworkInfo reports TYPE_WIFI. Opening the
                // connection on that Network sends the traffic over Wi-Fi even when another
                // network is the default.
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkInfo ni = connectivityManager.getNetworkInfo(network);
                    if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI) {
                        targetNetwork = network;
                        break;
                    }
                }
            }

            if (targetNetwork != null) {
                connection = (HttpURLConnection) targetNetwork.openConnection(url);
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }

            // 允许连接输出, 定义数据内容的范围，"POST"数据量可以很大.
            connection.setDoOutput(true);
            // 禁用网络缓存，如果想刚连接，下一次要使用同一个网页，此时可能会有用,
            connection.setUseCaches(false);
            // 允许用户与应用程序交互，如果设置为 true,当通信的时候，询问用户一些问题等。
            connection.setAllowUserInteraction(false);

            String dividingWall = "--" + boundary + "\r\n";
            int dividingWallLength = dividingWall.toString().getBytes("UTF-8").length;

            String headerContentText = "Content-Disposition: form-data; name=\"file\"; filename=\"" + firmwareFile.getName() + "\"" + "\r\n";
            int headerContentTextLength = headerContentText.toString().getBytes("UTF-8").length;

            String contentType = "Content-Type:application/octet-stream" + " \r\n";
            int contentTypeLength = contentType.toString().getBytes("UTF-8").length;

            String changeLine = "\r\n";
            int changeLineLength = changeLine.toString().getBytes("UTF-8").length;

            // Counts the CRLF written after the file data, before the end tag. changeLine counts
            // the blank line after the part headers.
            String changeLine2 = "\r\n";
            int changeLine2Length = changeLine2.toString().getBytes("UTF-8").length;

            String endTag = "--" + boundary + "--" + "\r\n";
            int endTagLength = endTag.toString().getBytes("UTF-8").length;

            // Sums the UTF-8 byte lengths of every framing piece plus the file size, because
            // fixed-length streaming requires the bytes sent to equal this total. For boundary
            // "abc", "--abc\r\n" is 7 bytes and "--abc--\r\n" is 9.
            long totalLength
                    = dividingWallLength +
                    headerContentTextLength +
                    contentTypeLength +
                    changeLineLength +
                    changeLine2Length +
                    endTagLength +
                    firmwareFile.length();

            logger.i("totalLength: " + totalLength);
            // Streams the body without buffering it in memory, so a large firmware file never has
            // to fit in one array.
            connection.setFixedLengthStreamingMode(totalLength);

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Close");
            connection.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
            // The 30-second limit covers opening the socket. The 60-second limit covers each read,
            // including the wait for the camera's response.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);

            connection.connect();
            OutputStream outputStream = connection.getOutputStream();

            dos = new DataOutputStream(outputStream);

            // Writes the opening line, disposition, content type and blank line in the same order
            // and with the same text that were measured for totalLength.
            dos.writeBytes("--" + boundary + "\r\n");
            dos.write(headerContentText.getBytes("UTF-8"));
            dos.writeBytes("Content-Type:application/octet-stream" + " \r\n");
            dos.writeBytes("\r\n");

            int maxBufferSize = 262144;
            // The buffer is allocated once, at the first chunk size, which is the smaller of
            // available() and 262144. Later reads reuse it.
            int bufferSize = Math.min(fis.available(), maxBufferSize);
            buffer = new byte[bufferSize];
            int nRead = fis.read(buffer, 0, bufferSize);
            long hasWriteSum = 0;  // 记录已经读取到的字节总数
            while (nRead > 0) {
                // 读取， 读取的个数, 修改bufferSize保证不会读到Buffer之外
                if (isCancelled()) {
                    closeQuietly(fis);
                    closeQuietly(dos);
                    connection.disconnect();
                    connection = null;
                    return -14046;
                }
                dos.write(buffer, 0, bufferSize);
                hasWriteSum += bufferSize;
                // Reports the fraction written so far. For a 600000-byte file, the values are
                // about 0.437 after the first chunk, 0.874 after the second and 1.0 after the
                // last.
                publishProgress(hasWriteSum * 1.0 / firmwareFile.length());
                bufferSize = Math.min(fis.available(), maxBufferSize);
                nRead = fis.read(buffer, 0, bufferSize);
            }

            // 输出换行字节
            dos.writeBytes("\r\n");
            // 输出结束字符
            String end = "--" + boundary + "--" + "\r\n";
            dos.writeBytes(end);
            // 结束
            publishProgress(1.);

            // *********************** 向服务器发送数据 end ***********************
            // 服务器返回响应码
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            logger.d("update firmware to camera, http url connection: response code: " + responseCode
                    + ", response message: " + responseMessage + "");

            fis.close();
            dos.flush();
            dos.close();
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }

            // A cancel that arrives while the task waits for the response still yields -14046
            // instead of the HTTP result.
            if (isCancelled()) {
                return -14046;
            }

            // Only 200 counts as success. Status 400, 500 and any other status all return -14004
            // and differ only in the log line.
            if (responseCode == 200) {
                logger.d("camera upload firmware ok");
                return 0;

            } else if (responseCode == 400) {
                logger.e("camera upload firmware http error 400");
                return -14004;

            } else if (responseCode == 500) {
                logger.e("camera upload firmware http error 500");
                return -14004;

            } else {
                logger.e("camera upload firmware http error other");
                return -14004;
            }

        } catch (IOException e) {
            // Any I/O failure returns -14005 after closing what was opened. fis or dos may still
            // be null here, which closeQuietly tolerates.
            logger.e("camera upload firmware io exception");
            e.printStackTrace();
            closeQuietly(fis);
            closeQuietly(dos);
            // 断开连接
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
            return -14005;
        }

    }


    /**
     * Does nothing for null and swallows close failures, so the cleanup paths can run after a
     * partial setup.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Once cancel has been called, AsyncTask runs this on the main thread in place of
     * onPostExecute. Clearing the listener stops a second callback.
     */
    @Override
    public final void onCancelled() {
        logger.d("upload firmware to camera cancel");
        super.onCancelled();
        if (upgradeListener != null) {
            upgradeListener.onUpgradeCancel();
            upgradeListener = null;
        }
    }

    /**
     * 主线程中回调升级任务的结果
     */
    @Override
    public final void onPostExecute(Integer code) {
        // 0 maps to success and -14046 to cancel. Every other code, -14004 or -14005, is passed to
        // onUpgradeFail with the same message.
        logger.d("upload firmware to camera result: " + code);
        if (upgradeListener != null) {
            if (code == 0) {
                upgradeListener.onUpgradeSuccess();
            } else if (code == -14046) {
                upgradeListener.onUpgradeCancel();
            } else {
                upgradeListener.onUpgradeFail(code, "Http Server Error");
            }
            upgradeListener = null;
        }
    }

    @Override
    public final void onProgressUpdate(Double... progress) {
        // Each value is one published fraction from 0.0 to 1.0 of the file length, passed to the
        // listener while it is still set.
        logger.d("upload firmware to camera progress: " + progress[0]);
        if (upgradeListener != null) {
            upgradeListener.onUpgradeProgress(progress[0]);
        }
    }
}
//@formatter:on
