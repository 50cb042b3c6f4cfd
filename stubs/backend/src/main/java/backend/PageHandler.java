// Backend stand-in: the app's documents as web pages — introduction, user agreement, privacy policy
// and open-source licences (caller: bbt_video/webview/ui/WebViewActivity, load_type 0 to 3). The
// pages are the HTML files under resources/pages/.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PageHandler implements Handler {

    @Override
    public Reply handle(Req req, Store store) {
        switch (req.action) {
            case "Page/intro":
            case "Page/agreement":
            case "Page/privacy":
            case "Page/licenses":
                return page(req.action.substring("Page/".length()));
            default:
                return null;
        }
    }

    private Reply page(String name) {
        try (InputStream in = PageHandler.class.getResourceAsStream("/pages/" + name + ".html")) {
            if (in == null) {
                return Reply.error(404, "no such page");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return Reply.bytes("text/html; charset=utf-8", out.toByteArray());
        } catch (IOException e) {
            return Reply.error(500, "page not readable");
        }
    }
}
