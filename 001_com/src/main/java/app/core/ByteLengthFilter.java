/*
 * Caps a text field's content at maxBytes, as measured by StringUtils.getByteLength. Input that
 * fits is kept unchanged; otherwise new input is cut to the longest prefix that still fits.
 */
package app.core;

import android.text.InputFilter;
import android.text.Spanned;

import app.timeutil.StringUtils;

//自定义的内容过滤器
public class ByteLengthFilter implements InputFilter {

    int maxBytes;

    public ByteLengthFilter(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        //source    新输入的字符串
        //dest      输入之前文本框内容
        int destLength = StringUtils.getByteLength(dest.toString());
        int sourceLength = StringUtils.getByteLength(source.toString());
        // destLength counts the whole existing text, including any dstart..dend range that the new
        // input is replacing.
        if (destLength + sourceLength > maxBytes) {
            String tempText = "";
            // Example: maxBytes is 10 and 8 bytes are already present. Prefixes grow one character
            // at a time until the total reaches 10. If the first character counts 1 and the first
            // two count 3, the total of 11 undoes the second character and the loop ends, keeping
            // one character.
            if (destLength < maxBytes) {
                int resultLength = 0;
                int tempLength = 0;
                while (resultLength + destLength < maxBytes) {
                    tempLength++;
                    CharSequence clipText = source.subSequence(0, tempLength);
                    resultLength = StringUtils.getByteLength(clipText.toString().toString());
                    if (resultLength + destLength > maxBytes) {
                        tempLength--;
                    }
                }
                if(tempLength != 0) {
                    tempText = source.subSequence(0, tempLength).toString();
                }
            }
            // Returning "" rejects the input entirely, which is what happens when the field is
            // already full.
            return tempText;
        } else {
            return source;
        }
    }
}
