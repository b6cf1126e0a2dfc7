package com.torritec.sdk.api;

import com.torritec.sdk.TorriTecSdk;
import com.torritec.sdk.data.UserAccount;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the account token and SDK version headers to outgoing requests.
 */
public class TokenInjectorInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        UserAccount account = null;
        try {
            account = TorriTecSdk.getInstance().getAccountManager().getAccount();
        } catch (Throwable e) {
            // If the account cannot be read (as on login, which removes it first), the request is
            // sent with no token and no version headers, and without the marker header, whose name
            // ('@' is no token character of HTTP) servers reject.
            return chain.proceed(originalRequest.newBuilder().removeHeader("@@@").build());
        }

        List<String> skipToken = originalRequest.headers("@@@");
        Request.Builder authorizedRequestBuilder = originalRequest.newBuilder();
        // A marker header asking to skip the token is stripped here so it never reaches the
        // server. Without it, account must be non-null or getToken throws.
        if (skipToken == null || skipToken.contains("skipToken")) {
            authorizedRequestBuilder.removeHeader("@@@");
        } else {
            authorizedRequestBuilder.addHeader("x-token", account.getToken());
        }
        // addHeader appends rather than replaces, so an existing User-Agent is kept alongside this
        // one.
        authorizedRequestBuilder.addHeader("User-Agent", "Android-1.19.2");
        authorizedRequestBuilder.addHeader("X-SC-SDK-VER", "Android/1.19.2");
        return chain.proceed(authorizedRequestBuilder.build());
    }
}
