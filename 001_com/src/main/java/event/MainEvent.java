/*
 * Holds one code, which is 0 when the event is built with the no-argument constructor.
 */
package event;

/**
 * EventBus event for the main screen: posted when MainActivity gets a new intent, and with code
 * 263 after a login started from the live banner.
 */
public class MainEvent {
    private int code;

    public MainEvent() {
    }

    public MainEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
