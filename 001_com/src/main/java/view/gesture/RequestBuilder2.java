/*
 * Declares a chained builder taking a callback view, Uri and source, then producing a
 * DrawableView.
 */
package view.gesture;

import android.net.Uri;

public interface RequestBuilder2 {
    RequestBuilder2 setCallback(DrawableView callback);

    RequestBuilder2 setUri(Uri uri);

    DrawableView build();

    RequestBuilder2 setSource(Object source);

}
