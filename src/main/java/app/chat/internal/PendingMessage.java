/*
 * Plain holder that pairs a Message with the callback to run for it.
 */
package app.chat.internal;

import io.smooch.core.Message;
import io.smooch.core.SmoochCallback;

public class PendingMessage
{
    public Message message;
    public SmoochCallback callback;
}
