/*
 * Holds an attribute name and its resource id as public, mutable fields.
 */
package app.skin;

import androidx.annotation.AnyRes;

public class AttrValue {
    public String name;
    public int resId;


    public AttrValue(String attrName, @AnyRes int refId) {
        this.name = attrName;
        this.resId = refId;
    }
}
