/*
 * Draws a numeric code field itself: the real text is made transparent and the EditText's own
 * drawing is skipped, while onDraw paints one box per allowed character with the typed digit
 * centered in it. onTextChanged reports every change, and a completion once the field fills; the
 * length filter keeps input within the boxes.
 */
package com.norrenix.video.live.widget.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code input drawn as a row of boxes, one character per box. The number of boxes is the
 * layout's android:maxLength (6 without one); filling the last box completes the input.
 */
public class SeparatedEditText extends AppCompatEditText {
    public interface TextChangeListener {
        void onChanged(CharSequence text);

        void onComplete(CharSequence text);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int maxLength = 6;
    private TextChangeListener listener;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read from the layout itself: newer platforms give every EditText a default length filter.
        if (attrs != null) {
            // Falls back to 6 when the attribute is absent.
            maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", maxLength);
        }
        // Replaces any filters from the layout and caps input at the box count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        // Color and size are copied before the text is made transparent; otherwise the boxes would
        // draw invisible digits.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setTextChangedListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public void clearText() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener == null) {
            return;
        }
        listener.onChanged(text);
        // Only a change that inserts characters and leaves the field full completes it, e.g.
        // typing the sixth of six digits; deleting never does.
        if (text.length() == maxLength && lengthAfter > 0) {
            listener.onComplete(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        // The box side is the smaller of the inner height and each box's share of the inner width:
        // 600px wide at density 3 (gap 24px) with 6 boxes gives (600 - 120) / 6 = 80.
        float size = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (maxLength - 1)) / maxLength);
        // Centers the row: with 60px boxes the row is 480px, leaving 60px on each side.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()
                - size * maxLength - gap * (maxLength - 1)) / 2f;
        float top = (getHeight() - size) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < maxLength; i++) {
            box.set(left, top, left + size, top + size);
            // The box at index length is the next to fill and is highlighted; a full field
            // highlights none.
            boxPaint.setColor(i == length ? 0xFF2F7CF6 : 0xFFCCCCCC);
            canvas.drawRoundRect(box, size / 8f, size / 8f, boxPaint);
            if (i < length) {
                // Shifting by half of top plus bottom centers the glyph vertically in its box.
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(),
                        box.centerY() - (metrics.top + metrics.bottom) / 2f, textPaint);
            }
            left += size + gap;
        }
    }
}
