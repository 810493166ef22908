/*
 * Binds ApiResponse to an AppConfig body, so callers get a typed reply without casting.
 */
package app.chat.internal.model.response;

import app.chat.internal.model.AppConfig;

import java.util.Map;

public class AppConfigResponse extends ApiResponse<AppConfig> {
    public AppConfigResponse(int status, Map<String, String> headers, AppConfig data) {
        super(status, headers, data);
    }
}
