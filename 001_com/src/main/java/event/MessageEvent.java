/*
 * Carries one flag, false until setNotice is called; hasUnread reads it back.
 */
package event;

/**
 * EventBus event telling whether an unread notice is waiting (the Mine tab's dot).
 */
public class MessageEvent {
    private boolean notice;

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    public boolean hasUnread() {
        return notice;
    }
}
