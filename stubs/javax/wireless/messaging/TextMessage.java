/*
 * Stand-in for the WMA (JSR 120) interface javax.wireless.messaging.TextMessage, which no
 * registry here serves: only the members the game calls.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
    String getPayloadText();

    void setPayloadText(String data);
}
