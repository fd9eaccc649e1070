/*
 * Stand-in for the WMA (JSR 120) interface javax.wireless.messaging.MessageConnection, which no
 * registry here serves: only the members the game calls.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    Message newMessage(String type);

    void send(Message message) throws IOException;
}
