/*
 * Callbacks through which audit results reach a caller: report and article lists with paging,
 * their detail lists, and the outcome of an audit decision. In AuditManager a code of 0 means
 * success and -1 means a local or server failure; network failures carry a code from
 * ErrorMessages.
 */
package audit;

import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo;

import java.util.List;

public interface AuditListener {
    void onReportListLoaded(int code, List<AuditReportInfo> data, String msg, int nextPage, int totalPage);

    void onCheckResult(int code,String msg);

    void onReportDetailLoaded(int code,List<AuditReportDetailInfo> data,String msg);

    void onArticleDetailLoaded(int code,List<AuditArticleDetailInfo> data,String content,String msg);

    void onArticleListLoaded(int code,List<AuditArticleInfo> data,String content,int nextPage,int totalPage);
}
