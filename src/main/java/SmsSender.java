import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender {
    public static void sendSms ( final String message, final String destination )
                                 throws Exception {
        final StringBuffer address = new StringBuffer();
        
        address.append("sms://");
        address.append(destination);

        MessageConnection messageConnection = null;
        
        try {
            messageConnection = (MessageConnection) Connector.open(address.toString());
            
            // "text" is the message type that yields a TextMessage.
            final TextMessage textMessage = (TextMessage) messageConnection.newMessage("text");
            textMessage.setAddress(address.toString());
            textMessage.setPayloadText(message);

            System.out.println(textMessage.getAddress() + " " + textMessage.getPayloadText());

            messageConnection.send(textMessage);
        }
        finally {
            // Null when Connector.open itself failed.
            if (messageConnection != null) {
                messageConnection.close();
            }
        }
    }
}
