/*
 * Drives the search screen's suggestion list under Robolectric against the in-process backend.
 * Typing into the keyword box asks the backend for suggestions, and the list is read back row by
 * row. A tapped row or the delete button then changes the fragment shown in fragment_content.
 * Every check goes through waitUntil because suggestions arrive asynchronously. shown collects the
 * row texts by forcing a layout through row, and waitForSuggestions compares that list with an
 * exact, ordered expectation.
 */
package com.norrenix.video.live.bbt_video.personal.search.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivityTest.openSearch;
import static com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivityTest.shownResults;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SearchConnectiveFragmentTest {

    @Test
    public void typingShowsSuggestionsWhoseRowSearchesAndClearingGoesBack() {
        final SearchActivity search = openSearch(launchToMain());
        // A single character is enough to show the delete button, before any suggestion has
        // arrived.
        type(search.binding.keywordInput, "高");
        assertEquals(View.VISIBLE, search.binding.deleteButton.getVisibility());
        // containsAll rather than equals: other matches for this prefix may also be listed, so
        // only these three are required.
        waitUntil("the suggestions", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shown(search).containsAll(Arrays.asList("高血压", "高血压用药选择", "高血压患者的日常管理"));
            }
        });

        // The longer prefix narrows the list to exactly one suggestion, so row 0 is the one
        // clicked next.
        type(search.binding.keywordInput, "高血压患");
        waitForSuggestions(search, "高血压患者的日常管理");
        click(row(suggestions(search), 0));
        assertEquals("高血压患者的日常管理", text(search.binding.keywordInput));
        // The row click both copies its word into the input and opens results carrying that word
        // as the "keyWord" argument.
        assertEquals("高血压患者的日常管理", shownResults(search).getArguments().getString("keyWord"));

        // Clearing the input must bring back SearchFragment and hide the delete button again.
        click(search.binding.deleteButton);
        Fragment shown = search.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertTrue(String.valueOf(shown), shown instanceof SearchFragment);
        assertEquals(View.GONE, search.binding.deleteButton.getVisibility());
    }

    @Test
    public void failedSuggestionsEmptyTheList() {
        final SearchActivity search = openSearch(launchToMain());
        type(search.binding.keywordInput, "骨");
        waitUntil("the suggestions", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shown(search).contains("骨折");
            }
        });
        // With the backend stopped the next request fails. waitForSuggestions with no words waits
        // for an empty list, so the failure must clear the earlier "骨折" rows rather than keep
        // them.
        Backend.stop();
        try {
            type(search.binding.keywordInput, "骨折");
            waitForSuggestions(search);
        } finally {
            // Restarted even when the wait throws, because the following tests in the same process
            // need the backend.
            startBackend();
        }
    }

    private static RecyclerView suggestions(SearchActivity search) {
        return search.findViewById(R.id.search_connective_list);
    }

    /**
     * The lists are compared with equals, so an extra or reordered suggestion keeps the wait going
     * until waitUntil gives up.
     */
    private static void waitForSuggestions(final SearchActivity search, final String... words) {
        waitUntil("the suggestions " + Arrays.toString(words), new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shown(search).equals(Arrays.asList(words));
            }
        });
    }

    /** The words the suggestion list shows. */
    private static List<String> shown(SearchActivity search) {
        List<String> shown = new ArrayList<>();
        RecyclerView list = suggestions(search);
        // The null checks give an empty list before the RecyclerView or its adapter exists, so
        // callers simply keep waiting.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            shown.add(text(row(list, i).findViewById(R.id.search_connective_text_view)));
        }
        return shown;
    }

    /**
     * Measure and layout run here so view holders exist before they are read. The width is exactly
     * the list's current width and the height is at most 2000 px. A position that does not get
     * laid out has no holder, and reading itemView on it would throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
