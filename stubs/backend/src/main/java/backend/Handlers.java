// Backend stand-in: the list of endpoint groups the server asks, in order. Add one line per handler class.
package backend;

import java.util.ArrayList;
import java.util.List;

public class Handlers {

    static final List<Handler> ALL = new ArrayList<>();

    static {
        ALL.add(new VideoHandler());
    }
}
