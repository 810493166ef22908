/*
 * One chat message that Gson reads from JSON and writes to JSON. It also implements Serializable,
 * so every field, the two maps included, is part of its serialised form.
 */
package app.chat.internal.model;

import java.io.Serializable;
import java.util.Map;

public class MessageContent implements Serializable {
    public String id;
    public String text;
    public String type;
    public String payload;
    public Map<String, Object> metadata;
    public Map<String, Object> coordinates;
    public MessageStatus status;

    public Map<String, Object> getCoordinates() {
        return coordinates;
    }

    /**
     * The delivery outcome of a message; the field stays null until a status is set.
     */
    public enum MessageStatus {
        Sent,
        SendingFailed
    }
}
