/*
 * Performs one blocking HTTP exchange with HttpURLConnection and returns the reply text decoded as
 * UTF-8. Callers set the method and a params map, then call send. send blocks until the whole body
 * has been read, so it runs on a background thread, as WatchActivity's AsyncTask does.
 */
package app.ralsavia.core.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one request and returns the response body. Params go as form fields. The system property
 * "app.server", when set, replaces the origin of the url; the path and query are kept.
 */
public class HttpRequest {

    public enum HttpMethod { GET, POST }

    public final String url;
    public HttpMethod method = HttpMethod.GET;
    /**
     * setParams replaces this map wholesale instead of merging into it. A null value is sent as an
     * empty field.
     */
    public HashMap<String, String> params = new HashMap<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public String send() throws Exception {
        URL target = new URL(url);
        String server = System.getProperty("app.server");
        if (server != null) {
            // getFile keeps the path and the query. Example: a server value S and a url whose path
            // is /p?q=1 give S/p?q=1. A trailing slash on S yields a doubled slash.
            target = new URL(server + target.getFile());
        }

        StringBuilder body = new StringBuilder();
        // Pairs are joined with & in HashMap iteration order, which is unspecified. URLEncoder
        // turns spaces into +.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }

        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        conn.setRequestMethod(method.name());
        if (method == HttpMethod.POST) {
            // setDoOutput has to be called before getOutputStream; otherwise the connection
            // refuses to write a body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
        }

        // Non-2xx replies are read too, so the server's JSON failure reaches the caller.
        InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The loop ends when read returns -1. A null error stream, which occurs when an error
        // reply has no body, skips the loop and yields an empty string.
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        conn.disconnect();
        return bytes.toString("UTF-8");
    }
}
