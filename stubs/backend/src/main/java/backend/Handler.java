// Backend stand-in: one group of the backend's endpoints (e.g. everything under "Video/..."). A handler answers
// the actions it knows and returns null for the others; Handlers.ALL lists the handlers in use.
package backend;

public interface Handler {

    /**
     * Answers the request when req.action ("Module/action", without the path prefix) is one of this
     * handler's, else returns null. Requests are handled one at a time, so the store needs no locking.
     */
    Reply handle(Req req, Store store) throws Exception;
}
