/*
 * Carries one attribute's name and resource, and leaves it to subclasses how the current skin's
 * value is set on a view; applyTo is the public route into apply.
 */
package app.skin;

import android.view.View;

/**
 * One skinnable attribute of a view: the attribute name and the app resource it refers to.
 * Prototypes live in SkinAttrRegistry; each view gets a clone.
 */
public abstract class SkinAttr implements Cloneable {
    /** Attribute name, e.g. "background". */
    public String name;
    /** App resource id the attribute refers to. */
    public int resId;
    /** Resource entry name, e.g. "colorBlue". */
    public String value;
    /** Resource type name: "color", "drawable", "mipmap" … */
    public String typeName;

    /**
     * Sets the view's attribute from the current skin.
     */
    protected abstract void apply(View view);

    public void applyTo(View view) {
        apply(view);
    }

    /**
     * A copy with the same field values, or null if the copy fails.
     */
    @Override
    public SkinAttr clone() {
        try {
            // Shallow copy: the fields are copied and Strings are immutable, so a clone can be
            // changed without touching its prototype.
            return (SkinAttr) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
