/*
 * Retries a call that fails with an SSL or unknown-host error or returns 408, 429 or 504, waiting
 * 1, 2, 4 and up to 256 seconds, then 300 seconds, between attempts. The total time allowed is the
 * chain's connect timeout, counted from the first attempt. When it runs out, the last response is
 * returned or the last retryable exception is thrown. Any other IOException ends the loop at once.
 */
package com.torritec.sdk.api;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    private final int [] delay = {1, 2, 4, 8, 16, 32, 64, 128, 256};

    private int getDelay(int retryCount) {
        // Example: retryCount 3 gives 8000 ms; any count from 9 on gives 300000 ms.
        return retryCount >= delay.length ? (300 * 1000) : delay[retryCount] * 1000;
    }

    private boolean shouldRetryException (Exception exception) {
        boolean is = false;
        // instanceof also matches subclasses of SSLException, such as handshake failures.
        if (exception instanceof SSLException) {
            is = true;
        } else if (exception instanceof UnknownHostException) {
            is = true;
        }
        return is;
    }

    private boolean shouldRetryRequest(Response response) {
        if (response.isSuccessful()) {
            return false;
        }
        int code = response.code();
        switch (code) {
            case 429:
            case 408:
            case 504:
                return true;
            default:
                return false;
        }
    }

    private void sleep(int retryCount) {
        int mills = getDelay(retryCount);
        try {
            // An interrupt ends the wait early and the interrupt flag is restored for the caller.
            Thread.sleep(mills);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long start = System.currentTimeMillis();
        // Example: with a 10000 ms budget and fast attempts, tries run near 0, 1, 3 and 7 s. The 8
        // s sleep then ends at 15 s, past the budget, so the fourth response is returned without a
        // fifth try.
        int retryTimeoutMillis = chain.connectTimeoutMillis();
        int retryCount = 0;
        Request request = chain.request();
        IOException returnedException = null;
        Response response = null;
        while (true) {
            try {
                // A retried response is closed before the next attempt starts.
                if (response != null) {
                    response.close();
                    response = null;
                }
                response = chain.proceed(request);
                if (!shouldRetryRequest(response)) {
                    returnedException = null;
                    break;
                }
            } catch (IOException exception) {
                returnedException = exception;
                if (!shouldRetryException(returnedException)) {
                    throw returnedException;
                }
            }
            // Checked before sleeping so no wait starts once the budget is spent, and again after
            // it so no attempt starts late.
            long passThoughMillis = System.currentTimeMillis() - start;
            if (passThoughMillis > retryTimeoutMillis) {
                break;
            }
            sleep(retryCount++);
            passThoughMillis = System.currentTimeMillis() - start;
            if (passThoughMillis >= retryTimeoutMillis) {
                break;
            }
        }
        // Only null when the last attempt threw, as earlier responses are closed. Otherwise the last
        // response is returned, even if it was a retryable error code.
        if (response == null) {
            throw returnedException;
        }
        return response;
    }
}
