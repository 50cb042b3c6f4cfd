/*
 * Stand-in for the JPush SDK (cn.jpush.android, a push service that is not rebuilt): the result of
 * an alias, tag or mobile-number operation.
 */
package cn.jpush.android.api;

public class JPushMessage {
    public int sequence;
    public int errorCode;
    public String alias;

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias='" + alias + "'}";
    }
}
