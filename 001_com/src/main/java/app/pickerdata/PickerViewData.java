package app.pickerdata;

/**
 * An item of an options picker wheel.
 */
public interface PickerViewData {
    /**
     * The text the wheel shows for this item.
     */
    String getPickerViewText();
}
