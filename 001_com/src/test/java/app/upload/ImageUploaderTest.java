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
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** What the uploader told its listener last: "ok <url>" or "<code> <error>". */
    private volatile String told;

    private void upload(File picture, String module) {
        told = null;
        ImageUploader uploader = new ImageUploader();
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

    private File picture(int size) throws IOException {
        File file = new File(app.getCacheDir(), "picture" + size + ".jpg");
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
        PreferenceHelper.setUid(app, "10001");
        File picture = picture(300);
        upload(picture, "feedback");
        List<JsonObject> uploads = Backend.store().table("uploads");
        JsonObject kept = uploads.get(uploads.size() - 1);
        assertEquals("ok " + Store.str(kept, "imageUrl"), told);
        assertEquals("feedback", Store.str(kept, "module"));
        assertEquals("10001", Store.str(kept, "uid"));
        String url = Store.str(kept, "imageUrl");
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                Backend.store().file(url.substring(url.lastIndexOf('/') + 1)).data);

        upload(picture(0), "feedback");
        assertEquals("-1 上传失败，未收到图片", told);

        Backend.stop();
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        broken.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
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
            broken.stop(0);
            startBackend();
        }
    }
}
