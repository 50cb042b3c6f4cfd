/*
 * Stand-in for the JPush SDK (cn.jpush.android, a push service that is not rebuilt): the result of
 * a command the push service ran.
 */
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
