/*
 * Counts retries against a limit and allows another only while enabled; it starts disabled with a
 * limit of 4.
 */
package app.release;

/**
 * 重试逻辑
 */
public class RetryPolicy {

    private boolean enabled;
    private int maxCount;
    private int count;

    public RetryPolicy() {
        reset();
    }

    /**
     * 设置默认值
     */
    public void reset() {
        enabled = false;
        maxCount = 4;
        clearCount();
    }

    /**
     * 计数加一
     */
    public void increment() {
        count++;
    }

    /**
     * 清除计数值
     */
    public void clearCount() {
        count = 0;
    }

    /**
     * 设置是否允许重试
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 是否可以重试
     */
    public boolean canRetry() {
        // Once enabled, four increments from zero reach 4 and this turns false; clearCount allows
        // four more.
        return enabled && this.count < this.maxCount;
    }
}
