/*
 * Lazily created shared forwarder that passes dispatchFirst and dispatchSecond calls, each with a
 * code and an opaque Handle, to the Delegate most recently set. When no delegate is set, both
 * calls do nothing.
 */
package app.liveroom;

public class LiveRoomManager { 
    private static LiveRoomManager instance;
    private Delegate delegate;

    public static LiveRoomManager getInstance() {
        // Double-checked creation, in which only the first caller that finds no instance takes the
        // class lock and builds it.
        if (instance == null) {
            synchronized (LiveRoomManager.class) {
                if (instance == null) {
                    instance = new LiveRoomManager();
                }
            }
        }
        return instance;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void dispatchFirst(int code, Handle handle) {
        // The local copy keeps a concurrent setDelegate(null) between the check and the call from
        // causing a NullPointerException.
        Delegate delegate = this.delegate;
        if (delegate != null) {
            delegate.dispatchFirst(code, handle);
        }
    }

    public void dispatchSecond(int code, Handle handle) {
        Delegate delegate = this.delegate;
        if (delegate != null) {
            delegate.dispatchSecond(code, handle);
        }
    }

    /**
     * Marker type with no methods, passed through untouched to the delegate.
     */
    public interface Handle { 
    } 

    public interface Delegate { 
        void dispatchFirst(int code, Handle handle);

        void dispatchSecond(int code, Handle handle);
    } 
}
