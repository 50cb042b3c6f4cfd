/*
 * The skin factory has to be installed on the layout inflater before super.onCreate, because
 * AppCompat installs its own factory there and an inflater takes only one. The changed-skin
 * listener is registered after super.onCreate and removed in onDestroy, which also clears the
 * noted views. Until then the activity holds every noted view, including views later taken out of
 * the layout. Views that neither AppCompat nor SkinManager can create fall back to the inflater's
 * own creation and are never noted.
 */
package com.norrenix.video.skinlibrary.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.skin.AttrValue;
import app.skin.SkinAttr;
import app.skin.SkinAttrRegistry;
import ui.font.SkinManager;

/**
 * Activity whose views follow the skin. Its layout inflater notes every view attribute that
 * SkinAttrRegistry knows and that refers to an app resource, gives TextViews the skin font, and
 * applies the current skin to them; addSkinAttr/applySkinAttrs add views set up in code. When
 * SkinManager loads or restores a skin, all noted attributes are applied again.
 */
public class SkinBaseActivity extends AppCompatActivity {
    /**
     * Insertion order keeps reapplication in inflation order. Each view keeps a list of its
     * attributes, and noting the same attribute twice adds a second entry.
     */
    private final Map<View, List<SkinAttr>> skinViews = new LinkedHashMap<>();

    private final LayoutInflater.Factory2 skinFactory = new LayoutInflater.Factory2() {
        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            // AppCompat's delegate is asked first so that AppCompat widgets keep their behaviour;
            // SkinManager handles the tags it does not know.
            View view = getDelegate().createView(parent, name, context, attrs);
            if (view == null) {
                view = SkinManager.getInstance().createViewFromTag(context, name, attrs);
            }
            if (view == null) {
                return null;
            }
            // getAttributeResourceValue gives 0 for literal values such as "12sp", and
            // noteSkinAttr rejects 0, so only references are noted.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                SkinAttr attr = noteSkinAttr(view, attrs.getAttributeName(i), attrs.getAttributeResourceValue(i, 0));
                // The layout already gave the default skin's values.
                if (attr != null && SkinManager.getInstance().isNightMode()) {
                    attr.applyTo(view);
                }
            }
            // This also covers subclasses such as Button and EditText, which extend TextView.
            if (view instanceof TextView) {
                SkinManager.getInstance().applyFont(SkinBaseActivity.this, (TextView) view);
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // The older single-argument factory entry point goes through the same path, with no
            // parent.
            return onCreateView(null, name, context, attrs);
        }
    };

    private final SkinManager.OnSkinChangedListener skinListener = new SkinManager.OnSkinChangedListener() {
        @Override
        public void onSkinChanged() {
            // Every noted view gets all its attributes again, whether or not it is still on
            // screen.
            for (Map.Entry<View, List<SkinAttr>> entry : skinViews.entrySet()) {
                for (SkinAttr attr : entry.getValue()) {
                    attr.applyTo(entry.getKey());
                }
            }
        }
    };

    /**
     * Notes the view's attribute attrName as referring to resId. Names SkinAttrRegistry does not
     * know, framework resources and plain values (id 0) are not part of a skin and give null.
     */
    private SkinAttr noteSkinAttr(View view, String attrName, int resId) {
        // The top byte of a resource id is its package: the app's ids start with 0x7f (0x7f080012
        // passes), framework ids with 0x01 (0x01060000 fails), and 0 means no reference at all.
        if (!SkinAttrRegistry.isRegistered(attrName) || (resId >>> 24) != 0x7f) {
            return null;
        }
        Resources resources = getResources();
        SkinAttr attr = SkinAttrRegistry.create(attrName, resId,
                resources.getResourceTypeName(resId), resources.getResourceEntryName(resId));
        // The registry may decline even a registered name; in that case nothing is noted for the
        // view.
        if (attr == null) {
            return null;
        }
        List<SkinAttr> attrs = skinViews.get(view);
        if (attrs == null) {
            attrs = new ArrayList<>();
            skinViews.put(view, attrs);
        }
        attrs.add(attr);
        return attr;
    }

    /**
     * Notes the view's attribute attrName as referring to resId and applies the current skin to
     * it.
     */
    protected void addSkinAttr(View view, String attrName, int resId) {
        // Unlike the inflater path, this applies the attribute at once, whatever skin is current.
        SkinAttr attr = noteSkinAttr(view, attrName, resId);
        if (attr != null) {
            attr.applyTo(view);
        }
    }

    /**
     * Each pair goes through addSkinAttr, so unknown names and non-app ids are skipped one by one;
     * an empty list does nothing.
     */
    protected void applySkinAttrs(View view, List<AttrValue> attrValues) {
        for (AttrValue attrValue : attrValues) {
            addSkinAttr(view, attrValue.name, attrValue.resId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before AppCompat's own factory, which then creates the AppCompat widgets through
        // getDelegate().createView above.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), skinFactory);
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().addListener(skinListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops SkinManager from calling into a destroyed activity; clearing
        // the map lets the views go.
        SkinManager.getInstance().removeListener(skinListener);
        SkinManager.getInstance().releaseFont(this);
        skinViews.clear();
    }
}
