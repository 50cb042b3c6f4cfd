/*
 * Robolectric tests for the watch history screen. openHistory seeds one video record and one
 * article record for a new user in the Backend store, signs in, and opens the screen from
 * g_history. It then waits for the rows, because they load asynchronously. row and confirmDialog
 * find a row by its title and the confirm dialog while it is showing. The tests cover opening a
 * row, deleting the checked rows, clearing everything, and delete with nothing checked, and they
 * check both the screen and the store.
 */
package com.norrenix.video.live.bbt_video.personal.history.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class WatchHistoryActivityTest {
    /**
     * These titles both seed the store and locate the rows on screen.
     */
    private static final String VIDEO = "开颅手术入路讲解";
    private static final String ARTICLE = "高血压患者的日常管理";

    /** A user who has watched video v0002 and read article 4001, on the watch history screen. */
    private static WatchHistoryActivity openHistory(JsonObject me) {
        String uid = me.get("uid").getAsString();
        Backend.store().addHistory(uid, "1", "v0002", VIDEO, "http://media.example/files/cover2.png");
        Backend.store().addHistory(uid, "0", "4001", ARTICLE, "http://media.example/files/cover1.png");
        MainActivity main = login(launchToMain(), me.get("tel").getAsString(), PASSWORD);
        click(main.findViewById(R.id.g_history));
        final WatchHistoryActivity history = started(WatchHistoryActivity.class);
        waitUntil("the history rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return withText(history.getWindow().getDecorView(), ARTICLE) != null;
            }
        });
        return history;
    }

    /**
     * Climbs from the title view to the item_root ancestor, or returns null once the title is
     * gone, as after a delete.
     */
    private static View row(WatchHistoryActivity history, String title) {
        View row = withText(history.getWindow().getDecorView(), title);
        while (row != null && row.getId() != R.id.item_root) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Returns the latest dialog's decor view only while it is showing, and null otherwise, so a
     * test can assert that no dialog was asked.
     */
    private static View confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    @Test
    public void rowsOpenTheirVideoOrArticleAndCheckedRowsAreDeleted() {
        JsonObject me = newUser();
        WatchHistoryActivity history = openHistory(me);
        View root = history.getWindow().getDecorView();
        // the article's row (stored second) shows when it was read as a date, not as milliseconds
        String read = Store.str(Backend.store().where("history", "uid", Store.str(me, "uid")).get(1), "watchTime");
        assertNotNull(withText(row(history, ARTICLE),
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(read)))));

        // Outside edit mode a click opens the row: the video row opens the player with its vInfo,
        // and the article row opens the detail screen with its articleInfo.
        click(row(history, VIDEO));
        assertEquals("v0002", ((VInfo) next(PlayVideoActivity.class).getParcelableExtra("vInfo")).getVid());
        click(row(history, ARTICLE));
        assertEquals("4001", ((ArticleInfo) next(ArticleDetailActivity.class).getParcelableExtra("articleInfo")).getTid());

        click(withText(root, "编辑"));
        // In edit mode the same click checks the row instead of opening anything.
        click(row(history, ARTICLE));
        click(withText(root, "删除"));
        // The confirm text carries the count of checked rows, here 1.
        assertNotNull(withText(confirmDialog(), "确定删除选中的1条观看历史吗？"));
        click(withText(confirmDialog(), "确定"));
        // Deletion completes asynchronously, so the test waits for the row to leave before reading
        // the toast.
        waitUntil("the deleted row to go", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return row(history, ARTICLE) == null;
            }
        });
        assertEquals("删除成功", toastText());
        assertNotNull(row(history, VIDEO));
        // Only the video record remains in the store.
        assertEquals(1, Backend.store().where("history", "uid", me.get("uid").getAsString()).size());
    }

    @Test
    public void clearAllEmptiesTheHistory() {
        JsonObject me = newUser();
        final WatchHistoryActivity history = openHistory(me);
        View root = history.getWindow().getDecorView();

        click(withText(root, "编辑"));
        click(withText(root, "一键清空"));
        assertNotNull(withText(confirmDialog(), "确定清空全部观看历史吗？"));
        click(withText(confirmDialog(), "确定"));
        waitUntil("the empty history", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The empty text appears only once every record is gone.
                return withText(history.getWindow().getDecorView(), "暂无观看历史") != null;
            }
        });
        assertNull(row(history, VIDEO));
        assertTrue(Backend.store().where("history", "uid", me.get("uid").getAsString()).isEmpty());
    }

    @Test
    public void deleteWithNothingCheckedAsksNothing() {
        JsonObject me = newUser();
        WatchHistoryActivity history = openHistory(me);
        View root = history.getWindow().getDecorView();
        // A row tapped before edit mode opens the player and is not counted as checked, as the
        // delete below shows.
        click(row(history, VIDEO));
        next(PlayVideoActivity.class);

        click(withText(root, "编辑"));
        click(withText(root, "删除"));
        // With nothing checked, delete shows no dialog, leaves both records in the store and keeps
        // the screen open.
        assertNull(confirmDialog());
        assertEquals(2, Backend.store().where("history", "uid", me.get("uid").getAsString()).size());
        assertFalse(history.isFinishing());
    }
}
