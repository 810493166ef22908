// Stands in for the chat SDK's message list item; the adapter only carries it to the bubble.
package io.smooch.core;

public class MessageItem {
}
