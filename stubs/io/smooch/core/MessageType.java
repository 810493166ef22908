// Stands in for the chat SDK's message types, with the wire value of each.
package io.smooch.core;

public enum MessageType {
    /**
     * Only Location; the SDK has Text, Image and more.
     */
    Location("location");

    private final String value;

    MessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
