/*
 * A generic immutable holder. Each subclass fixes T to one reply body type, and data may be null,
 * as EmptyResponse passes it.
 */
package app.chat.internal.model.response;

import java.util.Map;

/**
 * One reply: its status, headers and parsed body.
 */
public class ApiResponse<T> {
    public final int status;
    public final Map<String, String> headers;
    public final T data;

    public ApiResponse(int status, Map<String, String> headers, T data) {
        this.status = status;
        this.headers = headers;
        this.data = data;
    }
}
