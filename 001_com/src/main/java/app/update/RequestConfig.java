/*
 * Holds per-request settings in a mutable object whose setters return the same instance, so calls
 * can be chained into one expression. Until a setter overrides them, the defaults are enabled,
 * progress shown, ten retries, a timeout of 300, no caching and not silent. The params and headers
 * maps are kept as the caller's own objects, so later changes to those maps show through. The two
 * setIgnored methods take a value and keep nothing.
 */
package app.update;

import writer.RandomWriterProvider;

import java.util.Map;

public class RequestConfig {
    private Map<String, Object> params;
    private Map<String, Object> headers;

    private boolean enabled = true;

    private Object tag;
    private RandomWriterProvider.Callback callback;
    private int priority;
    /**
     * Defaults to ten; setRetryCount stores any value as given, including zero or negative, with
     * no bounds check.
     */
    private int retryCount = 10;
    /**
     * Defaults to 300; its unit is decided by whatever code reads getTimeout.
     */
    private int timeout = 300;
    private boolean cache;
    private boolean showProgress = true;
    private boolean silent;
    /**
     * A raw Class, so nothing at compile time ties it to a particular response shape.
     */
    private Class responseClass;

    // === Getter Section ===

    public Class getResponseClass() {
        return responseClass;
    }

    public RandomWriterProvider.Callback getCallback() {
        return callback;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Object getTag() {
        return tag;
    }

    public int getPriority() {
        return priority;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean getCache() {
        return cache;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getSilent() {
        return silent;
    }

    public boolean getShowProgress() {
        return showProgress;
    }

    // === Setter Section (with builder support) ===

    public RequestConfig setCache(boolean useCache) {
        this.cache = useCache;
        // Returning this lets calls chain, e.g. new
        // RequestConfig().setCache(true).setRetryCount(3) builds and configures in one expression.
        return this;
    }

    public RequestConfig setRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    public RequestConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public RequestConfig setTag(Object tagObj) {
        this.tag = tagObj;
        return this;
    }

    public RequestConfig setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public RequestConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public RequestConfig setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public RequestConfig setHeaders(Map<String, Object> headers) {
        this.headers = headers;
        return this;
    }

    public RequestConfig setShowProgress(boolean show) {
        this.showProgress = show;
        return this;
    }

    public RequestConfig setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    // === No-op Methods: the value is not stored ===

    public RequestConfig setIgnoredText(String text) {
        // Returns the same instance without storing the text, so it can sit in a chain and change
        // nothing.
        return this;
    }

    public RequestConfig setIgnoredInt(int value) {
        return this;
    }
}
