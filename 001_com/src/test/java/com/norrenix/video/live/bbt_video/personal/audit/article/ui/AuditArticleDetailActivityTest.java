/*
 * Robolectric tests of the article audit screen, driven end to end through the shared audit
 * helpers. Each test seeds an article, opens the classify screen as AUDITOR, then the article
 * list, then the detail screen. The tests act only through the UI and then read fields from the
 * seeded JsonObject itself, so they rely on the backend updating that stored object in place. The
 * private open helper must be called once the list has loaded, because it asserts that the seeded
 * article is row 0.
 */
package com.norrenix.video.live.bbt_video.personal.audit.article.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.AUDITOR;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.article;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.button;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.list;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.openClassify;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.openList;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditActivity;
import com.norrenix.video.live.widget.web.BBT_WebView;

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
public class AuditArticleDetailActivityTest {

    @Test
    public void approvingAfterConfirmingPassesTheArticleAndClosesItsAudit() {
        // Seeds an article that appears in the waiting list; this same object is read back after
        // the decision to see what the backend wrote.
        JsonObject article = article("请审核这篇文章", "0");
        AuditActivity audit = openList(openClassify(AUDITOR), R.id.tv_article);
        final RecyclerView list = list(audit, 0);
        final AuditArticleDetailActivity detail = open(list, "请审核这篇文章");
        assertNotNull(withText(detail.getWindow().getDecorView(), "请审核这篇文章"));
        // new Date takes epoch milliseconds, and SimpleDateFormat uses the JVM's default time
        // zone, so the expected date line follows whatever zone the test runs in.
        long published = Long.parseLong(Store.str(article, "publishTime"));
        assertNotNull(withText(detail.getWindow().getDecorView(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(published))));
        BBT_WebView page = detail.findViewById(R.id.news_web_view);
        // The body is not a view but HTML handed to the WebView, so the test inspects the shadow's
        // last loadDataWithBaseURL call for the paragraph that holds the seeded body text.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(">请审核这篇文章的正文</p>"));

        // Approval is not sent on this tap: a confirmation dialog opens first, and the decision
        // goes out only after 确定.
        click(button(detail.getWindow().getDecorView(), "通过"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(withText(confirm.getWindow().getDecorView(), "确定审核通过该文章吗？"));
        click(button(confirm.getWindow().getDecorView(), "确定"));
        // The decision travels through the backend asynchronously, so the test polls until the
        // detail screen finishes instead of asserting right after the click.
        waitUntil("the decision", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return detail.isFinishing();
            }
        });
        assertEquals("审核完毕", toastText());
        // checkStatus and checkUid are read from the seeded row after the backend has recorded the
        // audit.
        assertEquals("2", Store.str(article, "checkStatus"));
        assertEquals("10002", Store.str(article, "checkUid"));
        // Finishing the detail screen makes the list load again; the wait ends once row 0 no
        // longer shows the audited title in its 《》 brackets.
        waitUntil("the waiting list to load again", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return withText(row(list, 0), "《请审核这篇文章》") == null;
            }
        });
    }

    @Test
    public void rejectingNeedsOneOfTheReasonsAndSendsItWithTheExplanation() {
        JsonObject article = article("不合格的文章", "0");
        AuditArticleDetailActivity detail = open(list(openList(openClassify(AUDITOR), R.id.tv_article), 0), "不合格的文章");
        // Rejecting does not decide on this screen; it starts AuditNoPassReasonActivity, where a
        // reason type has to be picked.
        click(button(detail.getWindow().getDecorView(), "不通过"));
        final AuditNoPassReasonActivity reason = started(AuditNoPassReasonActivity.class);
        View window = reason.getWindow().getDecorView();
        type(reason.findViewById(R.id.reason_edit_view), "标题与内容不符");
        // The counter counts characters of the explanation: 标题与内容不符 has 7 characters, so it reads
        // 7/200.
        assertNotNull(withText(window, "7/200"));

        // Submitting with only an explanation is refused with a toast. Nothing is written
        // (checkStatus stays "0") and the screen stays open.
        click(button(window, "提交"));
        assertEquals("请选择一种类型", toastText());
        assertEquals("0", Store.str(article, "checkStatus"));
        assertFalse(reason.isFinishing());

        RecyclerView reasons = reason.findViewById(R.id.recycler_view);
        // Row 4 of the reason list is expected to be 内容不实. Tapping it selects its check icon, and
        // that selection is what lets the next submit through.
        View row = row(reasons, 4);
        assertNotNull(withText(row, "内容不实"));
        click(row);
        assertTrue(row.findViewById(R.id.check_icon).isSelected());
        click(button(window, "提交"));
        waitUntil("the decision", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return reason.isFinishing();
            }
        });
        assertEquals("审核完毕", toastText());
        // The chosen reason's text is stored as failReason, and the typed explanation as
        // failExplain.
        assertEquals("1", Store.str(article, "checkStatus"));
        assertEquals("内容不实", Store.str(article, "failReason"));
        assertEquals("标题与内容不符", Store.str(article, "failExplain"));
    }

    @Test
    public void anArticleGoneBeforeItsAuditShowsNoContent() {
        JsonObject article = article("将被删除的文章", "0");
        RecyclerView list = list(openList(openClassify(AUDITOR), R.id.tv_article), 0);
        // The article is deleted from the store after the list has shown it but before its row is
        // tapped, so the detail load finds nothing.
        Backend.store().table("articles").remove(article);
        click(row(list, 0));
        final AuditArticleDetailActivity detail = started(AuditArticleDetailActivity.class);
        waitUntil("the empty detail", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Both presence and isShown are required, because the placeholder view can exist
                // in the layout while hidden.
                View empty = withText(detail.getWindow().getDecorView(), "暂无内容");
                return empty != null && empty.isShown();
            }
        });
    }

    /** Taps the first row, which must be this article, and waits for its audit screen to show it. */
    private AuditArticleDetailActivity open(RecyclerView list, final String title) {
        assertNotNull(withText(row(list, 0), "《" + title + "》"));
        click(row(list, 0));
        final AuditArticleDetailActivity detail = started(AuditArticleDetailActivity.class);
        waitUntil("the article", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Waiting for the title to be visible, not just present, hands callers a screen
                // whose article data has arrived.
                View shown = withText(detail.getWindow().getDecorView(), title);
                return shown != null && shown.isShown();
            }
        });
        return detail;
    }
}
