/*
 * Declares a callback that receives a completed greenDAO AsyncOperation.
 */
package async;

import org.greenrobot.greendao.async.AsyncOperation;

public interface AsyncOperationListener {
    void onOperationCompleted(AsyncOperation operation);
}
