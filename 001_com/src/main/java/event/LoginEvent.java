/*
 * Carries a fixed code and an optional payload for subscribers. The static release helper lets a
 * subscriber leave the default bus without checking its own registration.
 */
package event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus event about the login state. Codes: 0 not registered, 1 login done, 4 phone changed
 * (data: the new phone), 5 logged out, 6 deactivated, 7 expired, 8 banned.
 */
public class LoginEvent {
    private int code;
    private Object data;

    public LoginEvent(int code) {
        this.code = code;
    }

    /**
     * Stops login events from reaching the given subscriber, if it is registered on the bus.
     */
    public static void release(Object subscriber) {
        // The registration check makes repeated calls, for example from several teardown paths,
        // harmless.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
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
}
