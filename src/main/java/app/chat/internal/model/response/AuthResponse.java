/*
 * An ApiResponse typed to an AuthData body; status, headers and data pass straight through.
 */
package app.chat.internal.model.response;

import app.chat.internal.model.AuthData;

import java.util.Map;

public class AuthResponse extends ApiResponse<AuthData> {
    public AuthResponse(int status, Map<String, String> headers, AuthData data) {
        super(status, headers, data);
    }
}
