/*
 * Shows one level of the feedback category tree in a list and lets the user walk it. Tapping a
 * non-leaf entry replaces the list with that entry's children, tapping the header above the list
 * goes up one level, and tapping a leaf hands it to the host and closes the screen. The full flat
 * list of categories and the current choice come from the saved state or the arguments.
 * displayedCategories is the slice on screen and the same list object the adapter shows, so every
 * change is made in place and followed by notifyDataSetChanged and refreshEmptyState.
 */
package com.norrenix.video.live.bbt_video.personal.feedback.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.personal.feedback.adapter.FeedbackCategoryAdapter;
import com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory;
import com.norrenix.video.live.bbt_video.personal.feedback.info.OnSelectFeedbackListener;
import com.norrenix.video.live.databinding.FragmentFeedbackCategoryBinding;

import listener.CategoryClickListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackCategoryFragment extends BaseFragment {

    private FragmentFeedbackCategoryBinding binding;

    private OnSelectFeedbackListener listener;
    private StateView stateView4;

    /**
     * Flat list of every category; the tree is rebuilt on each navigation by comparing parent and
     * levelId strings.
     */
    private List<FeedbackCategory> categories;
    /**
     * Same list instance the adapter holds, so it is cleared and refilled rather than replaced.
     */
    private List<FeedbackCategory> displayedCategories;
    private FeedbackCategory currentCategory;
    private FeedbackCategoryAdapter adapter;
    CategoryClickListener itemClickListener = new CategoryClickListener() {
        @Override
        public void onCategoryClick(View view, int position, FeedbackCategory item) {
            if (view.getId() == R.id.child_category_container) {
                if (!item.getLeaf()) {
                    //set list to be its children

                    displayedCategories.clear();
                    // Children appear in the order of the flat list, not the order of item's
                    // children. For example, with categories in the order b, c, a and children [a,
                    // b], the screen shows b then a, and c is skipped.
                    for (int i = 0; i < categories.size(); i++) {
                        // Selection marks are reset against currentCategory on every pass; with no
                        // current choice the flags are left as they were.
                        if (currentCategory != null) {
                            if (currentCategory.getLevelId().equals(categories.get(i).getLevelId())) {
                                categories.get(i).setSelected(true);
                            } else {
                                categories.get(i).setSelected(false);
                            }
                        }
                        for (int j = 0; j < item.getChildren().size(); j++) {
                            if (item.getChildren().get(j).equals(categories.get(i).getLevelId())) {
                                //it was one of the children
                                displayedCategories.add(categories.get(i));
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    refreshEmptyState();
                } else {
                    if(listener != null){
                        listener.onSelectCategory(item);
                    }
                    // Goes back to the previous screen once the host has been given the chosen
                    // leaf.
                    getActivity().onBackPressed();
                }
            }
        }
    };

    View.OnClickListener parentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.parent_category_container) {
                // The header is visible only when the list is non-empty and below the top level
                // (see refreshEmptyState), so the first entry exists here. Its parent P is the
                // level being shown; the first loop finds P's own parent G, and the second loop
                // lists every category under G. For example, if the list shows the children of B
                // and B's parent is A, it becomes A's children, B among them. If P is not found,
                // parentId stays empty and only categories whose parent is the empty string are
                // listed.
                String categoryId = displayedCategories.get(0).getParent();
                String parentId = "";
                displayedCategories.clear();
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getLevelId().equals(categoryId)) {
                        //get parent
                        parentId = categories.get(i).getParent();
                        break;
                    }
                }

                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getParent().equals(parentId)) {
                        //set list to be the parent's siblings
                        displayedCategories.add(categories.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
                refreshEmptyState();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback_category;
    }

    private void setUpRecyclerView() {
        adapter = new FeedbackCategoryAdapter(getActivity(), displayedCategories);
        adapter.setListener(itemClickListener);
        binding.categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.categoryList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * categories must be an ArrayList of FeedbackCategory or null, since any other type fails the
     * cast. currentCategory may be null, which makes the picker open at the top level.
     */
    public static FeedbackCategoryFragment newInstance(Object categories, FeedbackCategory currentCategory) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("feedbackCategories", (ArrayList<? extends Parcelable>) categories);
        bundle.putParcelable("feedbackCategory", currentCategory);
        FeedbackCategoryFragment fragment = new FeedbackCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refreshEmptyState() {
        // The up header shows only when the displayed entries are below the top level, judged by
        // the first entry's parent not being "root".
        if (displayedCategories != null &&
                displayedCategories.size() > 0 &&
                !displayedCategories.get(0).getParent().equals("root")) {
            binding.container.setVisibility(View.VISIBLE);
        } else {
            binding.container.setVisibility(View.GONE);
        }

        // An empty or missing list switches the state view to its empty message, with the icon
        // removed.
        if (displayedCategories == null ||
                displayedCategories.size() == 0
        ) {
            TextView emptyView = (TextView) stateView4.showEmpty(0, getString(2131820681))
                    .getEmptyView()
                    .findViewById(R.id.empty_tv);
            emptyView.setCompoundDrawables(null, null, null, null);
            emptyView.setTextSize(14);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(rootView);
        binding.container.setOnClickListener(parentClickListener);
        stateView4 = StateView.inject(rootView);
        // Saved state takes precedence over the arguments. displayedCategories is built from
        // whichever of the two is used.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null) {
            categories = state.getParcelableArrayList("feedbackCategories");
            currentCategory = state.getParcelable("feedbackCategory");
            // With no categories to show, the host is asked to fetch them; the list is left
            // unbuilt and the empty state appears.
            if (categories == null ||
                    categories.size() == 0) {
                if(listener != null){
                    listener.getCategory();
                }
            } else {
                // Without a current choice the top level is shown, that is, every category whose
                // parent is "root".
                if (currentCategory == null) {
                    //no current category, set list to be the roots
                    if (displayedCategories == null) {
                        displayedCategories = new ArrayList<>();
                    }
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getParent().equals("root")) {
                            displayedCategories.add(categories.get(i));
                        }
                    }
                } else {
                    //set list to be its siblings
                    if (displayedCategories == null) {
                        displayedCategories = new ArrayList<>();
                    }
                    // With a current choice the list opens at its level: every category sharing
                    // its parent, with only the one whose levelId matches marked selected.
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getParent().equals(currentCategory.getParent())) {
                            if (currentCategory.getLevelId().equals(categories.get(i).getLevelId())) {
                                categories.get(i).setSelected(true);
                            } else {
                                categories.get(i).setSelected(false);
                            }
                            displayedCategories.add(categories.get(i));
                        }
                    }
                }
            }
        }
        refreshEmptyState();
        setUpRecyclerView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the hosting context does not implement OnSelectFeedbackListener, since
        // the leaf and reload callbacks go through it.
        try {
            listener = (OnSelectFeedbackListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onOkButtonPressed");
        }
    }

    @Override
    public void onDestroy() {
        // Drops listener references on teardown so the views and adapter no longer call back into
        // this fragment.
        super.onDestroy();
        stateView4.setOnErrorClickListener(null);
        binding.container.setOnClickListener(null);
        adapter.setListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the full list and the original choice are saved, not the level the user had browsed
        // to, so after recreation the list reopens at the current choice's level.
        outState.putParcelableArrayList("feedbackCategories", (ArrayList<? extends Parcelable>) categories);

        outState.putParcelable("feedbackCategory", currentCategory);
    }
}
