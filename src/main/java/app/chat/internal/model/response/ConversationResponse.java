/*
 * An ApiResponse typed to ConversationData; the test casts fetchMessages results to it and reads
 * the conversation and the messages.
 */
package app.chat.internal.model.response;

import app.chat.internal.model.ConversationData;

import java.util.Map;

public class ConversationResponse extends ApiResponse<ConversationData> {
    public ConversationResponse(int status, Map<String, String> headers, ConversationData data) {
        super(status, headers, data);
    }
}
