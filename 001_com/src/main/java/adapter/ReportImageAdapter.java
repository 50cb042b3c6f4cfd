/*
 * Reuses the audit grid adapter unchanged for the report screen; the constructor only supplies the
 * view id the parent binds each picture into, and everything else is inherited.
 */
package adapter;

import android.content.Context;
import android.net.Uri;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.audit.adapter.AuditImageAdapter;

import java.util.List;

/**
 * The report audit screen's grid of report pictures: AuditImageAdapter with this screen's picture
 * id, R.id.item_image.
 */
public class ReportImageAdapter extends AuditImageAdapter {

    public ReportImageAdapter(Context context, List<Uri> images) {
        super(context, images, R.id.item_image);
    }
}
