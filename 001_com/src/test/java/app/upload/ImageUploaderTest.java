/*
 * Runs ImageUploader against the in-JVM backend and keeps what its listener heard in told, which
 * upload() clears and then waits on. A good upload must land in the uploads table under its module
 * and uid, with the same bytes as the picture. An empty file must be refused with code -1, and an
 * HTTP 500 from the server must reach the listener as that code. For the 500 case the backend is
 * stopped and an HTTPS server with the backend's own key takes its port, so the app connects to it
 * as it would to the backend. The backend is restarted afterwards for the tests that follow.
 */
package app.upload;

import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.JsonObject;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadImageInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** What the uploader told its listener last: "ok <url>" or "<code> <error>". */
    private volatile String told;

    private void upload(File picture, String module) {
        // Cleared first so that waitUntil can't return on an earlier upload's answer.
        told = null;
        ImageUploader uploader = new ImageUploader();
        // Exactly one of the fail and success callbacks ends the upload by setting told;
        // onUploadStart is ignored.
        uploader.setListener(new ImageUploadListener() {
            @Override
            public void onUploadStart() {
            }

            @Override
            public void onUploadFail(int code, Object key, String error) {
                told = code + " " + error;
            }

            @Override
            public void onUploadSuccess(Object key, UploadImageInfo info) {
                told = "ok " + info.getImageUrl();
            }
        });
        uploader.upload(picture.getAbsolutePath(), module);
        waitUntil("the upload's end", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return told != null;
            }
        });
    }

    /** The backend's key, so that the app trusts a server made here as it trusts the backend. */
    private static SSLContext backendSsl() throws Exception {
        // Loads the PKCS12 keystore the backend keeps under its home folder; the same password
        // opens both the store and its key.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(Backend.home(), "target/backend-keystore.p12"))) {
            keys.load(in, Backend.STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, Backend.STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Only key managers are set, so this server presents the backend's certificate and checks
        // none from clients; a null random source selects the default one.
        ssl.init(factory.getKeyManagers(), null, null);
        return ssl;
    }

    private File picture(int size) throws IOException {
        File file = new File(app.getCacheDir(), "picture" + size + ".jpg");
        // The bytes run 0, 1, 2 and so on, wrapping every 256, so the content is known; a size of
        // 0 gives an empty file.
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) i;
        }
        Files.write(file.toPath(), data);
        return file;
    }

    @Test
    public void anUploadIsKeptUnderItsModuleAndARefusalOrAServerErrorIsTold() throws Exception {
        startBackend();
        // The uploader sends this uid with the picture, and the test checks it against the stored
        // row.
        PreferenceHelper.setUid(app, "10001");
        File picture = picture(300);
        upload(picture, "feedback");
        List<JsonObject> uploads = Backend.store().table("uploads");
        // The newest row of the table is this upload.
        JsonObject kept = uploads.get(uploads.size() - 1);
        assertEquals("ok " + Store.str(kept, "imageUrl"), told);
        assertEquals("feedback", Store.str(kept, "module"));
        assertEquals("10001", Store.str(kept, "uid"));
        String url = Store.str(kept, "imageUrl");
        // The stored file's name is the last path segment of the returned URL, and its bytes must
        // equal the picture's.
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                Backend.store().file(url.substring(url.lastIndexOf('/') + 1)).data);

        // An empty picture is refused: the listener gets -1 and the error text.
        upload(picture(0), "feedback");
        assertEquals("-1 上传失败，未收到图片", told);

        // Stopping the backend frees its HTTPS port for the failing server.
        Backend.stop();
        HttpsServer broken = HttpsServer.create(new InetSocketAddress("127.0.0.1", Backend.HTTPS_PORT), 0);
        broken.setHttpsConfigurator(new HttpsConfigurator(backendSsl()));
        broken.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The whole request body is read before the 500 is sent, so the client finishes
                // sending first; a length of -1 means the response has no body.
                exchange.getRequestBody().readAllBytes();
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        broken.start();
        try {
            upload(picture, "feedback");
            assertEquals("500 服务器开小差啦", told);
        } finally {
            // Done in finally so the following tests find a backend on the port even when the
            // assertion fails.
            broken.stop(0);
            startBackend();
        }
    }
}
