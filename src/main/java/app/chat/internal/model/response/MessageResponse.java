/*
 * An ApiResponse typed to MessageData; in the test, postMessage results arrive as this type.
 */
package app.chat.internal.model.response;

import app.chat.internal.model.MessageData;

import java.util.Map;

public class MessageResponse extends ApiResponse<MessageData> {
    public MessageResponse(int status, Map<String, String> headers, MessageData data) {
        super(status, headers, data);
    }
}
