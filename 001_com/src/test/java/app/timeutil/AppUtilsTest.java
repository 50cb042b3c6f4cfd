/*
 * Checks AppUtils.formatRelativeTime in two ways. Through the UI, an article published a little
 * over five minutes ago must show 5分钟前 on its detail screen. Directly, the function is checked
 * against clock offsets (seconds, minutes, hours) and calendar days. The expected texts apply only
 * within the current year, so inThisYear swaps in the full yyyy年M月d日 date whenever a time lands in
 * an earlier year, as happens for recent days near 1 January.
 */
package app.timeutil;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    @Test
    public void anArticleScreenTellsHowLongAgoItWasPublished() {
        startBackend();
        // Copying a seeded article and giving it a new id and tid keeps every other field that the
        // list and detail screens read.
        JsonObject article = Backend.store().find("articles", "id", "4002").deepCopy();
        String id = Backend.store().newId();
        article.addProperty("id", id);
        article.addProperty("tid", id);
        article.addProperty("title", "五分钟前的文章");
        // The extra second puts the age past the five-minute mark, so whole minutes come to 5 and
        // not 4.
        article.addProperty("publishTime", String.valueOf(System.currentTimeMillis() - 5 * MINUTE - 1000));
        Backend.store().table("articles").add(article);
        // The row is removed in finally because later tests in the same JVM share the backend
        // store and would otherwise list this article.
        try {
            MainActivity main = launchToMain();
            click(main.binding.secondTab);
            final View community = main.binding.viewPager;
            waitUntil("the article", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return withText(community, "五分钟前的文章") != null;
                }
            });
            View row = withText(community, "五分钟前的文章");
            // Climbs from the title text up to its card, the view this test taps to open the
            // article.
            while (row.getId() != R.id.card_view) {
                row = (View) row.getParent();
            }
            click(row);
            final ArticleDetailActivity detail = started(ArticleDetailActivity.class);
            waitUntil("the publish time", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return withText(detail.getWindow().getDecorView(), "5分钟前") != null;
                }
            });
        } finally {
            Backend.store().table("articles").remove(article);
        }
    }

    @Test
    public void relativeTimesFollowTheClockThenTheCalendar() {
        long now = System.currentTimeMillis();
        // 59 s ago is still 刚刚. A time one minute in the future also gives 刚刚, with no year check,
        // as the next assertion expects.
        assertEquals(inThisYear("刚刚", now - 59 * 1000L), AppUtils.formatRelativeTime(now - 59 * 1000L));
        assertEquals("刚刚", AppUtils.formatRelativeTime(now + MINUTE));
        // 119 s is 1 minute 59 s, and the minutes are truncated, giving 1分钟前.
        assertEquals(inThisYear("1分钟前", now - 119 * 1000L), AppUtils.formatRelativeTime(now - 119 * 1000L));
        // The extra second keeps the age from being just under three hours when it is formatted.
        long hours = now - 3 * 60 * MINUTE - 1000;
        assertEquals(inThisYear("3小时前", hours), AppUtils.formatRelativeTime(hours));
        // 400 days back always falls in an earlier year, so the null text makes inThisYear return
        // the full date.
        long lastYear = now - 400 * DAY;
        assertEquals(inThisYear(null, lastYear), AppUtils.formatRelativeTime(lastYear));
        // Days are counted by calendar date and not by hours: 2 days back gives 前天, 5 gives 5天前,
        // and 10 falls back to an M月d日 date.
        for (int daysAgo : new int[]{2, 5, 10}) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, -daysAgo);
            String text = daysAgo == 2 ? "前天" : daysAgo == 5 ? "5天前" : new SimpleDateFormat("M月d日").format(day.getTime());
            assertEquals(inThisYear(text, day.getTimeInMillis()), AppUtils.formatRelativeTime(day.getTimeInMillis()));
        }
    }

    /** The text for a time of this year; a time of an earlier year shows its whole date. */
    private static String inThisYear(String text, long time) {
        // A null text always yields the full date, whatever the year.
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (text != null && then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return text;
        }
        return new SimpleDateFormat("yyyy年M月d日").format(new Date(time));
    }
}
