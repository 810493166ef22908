/*
 * An ApiResponse typed to AppUserData, whose appUser field carries the parsed user record.
 */
package app.chat.internal.model.response;

import app.chat.internal.model.AppUserData;

import java.util.Map;

public class AppUserResponse extends ApiResponse<AppUserData> {
    public AppUserResponse(int status, Map<String, String> headers, AppUserData data) {
        super(status, headers, data);
    }
}
