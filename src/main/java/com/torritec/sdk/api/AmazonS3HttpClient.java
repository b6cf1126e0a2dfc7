/*
 * Uploads a local file as a multipart form POST to a given URL, reporting progress as bytes are
 * sent and letting the callback stop the upload. The constructor derives a client from the shared
 * SpinHttpClient instance, adding its own timeouts, optional header logging and a
 * RetryInterceptor. uploadMediaFile builds the form with a streaming file body from
 * createProgressRequestBody and runs the call synchronously. The returned Response stays open for
 * the caller to read and close.
 */
package com.torritec.sdk.api;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class AmazonS3HttpClient implements AmazonS3HttpClientInterface {
    private final OkHttpClient okHttpClient;


    public AmazonS3HttpClient(boolean enableLogging, long connectTimeout, long writeReadTimeouts) {
        // newBuilder keeps the shared client's connection pool and dispatcher. All timeouts are in
        // milliseconds, and the read and write timeouts share one value.
        OkHttpClient.Builder business = SpinHttpClient.getInstance().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(writeReadTimeouts, TimeUnit.MILLISECONDS)
                .writeTimeout(writeReadTimeouts, TimeUnit.MILLISECONDS);
        if (enableLogging) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.d("TorriTec::S3", message); // use logcat
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            business.addInterceptor(logging);
        }

        // Added after logging, so logging wraps the retries and sees one request and the final
        // response. RetryInterceptor takes its time budget from the connect timeout set above.
        business.addInterceptor(new RetryInterceptor());

        okHttpClient = business.build();
    }

    /**
     * Streams the file in reads of at most byteCount bytes, flushing each chunk before reporting
     * the running total. A false from the callback throws InterruptedIOException, which
     * RetryInterceptor does not retry, so the call fails at once.
     */
    private RequestBody createProgressRequestBody(final MediaType contentType, final File file, final long byteCount, final ProgressCallback progressCallback) {
        return new RequestBody() {

            public MediaType contentType() {
                return contentType;
            }

            public long contentLength() {
                return file.length();
            }
            // A new source is opened on every call, so a body written again for a retried attempt
            // rereads the file from the start, and its progress restarts at zero.
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    long remaining = contentLength();
                    long totalRead = 0;
                    for (long readCount; (readCount = source.read(buf, byteCount)) != -1; ) {
                        sink.write(buf, readCount);
                        sink.flush();
                        if (progressCallback != null) {
                            totalRead += readCount;
                            // Example: a 40,000-byte file with 16 KB reads reports 16384, 32768,
                            // then 40000 of 40000, when each read fills its limit.
                            if (!progressCallback.onUploadProgress(totalRead, remaining)) {
                                throw new InterruptedIOException(Constants.UPLOAD_CANCELLED_BY_USER);
                            }
                        }
                    }
                } finally {
                    Util.closeQuietly(source);
                }
            }
        };
    }

    /**
     * extraFormData must not be null; each entry is a name/value pair, and entries that are null
     * or not exactly two long are skipped. execute blocks the calling thread.
     */
    @Override
    public Response uploadMediaFile(@NonNull String localFilePath, @NonNull String signedUrl, @NonNull String mimeType, List<? extends List<String>> extraFormData, ProgressCallback progressCallback) throws IOException  {
        File file = new File(localFilePath);
        MultipartBody.Builder multiDataBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (List<String> entry : extraFormData) {
            if (entry != null && entry.size() == 2) {
                multiDataBuilder.addFormDataPart(entry.get(0), entry.get(1));
            }
        }
        multiDataBuilder.addFormDataPart("file", file.getAbsolutePath(), createProgressRequestBody(MediaType.parse(mimeType), file, 16 * 1024, progressCallback));

        Request request = new Request.Builder()
                .url(signedUrl)
                .post(multiDataBuilder.build())
                .build();

        return okHttpClient.newCall(request).execute();
    }
}
