package app.api;

import android.util.Log;

import io.smooch.core.AuthenticationCallback;
import io.smooch.core.AuthenticationDelegate;
import io.smooch.core.AuthenticationError;

import java.util.Map;

import okhttp3.Request;

/**
 * One HTTP call that is also its own response callback. This lets it catch a 401, refresh the
 * token and re-send itself before handing the reply on to transport.
 */
public class SmoochRequest implements HttpClient.ResponseCallback {
    public AuthenticationCallback authCallback;
    public AuthenticationDelegate authDelegate;
    public Object body;
    public HttpClient.BodyFormat bodyFormat;
    public HttpClient httpClient;
    public HttpMethod method;
    public String path;
    public Map<String, Object> queryParams;
    public HttpClient.ResponseCallback transport;
    /**
     * Counts re-sends of this same object. It is never reset, so the cap covers the request's
     * whole life.
     */
    public int retryCount = 0;

    /**
     * execute dispatches on ordinal(), so the order GET, POST, PUT must not change, and any new
     * constant needs its own branch in execute.
     */
    public enum HttpMethod {
        GET,
        POST,
        PUT
    }

    public SmoochRequest(HttpMethod httpMethod, String str, Map<String, Object> map, Object obj, HttpClient.BodyFormat bodyFormat2, HttpClient httpClient2, HttpClient.ResponseCallback responseCallback, AuthenticationDelegate authenticationDelegate, AuthenticationCallback authenticationCallback) {
        this.method = httpMethod;
        this.path = str;
        this.queryParams = map;
        this.body = obj;
        this.bodyFormat = bodyFormat2;
        this.httpClient = httpClient2;
        this.transport = responseCallback;
        this.authDelegate = authenticationDelegate;
        this.authCallback = authenticationCallback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static String getTag() {
        return "f.a.b.c.e";
    }

    /**
     * GET and PUT build the full URL here as baseUrl + path, while POST hands only the path to
     * httpClient.post.
     */
    public void execute() {
        int ordinal = this.method.ordinal();
        if (ordinal == 0) {
            HttpClient httpClient2 = this.httpClient;
            ((HttpClient.OkHttpTransport) httpClient2.transport).get(httpClient2.baseUrl + this.path, httpClient2.getHeaders(), this.queryParams, this);
        } else if (ordinal == 1) {
            this.httpClient.post(this.path, this.body, this, this.bodyFormat);
        } else if (ordinal == 2) {
            HttpClient httpClient3 = this.httpClient;
            String str = httpClient3.baseUrl + this.path;
            Map<String, String> headers = httpClient3.getHeaders();
            Object obj = this.body;
            HttpClient.BodyFormat bodyFormat2 = this.bodyFormat;
            HttpClient.OkHttpTransport okHttpTransport = (HttpClient.OkHttpTransport) httpClient3.transport;
            Request.Builder newRequest = okHttpTransport.newRequest(str, headers);
            // Content-Type comes from CONTENT_TYPES for bodyFormat, which the Builder defaults to
            // JSON.
            newRequest.header("Content-Type", HttpClient.OkHttpTransport.CONTENT_TYPES.get(bodyFormat2));
            newRequest.method("PUT", okHttpTransport.buildBody(obj, bodyFormat2));
            okHttpTransport.enqueue(newRequest.build(), this);
        }
    }

    @Override
    public void onResponse(int i2, Map<String, String> map, String str) {
        // On 401 the delegate may refresh the token; the request is then retried, at most five times
        if (i2 == 401) {
            AuthenticationDelegate authenticationDelegate = this.authDelegate;
            // A retryCount of 0 to 4 allows a retry, so there are at most six sends. The sixth
            // 401, or any 401 without a delegate, reaches transport like other statuses.
            if (authenticationDelegate != null && this.retryCount < 5) {
                authenticationDelegate.onInvalidAuth(new AuthenticationError(i2, str), new AuthenticationCallback() {
                    @Override
                    public void updateToken(String str) {
                        SmoochRequest smoochRequest = SmoochRequest.this;
                        AuthenticationCallback authenticationCallback = smoochRequest.authCallback;
                        if (authenticationCallback != null) {
                            // The new token is handed to authCallback before re-sending, so the
                            // retry goes out with it.
                            authenticationCallback.updateToken(str);
                        }
                        smoochRequest.retryCount++;
                        smoochRequest.execute();
                    }
                });
                // The reply is held back while the delegate works. If the delegate never calls
                // updateToken, transport is never called for this request.
                return;
            }
        }
        HttpClient.ResponseCallback responseCallback = this.transport;
        if (responseCallback != null) {
            responseCallback.onResponse(i2, map, str);
        }
    }

    public static class Builder {
        public AuthenticationCallback authCallback;
        public AuthenticationDelegate authDelegate;
        public Object body;
        public HttpClient.BodyFormat bodyFormat = HttpClient.BodyFormat.JSON;
        public HttpClient httpClient;
        public HttpMethod method;
        public String path;
        public Map<String, Object> queryParams;
        public HttpClient.ResponseCallback callback;

        /**
         * Logs and returns null when method, path, httpClient or callback is missing, checked in
         * that order. body, queryParams and the auth fields may be null.
         */
        public SmoochRequest build() {
            HttpMethod httpMethod = this.method;
            if (httpMethod == null) {
                Log.e(SmoochRequest.getTag(), "Could not build SmoochRequest without a method");
                return null;
            }
            String str3 = this.path;
            if (str3 == null) {
                Log.e(SmoochRequest.getTag(), "Could not build SmoochRequest without a url");
                return null;
            }
            HttpClient httpClient2 = this.httpClient;
            if (httpClient2 == null) {
                Log.e(SmoochRequest.getTag(), "Could not build SmoochRequest without an httpClient");
                return null;
            }
            HttpClient.ResponseCallback responseCallback = this.callback;
            if (responseCallback != null) {
                return new SmoochRequest(httpMethod, str3, this.queryParams, this.body, this.bodyFormat, httpClient2, responseCallback, this.authDelegate, this.authCallback);
            }
            Log.e(SmoochRequest.getTag(), "Could not build SmoochRequest without a requestCallback");
            return null;
        }
    }
}
