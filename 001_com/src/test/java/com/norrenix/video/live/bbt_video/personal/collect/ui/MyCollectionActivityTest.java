/*
 * Robolectric tests of the My collection screen, which has one tab per collect type.
 * openCollection writes four collects rows for a fresh user straight into the backend store before
 * logging in, so the screen finds them when it opens. The tests act on the 视频 tab and then check
 * the collects table through collects(). videoTab has to run before row() is used on its page,
 * because it opens the tab and waits for the video rows.
 */
package com.norrenix.video.live.bbt_video.personal.collect.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    /**
     * Titles shown for v0001 and v0002; rows are found by these texts.
     */
    private static final String VIDEO_1 = "冠心病介入治疗要点";
    private static final String VIDEO_2 = "开颅手术入路讲解";

    /** A user who collected article 4001, videos v0001 and v0002 and goods 5001, on My collection. */
    private static MyCollectionActivity openCollection(JsonObject me) {
        // Each pair is {type, targetId}: type "0" is the article, "1" the videos and "2" the
        // goods, matching the tabs the tests check.
        String[][] collects = {{"0", "4001"}, {"1", "v0001"}, {"1", "v0002"}, {"2", "5001"}};
        for (String[] c : collects) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", me.get("uid").getAsString());
            row.addProperty("type", c[0]);
            row.addProperty("targetId", c[1]);
            row.addProperty("time", Store.millis());
            Backend.store().insert("collects", row);
        }
        MainActivity main = login(launchToMain(), me.get("tel").getAsString(), PASSWORD);
        click(main.findViewById(R.id.g_collect));
        return started(MyCollectionActivity.class);
    }

    private static List<JsonObject> collects(JsonObject me, String type) {
        List<JsonObject> rows = Backend.store().where("collects", "uid", me.get("uid").getAsString());
        // Filters in place, walking backwards so that removing index i does not shift the rows
        // still to be visited.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!type.equals(rows.get(i).get("type").getAsString())) {
                rows.remove(i);
            }
        }
        return rows;
    }

    /** Opens the 视频 tab and waits for its rows; returns the page. */
    private static View videoTab(MyCollectionActivity collection) {
        click(withText(collection.getWindow().getDecorView(), "视频"));
        // The test takes fragment 1 as the 视频 page and fragment 2 as the 商品 page, so it depends on
        // the fragment manager's order.
        View page = collection.getSupportFragmentManager().getFragments().get(1).getView();
        // Waiting for VIDEO_2 means the video rows are bound before the page is returned.
        waitForText(page, VIDEO_2);
        return page;
    }

    private static View row(View root, String title) {
        // Climbs from the title text to the enclosing view with id checkView, the whole selectable
        // row. It returns null if the title is absent or no ancestor has that id.
        View row = withText(root, title);
        while (row != null && row.getId() != R.id.checkView) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was ever shown or the latest one is no longer showing, so
        // tests can assert that no confirmation appeared.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    @Test
    public void eachTabListsItsCollectsAndCheckedVideosAreRemoved() {
        JsonObject me = newUser();
        MyCollectionActivity collection = openCollection(me);
        final View root = collection.getWindow().getDecorView();
        waitForText(root, "高血压患者的日常管理");
        click(withText(root, "商品"));
        waitForText(collection.getSupportFragmentManager().getFragments().get(2).getView(), "电子血压计");

        final View page = videoTab(collection);
        // Outside edit mode a row tap plays the video. After 编辑, when 全选 appears, the same tap
        // selects the row instead.
        click(row(page, VIDEO_1));
        assertEquals("v0001", ((VInfo) next(PlayVideoActivity.class).getParcelableExtra("vInfo")).getVid());

        click(withText(root, "编辑"));
        assertNotNull(withText(root, "全选"));
        click(row(page, VIDEO_1));
        click(withText(page, "删除"));
        // One row is selected, so the confirmation counts 1 item.
        assertNotNull(withText(dialog(), "确定取消收藏选中的1项吗？"));
        click(withText(dialog(), "确定"));
        waitUntil("the removed row to go", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return row(page, VIDEO_1) == null;
            }
        });
        assertNotNull(row(page, VIDEO_2));
        // Only v0002 remains among the type "1" collects, and the article collect is untouched.
        assertEquals("v0002", collects(me, "1").get(0).get("targetId").getAsString());
        assertEquals(1, collects(me, "1").size());
        assertEquals(1, collects(me, "0").size());
    }

    @Test
    public void clearAllEmptiesTheTab() {
        JsonObject me = newUser();
        MyCollectionActivity collection = openCollection(me);
        View page = videoTab(collection);

        click(withText(collection.getWindow().getDecorView(), "编辑"));
        // After confirmation, 一键清空 removes every video collect, but the type "2" goods collect is
        // still there afterwards, so clearing acts only on the open tab.
        click(withText(page, "一键清空"));
        assertNotNull(withText(dialog(), "确定取消收藏吗？"));
        click(withText(dialog(), "确定"));
        waitForText(page, "还没有收藏任何视频\n看到喜欢的内容记得收藏哦");
        assertNull(row(page, VIDEO_2));
        assertEquals(0, collects(me, "1").size());
        assertEquals(1, collects(me, "2").size());
    }

    @Test
    public void deleteWithNothingSelectedAsksNothing() {
        JsonObject me = newUser();
        MyCollectionActivity collection = openCollection(me);
        View page = videoTab(collection);

        click(withText(collection.getWindow().getDecorView(), "编辑"));
        // With no row selected, 删除 shows no dialog and deletes nothing, so both video collects
        // remain.
        click(withText(page, "删除"));
        assertNull(dialog());
        assertEquals(2, collects(me, "1").size());
    }
}
