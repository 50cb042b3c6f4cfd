/*
 * Helpers for touch handling around scrolling views. They test whether a point lies in a view's
 * visible area and whether that view can still scroll left or right, and find the first scrollable
 * descendant by depth-first search.
 */
package app.scroll;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

public class ScrollUtils {
    /**
     * 触控点落在视图内时，检查视图是否还能继续向右滑动；否则返回默认值
     *
     * @param view         要检查的滚动视图（如 RecyclerView、ScrollView）
     * @param x            触控点的屏幕 x 坐标
     * @param y            触控点的屏幕 y 坐标
     * @param defaultValue 视图为空或触控点不在视图内时的返回值
     * @return 视图还能向右滑动时为 true，触控点不在视图内时为 defaultValue
     */
    public static boolean canScrollRight(View view, float x, float y, boolean defaultValue) {
        if (view != null && isPointInView(view, x, y)) {
            // 检查视图是否还能向右（1）滚动
            // 返回 true 表示不是边界，可以滑动；返回 false 表示已到达边界
            return ViewCompat.canScrollHorizontally(view, 1);
        }
        return defaultValue;
    }

    /**
     * Mirror of canScrollRight using direction -1. Returns defaultValue when view is null or the
     * point lies outside it.
     */
    public static boolean canScrollLeft(View view, float x, float y, boolean defaultValue) {
        if (view != null && isPointInView(view, x, y)) {
            // 检查视图是否还能向左（-1）滚动
            // 返回 true 表示不是边界，可以滑动；返回 false 表示已到达边界
            return ViewCompat.canScrollHorizontally(view, -1);
        }
        return defaultValue;
    }

    /**
     * 检查触控点是否在视图的可见区域内
     */
    public static boolean isPointInView(View view, float x, float y) {
        // x and y must be in the same global coordinates that getGlobalVisibleRect fills. The
        // casts drop the fraction, so 120.9 tests 120, and Rect.contains excludes the right and
        // bottom edges.
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) x, (int) y);
    }

    /**
     * 递归查找 ViewGroup 中第一个可滚动的子视图
     */
    public static View findScrollableChild(ViewGroup viewGroup) {
        // Searches depth-first in child order. A scrollable child wins over anything deeper, and a
        // child's whole subtree is searched before its next sibling. Invisible children and their
        // subtrees are skipped, and null is returned when nothing matches.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);

            // 跳过不可见的视图
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            // 检查当前子视图是否可滚动
            if (isScrollableView(child)) {
                return child;
            }

            // 递归检查 ViewGroup 的子视图
            if (child instanceof ViewGroup) {
                View scrollable = findScrollableChild((ViewGroup) child);
                if (scrollable != null) {
                    return scrollable;
                }
            }
        }

        return null;
    }

    /**
     * 判断视图是否是可滚动的类型
     */
    public static boolean isScrollableView(View view) {
        // Checks type only, so a matching view counts even when its content fits without
        // scrolling. Subclasses match too, e.g. ListView through AbsListView.
        return view instanceof android.widget.ScrollView
                || view instanceof android.widget.HorizontalScrollView
                || view instanceof androidx.core.widget.NestedScrollView
                || view instanceof android.widget.AbsListView
                || view instanceof androidx.recyclerview.widget.RecyclerView
                || view instanceof androidx.viewpager.widget.ViewPager
                || view instanceof android.webkit.WebView;
    }
}
