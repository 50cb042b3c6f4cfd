/*
 * Mirrors the inherited name, typeName and resId into attrName, attrType and attrValue on every
 * applyTo call, just before apply runs, so a subclass reading either set of names sees the same
 * values.
 */
package app.skin;

import android.view.View;

/**
 * SkinAttr for the app's own views, which read the attribute under the names attrName
 * (attribute), attrType (resource type) and attrValue (resource id).
 */
public abstract class ViewAttrs extends SkinAttr {
    protected String attrName;
    protected String attrType;
    protected int attrValue;

    @Override
    public void applyTo(View view) {
        attrName = name;
        attrType = typeName;
        attrValue = resId;
        apply(view);
    }
}
