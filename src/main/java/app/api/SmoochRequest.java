/*
 * Builder collects the fields, and build() returns a request only if method, path, httpClient and
 * callback are set. execute() then picks a transport route from the method. Every reply first
 * reaches onResponse, which either forwards it to the wrapped callback or waits for a new token
 * and calls execute() again with the same fields. retryCount lives on the instance and is never
 * reset, so it counts re-sends over the whole life of one request.
 */
package app.api;

import android.util.Log;

import io.smooch.core.AuthenticationCallback;
import io.smooch.core.AuthenticationDelegate;
import io.smooch.core.AuthenticationError;

import java.util.Map;

import okhttp3.Request;

/**
 * One HTTP call that is also its own response callback. This lets it catch a 401, refresh the
 * token and re-send itself before handing the reply on to callback.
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
    public HttpClient.ResponseCallback callback;
    /**
     * Number of re-sends made after a 401 so far. It starts at 0, and only updateToken raises it.
     */
    public int retryCount = 0;

    public enum HttpMethod {
        GET,
        POST,
        PUT
    }

    public SmoochRequest(HttpMethod method, String path, Map<String, Object> queryParams, Object body, HttpClient.BodyFormat bodyFormat, HttpClient httpClient, HttpClient.ResponseCallback callback, AuthenticationDelegate authDelegate, AuthenticationCallback authCallback) {
        this.method = method;
        this.path = path;
        this.queryParams = queryParams;
        this.body = body;
        this.bodyFormat = bodyFormat;
        this.httpClient = httpClient;
        this.callback = callback;
        this.authDelegate = authDelegate;
        this.authCallback = authCallback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static String getTag() {
        return "SmoochRequest";
    }

    public void execute() {
        // The branches depend on the enum order GET, POST, PUT, so reordering HttpMethod would
        // send requests down the wrong route.
        int ordinal = this.method.ordinal();
        if (ordinal == 0) {
            // GET joins baseUrl and path itself and sends headers and queryParams with no body.
            this.httpClient.transport.get(this.httpClient.baseUrl + this.path, this.httpClient.getHeaders(), this.queryParams, this);
        } else if (ordinal == 1) {
            // POST passes only the relative path, while the GET and PUT branches prepend baseUrl
            // themselves.
            this.httpClient.post(this.path, this.body, this, this.bodyFormat);
        } else if (ordinal == 2) {
            HttpClient.OkHttpTransport okHttpTransport = this.httpClient.transport;
            // getHeaders() is read on every execute, so a retry uses whatever headers httpClient
            // holds at that moment.
            Request.Builder newRequest = okHttpTransport.newRequest(this.httpClient.baseUrl + this.path, this.httpClient.getHeaders());
            // The Content-Type comes from bodyFormat, the same value that buildBody uses to encode
            // the body.
            newRequest.header("Content-Type", HttpClient.OkHttpTransport.CONTENT_TYPES.get(this.bodyFormat));
            newRequest.method("PUT", okHttpTransport.buildBody(this.body, this.bodyFormat));
            okHttpTransport.enqueue(newRequest.build(), this);
        }
    }

    @Override
    public void onResponse(int status, Map<String, String> headers, String responseBody) {
        // On 401 the delegate may refresh the token; the request is then retried, at most five times
        if (status == 401) {
            // A retryCount of 0 to 4 allows a retry, so there are at most six sends. The sixth
            // 401, or any 401 without a delegate, reaches callback like other statuses.
            if (this.authDelegate != null && this.retryCount < 5) {
                this.authDelegate.onInvalidAuth(new AuthenticationError(status, responseBody), new AuthenticationCallback() {
                    @Override
                    public void updateToken(String token) {
                        if (authCallback != null) {
                            authCallback.updateToken(token);
                        }
                        // The count is raised before execute(), so the next 401 sees it. After
                        // five refreshes it is 5, and the next 401 goes to callback.
                        retryCount++;
                        execute();
                    }
                });
                // The reply is held back while the delegate works. If the delegate never calls
                // updateToken, callback is never called for this request.
                return;
            }
        }
        if (this.callback != null) {
            this.callback.onResponse(status, headers, responseBody);
        }
    }

    public static class Builder {
        public AuthenticationCallback authCallback;
        public AuthenticationDelegate authDelegate;
        public Object body;
        /**
         * Defaults to JSON, and no method in SmoochApiClient changes it.
         */
        public HttpClient.BodyFormat bodyFormat = HttpClient.BodyFormat.JSON;
        public HttpClient httpClient;
        public HttpMethod method;
        public String path;
        public Map<String, Object> queryParams;
        public HttpClient.ResponseCallback callback;

        /**
         * queryParams, body and the two auth fields are optional. Each missing required field
         * makes build() log a message and return null.
         */
        public SmoochRequest build() {
            if (this.method == null) {
                Log.e(SmoochRequest.getTag(), "Could not build SmoochRequest without a method");
                return null;
            }
            if (this.path == null) {
                Log.e(SmoochRequest.getTag(), "Could not build SmoochRequest without a url");
                return null;
            }
            if (this.httpClient == null) {
                Log.e(SmoochRequest.getTag(), "Could not build SmoochRequest without an httpClient");
                return null;
            }
            if (this.callback != null) {
                return new SmoochRequest(this.method, this.path, this.queryParams, this.body, this.bodyFormat, this.httpClient, this.callback, this.authDelegate, this.authCallback);
            }
            Log.e(SmoochRequest.getTag(), "Could not build SmoochRequest without a requestCallback");
            return null;
        }
    }
}
