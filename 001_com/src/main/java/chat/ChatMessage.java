/*
 * Plain data holder for one chat line: the sender's name, the text and a type code that
 * ChatMessageAdapter reads to choose how the line is drawn.
 */
package chat;

/**
 * One line of a live room's chat: a user's text (type 0, shown with the sender's name) or a room
 * notice such as a mute (type 4, shown alone).
 */
public class ChatMessage {
    public static final int TYPE_TEXT = 0;
    /**
     * The adapter checks only for TYPE_NOTICE; any other type code, 1 to 3 included, is drawn like
     * TYPE_TEXT.
     */
    public static final int TYPE_NOTICE = 4;

    private String senderName;
    private String content;
    /**
     * Starts at 0, so a message whose type is never set is shown as TYPE_TEXT.
     */
    private int messageType;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
