/*
 * Converts dp to pixels, and builds RelativeLayout params for a full-size video and two columns of
 * three small windows that stack up from the bottom of the container.
 */
package live.input;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.util.ArrayList;

public class LayoutUtils {

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5, plus 0.5 is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static ArrayList<LayoutParams> buildBubbleParams(
            Context context, int containerWidth, int containerHeight) {
        ArrayList<LayoutParams> allParams = new ArrayList<>();
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        allParams.add(videoParams);

        int headerMarginV = dpToPx(context, 10);
        int headerMarginH = dpToPx(context, 15);
        int headerHeight = dpToPx(context, 50);

        int headerWidth = containerWidth / 5;
        int itemHeight = containerHeight / 5;
        int headerX = containerWidth - headerMarginH - headerWidth;
        int headerLeftX = headerMarginH;

        // Example at density 2 with a 500×1000 container: each item is 100×200 and the right
        // column sits at left 370. For i = 2, 1 and 0 the tops are 240, 460 and 680, so list
        // entries 1 to 3 run from top to bottom. Entries 4 to 6 repeat this layout at left 30.
        for (int i = 2; i >= 0; --i) {
            LayoutParams params = new LayoutParams(headerWidth, itemHeight);
            params.leftMargin = headerX;
            params.topMargin = containerHeight - ((i + 1) * headerMarginV + headerHeight + itemHeight * i) - itemHeight;
            allParams.add(params);
        }
        for (int j = 2; j >= 0; --j) {
            LayoutParams params = new LayoutParams(headerWidth, itemHeight);
            params.leftMargin = headerLeftX;
            params.topMargin = containerHeight - ((j + 1) * headerMarginV + headerHeight + itemHeight * j) - itemHeight;
            allParams.add(params);
        }
        return allParams;
    }
}
