/*
 * Checks the search screen's history list and its guard on empty input. keepHistory writes the
 * starting history straight into Realm and waits for the async transaction, and openSearch starts
 * the screen from the Home tab's search box. The tests then search through the keyboard action or
 * the search icon. After each search, deleteButton brings the history back, and waitForHistory
 * polls until the words under the list header match the expected order exactly. row forces a
 * measure and layout of the RecyclerView before asking for a view holder, so that rows beyond the
 * current layout are bound too.
 */
package com.norrenix.video.live.bbt_video.personal.search.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchedWordsHeadTheHistoryWhoseRowsSearchAgainDeleteAndClear() {
        keepHistory();
        final SearchActivity search = openSearch(launchToMain());
        assertEquals(0, history(search).getAdapter().getItemCount());

        type(search.binding.keywordInput, "骨折");
        search.binding.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard search action must replace the content with a SearchResultFragment whose
        // "keyWord" argument holds the typed word.
        assertEquals("骨折", shownResults(search).getArguments().getString("keyWord"));
        click(search.binding.deleteButton);
        // After clearing, the history list must show again with the searched word at its head.
        waitForHistory(search, "骨折");

        // Tapping a history row's text must fill the input with that word and search it again.
        click(row(history(search), 0).findViewById(R.id.tv_history_item_content));
        assertEquals("骨折", text(search.binding.keywordInput));
        assertEquals("骨折", shownResults(search).getArguments().getString("keyWord"));
        click(search.binding.deleteButton);
        type(search.binding.keywordInput, "儿科");
        click(search.binding.searchIcon);
        click(search.binding.deleteButton);
        // 儿科 was searched last, so it heads the list above 骨折.
        waitForHistory(search, "儿科", "骨折");

        // Each row's clear icon deletes just that word.
        click(row(history(search), 0).findViewById(R.id.iv_history_item_clear));
        waitForHistory(search, "骨折");
        // Child 0 of the list is the header, which holds the clear-all button; clearing must ask
        // for confirmation in a dialog first.
        click(history(search).getChildAt(0).findViewById(R.id.iv_history_clear_all));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertNotNull(withText(confirm.getWindow().getDecorView(), "确定清空搜索历史吗？"));
        click(withText(confirm.getWindow().getDecorView(), "确定"));
        // After confirming, the list has no words left and the dialog is gone.
        waitForHistory(search);
        assertFalse(confirm.isShowing());
    }

    @Test
    public void historyShowsTheTenNewestDistinctWordsAndANewSearchHeadsIt() {
        List<String> kept = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            kept.add(String.format("词%02d", i));
        }
        // 词03 is added twice. Timestamps rise by a second per word, so its second copy is the
        // newest entry.
        kept.add("词03");
        keepHistory(kept.toArray(new String[0]));
        SearchActivity search = openSearch(launchToMain());
        // Only ten distinct words show, newest first. The repeated 词03 heads the list and 词12 down
        // to 词04 follow; 词02 and 词01, the oldest, fall off.
        waitForHistory(search, "词03", "词12", "词11", "词10", "词09", "词08", "词07", "词06", "词05", "词04");

        type(search.binding.keywordInput, "词01");
        search.binding.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(search.binding.deleteButton);
        // Searching 词01 again puts it at the head and pushes 词04 off the end, which keeps ten
        // words.
        waitForHistory(search, "词01", "词03", "词12", "词11", "词10", "词09", "词08", "词07", "词06", "词05");
    }

    @Test
    public void emptyWordIsNeitherStoredNorSearched() {
        keepHistory();
        SearchActivity search = openSearch(launchToMain());
        // Three spaces count as an empty word and must give the "请输入关键词" toast.
        type(search.binding.keywordInput, "   ");
        click(search.binding.searchIcon);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        search.binding.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard action is refused the same way, making two toasts in all.
        assertEquals(2, ShadowToast.shownToastCount());

        // No result fragment is added under the tag "Fragment_Search_Result", the content stays
        // SearchFragment, and the history stays empty after the looper runs.
        assertNull(search.getSupportFragmentManager().findFragmentByTag("Fragment_Search_Result"));
        Fragment home = search.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertTrue(home instanceof SearchFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history(search).getAdapter().getItemCount());
    }

    /** The search screen as a user opens it: the search box of the Home tab. */
    static SearchActivity openSearch(MainActivity main) {
        startBackend();
        click(withText(main.getWindow().getDecorView(), "搜索视频、文章"));
        return started(SearchActivity.class);
    }

    /** The result page the search shows. */
    static SearchResultFragment shownResults(SearchActivity search) {
        // Idles the main looper so any pending fragment transaction commits before the shown
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = search.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertTrue("results shown: " + shown, shown instanceof SearchResultFragment);
        return (SearchResultFragment) shown;
    }

    /**
     * Words searched before on this phone, oldest first, a second apart and more than a minute ago;
     * none when not given.
     */
    static void keepHistory(final String... words) {
        startBackend();
        // A one-element array lets the success callback set the flag from inside the anonymous
        // class.
        final boolean[] done = new boolean[1];
        // Rounds the current time down to a whole second and subtracts 3600000 ms, one hour. At
        // 12:00:00.750 the start is 11:00:00.000, and word i gets the start plus i seconds.
        final long start = System.currentTimeMillis() / 1000 * 1000 - 3600000L;
        Realm.getDefaultInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Any existing history is deleted first, so each test starts from exactly the
                // given words.
                realm.delete(SearchHistoryBean.class);
                for (int i = 0; i < words.length; i++) {
                    SearchHistoryBean bean = new SearchHistoryBean();
                    bean.setContent(words[i]);
                    bean.setTimestamp(start + i * 1000L);
                    realm.insert(bean);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }
        }, null);
        waitUntil("the history to be kept", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return done[0];
            }
        });
    }

    private static RecyclerView history(SearchActivity search) {
        return search.findViewById(R.id.search_history_list);
    }

    private static void waitForHistory(final SearchActivity search, final String... words) {
        waitUntil("the history " + Arrays.toString(words), new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return historyWords(history(search)).equals(Arrays.asList(words));
            }
        });
    }

    /** The words the history list shows, under its header. */
    private static List<String> historyWords(RecyclerView list) {
        List<String> words = new ArrayList<>();
        // Adapter position 0 is the header, so positions 1 to count-1 are read as rows 0 to
        // count-2.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            words.add(firstText(row(list, i - 1)));
        }
        return words;
    }

    /** The history row of this index (under the header), laid out. */
    private static View row(RecyclerView list, int index) {
        // Measures the list at its own width and up to 2000 px tall, then lays it out, so the
        // holder asked for is bound. Index 0 maps to adapter position 1, just under the header.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /**
     * Searches depth-first for the first TextView and gives its text, or null if the view holds
     * none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return text(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = firstText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
