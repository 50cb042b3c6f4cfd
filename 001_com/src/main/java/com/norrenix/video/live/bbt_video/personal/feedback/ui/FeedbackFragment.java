/*
 * Builds the feedback form, where the user picks a type and a category, writes text, attaches
 * images and then submits. Categories are loaded once through PersonalPresenter and handed to the
 * category picker. Images come back from the image picker and are uploaded one by one, and their
 * results are kept in uploadInfos, keyed by image. selectedImages is the list the grid adapter
 * shows, and uploadInfos mirrors it in the same insertion order so submitFeedback can join the
 * uploaded URLs. Upload results are posted to the UI thread before they touch the list or views.
 */
package com.norrenix.video.live.bbt_video.personal.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.base.BaseSwipeBackFragment;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadImageInfo;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadModule;
import com.norrenix.video.live.bbt_video.personal.feedback.FeedbackActivity;
import com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentFeedbackBinding;
import com.norrenix.video.photopicker.entry.Image;

import app.core.PreferenceHelper;
import feedback.FeedbackCallback;
import app.timeutil.OnItemClickListener;
import util.ThreadUtils;
import util.ToastUtils2;
import imagegrid.SelectedImageAdapter;
import app.base.PersonalPresenter;
import picker.ImagePicker;
import progress.ProgressDialog;
import app.toast.CustomToast;
import app.upload.ImageUploadListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FeedbackFragment extends BaseSwipeBackFragment {
    /**
     * Stays null until the presenter delivers categories, which is how loadCategoriesIfNeeded
     * knows to fetch; a failed load leaves it null, so a later call tries again.
     */
    private List<FeedbackCategory> categories;
    private FeedbackCategory selectedCategory;
    private PersonalPresenter presenter;

    /**
     * 0 selects the feedback title and 1 the complaints title; the value is kept across recreation
     * through onSaveInstanceState.
     */
    private int feedbackType = 0;

    private SelectedImageAdapter imageAdapter;
    private FragmentFeedbackBinding binding;
    private ArrayList<Image> selectedImages = new ArrayList<>();

    /**
     * Each picked image is added here with a null value and gets its UploadImageInfo on success; a
     * null value means there is no URL for that image yet.
     */
    private LinkedHashMap<Image, UploadImageInfo> uploadInfos = new LinkedHashMap<>();

    private OnItemClickListener imageItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            switch (view.getId()) {
                case R.id.remove_button:
                    // The image is removed from both collections, so late upload callbacks for it
                    // find nothing and return early.
                    uploadInfos.remove(selectedImages.get(position));
                    selectedImages.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    break;
                case R.id.add_container:
                    pickImages();
                    break;
                case R.id.retry_button:
                    // Retry sets the uploading state first, so submitFeedback refuses to send
                    // until the new result arrives.
                    selectedImages.get(position).setUploadState(Image.STATE_UPLOADING);
                    presenter.upload(selectedImages.get(position), UploadModule.FEEDBACK);
                    break;
            }
        }
    };

    private FeedbackCallback categoryCallback = new FeedbackCallback() {
        @Override
        public void onFailure(int errorType, String msg) {
            if (getActivity() != null) {
                ((FeedbackActivity) getActivity()).binding.loadingView.setVisibility(View.GONE);
            }
            ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
        }

        @Override
        public void onCategoriesLoaded(int totalCount, List<FeedbackCategory> list, int totalPages, int currentPage) {
            if (getActivity() != null) {
                ((FeedbackActivity) getActivity()).binding.loadingView.setVisibility(View.GONE);
            }
            // A fresh list replaces any earlier one, so the picker sees exactly the latest
            // response.
            categories = new ArrayList<>();
            categories.clear();
            categories.addAll(list);
        }

        @Override
        public void onSubmitResult(int errType, String msg, Object result) {
            ProgressDialog.cancelProgress();
            // An unauthorized message sends the user to log in; otherwise errType 0 means success
            // and closes the activity, and any other code shows the server message.
            if(TextUtils.equals(msg, getString(R.string.user_unauthorized))){
                redirectToLogin();
            }else if(errType == 0){
                ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), getString(R.string.feedback_submitted));
                if(getActivity() != null){
                    getActivity().finish();
                }
            }else {
                ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
            }
        }
    };

    private ImageUploadListener uploadCallback = new ImageUploadListener() {
        @Override
        public void onUploadStart() {

        }

        @Override
        public void onUploadSuccess(final Object item, final UploadImageInfo data) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (item instanceof Image) {
                        // The image may have been removed while it was uploading, in which case
                        // the result is dropped.
                        if (!selectedImages.contains(item)) {
                            return;
                        }
                        Log.i("FeedbackFragment", data.getImageUrl());
                        int position = selectedImages.indexOf(item);
                        // The info is stored only while the image still has an entry, so a removed
                        // image never comes back into uploadInfos.
                        if (uploadInfos.containsKey(selectedImages.get(position))) {
                            uploadInfos.put(selectedImages.get(position), data);
                        }
                        selectedImages.get(position).setUploadState(Image.STATE_SUCCESS);
                        Log.i("FeedbackFragment", "position:" + position);

                        // The grid's child views cover only the visible rows, so the adapter
                        // position is shifted by the first visible position. For example, item 7
                        // with row 5 at the top is child 2. An item scrolled out of view gives a
                        // null child, and only its state is updated.
                        int firstPosition = binding.imageGrid.getFirstVisiblePosition();
                        View child = binding.imageGrid.getChildAt(position - firstPosition);
                        SelectedImageAdapter.ViewHolder holder = child == null ? null : (SelectedImageAdapter.ViewHolder) child.getTag();
                        if (holder != null) {
                            holder.showSuccess();
                        }
                    }
                }
            });
        }

        @Override
        public void onUploadFail(final int errType, final Object item, final String msg) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (item instanceof Image) {
                        if (!selectedImages.contains(item)) {
                            return;
                        }
                        int position = selectedImages.indexOf(item);
                        int firstPosition = binding.imageGrid.getFirstVisiblePosition();
                        // Failure leaves the uploadInfos value null, so the image adds no URL at
                        // submit.
                        selectedImages.get(position).setUploadState(Image.STATE_FAILED);
                        CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                                R.mipmap.ic_big_white_warn,
                                R.string.upload_failed);
                        View child = binding.imageGrid.getChildAt(position - firstPosition);
                        SelectedImageAdapter.ViewHolder holder = child == null ? null : (SelectedImageAdapter.ViewHolder) child.getTag();
                        if(holder != null){
                            holder.showFailed();
                        }
                    }
                }
            });
        }
    };

    private void redirectToLogin() {
        ToastUtils2.showTextRes(BBT_Video_ApplicationWrapper.getApplicationContext(), R.string.user_unauthorized);
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        loginIntent.putExtra("to_login_type", 260);
        startActivity(loginIntent);
    }

    public static FeedbackFragment newInstance(Object feedback) {
        Bundle bundle = new Bundle();
        // The argument must be Parcelable or null, or the cast throws.
        bundle.putParcelable("feedback", (Parcelable) feedback);
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void pickImages() {
        // A logged-out user goes to the login screen instead. The picker is capped at the
        // adapter's max select count, and request code 18 is matched in onActivityResult.
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            redirectToLogin();
            return;
        }
        ImagePicker.builder()
                .setShowCamera(true)
                .setCrop(false)
                .setMultiSelect(true)
                .setSingle(false)
                .setMaxCount(imageAdapter.getMaxSelectCount())
                .setMinCount(0)
                .start(this, 18);
    }

    public void loadCategoriesIfNeeded() {
        // Fetches only when nothing has been loaded yet; the host's loading view is shown, with
        // any click handler on it removed, until a presenter callback hides it.
        if (categories == null) {
            if (getActivity() != null) {
                ((FeedbackActivity) getActivity()).binding.loadingView.setVisibility(View.VISIBLE);
                ((FeedbackActivity) getActivity()).binding.loadingView.setOnClickListener(null);
            }
            presenter.loadCategories();
        }
    }

    public void openCategoryPicker(View v) {
        if (listener != null) {
            // Passes the list even while it is still null, in which case the category picker asks
            // its host to load categories.
            listener.onFragmentChanged(this, FeedbackCategoryFragment.newInstance(categories, selectedCategory));
        }
    }

    public void openTypePicker(View v) {
        if (listener != null) {
            listener.onFragmentChanged(this, FeedbackTypeFragment.newInstance(feedbackType));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        binding = DataBindingUtil.bind(rootView);
        binding.setFragment(this);
        //init presenter
        presenter = new PersonalPresenter();
        //add callbacks
        presenter.addFeedbackManagerListener(categoryCallback);
        presenter.addImageUploadListener(uploadCallback);

        // The type is restored before the subtitle is set from it below.
        if (savedInstanceState != null) {
            feedbackType = savedInstanceState.getInt("feedbackType");
        }
        binding.subtitleText.setHint("");
        if (feedbackType == 0) {
            binding.subtitleText.setText(R.string.title_feedback);
        } else if (feedbackType == 1) {
            binding.subtitleText.setText(R.string.title_complaints);
        }
        //init imageAdapter
        imageAdapter = new SelectedImageAdapter(getContext(), selectedImages);
        //add click listener
        imageAdapter.setItemClickListener(imageItemClickListener);
        binding.imageGrid.setAdapter(imageAdapter);
        // Runs on each view creation, but fetches only while categories is still null.
        loadCategoriesIfNeeded();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageItemClickListener = null;
        // Cancels the progress shown by submitFeedback in case no result arrived before teardown.
        ProgressDialog.cancelProgress();
        presenter.release();
    }

    public void setCategory(FeedbackCategory category) {
        selectedCategory = category;
        binding.titleText.setHint("");
        // Expects a non-null category; the title shows its levelName.
        binding.titleText.setText(selectedCategory.getLevelName());
    }

    public void setType(int t) {
        feedbackType = t;
        binding.subtitleText.setHint("");
        if (t == 0) {
            binding.subtitleText.setText(R.string.title_feedback);
        } else if (t == 1) {
            binding.subtitleText.setText(R.string.title_complaints);
        }
    }

    public void submitFeedback(View button) {
        StringBuilder urls = new StringBuilder();
        // uploadInfos keeps insertion order, so the URLs follow the order in which images were
        // picked. Any image still uploading stops the submit with a warning. The separator is left
        // off only for the image at the last index of selectedImages, so three uploaded images a,
        // b, c give "a;b;c".
        for (Image key : uploadInfos.keySet()) {
            if (key.getUploadState() == Image.STATE_UPLOADING) {
                CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                        R.mipmap.ic_big_white_warn,
                        R.string.images_uploading);
                return;
            } else {
                UploadImageInfo info = uploadInfos.get(key);
                if (info != null) {
                    if (selectedImages.indexOf(key) != selectedImages.size() - 1) {
                        urls.append(info.getImageUrl()).append(";");
                    } else {
                        urls.append(info.getImageUrl());
                    }
                }
            }
        }
        // The progress dialog stays until onSubmitResult cancels it.
        ProgressDialog.showProgressRes(true, getActivity(), R.string.submitting_feedback);
        presenter.submitFeedback(feedbackType, selectedCategory, binding.feedbackInput.getText().toString(), urls.toString());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for picker request 18 that carry a non-null list are taken.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 18) {
                if (data != null) {
                    ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
                    if (images != null) {
                        for (int i = 0; i < images.size(); i++) {
                            Image image = images.get(i);
                            image.setAddedTime(System.currentTimeMillis());
                            image.setUploadState(-1);
                            // Each image is added to the list and the map before any upload
                            // starts, so an early callback finds it.
                            selectedImages.add(image);
                            uploadInfos.put(image, null);
                        }
                        imageAdapter.notifyDataSetChanged();
                        // Uploads start only after the grid has been told about the new images.
                        for (int i = 0; i < images.size(); i++){
                            presenter.upload(images.get(i), UploadModule.FEEDBACK);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("feedbackType", feedbackType);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
