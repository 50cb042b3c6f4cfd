/*
 * Robolectric tests that seed messages into Backend.store(), sign a user in from the app's start
 * and open MyMessageActivity with Mine's message button, then check its tabs, rows, paging, load
 * errors, follow buttons and where each row leads. Messages must be seeded before open() or list()
 * runs, because the tab pages load when shown. The time field makes each seeded message newer than
 * the last, and the tests expect the newest message at row 0. list() asserts that its tab is the
 * pager's current item, so tests click a tab's title before reading tabs 1 and 2. holder() scrolls
 * and idles the main looper so that a row is bound before it is read.
 */
package com.norrenix.video.live.bbt_video.personal.message;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.assertText;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder.EmptyContentViewHolder;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity;
import com.norrenix.video.live.bbt_video.personal.message.adapter.CommentMessageViewHolder;
import com.norrenix.video.live.bbt_video.personal.message.adapter.FollowMessageViewHolder;
import com.norrenix.video.live.bbt_video.personal.message.adapter.SystemMessageViewHolder;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {
    /**
     * Application context used to set and read the notice flag through PreferenceHelper.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Next messageTime handed out by message(), raised by one per message, so a later-seeded
     * message always sorts newer.
     */
    private long time = 1700000000000L;

    @Test
    public void mineMessageButtonOpensTheCentreWhoseTabsListTheirMessagesAndTheDotGoes() {
        JsonObject user = newUser();
        String uid = Store.str(user, "uid");
        // Four messages, so the All tab expects four rows. The first one seeded is the oldest and
        // ends up at position 3.
        message("10002", uid, "1011", "v0001", "心脏超声入门");
        message("10002", uid, "1101", "", "");
        message("0", uid, "3000", "", "欢迎使用");
        message("10003", uid, "22001", "10004", "");
        // Sets the notice flag so that Main's unread dot starts visible.
        PreferenceHelper.setHasNotice(app, true);

        MainActivity main = login(launchToMain(), Store.str(user, "tel"), PASSWORD);
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread_dot).getVisibility());
        click(main.findViewById(R.id.menu_msg));
        MyMessageActivity messages = started(MyMessageActivity.class);

        assertNotNull(withText(messages.getWindow().getDecorView(), "我的消息"));
        // Opening the centre hides the dot on Main and clears the stored flag.
        assertEquals(View.GONE, main.findViewById(R.id.unread_dot).getVisibility());
        assertFalse(PreferenceHelper.hasNotice(app));
        RecyclerView all = list(messages, 0);
        assertEquals(4, all.getAdapter().getItemCount());
        // Row 3 is the oldest message (type 1011), and its title is set by the code to "收藏我的视频"
        // rather than taken from the seeded title.
        assertText("收藏我的视频", holder(all, 3).itemView.findViewById(R.id.comment_message_title));

        click(withText(messages.getWindow().getDecorView(), "消息"));
        // Two of the four seeded messages land in the "消息" tab.
        assertEquals(2, list(messages, 1).getAdapter().getItemCount());
        click(withText(messages.getWindow().getDecorView(), "系统"));
        RecyclerView system = list(messages, 2);
        // The system tab holds the other two. Its newest row is the 22001 message, whose operate
        // button reads "查看举报的用户".
        assertEquals(2, system.getAdapter().getItemCount());
        assertText("查看举报的用户", holder(system, 0).itemView.findViewById(R.id.operate_button));
    }

    @Test
    public void eachKindOfMessageGetsItsRow() {
        JsonObject user = newUser();
        String uid = Store.str(user, "uid");
        // Each type code is paired with the row class expected at the same index. "9999" falls to
        // EmptyContentViewHolder.
        String[] types = {"0000", "1001", "1011", "1100", "1101", "2100", "3000", "20000", "22002", "9999"};
        Class<?>[] rows = {CommentMessageViewHolder.class, CommentMessageViewHolder.class,
                CommentMessageViewHolder.class, FollowMessageViewHolder.class,
                FollowMessageViewHolder.class, SystemMessageViewHolder.class, SystemMessageViewHolder.class,
                SystemMessageViewHolder.class, SystemMessageViewHolder.class, EmptyContentViewHolder.class};
        // Seeded from last to first, so types[0] is the newest message and should be shown at
        // position 0.
        for (int i = types.length - 1; i >= 0; i--) {
            message("10002", uid, types[i], "4001", "标题");
        }

        RecyclerView all = list(open(user), 0);
        assertEquals(types.length, all.getAdapter().getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], rows[i], holder(all, i).getClass());
        }
    }

    @Test
    public void pullingUpAddsPagesUntilTheLastOneAndThenAsksNoMore() {
        JsonObject user = newUser();
        String uid = Store.str(user, "uid");
        // Twelve system messages: the first page shows 10, and one pull-up brings the remaining 2.
        for (int i = 0; i < 12; i++) {
            message("0", uid, "3000", "", "通知" + i);
        }

        MyMessageActivity messages = open(user);
        RecyclerView all = list(messages, 0);
        assertEquals(10, all.getAdapter().getItemCount());
        pullUp(all, 12);
        // Fragment 0 is the All tab's page, and its footer shows the "no more data" text once the
        // last page has arrived.
        View footer = messages.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.footer);
        assertNotNull(withText(footer, "没有更多数据了"));

        // Ten more messages are added after the last page is reached. A further pull-up must not
        // fetch them, so the count stays at 12.
        for (int i = 0; i < 10; i++) {
            message("0", uid, "3000", "", "新通知" + i);
        }
        final BBT_RefreshLayout refresh = messages.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.refresh_layout);
        idleFor(Duration.ofSeconds(1));
        drag(refresh, -3000);
        // Waits for the refresh layout to leave the Loading state, so the count is read only after
        // any load has ended.
        waitUntil("no load in flight", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return refresh.getState() != RefreshState.Loading;
            }
        });
        assertEquals(12, all.getAdapter().getItemCount());
    }

    @Test
    public void noMessagesShowsTheEmptyViewAndAFailedLoadShowsItsReasonUntilATapLoadsAgain() {
        JsonObject user = newUser();
        MyMessageActivity messages = open(user);
        assertEquals(0, list(messages, 0).getAdapter().getItemCount());
        // With no messages the page shows its "暂无消息" empty view instead of rows.
        assertTrue(withText(messages.getWindow().getDecorView(), "暂无消息").isShown());

        // With the user row gone, the next load is refused and the page shows "请先登录".
        Backend.store().table("users").remove(user);
        final View window = messages.getWindow().getDecorView();
        // Switching to the "消息" tab starts that tab's first load, which is refused.
        click(withText(window, "消息"));
        waitUntil("the refusal", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return withText(window, "请先登录") != null;
            }
        });
        View error = withText(window, "请先登录");

        Backend.store().table("users").add(user);
        message("10002", Store.str(user, "uid"), "1101", "", "");
        // Tapping the error's container retries the load. By then the user is back and has one
        // 1101 message, so the tab shows one row.
        click((View) error.getParent());
        assertEquals(1, list(messages, 1).getAdapter().getItemCount());
    }

    @Test
    public void followingBackFromAFollowRowChangesItsButtonHereAndInTheOtherTab() {
        JsonObject user = newUser();
        JsonObject fan = newUser();
        String uid = Store.str(user, "uid");
        String fanUid = Store.str(fan, "uid");
        // Seeds fan following user, so the user's follow-back makes the follow mutual.
        JsonObject follow = new JsonObject();
        follow.addProperty("uid", fanUid);
        follow.addProperty("targetUid", uid);
        follow.addProperty("time", Store.millis());
        Backend.store().insert("follows", follow);
        message(fanUid, uid, "1101", "", "");

        MyMessageActivity messages = open(user);
        click(withText(messages.getWindow().getDecorView(), "消息"));
        // Keeps the same fan's button from the "消息" tab, to check that a change made in the All
        // tab also reaches it.
        View interactButton = holder(list(messages, 1), 0).itemView.findViewById(R.id.tv_follow);
        click(withText(messages.getWindow().getDecorView(), "全部"));
        final View button = holder(list(messages, 0), 0).itemView.findViewById(R.id.tv_follow);
        assertText("关注", button);

        click(button);
        // The button is disabled while the request is in flight, so becoming enabled again marks
        // the answer.
        waitUntil("the follow to be saved", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return button.isEnabled();
            }
        });
        assertText("互相关注", button);
        assertText("互相关注", interactButton);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // A follows row keyed by the user's uid proves the follow was stored.
        assertNotNull(Backend.store().find("follows", "uid", uid));

        click(button);
        waitUntil("the unfollow to be saved", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return button.isEnabled();
            }
        });
        assertText("关注", button);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());

        // Tapping the sender's name opens that sender's profile, with the fan's uid as the extra.
        click(holder(list(messages, 0), 0).itemView.findViewById(R.id.user_name));
        assertEquals(fanUid, next(UserInformationActivity.class).getStringExtra("uid"));
    }

    @Test
    public void aRefusedFollowPutsTheButtonBackAndToastsTheReason() {
        JsonObject user = newUser();
        JsonObject gone = newUser();
        message(Store.str(gone, "uid"), Store.str(user, "uid"), "1101", "", "");
        MyMessageActivity messages = open(user);
        // The sender is removed after the list has loaded, so the row still shows, but following
        // them is refused.
        Backend.store().table("users").remove(gone);

        final View button = holder(list(messages, 0), 0).itemView.findViewById(R.id.tv_follow);
        click(button);
        waitUntil("the follow to be answered", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return button.isEnabled();
            }
        });
        // On refusal the button returns to "关注" and the server's reason is toasted.
        assertText("关注", button);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRowOpensWhatItIsAbout() {
        JsonObject user = newUser();
        String uid = Store.str(user, "uid");
        // Pairs of type and messageId. Row i's tap should open the item whose id is given here, as
        // traced by the asserts below.
        String[][] rows = {{"1011", "v0002"}, {"1001", "4003"}, {"0010", "c1"}, {"0001", "c2"},
                {"20001", "4002"}, {"21000", "v0003"}, {"20011", "c3"}, {"22001", "10004"}, {"21011", "c4"}};
        // Seeded in reverse so that rows[0] becomes position 0.
        for (int i = rows.length - 1; i >= 0; i--) {
            message("10002", uid, rows[i][0], rows[i][1], "标题");
        }
        RecyclerView all = list(open(user), 0);

        click(holder(all, 0).itemView.findViewById(R.id.main_item));
        assertEquals("v0002", ((VInfo) next(PlayVideoActivity.class).getParcelableExtra("vInfo")).getVid());
        click(holder(all, 1).itemView.findViewById(R.id.main_item));
        assertEquals("4003", ((ArticleInfo) next(ArticleDetailActivity.class).getParcelableExtra("articleInfo")).getTid());
        click(holder(all, 2).itemView.findViewById(R.id.main_item));
        Intent comment = next(CommentDetailActivity.class);
        assertEquals("c1", ((CommentsInfo) comment.getParcelableExtra("comment")).getId());
        // Type "0010" opens the comment as a video comment, and type "0001" (next row) opens it as
        // an article comment.
        assertTrue(comment.getBooleanExtra("is_video_comment", false));
        click(holder(all, 3).itemView.findViewById(R.id.main_item));
        assertFalse(next(CommentDetailActivity.class).getBooleanExtra("is_video_comment", true));
        click(holder(all, 3).itemView.findViewById(R.id.user_icon));
        // The icon of a row opens the sender's profile, not the item the row is about.
        assertEquals("10002", next(UserInformationActivity.class).getStringExtra("uid"));

        // Report rows are opened through their operate button, and operate() checks its label
        // first.
        click(operate(all, 4, "查看举报的文章"));
        assertEquals("4002", ((ArticleInfo) next(ArticleDetailActivity.class).getParcelableExtra("articleInfo")).getTid());
        click(operate(all, 5, "查看举报的视频"));
        assertEquals("v0003", ((VInfo) next(PlayVideoActivity.class).getParcelableExtra("vInfo")).getVid());
        click(operate(all, 6, "查看举报的评论"));
        Intent reported = next(CommentDetailActivity.class);
        assertEquals("c3", ((CommentsInfo) reported.getParcelableExtra("comment")).getId());
        // A reported comment opens with commenting turned off, and type 20011 opens it as an
        // article comment.
        assertFalse(reported.getBooleanExtra("can_comment", true));
        assertFalse(reported.getBooleanExtra("is_video_comment", true));
        click(operate(all, 7, "查看举报的用户"));
        assertEquals("10004", next(UserInformationActivity.class).getStringExtra("uid"));
        click(operate(all, 8, "查看举报的评论"));
        Intent videoComment = next(CommentDetailActivity.class);
        assertEquals("c4", ((CommentsInfo) videoComment.getParcelableExtra("comment")).getId());
        // Type 21011 opens the reported comment as a video comment.
        assertTrue(videoComment.getBooleanExtra("is_video_comment", false));
    }

    /** A message for targetUid from fromUid in the stand-in, each one newer than the one before. */
    private void message(String fromUid, String targetUid, String type, String messageId, String title) {
        Backend.store().addMessage(fromUid, targetUid, type, messageId, title, "内容");
        List<JsonObject> rows = Backend.store().table("messages");
        // Overrides the timestamp of the row just appended, which is the last row of the messages
        // table, with a strictly increasing value. This fixes the list order regardless of the
        // clock.
        rows.get(rows.size() - 1).addProperty("messageTime", String.valueOf(time++));
    }

    /** Signs the user in from the app's start and opens the message centre with Mine's message button. */
    private MyMessageActivity open(JsonObject user) {
        MainActivity main = login(launchToMain(), Store.str(user, "tel"), PASSWORD);
        click(main.findViewById(R.id.menu_msg));
        return started(MyMessageActivity.class);
    }

    /** The list of a tab once its first page is shown. */
    private RecyclerView list(MyMessageActivity messages, int tab) {
        ViewPager pager = messages.findViewById(R.id.my_message_view_pager);
        // Fails unless the pager already shows this tab, so callers must switch tabs by clicking
        // first.
        assertEquals(tab, pager.getCurrentItem());
        // Takes the page fragment at the tab's index, which assumes the fragment manager lists the
        // pages in tab order.
        final Fragment page = messages.getSupportFragmentManager().getFragments().get(tab);
        waitUntil("tab " + tab + " to load", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                View state = page.getView().findViewById(R.id.my_message_recycler_view);
                // Ready when the first page has rows or the empty text is shown, so that both full
                // and empty tabs can be read.
                return ((RecyclerView) state).getAdapter().getItemCount() > 0
                        || withText(page.getView(), "暂无消息") != null;
            }
        });
        return page.getView().findViewById(R.id.my_message_recycler_view);
    }

    private RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Scrolling and then idling the main looper makes the RecyclerView lay out and bind the
        // row. Without it, findViewHolderForAdapterPosition returns null for off-screen positions.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder;
    }

    private View operate(RecyclerView list, int position, String text) {
        View button = holder(list, position).itemView.findViewById(R.id.operate_button);
        // Checks the label so that a wrong row type fails here rather than at the started
        // activity.
        assertEquals(text, text(button));
        return button;
    }

    private void pullUp(final RecyclerView list, final int count) {
        View refresh = list;
        // Walks up from the list to the enclosing BBT_RefreshLayout, which is the view that takes
        // the drag.
        while (!(refresh instanceof BBT_RefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        idleFor(Duration.ofSeconds(1));
        drag(refresh, -3000);
        // Waits for the exact count. For example, from 10 rows with 12 stored, the load must add
        // exactly 2.
        waitUntil(count + " rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }
}
