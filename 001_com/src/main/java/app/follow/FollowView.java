package app.follow;

import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

import java.util.List;

/**
 * Callbacks from FollowPresenter, all on the UI thread except the self-follow rejection. A code of
 * 0 is success and -1 is a server or parse failure.
 */
public interface FollowView {

    /**
     * 获取关注失败
     */
    void onConcernsFailed(int code, String message);

    /**
     * 获取关注成功
     *
     * @param lists       列表数据
     * @param currentPage 当前页
     * @param totalPages  总页数
     */
    void onConcernsLoaded(int code, List<UserInfo> lists, int currentPage, int totalPages);

    /**
     * 获取粉丝成功
     *
     * @param lists       列表数据
     * @param currentPage 当前页
     * @param totalPages  总页数
     */
    void onFansLoaded(int code, List<UserInfo> lists, int currentPage, int totalPages);

    /**
     * 获取失败
     */
    void onFansFailed(int code, String message);

    /**
     * 关注 或 取消关注 之后的结果会调用
     */
    void onFollowResult(int position, int code, String message, Object object);
}
