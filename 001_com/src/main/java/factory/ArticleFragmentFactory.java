/*
 * Maps an integer page type and one untyped argument to a new Fragment. getTitle gives the
 * matching tab title for the types that have one. Pages that need data get the argument through
 * their factory method; the rest ignore it and are built with no-argument constructors. Types 12
 * and 13 and anything outside 0 to 28 throw, so callers must use only the listed types. create is
 * the same call under a second name.
 */
package factory;

import androidx.fragment.app.Fragment;

import com.norrenix.video.live.bbt_video.community.article.ui.CommunityArticleFragment;
import com.norrenix.video.live.bbt_video.fragment.info.FragmentMgrConstant;
import com.norrenix.video.live.bbt_video.fragment.ui.CommunityFragment;
import com.norrenix.video.live.bbt_video.fragment.ui.HomeFragment;
import com.norrenix.video.live.bbt_video.fragment.ui.MineFragment;
import com.norrenix.video.live.bbt_video.fragment.ui.ShopFragment;
import com.norrenix.video.live.bbt_video.home.ui.OnlineClassroomFragment;
import com.norrenix.video.live.bbt_video.home.ui.OperationLiveFragment;
import com.norrenix.video.live.bbt_video.personal.article.ui.MyArticleFragment;
import com.norrenix.video.live.bbt_video.personal.article.ui.SearchMyArticleFragment;
import com.norrenix.video.live.bbt_video.personal.audit.AlreadyAuditReportFragment;
import com.norrenix.video.live.bbt_video.personal.audit.WaitingAuditReportFragment;
import com.norrenix.video.live.bbt_video.personal.collect.ui.MyCollectArticleFragment;
import com.norrenix.video.live.bbt_video.personal.collect.ui.MyCollectGoodsFragment;
import com.norrenix.video.live.bbt_video.personal.collect.ui.MyCollectVideoFragment;
import com.norrenix.video.live.bbt_video.personal.message.ui.AllMessageFragment;
import com.norrenix.video.live.bbt_video.personal.message.ui.InteractMessageFragment;
import com.norrenix.video.live.bbt_video.personal.message.ui.SystemInformFragment;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserArticlesFragment;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserFansFragment;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserFollowFragment;
import com.norrenix.video.live.bbt_video.personal.search.ui.SearchArticleResultFragment;
import com.norrenix.video.live.bbt_video.personal.search.ui.SearchConnectiveFragment;
import com.norrenix.video.live.bbt_video.personal.search.ui.SearchFragment;
import com.norrenix.video.live.bbt_video.personal.search.ui.SearchGoodsResultFragment;
import com.norrenix.video.live.bbt_video.personal.search.ui.SearchResultFragment;
import com.norrenix.video.live.bbt_video.personal.search.ui.SearchUserResultFragment;
import com.norrenix.video.live.bbt_video.personal.search.ui.SearchVideoResultFragment;

/**
 * Makes the pages of the app's pagers and screens by type number, with the page's argument:
 * 0-3 main tabs (home, community, shop, mine), 4 operation live, 5 online classroom, 6 my
 * articles, 7 searching my articles, 8-10 collected articles, videos and goods, 11 a community
 * channel (the Channel), 14-16 all, interaction and system messages, 17-19 a user's articles,
 * follows and fans (the uid; no screen shows them), 20 search home, 21 keyword
 * suggestions and 22 search results (the keyword), 23-26 article, video, goods and user results
 * (the SearchInfo), 27-28 waiting and handled audits (the audit type).
 */
public class ArticleFragmentFactory {

    /**
     * Every call builds a new Fragment and nothing is cached, so a pager that keeps its pages must
     * hold them itself.
     */
    public Fragment createFragment(int type, Object argument) {
        switch (type) {
            case 0:
                // Each of the four tabs takes the argument through newInstance; its meaning is up
                // to each fragment.
                return HomeFragment.newInstance(argument);
            case 1:
                return CommunityFragment.newInstance(argument);
            case 2:
                return ShopFragment.newInstance(argument);
            case 3:
                return MineFragment.newInstance(argument);
            case 4:
                // Types 4 to 6 and 8 to 10 ignore the argument entirely.
                return new OperationLiveFragment();
            case 5:
                return new OnlineClassroomFragment();
            case 6:
                return new MyArticleFragment();
            case 7:
                // This is the only page built with a second argument, and it is always passed as
                // null here.
                return SearchMyArticleFragment.newInstance(argument, null);
            case 8:
                return new MyCollectArticleFragment();
            case 9:
                return new MyCollectVideoFragment();
            case 10:
                return new MyCollectGoodsFragment();
            case 11:
                return CommunityArticleFragment.newInstance(argument);
            case 14:
                return new AllMessageFragment();
            case 15:
                return new InteractMessageFragment();
            case 16:
                return new SystemInformFragment();
            case 17:
                return UserArticlesFragment.newInstance(argument);
            case 18:
                return UserFollowFragment.newInstance(argument);
            case 19:
                return UserFansFragment.newInstance(argument);
            case 20:
                // Search pages take the argument exactly as passed; its type is not checked here,
                // so a wrong argument only shows up inside the fragment.
                return SearchFragment.newInstance(argument);
            case 21:
                return SearchConnectiveFragment.newInstance(argument);
            case 22:
                return SearchResultFragment.newInstance(argument);
            case 23:
                return SearchArticleResultFragment.newInstance(argument);
            case 24:
                return SearchVideoResultFragment.newInstance(argument);
            case 25:
                return SearchGoodsResultFragment.newInstance(argument);
            case 26:
                return SearchUserResultFragment.newInstance(argument);
            case 27:
                // Audit pages use a differently named factory, ofAuditType.
                return WaitingAuditReportFragment.ofAuditType(argument);
            case 28:
                return AlreadyAuditReportFragment.ofAuditType(argument);
            default:
                // Types 12 and 13 also land here, since no case exists for them;
                // createFragment(12, null) throws with the message "unknown fragment type 12".
                throw new IllegalArgumentException("unknown fragment type " + type);
        }
    }

    public Fragment create(int type, Object argument) {
        // Gives exactly the same result as createFragment, for callers that use the shorter name.
        return createFragment(type, argument);
    }

    /**
     * The tab title of a page type.
     */
    public String getTitle(int type) {
        // Only pages shown in titled tabs have a title; every other type, including the main tabs
        // and unknown numbers, gets an empty string rather than an exception, unlike
        // createFragment. For example, getTitle(3) returns "".
        switch (type) {
            case 5:
                // The titles are constants of FragmentMgrConstant, so renaming a tab means
                // changing them there.
                return FragmentMgrConstant.FRAGMENT_TITLE_ONLINE_CLASSROOM;
            case 8:
                return FragmentMgrConstant.FRAGMENT_TITLE_COLLECT_ARTICLE;
            case 9:
                return FragmentMgrConstant.FRAGMENT_TITLE_COLLECT_VIDEO;
            case 10:
                return FragmentMgrConstant.FRAGMENT_TITLE_COLLECT_GOOD;
            case 14:
                return FragmentMgrConstant.FRAGMENT_TITLE_ALL_MESSAGE;
            case 15:
                return FragmentMgrConstant.FRAGMENT_TITLE_INTERACT_MESSAGE;
            case 16:
                return FragmentMgrConstant.FRAGMENT_TITLE_SYSTEM_INFORM;
            case 27:
                return FragmentMgrConstant.FRAGMENT_TITLE_WAITING_AUDIT;
            case 28:
                return FragmentMgrConstant.FRAGMENT_TITLE_ALREADY_AUDIT;
            default:
                return "";
        }
    }
}
