/*
 * Shared integer type codes, tag strings and tab titles for the app's fragments, covering
 * community, user, home, shop, collection, video, message, audit and search screens. The 29 type
 * codes are all distinct and cover every value from 0 to 28, so a new type needs 29 or higher to
 * stay unique. The codes are not declared in numeric order.
 */
package com.norrenix.video.live.bbt_video.fragment.info;

public class FragmentMgrConstant
{
    // fragment type collection
    public static final int FRAGMENT_TYPE_COMMUNITY = 1;
    /**
     * Declaration order does not follow value order; for example, COMMUNITY_ARTICLE is 11 while
     * HOME is 0, so code should refer to the constants rather than their positions here.
     */
    public static final int FRAGMENT_TYPE_USER_ARTICLE = 17;
    public static final int FRAGMENT_TYPE_USER_FOLLOW = 18;
    public static final int FRAGMENT_TYPE_USER_FANS = 19;
    public static final int FRAGMENT_TYPE_COMMUNITY_ARTICLE = 11;
    public static final int FRAGMENT_TYPE_HOME = 0;
    public static final int FRAGMENT_TYPE_SHOP = 2;
    public static final int FRAGMENT_TYPE_ONLINE_CLASSROOM = 5;
    public static final int FRAGMENT_TYPE_COLLECT_GOOD = 10;
    public static final int FRAGMENT_TYPE_COLLECT_ARTICLE = 8;
    public static final int FRAGMENT_TYPE_COLLECT_VIDEO = 9;
    public static final int FRAGMENT_TYPE_ARTICLE = 6;
    public static final int FRAGMENT_TYPE_SEARCH_ARTICLE = 7;
    public static final int FRAGMENT_TYPE_MINE = 3;
    public static final int FRAGMENT_TYPE_OPERATION_LIVE = 4;
    public static final int FRAGMENT_TYPE_VIDEO_DETAIL = 12;
    public static final int FRAGMENT_TYPE_VIDEO_COMMENT = 13;
    
    /**
     * The message tabs use 14 and 15, while the two audit tabs use the highest codes, 27 and 28.
     */
    public static final int FRAGMENT_TYPE_ALL_MESSAGE = 14;
    public static final int FRAGMENT_TYPE_INTERACT_MESSAGE = 15;
    public static final int FRAGMENT_TYPE_WAITING_AUDIT = 27;
    public static final int FRAGMENT_TYPE_ALREADY_AUDIT = 28;
    
    public static final int FRAGMENT_TYPE_SYSTEM_INFORM = 16;
    public static final int FRAGMENT_TYPE_SEARCH_CONNECTIVE = 21;
    public static final int FRAGMENT_TYPE_SEARCH_RESULT = 22;
    public static final int FRAGMENT_TYPE_SEARCH_ARTICLE_RESULT = 23;
    public static final int FRAGMENT_TYPE_SEARCH_VIDEO_RESULT = 24;
    public static final int FRAGMENT_TYPE_SEARCH_GOODS_RESULT = 25;
    public static final int FRAGMENT_TYPE_SEARCH_USER_RESULT = 26;
    public static final int FRAGMENT_TYPE_SEARCH = 20;
    
    /**
     * Tags differ in letter case as well as in wording, for example "Fragment_SEARCH_Article", so
     * they must be matched exactly.
     */
    public static final String FRAGMENT_TAG_SEARCH = "Fragment_Search";
    public static final String FRAGMENT_TAG_SEARCH_ARTICLE = "Fragment_SEARCH_Article";
    public static final String FRAGMENT_TAG_ARTICLE = "Fragment_Article";
    public static final String FRAGMENT_TAG_SEARCH_RESULT = "Fragment_Search_Result";
    public static final String FRAGMENT_TAG_SEARCH_CONNECTIVE = "Fragment_Search_Connective";
    
    /**
     * These are user-visible Chinese tab titles: goods, surgery live stream, online classroom,
     * video, article and comment.
     */
    public static final String FRAGMENT_TITLE_COLLECT_GOOD = "商品";
    public static final String FRAGMENT_TITLE_OPERATION_LIVE = "手术直播";
    public static final String FRAGMENT_TITLE_ONLINE_CLASSROOM = "在线课堂";
    public static final String FRAGMENT_TITLE_COLLECT_VIDEO = "视频";
    public static final String FRAGMENT_TITLE_COLLECT_ARTICLE = "文章";
    public static final String FRAGMENT_TITLE_VIDEO_COMMENT = "评论";
    /**
     * This has the same text as FRAGMENT_TITLE_COLLECT_VIDEO, so the title alone cannot tell those
     * two tabs apart.
     */
    public static final String FRAGMENT_TITLE_VIDEO_DETAIL = "视频";
    
    /**
     * These titles read: all, messages, system, pending review and reviewed.
     */
    public static final String FRAGMENT_TITLE_ALL_MESSAGE = "全部";
    public static final String FRAGMENT_TITLE_INTERACT_MESSAGE = "消息";
    public static final String FRAGMENT_TITLE_SYSTEM_INFORM = "系统";
    public static final String FRAGMENT_TITLE_WAITING_AUDIT = "待审核";
    public static final String FRAGMENT_TITLE_ALREADY_AUDIT = "已审核";
    
}
