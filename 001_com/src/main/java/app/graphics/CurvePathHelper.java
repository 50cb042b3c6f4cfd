/*
 * Appends an arc between two points to a Path as two cubic Bézier segments. Each segment
 * approximates a quarter circle centred on the midpoint of the two points, so together they form a
 * half circle.
 */
package app.graphics;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * 在两个相邻的点之间生成视觉上平滑的曲线
 * <p/>
 */
public class CurvePathHelper {

    /**
     * path.cubicTo starts from the path's current point, so the path must already sit at
     * startPoint. distance is half the chord and serves as the radius, and c is the control-point
     * offset. Example: (0,0) to (0,10) gives centre (0,5), distance 5 and c about 2.76.
     */
    public static void addSmoothCurve(PointF startPoint, PointF endPoint, Path path, boolean clockwise) {
        PointF centerPoint = new PointF(startPoint.x + (endPoint.x - startPoint.x) / 2, startPoint.y + (endPoint.y - startPoint.y) / 2);
        float distance = (float) Math.sqrt(Math.pow(centerPoint.x - startPoint.x, 2) + Math.pow(centerPoint.y - startPoint.y, 2));
        float c = KAPPA * distance;

        // Equal x values take this branch, where the arc bulges sideways by distance, and flag
        // flips the side when the end lies above the start. Continuing the example, the clockwise
        // arc passes (5,5) before reaching (0,10).
        if (startPoint.x == endPoint.x) {
            int flag = endPoint.y - startPoint.y > 0 ? 1 : -1;
            if (clockwise) {
                path.cubicTo(startPoint.x + c * flag, startPoint.y, centerPoint.x + distance * flag, centerPoint.y - c * flag, centerPoint.x + distance * flag, centerPoint.y);
                path.cubicTo(centerPoint.x + distance * flag, centerPoint.y + c * flag, endPoint.x + c * flag, endPoint.y, endPoint.x, endPoint.y);
            } else {
                path.cubicTo(startPoint.x - c * flag, startPoint.y, centerPoint.x - distance * flag, centerPoint.y - c * flag, centerPoint.x - distance * flag, centerPoint.y);
                path.cubicTo(centerPoint.x - distance * flag, centerPoint.y + c * flag, endPoint.x - c * flag, endPoint.y, endPoint.x, endPoint.y);
            }
        } else {
            // In all other cases the arc bulges vertically from the midpoint, and flag comes only
            // from the x direction.
            int flag = endPoint.x - startPoint.x > 0 ? 1 : -1;
            if (clockwise) {
                path.cubicTo(startPoint.x, startPoint.y - c * flag, centerPoint.x - c * flag, centerPoint.y - distance * flag, centerPoint.x, centerPoint.y - distance * flag);
                path.cubicTo(centerPoint.x + c * flag, centerPoint.y - distance * flag, endPoint.x, endPoint.y - c * flag, endPoint.x, endPoint.y);
            } else {
                path.cubicTo(startPoint.x, startPoint.y + c * flag, centerPoint.x - c * flag, centerPoint.y + distance * flag, centerPoint.x, centerPoint.y + distance * flag);
                path.cubicTo(centerPoint.x + c * flag, centerPoint.y + distance * flag, endPoint.x, endPoint.y + c * flag, endPoint.x, endPoint.y);
            }
        }
    }

    // 我们使用三阶贝塞尔来产生一个4分之1圆
    // 为了保持半径量级，我们需要一个KAPPA常量
    private static final float KAPPA = 0.55191505f;
}
