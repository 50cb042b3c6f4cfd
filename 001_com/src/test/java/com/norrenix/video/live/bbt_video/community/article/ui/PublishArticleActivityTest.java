/*
 * Drives the article editor end to end under Robolectric against the in-process backend.
 * addPictures writes picture files and their MediaStore rows, and openEditor opens the editor from
 * the community tab. pick chooses pictures through the photo picker and hands its result back to
 * the editor by hand, and publishing is then checked in the backend store. The helpers need an
 * order: openEditor must follow a click on the community tab, and pick needs addPictures to have
 * run first. typeBody writes into whichever body field last had focus, and each test starts the
 * backend itself.
 */
package com.norrenix.video.live.bbt_video.community.article.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.findLists;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.mediaStore;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withDescription;
import static com.norrenix.video.live.AppTestSupport.withText;
import static com.norrenix.video.live.bbt_video.community.article.ui.CommunityArticleFragmentTest.list;
import static com.norrenix.video.live.bbt_video.community.article.ui.CommunityArticleFragmentTest.title;
import static com.norrenix.video.live.bbt_video.community.article.ui.CommunityArticleFragmentTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.widget.richtext.RichEditText;
import com.norrenix.video.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class PublishArticleActivityTest {

    @Test
    public void publishUploadsThePicturesPostsTheArticleAndRecommendShowsIt() {
        startBackend();
        JsonObject author = newUser();
        addPictures(2);
        try {
            MainActivity main = launchToMain();
            // Logs in as the new author so that the published article's uid can be compared with
            // theirs below.
            login(main, Store.str(author, "tel"), "123456");
            click(main.binding.secondTab);
            // Waits until 推荐 has loaded at least once before the editor opens, so the later wait
            // sees the list reloaded with the new article.
            waitForRows(list(main, "推荐"), 1);
            ActivityController<PublishArticleActivity> controller = openEditor(main);
            final PublishArticleActivity editor = controller.get();
            typeBody(editor, "正文第一段");
            // The body has text but the title is empty, so publishing is refused with the title
            // toast and nothing is sent.
            click(withText(root(editor), "发布"));
            assertEquals("请输入文章标题", toastText());
            type(editor.findViewById(R.id.title_input), "我的新文章");
            // "Camera" is the folder name that addPictures creates as DCIM/Camera.
            pick(editor, "Camera", 2);
            assertEquals(2, editor(editor).getImageCount());

            click(withText(root(editor), "发布"));
            // Publishing finishes later than the click, so the test polls for the success toast
            // rather than asserting at once.
            waitUntil("the article to be published", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return "发布成功".equals(toastText());
                }
            });
            JsonObject article = Backend.store().find("articles", "title", "我的新文章");
            assertNotNull(article);
            assertEquals(Store.str(author, "uid"), Store.str(article, "uid"));
            // The order field lists the blocks in body order: one text block, then the two
            // pictures, which matches the two entries of urls split on ';'.
            assertEquals("txt,img,img", Store.str(article, "order"));
            assertEquals(2, Store.str(article, "urls").split(";").length);
            // The content starts with the typed paragraph wrapped in a p tag, followed by the
            // first picture's img tag pointing at its uploaded file.
            assertTrue(Store.str(article, "content").startsWith("<p>正文第一段</p><img src='http://media.example/files/"));
            waitUntil("the editor to close", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return editor.isFinishing();
                }
            });

            // the screen told the app (EventMessage 1), and 推荐 loads again with the article on top
            final RecyclerView articles = list(main, "推荐");
            waitUntil("推荐 to show the article", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    idleFor(Duration.ofMillis(100));
                    return articles.getAdapter().getItemCount() > 0 && "我的新文章".equals(title(articles, 0));
                }
            });
        } finally {
            // Runs even when an assertion fails, so the article does not stay in the shared store
            // for later tests.
            Backend.store().table("articles").remove(Backend.store().find("articles", "title", "我的新文章"));
        }
    }

    @Test
    public void picturesStopAtFiveAndTooLongTextOrALoggedOutUserIsNotPublished() {
        startBackend();
        addPictures(6);
        MainActivity main = launchToMain();
        click(main.binding.secondTab);
        PublishArticleActivity editor = openEditor(main).get();
        type(editor.findViewById(R.id.title_input), "标题");

        // the picker takes five of the six pictures; a sixth is refused
        pick(editor, null, 6);
        assertEquals(5, editor(editor).getImageCount());
        click(withDescription(root(editor), "添加图片"));
        assertEquals("最多只能添加5张图片", toastText());

        StringBuilder longText = new StringBuilder();
        // Builds a body of 1001 characters. The title is set and pictures are present, so only the
        // length can cause the refusal.
        for (int i = 0; i < 1001; i++) {
            longText.append('字');
        }
        typeBody(editor, longText.toString());
        click(withText(root(editor), "发布"));
        assertEquals("正文超出字数限制", toastText());

        // With a short body every check passes except login, since this test never logs in, so
        // publishing prompts for login and starts LoginActivity.
        typeBody(editor, "短文");
        click(withText(root(editor), "发布"));
        assertEquals("请先登录", toastText());
        assertEquals(260, next(LoginActivity.class).getIntExtra("to_login_type", 0));
    }

    @Test
    public void leavingWithTextKeepsADraftForTheNextOpen() {
        startBackend();
        addPictures(1);
        MainActivity main = launchToMain();
        click(main.binding.secondTab);
        PublishArticleActivity editor = openEditor(main).get();
        type(editor.findViewById(R.id.title_input), "草稿标题");
        typeBody(editor, "草稿正文");
        // Adds exactly one picture so that the reopened draft can be checked for an image count of
        // 1.
        pick(editor, null, 1);

        // Going back with content shows a dialog, and 保存 keeps the draft.
        editor.onBackPressed();
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存"));
        waitForFinish(editor);

        editor = openEditor(main).get();
        final PublishArticleActivity reopened = editor;
        // The draft is restored after the screen opens, so the test polls for the title instead of
        // reading it right away.
        waitUntil("the draft", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text(reopened.findViewById(R.id.title_input)).equals("草稿标题");
            }
        });
        assertEquals(1, editor(editor).getImageCount());
        // The draft body comes back as the first content entry of the rich editor.
        assertEquals("草稿正文", editor(editor).getContents().get(0));

        // leaving without keeping it drops the draft
        editor.onBackPressed();
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不保存"));
        waitForFinish(editor);
        editor = openEditor(main).get();
        // After 不保存 nothing appears to wait for, so a fixed idle gives any restore a chance to run
        // before checking that the fields are empty.
        idleFor(Duration.ofMillis(500));
        assertEquals("", text(editor.findViewById(R.id.title_input)));
        assertEquals(0, editor(editor).getImageCount());
    }

    /**
     * Taps the 发布 button found by its description, then builds the editor from the intent
     * MainActivity started, because Robolectric records started intents and does not launch them.
     */
    static ActivityController<PublishArticleActivity> openEditor(MainActivity main) {
        click(withDescription(main.binding.viewPager.getRootView(), "发布"));
        ActivityController<PublishArticleActivity> controller = Robolectric.buildActivity(PublishArticleActivity.class,
                next(PublishArticleActivity.class)).setup();
        // Lets the editor's posted startup work run before callers look at its views.
        idleFor(Duration.ofMillis(100));
        return controller;
    }

    /** Adds pictures through the photo button: the picker shows the folder and the first count cells are tapped. */
    static void pick(PublishArticleActivity editor, String folder, int count) {
        // Grants the read permission first so the picker is allowed to list the device pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(withDescription(root(editor), "添加图片"));
        Intent request = next(PhotoPickerActivity.class);
        final PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request).setup().get();
        // Filled by findLists: index 0 ends up as the picture grid and index 1 as the folder list.
        final RecyclerView[] lists = new RecyclerView[2];
        waitUntil("the pictures", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                findLists(picker.getWindow().getDecorView(), lists, 0);
                // More than one cell is required because cell 0 is never tapped, so a real picture
                // must be present at position 1.
                return lists[0] != null && lists[0].getAdapter().getItemCount() > 1;
            }
        });
        if (folder != null) {
            // the folder list, from the title
            click(withText(picker.getWindow().getDecorView(), "图片和视频 ▾"));
            idleFor(Duration.ofMillis(100));
            click(lists[1].findContainingItemView(withText(lists[1], folder)));
        }
        RecyclerView grid = lists[0];
        // Tapping starts at position 1 and cell 0 is skipped. For count 2, cells 1 and 2 are
        // tapped.
        for (int i = 1; i <= count; i++) {
            // Scrolling first makes findViewHolderForAdapterPosition return a holder for cells
            // that start off screen.
            grid.scrollToPosition(i);
            idleFor(Duration.ofMillis(50));
            click(grid.findViewHolderForAdapterPosition(i).itemView);
        }
        // the editor takes five pictures at most
        click(withText(picker.getWindow().getDecorView(), "完成(" + Math.min(count, 5) + "/5)"));
        assertTrue(picker.isFinishing());
        // Passes back the same request intent so that the editor's result handling matches it to
        // the picture request.
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleFor(Duration.ofMillis(100));
    }

    /** Types into the body where the cursor is, leaving the cursor after the text, as typing does. */
    static void typeBody(PublishArticleActivity editor, String text) {
        // Uses the field that last had focus, which is where the cursor is in the rich editor.
        EditText body = editor(editor).getLastFocusEdit();
        type(body, text);
        // Moves the cursor past the typed text, as real typing would leave it.
        body.setSelection(body.length());
    }

    static RichEditText editor(PublishArticleActivity editor) {
        return editor.findViewById(R.id.content_editor);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void waitForFinish(final Activity activity) {
        waitUntil("the screen to close", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.isFinishing();
            }
        });
    }

    /** Pictures on the device: files in DCIM/Camera and their MediaStore rows. */
    static void addPictures(int count) {
        // Files go under the app's external files directory, where the test may write.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        dir.mkdirs();
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0);
        // Holds file and MIME type pairs for mediaStore. For count 2 it is [IMG_1.png,
        // "image/png", IMG_2.png, "image/png"], filled at indexes 2i-2 and 2i-1.
        Object[] files = new Object[2 * count];
        for (int i = 1; i <= count; i++) {
            File file = new File(dir, "IMG_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(png);
            } catch (IOException e) {
                // An I/O failure is rethrown as an AssertionError, so the test fails instead of
                // running with missing pictures.
                throw new AssertionError(e);
            }
            files[2 * i - 2] = file;
            files[2 * i - 1] = "image/png";
        }
        mediaStore(files);
    }
}
