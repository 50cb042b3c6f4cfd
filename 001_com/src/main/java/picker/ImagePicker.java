/*
 * Builder over the photo picker's launch Intent. Each setter stores one flag or count and returns
 * the builder, and the alias setters forward to one canonical setter. start turns the stored
 * values into PhotoPickerActivity extras and launches the picker for a result. Nothing is
 * validated here; every value is passed as given, so the picker decides what each combination
 * means.
 */
package picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norrenix.video.photopicker.PhotoPickerActivity;

/**
 * Opens the photo picker. The screens chain the builder's settings under their own names; the
 * picked images come back in the result Intent as the Image list "select_result".
 */
public class ImagePicker {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean showCamera;
        /**
         * multiSelect and rectangle start true, the other flags false and the counts 0, while
         * maxCount takes the picker's own default. A bare builder().start therefore asks for
         * multi-select with no camera.
         */
        private boolean multiSelect = true;
        private boolean crop;
        private boolean rectangle = true;
        private boolean preview;
        private boolean recordVideo;
        private int maxCount = PhotoPickerActivity.DEFAULT_MAX_COUNT;
        private int maxVideoCount;
        private int minCount;

        /**
         * Offers the camera as the first cell: it takes a picture, or records a video with
         * recordVideo.
         */
        public Builder showCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /**
         * useCamera and setShowCamera are plain aliases of showCamera.
         */
        public Builder useCamera(boolean useCamera) {
            return showCamera(useCamera);
        }

        public Builder setShowCamera(boolean showCamera) {
            return showCamera(showCamera);
        }

        public Builder recordVideo(boolean recordVideo) {
            this.recordVideo = recordVideo;
            return this;
        }

        /**
         * Several images may be picked; otherwise the first tap picks one and closes the picker.
         */
        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /**
         * setMultiSelect and setMultiMode write the same field as multiSelect, so the last of them
         * called wins.
         */
        public Builder setMultiSelect(boolean multiSelect) {
            return multiSelect(multiSelect);
        }

        public Builder setMultiMode(boolean multiMode) {
            return multiSelect(multiMode);
        }

        /**
         * The inverse alias: setSingle(true) stores multiSelect false.
         */
        public Builder setSingle(boolean single) {
            return multiSelect(!single);
        }

        /**
         * A single picked image comes back cut to a centred square (a circle without rectangle).
         */
        public Builder crop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder setCrop(boolean crop) {
            return crop(crop);
        }

        /**
         * Read by the picker together with crop. The default is true; false asks for the circle.
         */
        public Builder rectangle(boolean rectangle) {
            this.rectangle = rectangle;
            return this;
        }

        /**
         * A tap on an image shows it full screen instead of picking it.
         */
        public Builder preview(boolean preview) {
            this.preview = preview;
            return this;
        }

        /**
         * canPreview and setCanPreview are plain aliases of preview.
         */
        public Builder canPreview(boolean canPreview) {
            return preview(canPreview);
        }

        public Builder setCanPreview(boolean canPreview) {
            return preview(canPreview);
        }

        /**
         * The most images that may be picked.
         */
        public Builder maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * setMaxCount, setMaxSelectCount and setMaxImageCount all write maxCount, so the last call
         * wins.
         */
        public Builder setMaxCount(int maxCount) {
            return maxCount(maxCount);
        }

        public Builder setMaxSelectCount(int maxCount) {
            return maxCount(maxCount);
        }

        public Builder setMaxImageCount(int maxCount) {
            return maxCount(maxCount);
        }

        /**
         * Videos are listed too when more than 0 may be picked; images and videos are not picked
         * together.
         */
        public Builder setMaxVideoCount(int maxVideoCount) {
            // The default of 0 keeps videos out of the listing.
            this.maxVideoCount = maxVideoCount;
            return this;
        }

        /**
         * The fewest images the picker accepts before it can be confirmed (at least one).
         */
        public Builder setMinCount(int minCount) {
            this.minCount = minCount;
            return this;
        }

        /**
         * The result arrives in this activity's onActivityResult with the same requestCode.
         */
        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(buildIntent(activity), requestCode);
        }

        /**
         * The result comes back to the fragment's onActivityResult. requireContext throws if the
         * fragment is not attached.
         */
        public void start(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(buildIntent(fragment.requireContext()), requestCode);
        }

        /**
         * Every field is written on each build, so the picker always receives explicit values for
         * all nine extras.
         */
        private Intent buildIntent(Context context) {
            Intent intent = new Intent(context, PhotoPickerActivity.class);
            intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
            intent.putExtra(PhotoPickerActivity.EXTRA_RECORD_VIDEO, recordVideo);
            intent.putExtra(PhotoPickerActivity.EXTRA_MULTI_SELECT, multiSelect);
            intent.putExtra(PhotoPickerActivity.EXTRA_CROP, crop);
            intent.putExtra(PhotoPickerActivity.EXTRA_RECTANGLE, rectangle);
            intent.putExtra(PhotoPickerActivity.EXTRA_PREVIEW, preview);
            intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, maxCount);
            intent.putExtra(PhotoPickerActivity.EXTRA_MAX_VIDEO_COUNT, maxVideoCount);
            intent.putExtra(PhotoPickerActivity.EXTRA_MIN_COUNT, minCount);
            return intent;
        }
    }
}
