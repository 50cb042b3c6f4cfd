/*
 * Turns each ChatMessage into a single TextView row and colours it through a span: the whole line
 * for a notice, only the "name：" prefix for a text line. The caller shares the message list and
 * the ListView with the adapter. It adds to the list and then calls notifyDataSetChanged, which
 * redraws the rows and jumps to the last one.
 */
package chat;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows a live room's chat lines in a ListView and keeps the newest line in view.
 */
public class ChatMessageAdapter extends BaseAdapter {
    private static final int SENDER_COLOR = 0xFFFFD166;
    private static final int NOTICE_COLOR = 0xFF8FD3FF;

    private final Context context;
    private final ListView listView;
    /**
     * Held by reference, so lines the caller adds appear only after notifyDataSetChanged is
     * called.
     */
    private final ArrayList<ChatMessage> messages;

    public ChatMessageAdapter(Context context, ListView listView, ArrayList<ChatMessage> messages) {
        this.context = context;
        this.listView = listView;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are always TextViews built below, so the cast holds for every view this
        // adapter produced.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 4 dp converted to pixels and truncated; at density 2.0 this is 8 px on every side.
            int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
        }
        ChatMessage message = messages.get(position);
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (message.getMessageType() == ChatMessage.TYPE_NOTICE) {
            text.append(message.getContent());
            text.setSpan(new ForegroundColorSpan(NOTICE_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // A null sender leaves only the separator, so the row reads "：" followed by the text.
            String sender = message.getSenderName() == null ? "" : message.getSenderName();
            text.append(sender).append("：");
            // The span covers only what has been appended so far, the name and the separator. The
            // content appended next therefore keeps the white text colour.
            text.setSpan(new ForegroundColorSpan(SENDER_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (message.getContent() != null) {
                text.append(message.getContent());
            }
        }
        textView.setText(text);
        return textView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Selects the last row so the newest line is scrolled into view; with 5 messages this
        // selects position 4.
        listView.setSelection(getCount() - 1);
    }
}
