/*
 * AuditModel holds one instance until release clears it.
 */
package app.audit;

/**
 * Result of submitting a report (AuditModel), on the UI thread. Code 0 means accepted; otherwise
 * msg says why not.
 */
public interface ArticleListener {
    void onResult(int code, String msg);
}
