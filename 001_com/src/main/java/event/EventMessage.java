/*
 * Carries a code fixed at construction, plus a payload and a row set afterwards. data stays null
 * and position stays 0 unless the poster sets them.
 */
package event;

/**
 * EventBus message. Codes: 1 article published, 2 login state changed, 3 follow changed (data:
 * the UserInfo, position: its row), 4 refresh user info, 5 history or collect changed, 6 comment
 * posted or deleted, 7 audit done.
 */
public class EventMessage {
    private int code;
    private Object data;
    private int position;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
