// A plain stand-in for Instabug's OkHttp network-logging interceptor (its artifact is not served),
// written for this build: it passes each request on unchanged.
package com.instabug.library.okhttplogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class InstabugOkhttpInterceptor implements Interceptor {
    private boolean notAllowedToBeLogged;

    public boolean isNotAllowedToBeLogged() {
        return notAllowedToBeLogged;
    }

    public void setNotAllowedToBeLogged(boolean notAllowedToBeLogged) {
        this.notAllowedToBeLogged = notAllowedToBeLogged;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
