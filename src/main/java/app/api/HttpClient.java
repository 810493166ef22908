/*
 * Builds HTTP requests and sends them asynchronously through okhttp3, then reports each reply to a
 * ResponseCallback as a status, a header map and the body text. HttpClient holds the base URL and
 * a header map that every request shares. post joins the base URL and the path, copies the headers
 * onto a request builder from OkHttpTransport, attaches a Gson-serialised body and enqueues the
 * request. OkHttpTransport also offers get, which adds query parameters before enqueueing.
 * Callbacks run on okhttp's background thread, not on the caller's thread.
 */
package app.api;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends requests to baseUrl + path with the shared headers, over okhttp3, and parses replies with
 * Gson.
 */
public class HttpClient {
    /**
     * The field is not final and post reads it on every call, so reassigning it affects every
     * later request.
     */
    public String baseUrl;
    public OkHttpTransport transport = new OkHttpTransport();
    public JsonParser jsonParser = new JsonParser();
    /**
     * Entries added after construction are still copied onto each later request, because post
     * reads the map at send time.
     */
    public final Map<String, String> headers = new HashMap<>();

    public HttpClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void post(String path, Object body, ResponseCallback callback, BodyFormat bodyFormat) {
        Request.Builder newRequest = transport.newRequest(baseUrl + path, getHeaders());
        newRequest.method("POST", transport.buildBody(body, bodyFormat));
        transport.enqueue(newRequest.build(), callback);
    }

    public enum BodyFormat {
        JSON
    }

    /**
     * Gets the status, headers and body of a reply; status 0 and a null body when none came.
     */
    public interface ResponseCallback {
        void onResponse(int status, Map<String, String> headers, String body);
    }

    public static class JsonParser {
        public final Gson gson = new Gson();

        public Object parse(String json, Class<?> type) {
            return gson.fromJson(json, type);
        }
    }

    public static class OkHttpTransport {
        /**
         * Maps each BodyFormat to its Content-Type. buildBody looks the format up here, and JSON
         * is the only entry.
         */
        public static final Map<BodyFormat, String> CONTENT_TYPES = Collections.singletonMap(BodyFormat.JSON, "application/json; charset=utf-8");
        public final OkHttpClient client = new OkHttpClient();
        public final Gson gson = new Gson();

        /**
         * Each query value goes through String.valueOf, so a null value becomes the text null, and
         * a null map adds nothing. HttpUrl.get throws on a malformed url before any request is
         * enqueued.
         */
        public void get(String url, Map<String, String> headers, Map<String, Object> queryParams, ResponseCallback callback) {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            if (queryParams != null) {
                for (Map.Entry<String, Object> e : queryParams.entrySet()) {
                    builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            enqueue(newRequest(builder.build().toString(), headers).build(), callback);
        }

        /**
         * header() replaces any earlier value with the same name, so each map key yields exactly
         * one header on the request.
         */
        public Request.Builder newRequest(String url, Map<String, String> headers) {
            Request.Builder request = new Request.Builder().url(url);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                request.header(e.getKey(), e.getValue());
            }
            return request;
        }

        /**
         * The body is always serialised with Gson; the format only chooses the media type.
         */
        public RequestBody buildBody(Object body, BodyFormat bodyFormat) {
            return RequestBody.create(gson.toJson(body), MediaType.get(CONTENT_TYPES.get(bodyFormat)));
        }

        /**
         * A transport failure reaches the callback as status 0, an empty header map and a null
         * body. Any HTTP reply, including 4xx and 5xx, arrives with its real code and body text.
         */
        public void enqueue(Request request, final ResponseCallback callback) {
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onResponse(0, new HashMap<String, String>(), null);
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    Map<String, String> headers = new HashMap<>();
                    // When a header name repeats, response.header returns only the last value, so
                    // the map holds one value per name.
                    for (String name : response.headers().names()) {
                        headers.put(name, response.header(name));
                    }
                    callback.onResponse(response.code(), headers, response.body().string());
                }
            });
        }
    }
}
