// Backend stand-in: the list of endpoint groups the server asks, in order. Add one line per handler class.
package backend;

import java.util.ArrayList;
import java.util.List;

public class Handlers {

    static final List<Handler> ALL = new ArrayList<>();

    static {
        ALL.add(new VideoHandler());
        ALL.add(new AccountHandler());
        ALL.add(new ProfileHandler());
        ALL.add(new SocialHandler());
        ALL.add(new CommunityHandler());
        ALL.add(new LiveHandler());
        ALL.add(new SearchHandler());
        ALL.add(new AuditHandler());
        ALL.add(new MessageHandler());
        ALL.add(new VersionHandler());
        ALL.add(new ArticleCommentHandler());
        ALL.add(new VideoCommentHandler());
        ALL.add(new GoodsHandler());
        ALL.add(new PageHandler());
    }
}
