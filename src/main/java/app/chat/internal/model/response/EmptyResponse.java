/*
 * An ApiResponse with Void data, so data is always null and only status and headers carry
 * information.
 */
package app.chat.internal.model.response;

import java.util.Map;

/**
 * A reply whose body is not read.
 */
public class EmptyResponse extends ApiResponse<Void> {
    public EmptyResponse(int status, Map<String, String> headers) {
        super(status, headers, null);
    }
}
