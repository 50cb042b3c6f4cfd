/*
 * Robolectric tests of the report audit screen, reached through the shared classify and list
 * helpers with reports seeded by report(kind, target, reporter). The tests show that the first
 * argument decides what 被举报的内容 opens: an article, a comment, a video or a user profile. They also
 * cover the image grid and its viewer, the staged radio choices that must all be made before
 * submit, and what the backend records once a decision is sent. open is public and static so other
 * tests can enter a report by its list position.
 */
package com.norrenix.video.live.bbt_video.personal.audit.report.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.find;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.AUDITOR;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.button;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.list;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.openClassify;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.openList;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.report;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class AuditReportDetailActivityTest {

    @Test
    public void passingAReportWithAMethodRecordsTheDecisionAndTellsTheReporter() {
        JsonObject reporter = newUser();
        JsonObject report = report("0000", "4002", Store.str(reporter, "uid"));
        // Two image URLs joined by ';' give two cells in the image grid, which the count check
        // below expects.
        report.addProperty("urls", "http://media.example/files/cover1.png;http://media.example/files/cover2.png");
        report.addProperty("reportLink", "http://video.example/a/1");

        RecyclerView list = list(openList(openClassify(AUDITOR), R.id.tv_report), 0);
        final AuditReportDetailActivity detail = open(list, 0);
        View window = detail.getWindow().getDecorView();
        assertNotNull(withText(window, "文章举报"));
        GridView images = detail.findViewById(R.id.audit_report_detail_image_grid);
        assertEquals(2, images.getAdapter().getCount());
        // Tapping the cell at position 1 opens a ViewPager viewer, and the viewer starts on that
        // same index.
        click(images.getAdapter().getView(1, null, images));
        ViewPager viewer = find(window, ViewPager.class);
        assertTrue(viewer.isShown());
        assertEquals(1, viewer.getCurrentItem());

        click(withText(window, "被举报的内容"));
        // For kind "0000" the reported object is an article: the started intent carries an
        // ArticleInfo whose tid is the seeded target 4002.
        assertEquals("4002", ((ArticleInfo) next(ArticleDetailActivity.class).getParcelableExtra("articleInfo")).getTid());

        // radio_one reveals report_option_one_layout. radio_zero is then picked there, and it
        // comes back from the store as dealMethod "0".
        click(detail.findViewById(R.id.radio_one));
        assertTrue(detail.findViewById(R.id.report_option_one_layout).isShown());
        click(detail.findViewById(R.id.radio_zero));
        type(detail.findViewById(R.id.report_description_input), "已删除该文章");
        click(button(window, "提交"));
        // The decision is sent asynchronously, so the asserts below wait for the screen to finish.
        waitUntil("the decision", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return detail.isFinishing();
            }
        });
        assertEquals("2", Store.str(report, "checkStatus"));
        assertEquals("0", Store.str(report, "dealMethod"));
        assertEquals("已删除该文章", Store.str(report, "dealExplain"));
        assertEquals("10002", Store.str(report, "checkUid"));
        // The reporter is told through a message row. The loop accepts any message addressed to
        // the reporter's uid whose type is "20001" and whose messageId is the reported target.
        boolean told = false;
        for (JsonObject message : Backend.store().where("messages", "targetUid", Store.str(reporter, "uid"))) {
            told |= "20001".equals(Store.str(message, "type")) && "4002".equals(Store.str(message, "messageId"));
        }
        assertTrue(told);
    }

    @Test
    public void eachMissingChoiceIsNamedAndNothingIsSentUntilTheDecisionIsWhole() {
        JsonObject report = report("2000", "10004", "10001");
        final AuditReportDetailActivity detail = open(list(openList(openClassify(AUDITOR), R.id.tv_report), 0), 0);
        View window = detail.getWindow().getDecorView();
        // For this kind of report, radio_one reveals report_option_two_layout instead of option
        // one, so the handling choices differ from the article case.
        assertNotNull(withText(window, "用户举报"));

        // Each submit names only the first missing choice, in this order: pass or not, then
        // handling method, then handling type. None of these refusals writes to the store or
        // closes the screen.
        click(button(window, "提交"));
        assertEquals("请选择举报是否通过", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.radio_one));
        assertTrue(detail.findViewById(R.id.report_option_two_layout).isShown());
        click(button(window, "提交"));
        assertEquals("请选择处理方式", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.radio_three));
        click(button(window, "提交"));
        assertEquals("请选择处理类型", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Store.str(report, "checkStatus"));
        assertFalse(detail.isFinishing());

        // After radio_two, report_option_one_layout must not be shown and submit goes through.
        // This decision is stored as checkStatus "1", not the "2" stored in the first test.
        click(detail.findViewById(R.id.radio_two));
        assertFalse(detail.findViewById(R.id.report_option_one_layout).isShown());
        click(button(window, "提交"));
        waitUntil("the decision", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return detail.isFinishing();
            }
        });
        assertEquals("1", Store.str(report, "checkStatus"));
    }

    @Test
    public void theReportedObjectOpensByTheKindOfReport() {
        // Four reports of different kinds are seeded. The test expects the list in reverse order
        // of seeding, so position 3 is the comment c1 and position 0 is the user 10003.
        report("0001", "c1", "10001");
        report("1002", "c2", "10001");
        report("1000", "v0003", "10001");
        report("2000", "10003", "10001");
        RecyclerView list = list(openList(openClassify(AUDITOR), R.id.tv_report), 0);

        click(withText(open(list, 3).getWindow().getDecorView(), "被举报的内容"));
        Intent articleComment = next(CommentDetailActivity.class);
        // The defaults passed to getBooleanExtra are the opposite of the expected values, so a
        // missing is_video_comment extra fails the check instead of passing by accident.
        assertEquals("c1", ((CommentsInfo) articleComment.getParcelableExtra("comment")).getId());
        assertFalse(articleComment.getBooleanExtra("is_video_comment", true));
        click(withText(open(list, 2).getWindow().getDecorView(), "被举报的内容"));
        Intent videoReply = next(CommentDetailActivity.class);
        assertEquals("c2", ((CommentsInfo) videoReply.getParcelableExtra("comment")).getId());
        assertTrue(videoReply.getBooleanExtra("is_video_comment", false));
        click(withText(open(list, 1).getWindow().getDecorView(), "被举报的内容"));
        // A video report opens the player with a VInfo for the target, and a user report opens the
        // profile page with the target as its uid extra.
        assertEquals("v0003", ((VInfo) next(PlayVideoActivity.class).getParcelableExtra("vInfo")).getVid());
        click(withText(open(list, 0).getWindow().getDecorView(), "被举报的内容"));
        assertEquals("10003", next(UserInformationActivity.class).getStringExtra("uid"));
    }

    /** Taps a row of the report list and waits for its audit screen to show the report. */
    public static AuditReportDetailActivity open(RecyclerView list, int position) {
        click(row(list, position));
        final AuditReportDetailActivity detail = started(AuditReportDetailActivity.class);
        // Every kind of report shows the 被举报的内容 entry once loaded, so waiting for it to be visible
        // works for all of them, and callers tap it next.
        waitUntil("the report", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                View content = withText(detail.getWindow().getDecorView(), "被举报的内容");
                return content != null && content.isShown();
            }
        });
        return detail;
    }

}
