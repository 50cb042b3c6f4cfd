/*
 * Tests the audit area. AuditClassifyActivity is opened from the main screen's s_check_membership
 * entry after logging in as an auditor, and its article and report entries each start
 * AuditActivity, whose ViewPager has a waiting tab (0) and a handled tab (1). The tests cover
 * opening a row's detail, paging by pull-up, a decision reloading the list, the empty list, and a
 * refused list with tap-to-retry. article() and report() clone seeded rows and stamp them with
 * now(), whose values keep increasing, so each new row sorts newest. page, list, row and button
 * find a tab's fragment, wait for it to answer, and locate tappable views.
 */
package com.norrenix.video.live.bbt_video.personal.audit;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo;
import com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo;
import com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditActivity;
import com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditReportDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class AuditClassifyActivityTest {
    /** The seeded auditor (privilege "1"). */
    public static final String AUDITOR = "13800000002";
    /**
     * The last value returned by now(). It is static, so the increasing order holds across every
     * test in this class.
     */
    private static long time;

    @Test
    public void anAuditorListsArticlesAndReportsWaitingOrDoneAndARowOpensItsAudit() {
        JsonObject waiting = article("一篇待审核的文章", "0");
        article("一篇审核过的文章", "1");
        JsonObject report = report("0000", "4001", "10001");

        AuditClassifyActivity classify = openClassify(AUDITOR);
        assertNotNull(withText(classify.getWindow().getDecorView(), "审核"));
        AuditActivity articles = openList(classify, R.id.tv_article);
        // list waits for tab 0 to answer. Row 0 must be the article just made waiting, because
        // article() gives it a time later than any before.
        RecyclerView list = list(articles, 0);
        View row = row(list, 0);
        assertNotNull(withText(row, "《一篇待审核的文章》"));
        click(row);
        assertEquals(Store.str(waiting, "id"),
                ((AuditArticleInfo) next(AuditArticleDetailActivity.class).getParcelableExtra("auditArticleInfo")).getId());

        // Tapping "已审核" moves the pager to tab 1. The rejected article heads it because its
        // publishTime is a day ahead.
        click(withText(articles.getWindow().getDecorView(), "已审核"));
        assertNotNull(withText(row(list(articles, 1), 0), "《一篇审核过的文章》"));

        AuditActivity reports = openList(classify, R.id.tv_report);
        click(row(list(reports, 0), 0));
        assertEquals(Store.str(report, "id"),
                ((AuditReportInfo) next(AuditReportDetailActivity.class).getParcelableExtra("auditInfo")).getId());
    }

    @Test
    public void pullingUpLoadsEveryPageAndADecisionReloadsTheListFromItsFirstPage() {
        for (int i = 0; i < 11; i++) {
            article("分页文章" + i, "0");
        }
        // Counts every waiting article in the store, including seeded ones and ones left by other
        // tests, so the paging loop does not rely on a fixed total.
        int waiting = Backend.store().where("articles", "checkStatus", "0").size();

        AuditActivity articles = openList(openClassify(AUDITOR), R.id.tv_article);
        final RecyclerView list = list(articles, 0);
        assertEquals(10, list.getAdapter().getItemCount());
        // For pull number page, the expected count is min(waiting, (page + 1) * 10). With 13
        // waiting, the first pull expects 13 and the loop stops because 2 * 10 >= 13.
        for (int page = 1; page * 10 < waiting; page++) {
            final int count = Math.min(waiting, (page + 1) * 10);
            idleFor(Duration.ofSeconds(1));
            drag(page(articles, 0).getView().findViewById(R.id.refresh_layout), -3000);
            waitUntil(count + " rows", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return list.getAdapter().getItemCount() == count;
                }
            });
        }
        assertNotNull(withText(page(articles, 0).getView().findViewById(R.id.footer), "没有更多数据了"));

        // Row 0 is the newest waiting article, 分页文章10, the last one made. The detail is polled
        // until its title shows.
        click(row(list, 0));
        final AuditArticleDetailActivity detail = started(AuditArticleDetailActivity.class);
        waitUntil("the article", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return withText(detail.getWindow().getDecorView(), "分页文章10") != null;
            }
        });
        // Approving needs the "通过" button and then "确定" in the confirmation dialog. button matches
        // only views with click listeners, so a plain label with the same word is skipped.
        click(button(detail.getWindow().getDecorView(), "通过"));
        click(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The list is expected to reload from its first page, going back to 10 rows. 分页文章10 is no
        // longer waiting, so 分页文章9 becomes row 0, and the detail screen is finishing.
        waitUntil("the list to load again", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter().getItemCount() == 10;
            }
        });
        assertTrue(detail.isFinishing());
        assertNotNull(withText(row(list, 0), "《分页文章9》"));
    }

    @Test
    public void noReportsShowTheEmptyViewAndARefusedListShowsWhyUntilATapLoadsItAgain() {
        JsonObject auditor = newUser();
        // A fresh user is made an auditor through privilege "1" so it can open the audit screen.
        auditor.addProperty("privilege", "1");
        List<JsonObject> reports = Backend.store().table("reports");
        // The report table is emptied for the empty-view check. A copy is kept so finally can
        // restore the exact rows.
        List<JsonObject> kept = new ArrayList<>(reports);
        try {
            reports.clear();
            AuditClassifyActivity classify = openClassify(Store.str(auditor, "tel"));
            // The privilege is dropped after the classify screen has opened, and the report list
            // is then expected to answer with the "没有审核权限" error.
            auditor.addProperty("privilege", "0");
            AuditActivity list = openList(classify, R.id.tv_report);
            View page = page(list, 0).getView();
            // The returned list is not needed; the call only waits for the tab to answer with
            // rows, the empty view or the error.
            list(list, 0);
            View error = withText(page, "没有审核权限");
            assertNotNull(error);

            // The privilege is restored before tapping the error's parent, so the retried load is
            // expected to succeed and show the empty view.
            auditor.addProperty("privilege", "1");
            click((View) error.getParent());
            waitUntil("the empty list", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return withText(page, "暂无内容") != null && withText(page, "暂无内容").isShown();
                }
            });
        } finally {
            reports.clear();
            reports.addAll(kept);
        }
    }

    /**
     * A waiting ("0") article of its own in the stand-in, newer than any before, or a rejected ("1") one that heads
     * the handled list (rejected ones show in no other list).
     */
    public static JsonObject article(String title, String checkStatus) {
        startBackend();
        // Copies seeded row "4001" with deepCopy so the seeded row is left unchanged. The same new
        // id goes into both id and tid.
        JsonObject a = Backend.store().find("articles", "id", "4001").deepCopy();
        String id = Backend.store().newId();
        a.addProperty("id", id);
        a.addProperty("tid", id);
        a.addProperty("uid", "10003");
        a.addProperty("title", title);
        a.addProperty("content", "<p>" + title + "的正文</p>");
        a.addProperty("checkStatus", checkStatus);
        // Only rejected rows ("1") get a checker and a fail reason. Waiting rows get empty
        // strings.
        a.addProperty("checkUid", "1".equals(checkStatus) ? "10002" : "");
        a.addProperty("failReason", "1".equals(checkStatus) ? "内容不实" : "");
        // A rejected row is dated a day (86400000 ms) after now(), so it sorts first in the
        // handled list.
        a.addProperty("publishTime", String.valueOf("1".equals(checkStatus) ? now() + 86400000L : now()));
        return Backend.store().insert("articles", a);
    }

    /** A waiting report by reporterUid of the object reportId of this ReportType, newer than any before. */
    public static JsonObject report(String type, String reportId, String reporterUid) {
        startBackend();
        // Starts from an empty object when seeded report "6301" is missing. The copied id is
        // removed so the new row does not carry the seeded report's id.
        JsonObject r = Backend.store().find("reports", "id", "6301") == null
                ? new JsonObject() : Backend.store().find("reports", "id", "6301").deepCopy();
        r.remove("id");
        r.addProperty("type", type);
        r.addProperty("reportId", reportId);
        r.addProperty("uid", reporterUid);
        r.addProperty("beReportUid", "10003");
        r.addProperty("reportTitle", "涉嫌抄袭");
        r.addProperty("reportContent", "与别处的文章相同");
        r.addProperty("reportObject", "被举报的内容");
        r.addProperty("reportLink", "");
        r.addProperty("urls", "");
        r.addProperty("checkStatus", "0");
        r.addProperty("checkUid", "");
        r.addProperty("reportTime", String.valueOf(now()));
        return Backend.store().insert("reports", r);
    }

    /** The time now in epoch ms, later than any this gave before. */
    private static long now() {
        // Never returns the same value twice. For example, if the previous value was 1000 and the
        // clock still reads 1000, this returns 1001.
        time = Math.max(System.currentTimeMillis(), time + 1);
        return time;
    }

    /** Signs the user in from the app's start and opens 审核 from the Mine tab. */
    public static AuditClassifyActivity openClassify(String phone) {
        MainActivity main = login(launchToMain(), phone, PASSWORD);
        click(main.findViewById(R.id.s_check_membership));
        return started(AuditClassifyActivity.class);
    }

    /** Taps 文章审核 (tv_article) or 举报审核 (tv_report). */
    public static AuditActivity openList(AuditClassifyActivity classify, int entry) {
        click(classify.findViewById(entry));
        return started(AuditActivity.class);
    }

    public static Fragment page(AuditActivity audit, int tab) {
        // Asserts that the pager shows this tab, because the fragment is taken from the manager's
        // list by the same index.
        assertEquals(tab, ((ViewPager) audit.findViewById(R.id.view_pager)).getCurrentItem());
        return audit.getSupportFragmentManager().getFragments().get(tab);
    }

    /** The list of a tab once it has answered with rows, nothing or an error. */
    public static RecyclerView list(AuditActivity audit, int tab) {
        final View page = page(audit, tab).getView();
        final RecyclerView list = page.findViewById(R.id.audit_recycler_view);
        waitUntil("tab " + tab + " to load", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Done when the tab shows rows, the "暂无内容" empty text or the "点击重试" retry text. An
                // error and an empty list therefore both end the wait.
                return list.getAdapter().getItemCount() > 0 || withText(page, "暂无内容") != null
                        || withText(page, "点击重试") != null;
            }
        });
        return list;
    }

    /** The view showing this text that reacts to a tap, as a user finds a button by its word. */
    public static View button(View root, String text) {
        // Depth-first search in child order that returns the first TextView with exactly this text
        // and a click listener, or null if there is none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View row(RecyclerView list, int position) {
        // Scrolls and then idles the main looper so the row is laid out and bound before its
        // holder is read. The assertion fails if the position has no holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }
}
