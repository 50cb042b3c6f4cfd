/*
 * Turns layout resource ids and tag strings into Android data binding classes for this module's
 * layouts. getDataBinder maps an R.layout id through INTERNAL_LAYOUT_ID_LOOKUP to a small local
 * number. It then checks the inflated root view's tag against the expected "layout/<name>_0"
 * string and constructs the matching *BindingImpl. getLayoutId goes the other way, from a tag
 * string to the resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a
 * binding-variable id into its name through InnerBrLookup. All tables are static, filled once by
 * static initializers and only read afterwards, so a layout must be added to the constants, both
 * lookup tables and the switch together.
 */
package com.norrenix.video.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.databinding.ActivityAboutUsBindingImpl;
import com.norrenix.video.live.databinding.ActivityAccountSecurityBindingImpl;
import com.norrenix.video.live.databinding.ActivityArticleDetailBindingImpl;
import com.norrenix.video.live.databinding.ActivityAuditArticleDetailBindingImpl;
import com.norrenix.video.live.databinding.ActivityAuditBindingImpl;
import com.norrenix.video.live.databinding.ActivityAuditClassifyBindingImpl;
import com.norrenix.video.live.databinding.ActivityAuditNoPassReasonBindingImpl;
import com.norrenix.video.live.databinding.ActivityAuditReportDetailBindingImpl;
import com.norrenix.video.live.databinding.ActivityAuthCodeLoginBindingImpl;
import com.norrenix.video.live.databinding.ActivityBindPhoneNumberBindingImpl;
import com.norrenix.video.live.databinding.ActivityChangePhoneNumberBindingImpl;
import com.norrenix.video.live.databinding.ActivityChannelBindingImpl;
import com.norrenix.video.live.databinding.ActivityCommentDetailBindingImpl;
import com.norrenix.video.live.databinding.ActivityCreateRoomBindingImpl;
import com.norrenix.video.live.databinding.ActivityEditProfileBindingImpl;
import com.norrenix.video.live.databinding.ActivityFeedbackBindingImpl;
import com.norrenix.video.live.databinding.ActivityGoodsDetailBindingImpl;
import com.norrenix.video.live.databinding.ActivityLaunchBindingImpl;
import com.norrenix.video.live.databinding.ActivityLiveBindingImpl;
import com.norrenix.video.live.databinding.ActivityLoginBindingImpl;
import com.norrenix.video.live.databinding.ActivityLogoffAttentionBindingImpl;
import com.norrenix.video.live.databinding.ActivityMainBindingImpl;
import com.norrenix.video.live.databinding.ActivityMakeNicknameBindingImpl;
import com.norrenix.video.live.databinding.ActivityMyArticleBindingImpl;
import com.norrenix.video.live.databinding.ActivityMyAuthenticationBindingImpl;
import com.norrenix.video.live.databinding.ActivityMyCollectionBindingImpl;
import com.norrenix.video.live.databinding.ActivityMyFansBindingImpl;
import com.norrenix.video.live.databinding.ActivityMyFollowBindingImpl;
import com.norrenix.video.live.databinding.ActivityMyMessageBindingImpl;
import com.norrenix.video.live.databinding.ActivityPersonalProfileBindingImpl;
import com.norrenix.video.live.databinding.ActivityPlayVideoBindingImpl;
import com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl;
import com.norrenix.video.live.databinding.ActivityRegisterBindingImpl;
import com.norrenix.video.live.databinding.ActivityReportBindingImpl;
import com.norrenix.video.live.databinding.ActivityResetPasswordBindingImpl;
import com.norrenix.video.live.databinding.ActivitySearchBindingImpl;
import com.norrenix.video.live.databinding.ActivitySeeMoreVideoBindingImpl;
import com.norrenix.video.live.databinding.ActivitySelectLogoffReasonBindingImpl;
import com.norrenix.video.live.databinding.ActivitySettingBindingImpl;
import com.norrenix.video.live.databinding.ActivityTestBindingImpl;
import com.norrenix.video.live.databinding.ActivityUserInformationBindingImpl;
import com.norrenix.video.live.databinding.ActivityWatchHistoryBindingImpl;
import com.norrenix.video.live.databinding.ContactUsWindowBindingImpl;
import com.norrenix.video.live.databinding.DialogCommonBindingImpl;
import com.norrenix.video.live.databinding.DialogContactUsBindingImpl;
import com.norrenix.video.live.databinding.DialogSwipeCaptchaBindingImpl;
import com.norrenix.video.live.databinding.DialogFontSettingBindingImpl;
import com.norrenix.video.live.databinding.DialogPermissionBindingImpl;
import com.norrenix.video.live.databinding.DialogUserAgreementBindingImpl;
import com.norrenix.video.live.databinding.FragmentAuditBindingImpl;
import com.norrenix.video.live.databinding.FragmentCommentDetailBindingImpl;
import com.norrenix.video.live.databinding.FragmentCommentDialogBindingImpl;
import com.norrenix.video.live.databinding.FragmentCommunityArticleBindingImpl;
import com.norrenix.video.live.databinding.FragmentCommunityBindingImpl;
import com.norrenix.video.live.databinding.FragmentFeedbackBindingImpl;
import com.norrenix.video.live.databinding.FragmentFeedbackCategoryBindingImpl;
import com.norrenix.video.live.databinding.FragmentFeedbackTypeBindingImpl;
import com.norrenix.video.live.databinding.FragmentHomeBindingImpl;
import com.norrenix.video.live.databinding.FragmentMineBindingImpl;
import com.norrenix.video.live.databinding.FragmentMyArticleBindingImpl;
import com.norrenix.video.live.databinding.FragmentMyCollectBindingImpl;
import com.norrenix.video.live.databinding.FragmentMyMessageBindingImpl;
import com.norrenix.video.live.databinding.FragmentOnlineClassroomBindingImpl;
import com.norrenix.video.live.databinding.FragmentOperationLiveBindingImpl;
import com.norrenix.video.live.databinding.FragmentSearchBindingImpl;
import com.norrenix.video.live.databinding.FragmentSearchConnectiveBindingImpl;
import com.norrenix.video.live.databinding.FragmentSearchMyArticleBindingImpl;
import com.norrenix.video.live.databinding.FragmentSearchResultBindingImpl;
import com.norrenix.video.live.databinding.FragmentSearchResultDetailBindingImpl;
import com.norrenix.video.live.databinding.FragmentShopBindingImpl;
import com.norrenix.video.live.databinding.FragmentUserArticlesBindingImpl;
import com.norrenix.video.live.databinding.FragmentVideoDetailBindingImpl;
import com.norrenix.video.live.databinding.ItemAuditArticleBindingImpl;
import com.norrenix.video.live.databinding.ItemAuditReportBindingImpl;
import com.norrenix.video.live.databinding.ItemClassicPartBindingImpl;
import com.norrenix.video.live.databinding.ItemCollectArticleBindingImpl;
import com.norrenix.video.live.databinding.ItemCollectGoodBindingImpl;
import com.norrenix.video.live.databinding.ItemCollectVideoBindingImpl;
import com.norrenix.video.live.databinding.ItemCommentBindingImpl;
import com.norrenix.video.live.databinding.ItemCommentMessageBindingImpl;
import com.norrenix.video.live.databinding.ItemCommentReplyBindingImpl;
import com.norrenix.video.live.databinding.ItemCommentSeeMoreBindingImpl;
import com.norrenix.video.live.databinding.ItemDetailCommentReplyBindingImpl;
import com.norrenix.video.live.databinding.ItemEmptyContentBindingImpl;
import com.norrenix.video.live.databinding.ItemFeedbackCategoryDescBindingImpl;
import com.norrenix.video.live.databinding.ItemFeedbackCategoryEmptyDescBindingImpl;
import com.norrenix.video.live.databinding.ItemFollowFansBindingImpl;
import com.norrenix.video.live.databinding.ItemFollowMessageBindingImpl;
import com.norrenix.video.live.databinding.ItemGoodsBindingImpl;
import com.norrenix.video.live.databinding.ItemGoodsDetailPicBindingImpl;
import com.norrenix.video.live.databinding.ItemHistorySearchBindingImpl;
import com.norrenix.video.live.databinding.ItemHotSearchBindingImpl;
import com.norrenix.video.live.databinding.ItemMyArticleBindingImpl;
import com.norrenix.video.live.databinding.ItemPicArticleBindingImpl;
import com.norrenix.video.live.databinding.ItemPopupInListLayoutBindingImpl;
import com.norrenix.video.live.databinding.ItemRecommendVideoBindingImpl;
import com.norrenix.video.live.databinding.ItemSearchArticleBindingImpl;
import com.norrenix.video.live.databinding.ItemSearchConnectiveBindingImpl;
import com.norrenix.video.live.databinding.ItemSearchGoodsBindingImpl;
import com.norrenix.video.live.databinding.ItemSearchHistoryBindingImpl;
import com.norrenix.video.live.databinding.ItemSearchUserBindingImpl;
import com.norrenix.video.live.databinding.ItemSearchVideoBindingImpl;
import com.norrenix.video.live.databinding.ItemSelectBindingImpl;
import com.norrenix.video.live.databinding.ItemSystemMessageBindingImpl;
import com.norrenix.video.live.databinding.ItemTextArticleBindingImpl;
import com.norrenix.video.live.databinding.ItemUserArticleBindingImpl;
import com.norrenix.video.live.databinding.ItemVideoFallBindingImpl;
import com.norrenix.video.live.databinding.ItemVideoGridBindingImpl;
import com.norrenix.video.live.databinding.ItemWatchHistoryBindingImpl;
import com.norrenix.video.live.databinding.LayoutCommentDetailBindingImpl;
import com.norrenix.video.live.databinding.LayoutCommentHeadviewBindingImpl;
import com.norrenix.video.live.databinding.LayoutHeaderArticleDetailBindingImpl;
import com.norrenix.video.live.databinding.LayoutHistorySearchHeaderBindingImpl;
import com.norrenix.video.live.databinding.LayoutUploadStateBindingImpl;
import com.norrenix.video.live.databinding.MineLoginLayoutBindingImpl;
import com.norrenix.video.live.databinding.MineLogoutLayoutBindingImpl;
import com.norrenix.video.live.databinding.NewsViewContentLayoutBindingImpl;
import com.norrenix.video.live.databinding.NewsViewFooterLayoutBindingImpl;
import com.norrenix.video.live.databinding.WindowChannelManageBindingImpl;
import com.norrenix.video.live.databinding.WindowCommentBindingImpl;
import com.norrenix.video.live.databinding.WindowCommentLongClickBindingImpl;
import com.norrenix.video.live.databinding.WindowGenderSelectorBindingImpl;
import com.norrenix.video.live.databinding.WindowLogoffBindingImpl;
import com.norrenix.video.live.databinding.WindowShareBindingImpl;
import com.norrenix.video.live.databinding.WindowStringPickerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every field is static final and every table is filled in a static
 * initializer, so all instances of this mapper answer every call identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 125 with no gaps and never use 0. SparseIntArray.get
   * returns 0 for a key that was never put, so getDataBinder reads 0 as "not one of these
   * layouts". Each number must also be unique, because the switch in getDataBinder uses them as
   * case labels and a duplicate label would not compile.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 2;

  private static final int LAYOUT_ACTIVITYARTICLEDETAIL = 3;

  /**
   * Numbers 1 to 42 follow the activity layout names in sorted order, so activity_audit (4) comes
   * before activity_audit_article_detail (5) because the shorter name sorts first; the order only
   * aids reading, as lookups go by key.
   */
  private static final int LAYOUT_ACTIVITYAUDIT = 4;

  private static final int LAYOUT_ACTIVITYAUDITARTICLEDETAIL = 5;

  private static final int LAYOUT_ACTIVITYAUDITCLASSIFY = 6;

  private static final int LAYOUT_ACTIVITYAUDITNOPASSREASON = 7;

  private static final int LAYOUT_ACTIVITYAUDITREPORTDETAIL = 8;

  private static final int LAYOUT_ACTIVITYAUTHCODELOGIN = 9;

  private static final int LAYOUT_ACTIVITYBINDPHONENUMBER = 10;

  private static final int LAYOUT_ACTIVITYCHANGEPHONENUMBER = 11;

  private static final int LAYOUT_ACTIVITYCHANNEL = 12;

  private static final int LAYOUT_ACTIVITYCOMMENTDETAIL = 13;

  private static final int LAYOUT_ACTIVITYCREATEROOM = 14;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 15;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 16;

  private static final int LAYOUT_ACTIVITYGOODSDETAIL = 17;

  private static final int LAYOUT_ACTIVITYLAUNCH = 18;

  private static final int LAYOUT_ACTIVITYLIVE = 19;

  private static final int LAYOUT_ACTIVITYLOGIN = 20;

  private static final int LAYOUT_ACTIVITYLOGOFFATTENTION = 21;

  private static final int LAYOUT_ACTIVITYMAIN = 22;

  private static final int LAYOUT_ACTIVITYMAKENICKNAME = 23;

  private static final int LAYOUT_ACTIVITYMYARTICLE = 24;

  private static final int LAYOUT_ACTIVITYMYAUTHENTICATION = 25;

  private static final int LAYOUT_ACTIVITYMYCOLLECTION = 26;

  private static final int LAYOUT_ACTIVITYMYFANS = 27;

  private static final int LAYOUT_ACTIVITYMYFOLLOW = 28;

  private static final int LAYOUT_ACTIVITYMYMESSAGE = 29;

  private static final int LAYOUT_ACTIVITYPERSONALPROFILE = 30;

  private static final int LAYOUT_ACTIVITYPLAYVIDEO = 31;

  private static final int LAYOUT_ACTIVITYPUBLISHARTICLE = 32;

  private static final int LAYOUT_ACTIVITYREGISTER = 33;

  private static final int LAYOUT_ACTIVITYREPORT = 34;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 35;

  private static final int LAYOUT_ACTIVITYSEARCH = 36;

  private static final int LAYOUT_ACTIVITYSEEMOREVIDEO = 37;

  private static final int LAYOUT_ACTIVITYSELECTLOGOFFREASON = 38;

  private static final int LAYOUT_ACTIVITYSETTING = 39;

  private static final int LAYOUT_ACTIVITYTEST = 40;

  private static final int LAYOUT_ACTIVITYUSERINFORMATION = 41;

  private static final int LAYOUT_ACTIVITYWATCHHISTORY = 42;

  /**
   * The first non-activity layout; from here the numbering continues through the contact_,
   * dialog_, fragment_, item_, layout_, mine_, news_ and window_ names, apart from the last two
   * constants.
   */
  private static final int LAYOUT_CONTACTUSWINDOW = 43;

  /**
   * Four dialog layouts take 44 to 47; dialog_contact_us and dialog_swipe_captcha are numbered 124
   * and 125 instead, which changes nothing in behaviour because every lookup is by value, not by
   * position.
   */
  private static final int LAYOUT_DIALOGCOMMON = 44;

  private static final int LAYOUT_DIALOGFONTSETTING = 45;

  private static final int LAYOUT_DIALOGPERMISSION = 46;

  private static final int LAYOUT_DIALOGUSERAGREEMENT = 47;

  /**
   * Fragment layouts take the numbers 48 to 70.
   */
  private static final int LAYOUT_FRAGMENTAUDIT = 48;

  private static final int LAYOUT_FRAGMENTCOMMENTDETAIL = 49;

  private static final int LAYOUT_FRAGMENTCOMMENTDIALOG = 50;

  private static final int LAYOUT_FRAGMENTCOMMUNITY = 51;

  private static final int LAYOUT_FRAGMENTCOMMUNITYARTICLE = 52;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 53;

  private static final int LAYOUT_FRAGMENTFEEDBACKCATEGORY = 54;

  private static final int LAYOUT_FRAGMENTFEEDBACKTYPE = 55;

  private static final int LAYOUT_FRAGMENTHOME = 56;

  private static final int LAYOUT_FRAGMENTMINE = 57;

  private static final int LAYOUT_FRAGMENTMYARTICLE = 58;

  private static final int LAYOUT_FRAGMENTMYCOLLECT = 59;

  private static final int LAYOUT_FRAGMENTMYMESSAGE = 60;

  private static final int LAYOUT_FRAGMENTONLINECLASSROOM = 61;

  private static final int LAYOUT_FRAGMENTOPERATIONLIVE = 62;

  private static final int LAYOUT_FRAGMENTSEARCH = 63;

  private static final int LAYOUT_FRAGMENTSEARCHCONNECTIVE = 64;

  private static final int LAYOUT_FRAGMENTSEARCHMYARTICLE = 65;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 66;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTDETAIL = 67;

  private static final int LAYOUT_FRAGMENTSHOP = 68;

  private static final int LAYOUT_FRAGMENTUSERARTICLES = 69;

  private static final int LAYOUT_FRAGMENTVIDEODETAIL = 70;

  /**
   * Row layouts named item_* take 71 to 107, the largest group in the table.
   */
  private static final int LAYOUT_ITEMAUDITARTICLE = 71;

  private static final int LAYOUT_ITEMAUDITREPORT = 72;

  private static final int LAYOUT_ITEMCLASSICPART = 73;

  private static final int LAYOUT_ITEMCOLLECTARTICLE = 74;

  private static final int LAYOUT_ITEMCOLLECTGOOD = 75;

  private static final int LAYOUT_ITEMCOLLECTVIDEO = 76;

  private static final int LAYOUT_ITEMCOMMENT = 77;

  private static final int LAYOUT_ITEMCOMMENTMESSAGE = 78;

  private static final int LAYOUT_ITEMCOMMENTREPLY = 79;

  private static final int LAYOUT_ITEMCOMMENTSEEMORE = 80;

  private static final int LAYOUT_ITEMDETAILCOMMENTREPLY = 81;

  private static final int LAYOUT_ITEMEMPTYCONTENT = 82;

  private static final int LAYOUT_ITEMFEEDBACKCATEGORYDESC = 83;

  private static final int LAYOUT_ITEMFEEDBACKCATEGORYEMPTYDESC = 84;

  private static final int LAYOUT_ITEMFOLLOWFANS = 85;

  private static final int LAYOUT_ITEMFOLLOWMESSAGE = 86;

  private static final int LAYOUT_ITEMGOODS = 87;

  private static final int LAYOUT_ITEMGOODSDETAILPIC = 88;

  private static final int LAYOUT_ITEMHISTORYSEARCH = 89;

  private static final int LAYOUT_ITEMHOTSEARCH = 90;

  private static final int LAYOUT_ITEMMYARTICLE = 91;

  private static final int LAYOUT_ITEMPICARTICLE = 92;

  private static final int LAYOUT_ITEMPOPUPINLISTLAYOUT = 93;

  private static final int LAYOUT_ITEMRECOMMENDVIDEO = 94;

  private static final int LAYOUT_ITEMSEARCHARTICLE = 95;

  private static final int LAYOUT_ITEMSEARCHCONNECTIVE = 96;

  private static final int LAYOUT_ITEMSEARCHGOODS = 97;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 98;

  private static final int LAYOUT_ITEMSEARCHUSER = 99;

  private static final int LAYOUT_ITEMSEARCHVIDEO = 100;

  private static final int LAYOUT_ITEMSELECT = 101;

  private static final int LAYOUT_ITEMSYSTEMMESSAGE = 102;

  private static final int LAYOUT_ITEMTEXTARTICLE = 103;

  private static final int LAYOUT_ITEMUSERARTICLE = 104;

  private static final int LAYOUT_ITEMVIDEOFALL = 105;

  private static final int LAYOUT_ITEMVIDEOGRID = 106;

  private static final int LAYOUT_ITEMWATCHHISTORY = 107;

  /**
   * The layout_*, mine_*, news_* and window_* names take 108 to 123 in sorted order.
   */
  private static final int LAYOUT_LAYOUTCOMMENTDETAIL = 108;

  private static final int LAYOUT_LAYOUTCOMMENTHEADVIEW = 109;

  private static final int LAYOUT_LAYOUTHEADERARTICLEDETAIL = 110;

  private static final int LAYOUT_LAYOUTHISTORYSEARCHHEADER = 111;

  private static final int LAYOUT_LAYOUTUPLOADSTATE = 112;

  private static final int LAYOUT_MINELOGINLAYOUT = 113;

  private static final int LAYOUT_MINELOGOUTLAYOUT = 114;

  private static final int LAYOUT_NEWSVIEWCONTENTLAYOUT = 115;

  private static final int LAYOUT_NEWSVIEWFOOTERLAYOUT = 116;

  private static final int LAYOUT_WINDOWCHANNELMANAGE = 117;

  private static final int LAYOUT_WINDOWCOMMENT = 118;

  private static final int LAYOUT_WINDOWCOMMENTLONGCLICK = 119;

  private static final int LAYOUT_WINDOWGENDERSELECTOR = 120;

  private static final int LAYOUT_WINDOWLOGOFF = 121;

  private static final int LAYOUT_WINDOWSHARE = 122;

  /**
   * This equals the initial sizes given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_WINDOWSTRINGPICKER = 123;

  /**
   * Numbered after window_string_picker rather than beside the other dialog constants; only being
   * unique and above 0 matters for the lookup table and the switch.
   */
  private static final int LAYOUT_DIALOGCONTACTUS = 124;

  /**
   * 125 is the highest local number and matches the last entry put into INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_DIALOGSWIPECAPTCHA = 125;

  /**
   * Maps each R.layout resource id of this module to its local number. The argument 123 is only a
   * starting capacity; the 125 puts in the static block below grow the arrays as needed.
   * SparseIntArray keeps its int keys sorted and finds them by binary search without boxing either
   * key or value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(123);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // Keys are resource ids assigned by the build, so their numeric values bear no relation to the
    // local numbers. Each layout must be put exactly once; a second put with the same key would
    // silently replace the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_article_detail, LAYOUT_ACTIVITYARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_audit, LAYOUT_ACTIVITYAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_audit_article_detail, LAYOUT_ACTIVITYAUDITARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_audit_classify, LAYOUT_ACTIVITYAUDITCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_audit_no_pass_reason, LAYOUT_ACTIVITYAUDITNOPASSREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_audit_report_detail, LAYOUT_ACTIVITYAUDITREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_auth_code_login, LAYOUT_ACTIVITYAUTHCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_bind_phone_number, LAYOUT_ACTIVITYBINDPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_change_phone_number, LAYOUT_ACTIVITYCHANGEPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_channel, LAYOUT_ACTIVITYCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_comment_detail, LAYOUT_ACTIVITYCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_create_room, LAYOUT_ACTIVITYCREATEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_goods_detail, LAYOUT_ACTIVITYGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_logoff_attention, LAYOUT_ACTIVITYLOGOFFATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_make_nickname, LAYOUT_ACTIVITYMAKENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_my_article, LAYOUT_ACTIVITYMYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_my_authentication, LAYOUT_ACTIVITYMYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_my_collection, LAYOUT_ACTIVITYMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_my_fans, LAYOUT_ACTIVITYMYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_my_follow, LAYOUT_ACTIVITYMYFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_my_message, LAYOUT_ACTIVITYMYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_personal_profile, LAYOUT_ACTIVITYPERSONALPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_play_video, LAYOUT_ACTIVITYPLAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_publish_article, LAYOUT_ACTIVITYPUBLISHARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_see_more_video, LAYOUT_ACTIVITYSEEMOREVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_select_logoff_reason, LAYOUT_ACTIVITYSELECTLOGOFFREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_user_information, LAYOUT_ACTIVITYUSERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.activity_watch_history, LAYOUT_ACTIVITYWATCHHISTORY);
    // contact_us_window is a different layout from dialog_contact_us, which is put near the end;
    // each has its own key, local number, tag and binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.contact_us_window, LAYOUT_CONTACTUSWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.dialog_font_setting, LAYOUT_DIALOGFONTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.dialog_user_agreement, LAYOUT_DIALOGUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_audit, LAYOUT_FRAGMENTAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_comment_detail, LAYOUT_FRAGMENTCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_comment_dialog, LAYOUT_FRAGMENTCOMMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_community_article, LAYOUT_FRAGMENTCOMMUNITYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_feedback_category, LAYOUT_FRAGMENTFEEDBACKCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_feedback_type, LAYOUT_FRAGMENTFEEDBACKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_my_article, LAYOUT_FRAGMENTMYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_my_collect, LAYOUT_FRAGMENTMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_my_message, LAYOUT_FRAGMENTMYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_online_classroom, LAYOUT_FRAGMENTONLINECLASSROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_operation_live, LAYOUT_FRAGMENTOPERATIONLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_search_connective, LAYOUT_FRAGMENTSEARCHCONNECTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_search_my_article, LAYOUT_FRAGMENTSEARCHMYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_search_result_detail, LAYOUT_FRAGMENTSEARCHRESULTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_user_articles, LAYOUT_FRAGMENTUSERARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.fragment_video_detail, LAYOUT_FRAGMENTVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_audit_article, LAYOUT_ITEMAUDITARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_audit_report, LAYOUT_ITEMAUDITREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_classic_part, LAYOUT_ITEMCLASSICPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_collect_article, LAYOUT_ITEMCOLLECTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_collect_good, LAYOUT_ITEMCOLLECTGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_collect_video, LAYOUT_ITEMCOLLECTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_comment_message, LAYOUT_ITEMCOMMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_comment_reply, LAYOUT_ITEMCOMMENTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_comment_see_more, LAYOUT_ITEMCOMMENTSEEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_detail_comment_reply, LAYOUT_ITEMDETAILCOMMENTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_empty_content, LAYOUT_ITEMEMPTYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_feedback_category_desc, LAYOUT_ITEMFEEDBACKCATEGORYDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_feedback_category_empty_desc, LAYOUT_ITEMFEEDBACKCATEGORYEMPTYDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_follow_fans, LAYOUT_ITEMFOLLOWFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_follow_message, LAYOUT_ITEMFOLLOWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_goods, LAYOUT_ITEMGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_goods_detail_pic, LAYOUT_ITEMGOODSDETAILPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_history_search, LAYOUT_ITEMHISTORYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_hot_search, LAYOUT_ITEMHOTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_my_article, LAYOUT_ITEMMYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_pic_article, LAYOUT_ITEMPICARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_popup_in_list_layout, LAYOUT_ITEMPOPUPINLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_recommend_video, LAYOUT_ITEMRECOMMENDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_search_article, LAYOUT_ITEMSEARCHARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_search_connective, LAYOUT_ITEMSEARCHCONNECTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_search_goods, LAYOUT_ITEMSEARCHGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_search_user, LAYOUT_ITEMSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_search_video, LAYOUT_ITEMSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_select, LAYOUT_ITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_system_message, LAYOUT_ITEMSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_text_article, LAYOUT_ITEMTEXTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_user_article, LAYOUT_ITEMUSERARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_video_fall, LAYOUT_ITEMVIDEOFALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_video_grid, LAYOUT_ITEMVIDEOGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.item_watch_history, LAYOUT_ITEMWATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.layout_comment_detail, LAYOUT_LAYOUTCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.layout_comment_headview, LAYOUT_LAYOUTCOMMENTHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.layout_header_article_detail, LAYOUT_LAYOUTHEADERARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.layout_history_search_header, LAYOUT_LAYOUTHISTORYSEARCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.layout_upload_state, LAYOUT_LAYOUTUPLOADSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.mine_login_layout, LAYOUT_MINELOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.mine_logout_layout, LAYOUT_MINELOGOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.news_view_content_layout, LAYOUT_NEWSVIEWCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.news_view_footer_layout, LAYOUT_NEWSVIEWFOOTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.window_channel_manage, LAYOUT_WINDOWCHANNELMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.window_comment, LAYOUT_WINDOWCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.window_comment_long_click, LAYOUT_WINDOWCOMMENTLONGCLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.window_gender_selector, LAYOUT_WINDOWGENDERSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.window_logoff, LAYOUT_WINDOWLOGOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.window_share, LAYOUT_WINDOWSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.window_string_picker, LAYOUT_WINDOWSTRINGPICKER);
    // These two puts come after the window_* entries to match their constants 124 and 125;
    // insertion order does not affect lookups, since SparseIntArray sorts its keys itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.dialog_contact_us, LAYOUT_DIALOGCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrenix.video.live.R.layout.dialog_swipe_captcha, LAYOUT_DIALOGSWIPECAPTCHA);
  }

  /**
   * Builds the binding for a layout with a single root view in three steps: resource id to local
   * number, a tag check on the view, then the constructor of the matching *BindingImpl, which
   * receives the component and the view as passed. For example, R.layout.activity_login looks up
   * 20, the case LAYOUT_ACTIVITYLOGIN requires the tag "layout/activity_login_0", and a new
   * ActivityLoginBindingImpl is returned. Ids missing from the table give null rather than an
   * exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put, such as one from another module or a layout without data
    // binding, yields 0 here and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive result can be a known local number, because every constant is at least 1.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view from an unknown layout is never required
      // to carry one. It is kept as an Object and compared with String.equals, so a tag that is
      // not a String never matches and ends in the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked, so this is a hard failure
      // rather than a null result; the RuntimeException propagates to the caller that asked for
      // the binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 125 local numbers the table can hold has a case, and every case either returns
      // or throws, so for any value that passed the check above the switch never falls through to
      // the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // The expected tag is "layout/" plus the layout file name plus "_0". A root tagged
          // differently, for example "layout/activity_about_us_1" or "layout/activity_login_0",
          // fails the equals and reaches the throw below, so a view inflated from one layout is
          // never bound with another layout's class.
          if ("layout/activity_about_us_0".equals(tag)) {
            // The component is handed to the constructor unchanged; this mapper never inspects it,
            // so a null component is passed on as it is.
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message names the layout that layoutId selected and echoes the tag actually found,
          // which shows a mismatch between the view and the layoutId argument in the stack trace.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
          // Worked case: layoutId R.layout.activity_account_security maps to 2, and only a view
          // tagged exactly "layout/activity_account_security_0" gets an
          // ActivityAccountSecurityBindingImpl.
          if ("layout/activity_account_security_0".equals(tag)) {
            return new ActivityAccountSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARTICLEDETAIL: {
          if ("layout/activity_article_detail_0".equals(tag)) {
            return new ActivityArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIT: {
          if ("layout/activity_audit_0".equals(tag)) {
            return new ActivityAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDITARTICLEDETAIL: {
          if ("layout/activity_audit_article_detail_0".equals(tag)) {
            return new ActivityAuditArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audit_article_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDITCLASSIFY: {
          if ("layout/activity_audit_classify_0".equals(tag)) {
            return new ActivityAuditClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audit_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDITNOPASSREASON: {
          if ("layout/activity_audit_no_pass_reason_0".equals(tag)) {
            return new ActivityAuditNoPassReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audit_no_pass_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDITREPORTDETAIL: {
          if ("layout/activity_audit_report_detail_0".equals(tag)) {
            return new ActivityAuditReportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audit_report_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHCODELOGIN: {
          if ("layout/activity_auth_code_login_0".equals(tag)) {
            return new ActivityAuthCodeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONENUMBER: {
          if ("layout/activity_bind_phone_number_0".equals(tag)) {
            return new ActivityBindPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONENUMBER: {
          if ("layout/activity_change_phone_number_0".equals(tag)) {
            return new ActivityChangePhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANNEL: {
          if ("layout/activity_channel_0".equals(tag)) {
            return new ActivityChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTDETAIL: {
          if ("layout/activity_comment_detail_0".equals(tag)) {
            return new ActivityCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEROOM: {
          if ("layout/activity_create_room_0".equals(tag)) {
            return new ActivityCreateRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSDETAIL: {
          if ("layout/activity_goods_detail_0".equals(tag)) {
            return new ActivityGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVE: {
          if ("layout/activity_live_0".equals(tag)) {
            return new ActivityLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOFFATTENTION: {
          if ("layout/activity_logoff_attention_0".equals(tag)) {
            return new ActivityLogoffAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logoff_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAKENICKNAME: {
          if ("layout/activity_make_nickname_0".equals(tag)) {
            return new ActivityMakeNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_make_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYARTICLE: {
          if ("layout/activity_my_article_0".equals(tag)) {
            return new ActivityMyArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYAUTHENTICATION: {
          if ("layout/activity_my_authentication_0".equals(tag)) {
            return new ActivityMyAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOLLECTION: {
          if ("layout/activity_my_collection_0".equals(tag)) {
            return new ActivityMyCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFANS: {
          if ("layout/activity_my_fans_0".equals(tag)) {
            return new ActivityMyFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFOLLOW: {
          if ("layout/activity_my_follow_0".equals(tag)) {
            return new ActivityMyFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMESSAGE: {
          if ("layout/activity_my_message_0".equals(tag)) {
            return new ActivityMyMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALPROFILE: {
          if ("layout/activity_personal_profile_0".equals(tag)) {
            return new ActivityPersonalProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYVIDEO: {
          if ("layout/activity_play_video_0".equals(tag)) {
            return new ActivityPlayVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHARTICLE: {
          if ("layout/activity_publish_article_0".equals(tag)) {
            return new ActivityPublishArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEEMOREVIDEO: {
          if ("layout/activity_see_more_video_0".equals(tag)) {
            return new ActivitySeeMoreVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_see_more_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLOGOFFREASON: {
          if ("layout/activity_select_logoff_reason_0".equals(tag)) {
            return new ActivitySelectLogoffReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_logoff_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFORMATION: {
          if ("layout/activity_user_information_0".equals(tag)) {
            return new ActivityUserInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATCHHISTORY: {
          if ("layout/activity_watch_history_0".equals(tag)) {
            return new ActivityWatchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_history is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTUSWINDOW: {
          if ("layout/contact_us_window_0".equals(tag)) {
            return new ContactUsWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_us_window is invalid. Received: " + tag);
        }
        // Dialog layouts go through the same tag check as activity layouts; the kind of screen has
        // no effect on how the binding class is chosen.
        case  LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFONTSETTING: {
          if ("layout/dialog_font_setting_0".equals(tag)) {
            return new DialogFontSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_font_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERAGREEMENT: {
          if ("layout/dialog_user_agreement_0".equals(tag)) {
            return new DialogUserAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_agreement is invalid. Received: " + tag);
        }
        // Fragment layouts start here; a fragment's root view needs its tag just like an
        // activity's, or the RuntimeException above is thrown before this case is reached.
        case  LAYOUT_FRAGMENTAUDIT: {
          if ("layout/fragment_audit_0".equals(tag)) {
            return new FragmentAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTDETAIL: {
          if ("layout/fragment_comment_detail_0".equals(tag)) {
            return new FragmentCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTDIALOG: {
          if ("layout/fragment_comment_dialog_0".equals(tag)) {
            return new FragmentCommentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITY: {
          if ("layout/fragment_community_0".equals(tag)) {
            return new FragmentCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITYARTICLE: {
          if ("layout/fragment_community_article_0".equals(tag)) {
            return new FragmentCommunityArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKCATEGORY: {
          if ("layout/fragment_feedback_category_0".equals(tag)) {
            return new FragmentFeedbackCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKTYPE: {
          if ("layout/fragment_feedback_type_0".equals(tag)) {
            return new FragmentFeedbackTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYARTICLE: {
          if ("layout/fragment_my_article_0".equals(tag)) {
            return new FragmentMyArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOLLECT: {
          if ("layout/fragment_my_collect_0".equals(tag)) {
            return new FragmentMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYMESSAGE: {
          if ("layout/fragment_my_message_0".equals(tag)) {
            return new FragmentMyMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINECLASSROOM: {
          if ("layout/fragment_online_classroom_0".equals(tag)) {
            return new FragmentOnlineClassroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_classroom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATIONLIVE: {
          if ("layout/fragment_operation_live_0".equals(tag)) {
            return new FragmentOperationLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_operation_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHCONNECTIVE: {
          if ("layout/fragment_search_connective_0".equals(tag)) {
            return new FragmentSearchConnectiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_connective is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHMYARTICLE: {
          if ("layout/fragment_search_my_article_0".equals(tag)) {
            return new FragmentSearchMyArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_my_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTDETAIL: {
          if ("layout/fragment_search_result_detail_0".equals(tag)) {
            return new FragmentSearchResultDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP: {
          if ("layout/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERARTICLES: {
          if ("layout/fragment_user_articles_0".equals(tag)) {
            return new FragmentUserArticlesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_articles is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEODETAIL: {
          if ("layout/fragment_video_detail_0".equals(tag)) {
            return new FragmentVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
        }
        // Row layouts for lists start here. Each call constructs a new binding object for the
        // given view; nothing is cached in this class, so any reuse of bindings is up to the
        // caller.
        case  LAYOUT_ITEMAUDITARTICLE: {
          if ("layout/item_audit_article_0".equals(tag)) {
            return new ItemAuditArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audit_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDITREPORT: {
          if ("layout/item_audit_report_0".equals(tag)) {
            return new ItemAuditReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audit_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSICPART: {
          if ("layout/item_classic_part_0".equals(tag)) {
            return new ItemClassicPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classic_part is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECTARTICLE: {
          if ("layout/item_collect_article_0".equals(tag)) {
            return new ItemCollectArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collect_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECTGOOD: {
          if ("layout/item_collect_good_0".equals(tag)) {
            return new ItemCollectGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collect_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECTVIDEO: {
          if ("layout/item_collect_video_0".equals(tag)) {
            return new ItemCollectVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collect_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTMESSAGE: {
          if ("layout/item_comment_message_0".equals(tag)) {
            return new ItemCommentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTREPLY: {
          if ("layout/item_comment_reply_0".equals(tag)) {
            return new ItemCommentReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTSEEMORE: {
          if ("layout/item_comment_see_more_0".equals(tag)) {
            return new ItemCommentSeeMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_see_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILCOMMENTREPLY: {
          if ("layout/item_detail_comment_reply_0".equals(tag)) {
            return new ItemDetailCommentReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_comment_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYCONTENT: {
          if ("layout/item_empty_content_0".equals(tag)) {
            return new ItemEmptyContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKCATEGORYDESC: {
          if ("layout/item_feedback_category_desc_0".equals(tag)) {
            return new ItemFeedbackCategoryDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_category_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKCATEGORYEMPTYDESC: {
          if ("layout/item_feedback_category_empty_desc_0".equals(tag)) {
            return new ItemFeedbackCategoryEmptyDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_category_empty_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOWFANS: {
          if ("layout/item_follow_fans_0".equals(tag)) {
            return new ItemFollowFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOWMESSAGE: {
          if ("layout/item_follow_message_0".equals(tag)) {
            return new ItemFollowMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODS: {
          if ("layout/item_goods_0".equals(tag)) {
            return new ItemGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSDETAILPIC: {
          if ("layout/item_goods_detail_pic_0".equals(tag)) {
            return new ItemGoodsDetailPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_detail_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYSEARCH: {
          if ("layout/item_history_search_0".equals(tag)) {
            return new ItemHistorySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTSEARCH: {
          if ("layout/item_hot_search_0".equals(tag)) {
            return new ItemHotSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYARTICLE: {
          if ("layout/item_my_article_0".equals(tag)) {
            return new ItemMyArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICARTICLE: {
          if ("layout/item_pic_article_0".equals(tag)) {
            return new ItemPicArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPINLISTLAYOUT: {
          if ("layout/item_popup_in_list_layout_0".equals(tag)) {
            return new ItemPopupInListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_in_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDVIDEO: {
          if ("layout/item_recommend_video_0".equals(tag)) {
            return new ItemRecommendVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHARTICLE: {
          if ("layout/item_search_article_0".equals(tag)) {
            return new ItemSearchArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHCONNECTIVE: {
          if ("layout/item_search_connective_0".equals(tag)) {
            return new ItemSearchConnectiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_connective is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHGOODS: {
          if ("layout/item_search_goods_0".equals(tag)) {
            return new ItemSearchGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHISTORY: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new ItemSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHUSER: {
          if ("layout/item_search_user_0".equals(tag)) {
            return new ItemSearchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHVIDEO: {
          if ("layout/item_search_video_0".equals(tag)) {
            return new ItemSearchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECT: {
          if ("layout/item_select_0".equals(tag)) {
            return new ItemSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMMESSAGE: {
          if ("layout/item_system_message_0".equals(tag)) {
            return new ItemSystemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTARTICLE: {
          if ("layout/item_text_article_0".equals(tag)) {
            return new ItemTextArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERARTICLE: {
          if ("layout/item_user_article_0".equals(tag)) {
            return new ItemUserArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOFALL: {
          if ("layout/item_video_fall_0".equals(tag)) {
            return new ItemVideoFallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_fall is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOGRID: {
          if ("layout/item_video_grid_0".equals(tag)) {
            return new ItemVideoGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWATCHHISTORY: {
          if ("layout/item_watch_history_0".equals(tag)) {
            return new ItemWatchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_watch_history is invalid. Received: " + tag);
        }
        // The layout_* names keep their prefix inside the tag, giving strings such as
        // "layout/layout_comment_detail_0": the leading "layout/" is the prefix every tag here
        // shares, the second "layout" belongs to the file name.
        case  LAYOUT_LAYOUTCOMMENTDETAIL: {
          if ("layout/layout_comment_detail_0".equals(tag)) {
            return new LayoutCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTHEADVIEW: {
          if ("layout/layout_comment_headview_0".equals(tag)) {
            return new LayoutCommentHeadviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_headview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADERARTICLEDETAIL: {
          if ("layout/layout_header_article_detail_0".equals(tag)) {
            return new LayoutHeaderArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_article_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHISTORYSEARCHHEADER: {
          if ("layout/layout_history_search_header_0".equals(tag)) {
            return new LayoutHistorySearchHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_history_search_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPLOADSTATE: {
          if ("layout/layout_upload_state_0".equals(tag)) {
            return new LayoutUploadStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_upload_state is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELOGINLAYOUT: {
          if ("layout/mine_login_layout_0".equals(tag)) {
            return new MineLoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_login_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELOGOUTLAYOUT: {
          if ("layout/mine_logout_layout_0".equals(tag)) {
            return new MineLogoutLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_logout_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSVIEWCONTENTLAYOUT: {
          if ("layout/news_view_content_layout_0".equals(tag)) {
            return new NewsViewContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_view_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSVIEWFOOTERLAYOUT: {
          if ("layout/news_view_footer_layout_0".equals(tag)) {
            return new NewsViewFooterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_view_footer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWCHANNELMANAGE: {
          if ("layout/window_channel_manage_0".equals(tag)) {
            return new WindowChannelManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_channel_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWCOMMENT: {
          if ("layout/window_comment_0".equals(tag)) {
            return new WindowCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWCOMMENTLONGCLICK: {
          if ("layout/window_comment_long_click_0".equals(tag)) {
            return new WindowCommentLongClickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_comment_long_click is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWGENDERSELECTOR: {
          if ("layout/window_gender_selector_0".equals(tag)) {
            return new WindowGenderSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_gender_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWLOGOFF: {
          if ("layout/window_logoff_0".equals(tag)) {
            return new WindowLogoffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_logoff is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWSHARE: {
          if ("layout/window_share_0".equals(tag)) {
            return new WindowShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_share is invalid. Received: " + tag);
        }
        // window_string_picker, local number 123, is the last layout in sorted name order; the two
        // cases after it were numbered separately.
        case  LAYOUT_WINDOWSTRINGPICKER: {
          if ("layout/window_string_picker_0".equals(tag)) {
            return new WindowStringPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_string_picker is invalid. Received: " + tag);
        }
        // Case order in the switch follows the constants' values, not the names; moving a case
        // would change nothing, since a switch matches labels by value.
        case  LAYOUT_DIALOGCONTACTUS: {
          if ("layout/dialog_contact_us_0".equals(tag)) {
            return new DialogContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contact_us is invalid. Received: " + tag);
        }
        // Last case, for the highest local number 125; a new layout needs its own constant, a put
        // in each lookup table and a case of this same form.
        case  LAYOUT_DIALOGSWIPECAPTCHA: {
          if ("layout/dialog_swipe_captcha_0".equals(tag)) {
            return new DialogSwipeCaptchaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_swipe_captcha is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; null here means "unknown
    // layout", as opposed to the exceptions thrown for a known layout with a missing or wrong tag.
    return null;
  }

  /**
   * Overload for layouts whose inflation yields several root views; only the first element of the
   * array is used for the tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so the read of views[0] below never
    // goes out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 means the id is not one of this module's
    // layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining elements of the array are never touched.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout whose first view has no tag throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for every known id whose first view is tagged, control passes
      // straight through to return null; none of the layouts in the table is built by this
      // overload.
      switch(localizedLayoutId) {
      }
    }
    // Reached for unknown ids and, because the switch above is empty, for tagged known ids as
    // well.
    return null;
  }

  /**
   * Reverses the tag check: a tag such as "layout/item_goods_0" becomes R.layout.item_goods
   * through InnerLayoutIdLookup. A null tag and a tag missing from the map both give 0, so callers
   * test for 0 instead of catching anything. The first use of InnerLayoutIdLookup runs its static
   * initializer, so its map is built only when this method is first called.
   */
  @Override
  public int getLayoutId(String tag) {
    // Answers 0 for a null tag without touching InnerLayoutIdLookup, so the holder class is not
    // initialised just to look up null.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key; the value stays a boxed Integer so that case can
    // be told apart before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on the non-null branch, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id back to its name; for example 3 gives "appUtils" and 0 gives
   * "_all". Any id outside 0 to 84 gives null, since SparseArray.get returns null for a missing
   * key, and this method does not consult any other mapper.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup, building its 85-entry table; later calls only read
    // it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list holding three new mapper instances on every call; the capacity 3 matches
   * the three adds. The list is not kept in a field, so a caller may modify it without affecting
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base adapters mapper from the androidx data binding library comes first, followed by the
    // mappers of two other packages, in the order of these adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.norrenix.live.rtcliveplayer.DataBinderMapperImpl());
    result.add(new com.norrenix.video.apputils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table in a nested class so the SparseArray is built on the first call of
   * convertBrIdToString rather than when DataBinderMapperImpl itself is initialised; Java runs a
   * nested class's static initializer only on first use of that class.
   */
  private static class InnerBrLookup {
    /**
     * The capacity 85 equals the number of puts below, whose keys run from 0 to 84 without gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(85);

    static {
      // Key 0 is "_all"; the names that follow are in ascending character order with consecutive
      // ids, so uppercase letters sort before lowercase ones, which puts "gInfo" before
      // "goodsDetailActivity" and "vInfo" before "videoDetailFragment".
      sKeys.put(0, "_all");
      sKeys.put(1, "aboutUsActivity");
      sKeys.put(2, "accountBindSettingActivity");
      sKeys.put(3, "appUtils");
      sKeys.put(4, "articleDetailActivity");
      sKeys.put(5, "articleDetailInfo");
      sKeys.put(6, "articleInfo");
      sKeys.put(7, "auditActivity");
      sKeys.put(8, "auditArticleDetailActivity");
      sKeys.put(9, "auditArticleDetailInfo");
      sKeys.put(10, "auditArticleInfo");
      sKeys.put(11, "auditClassifyActivity");
      sKeys.put(12, "auditDetailActivity");
      sKeys.put(13, "auditDetailInfo");
      sKeys.put(14, "auditNoPassReasonActivity");
      sKeys.put(15, "auditReportInfo");
      sKeys.put(16, "authCodeLoginActivity");
      sKeys.put(17, "baseAuditFragment");
      sKeys.put(18, "baseCollectFragment");
      sKeys.put(19, "baseMessageFragment");
      sKeys.put(20, "bindPhoneNumberActivity");
      sKeys.put(21, "changePhoneNumberActivity");
      sKeys.put(22, "channelActivity");
      sKeys.put(23, "commentDetailActivity");
      sKeys.put(24, "commentDetailFragment");
      // Ids 23 to 25 show the same ordering rule: "commentDetailActivity",
      // "commentDetailFragment", then "commentViewHolder", while "commentsInfo" at 26 follows
      // because uppercase "V" sorts before lowercase "s".
      sKeys.put(25, "commentViewHolder");
      sKeys.put(26, "commentsInfo");
      sKeys.put(27, "commonDialog");
      sKeys.put(28, "community");
      sKeys.put(29, "communityArticleFragment");
      sKeys.put(30, "contactUsPopupWindow");
      sKeys.put(31, "createRoomActivity");
      sKeys.put(32, "detail");
      sKeys.put(33, "feedbackActivity");
      sKeys.put(34, "feedbackCategory");
      sKeys.put(35, "feedbackCategoryFragment");
      sKeys.put(36, "feedbackFragment");
      sKeys.put(37, "feedbackTypeFragment");
      sKeys.put(38, "fontSettingDialog");
      sKeys.put(39, "gInfo");
      sKeys.put(40, "goodsDetailActivity");
      sKeys.put(41, "homeFragment");
      sKeys.put(42, "liveActivity");
      sKeys.put(43, "liveRoomMemberWindow");
      sKeys.put(44, "loginActivity");
      sKeys.put(45, "logoffAttentionActivity");
      sKeys.put(46, "logoffWindow");
      sKeys.put(47, "longClickCommentWindow");
      sKeys.put(48, "mainActivity");
      sKeys.put(49, "makeNickNameActivity");
      sKeys.put(50, "message");
      sKeys.put(51, "mineFragment");
      sKeys.put(52, "myArticleFragment");
      sKeys.put(53, "myAuthenticationActivity");
      sKeys.put(54, "myFansActivity");
      sKeys.put(55, "myFollowActivity");
      sKeys.put(56, "permissionDialog");
      sKeys.put(57, "personalProfileActivity");
      sKeys.put(58, "playVideoActivity");
      sKeys.put(59, "popupInListLayoutViewHolder");
      sKeys.put(60, "publishArticle");
      sKeys.put(61, "registerActivity");
      sKeys.put(62, "reportActivity");
      sKeys.put(63, "resetPasswordActivity");
      sKeys.put(64, "searchActivity");
      sKeys.put(65, "searchArticleResult");
      sKeys.put(66, "searchGoodsResult");
      sKeys.put(67, "searchHistoryBean");
      sKeys.put(68, "searchMyArticleFragment");
      sKeys.put(69, "searchVideoResult");
      sKeys.put(70, "selectInfo");
      sKeys.put(71, "selectLogoffReasonActivity");
      sKeys.put(72, "settingActivity");
      sKeys.put(73, "shopFragment");
      sKeys.put(74, "useInformationActivity");
      sKeys.put(75, "userAgreementDialog");
      sKeys.put(76, "userArticlesFragment");
      sKeys.put(77, "userInfo");
      sKeys.put(78, "vInfo");
      sKeys.put(79, "videoDetailFragment");
      sKeys.put(80, "videoFall");
      sKeys.put(81, "videoInfo");
      sKeys.put(82, "view");
      sKeys.put(83, "watchHistory");
      // 84 is the highest id in the table, so convertBrIdToString(85) returns null.
      sKeys.put(84, "watchHistoryActivity");
    }
  }

  /**
   * Tag-to-resource-id table read only by getLayoutId, the reverse of the tag check in
   * getDataBinder; as a nested holder class it is initialised on the first call of getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 123 is a starting capacity; HashMap resizes as the 125 puts below go in, and lookups
     * behave the same either way.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(123);

    static {
      // Each key must match, character for character, the tag string tested in the corresponding
      // case of getDataBinder; a tag present in one place but not the other makes getLayoutId and
      // getDataBinder disagree about the same layout.
      sKeys.put("layout/activity_about_us_0", com.norrenix.video.live.R.layout.activity_about_us);
      sKeys.put("layout/activity_account_security_0", com.norrenix.video.live.R.layout.activity_account_security);
      sKeys.put("layout/activity_article_detail_0", com.norrenix.video.live.R.layout.activity_article_detail);
      sKeys.put("layout/activity_audit_0", com.norrenix.video.live.R.layout.activity_audit);
      sKeys.put("layout/activity_audit_article_detail_0", com.norrenix.video.live.R.layout.activity_audit_article_detail);
      sKeys.put("layout/activity_audit_classify_0", com.norrenix.video.live.R.layout.activity_audit_classify);
      sKeys.put("layout/activity_audit_no_pass_reason_0", com.norrenix.video.live.R.layout.activity_audit_no_pass_reason);
      sKeys.put("layout/activity_audit_report_detail_0", com.norrenix.video.live.R.layout.activity_audit_report_detail);
      sKeys.put("layout/activity_auth_code_login_0", com.norrenix.video.live.R.layout.activity_auth_code_login);
      sKeys.put("layout/activity_bind_phone_number_0", com.norrenix.video.live.R.layout.activity_bind_phone_number);
      sKeys.put("layout/activity_change_phone_number_0", com.norrenix.video.live.R.layout.activity_change_phone_number);
      sKeys.put("layout/activity_channel_0", com.norrenix.video.live.R.layout.activity_channel);
      sKeys.put("layout/activity_comment_detail_0", com.norrenix.video.live.R.layout.activity_comment_detail);
      sKeys.put("layout/activity_create_room_0", com.norrenix.video.live.R.layout.activity_create_room);
      sKeys.put("layout/activity_edit_profile_0", com.norrenix.video.live.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_feedback_0", com.norrenix.video.live.R.layout.activity_feedback);
      sKeys.put("layout/activity_goods_detail_0", com.norrenix.video.live.R.layout.activity_goods_detail);
      sKeys.put("layout/activity_launch_0", com.norrenix.video.live.R.layout.activity_launch);
      sKeys.put("layout/activity_live_0", com.norrenix.video.live.R.layout.activity_live);
      sKeys.put("layout/activity_login_0", com.norrenix.video.live.R.layout.activity_login);
      sKeys.put("layout/activity_logoff_attention_0", com.norrenix.video.live.R.layout.activity_logoff_attention);
      sKeys.put("layout/activity_main_0", com.norrenix.video.live.R.layout.activity_main);
      sKeys.put("layout/activity_make_nickname_0", com.norrenix.video.live.R.layout.activity_make_nickname);
      sKeys.put("layout/activity_my_article_0", com.norrenix.video.live.R.layout.activity_my_article);
      sKeys.put("layout/activity_my_authentication_0", com.norrenix.video.live.R.layout.activity_my_authentication);
      sKeys.put("layout/activity_my_collection_0", com.norrenix.video.live.R.layout.activity_my_collection);
      sKeys.put("layout/activity_my_fans_0", com.norrenix.video.live.R.layout.activity_my_fans);
      sKeys.put("layout/activity_my_follow_0", com.norrenix.video.live.R.layout.activity_my_follow);
      sKeys.put("layout/activity_my_message_0", com.norrenix.video.live.R.layout.activity_my_message);
      sKeys.put("layout/activity_personal_profile_0", com.norrenix.video.live.R.layout.activity_personal_profile);
      sKeys.put("layout/activity_play_video_0", com.norrenix.video.live.R.layout.activity_play_video);
      sKeys.put("layout/activity_publish_article_0", com.norrenix.video.live.R.layout.activity_publish_article);
      sKeys.put("layout/activity_register_0", com.norrenix.video.live.R.layout.activity_register);
      sKeys.put("layout/activity_report_0", com.norrenix.video.live.R.layout.activity_report);
      sKeys.put("layout/activity_reset_password_0", com.norrenix.video.live.R.layout.activity_reset_password);
      sKeys.put("layout/activity_search_0", com.norrenix.video.live.R.layout.activity_search);
      sKeys.put("layout/activity_see_more_video_0", com.norrenix.video.live.R.layout.activity_see_more_video);
      sKeys.put("layout/activity_select_logoff_reason_0", com.norrenix.video.live.R.layout.activity_select_logoff_reason);
      sKeys.put("layout/activity_setting_0", com.norrenix.video.live.R.layout.activity_setting);
      sKeys.put("layout/activity_test_0", com.norrenix.video.live.R.layout.activity_test);
      sKeys.put("layout/activity_user_information_0", com.norrenix.video.live.R.layout.activity_user_information);
      sKeys.put("layout/activity_watch_history_0", com.norrenix.video.live.R.layout.activity_watch_history);
      sKeys.put("layout/contact_us_window_0", com.norrenix.video.live.R.layout.contact_us_window);
      sKeys.put("layout/dialog_common_0", com.norrenix.video.live.R.layout.dialog_common);
      sKeys.put("layout/dialog_font_setting_0", com.norrenix.video.live.R.layout.dialog_font_setting);
      sKeys.put("layout/dialog_permission_0", com.norrenix.video.live.R.layout.dialog_permission);
      sKeys.put("layout/dialog_user_agreement_0", com.norrenix.video.live.R.layout.dialog_user_agreement);
      sKeys.put("layout/fragment_audit_0", com.norrenix.video.live.R.layout.fragment_audit);
      sKeys.put("layout/fragment_comment_detail_0", com.norrenix.video.live.R.layout.fragment_comment_detail);
      sKeys.put("layout/fragment_comment_dialog_0", com.norrenix.video.live.R.layout.fragment_comment_dialog);
      sKeys.put("layout/fragment_community_0", com.norrenix.video.live.R.layout.fragment_community);
      sKeys.put("layout/fragment_community_article_0", com.norrenix.video.live.R.layout.fragment_community_article);
      sKeys.put("layout/fragment_feedback_0", com.norrenix.video.live.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_category_0", com.norrenix.video.live.R.layout.fragment_feedback_category);
      sKeys.put("layout/fragment_feedback_type_0", com.norrenix.video.live.R.layout.fragment_feedback_type);
      sKeys.put("layout/fragment_home_0", com.norrenix.video.live.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.norrenix.video.live.R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_article_0", com.norrenix.video.live.R.layout.fragment_my_article);
      sKeys.put("layout/fragment_my_collect_0", com.norrenix.video.live.R.layout.fragment_my_collect);
      sKeys.put("layout/fragment_my_message_0", com.norrenix.video.live.R.layout.fragment_my_message);
      sKeys.put("layout/fragment_online_classroom_0", com.norrenix.video.live.R.layout.fragment_online_classroom);
      sKeys.put("layout/fragment_operation_live_0", com.norrenix.video.live.R.layout.fragment_operation_live);
      sKeys.put("layout/fragment_search_0", com.norrenix.video.live.R.layout.fragment_search);
      sKeys.put("layout/fragment_search_connective_0", com.norrenix.video.live.R.layout.fragment_search_connective);
      sKeys.put("layout/fragment_search_my_article_0", com.norrenix.video.live.R.layout.fragment_search_my_article);
      sKeys.put("layout/fragment_search_result_0", com.norrenix.video.live.R.layout.fragment_search_result);
      sKeys.put("layout/fragment_search_result_detail_0", com.norrenix.video.live.R.layout.fragment_search_result_detail);
      sKeys.put("layout/fragment_shop_0", com.norrenix.video.live.R.layout.fragment_shop);
      sKeys.put("layout/fragment_user_articles_0", com.norrenix.video.live.R.layout.fragment_user_articles);
      sKeys.put("layout/fragment_video_detail_0", com.norrenix.video.live.R.layout.fragment_video_detail);
      sKeys.put("layout/item_audit_article_0", com.norrenix.video.live.R.layout.item_audit_article);
      sKeys.put("layout/item_audit_report_0", com.norrenix.video.live.R.layout.item_audit_report);
      sKeys.put("layout/item_classic_part_0", com.norrenix.video.live.R.layout.item_classic_part);
      sKeys.put("layout/item_collect_article_0", com.norrenix.video.live.R.layout.item_collect_article);
      sKeys.put("layout/item_collect_good_0", com.norrenix.video.live.R.layout.item_collect_good);
      sKeys.put("layout/item_collect_video_0", com.norrenix.video.live.R.layout.item_collect_video);
      sKeys.put("layout/item_comment_0", com.norrenix.video.live.R.layout.item_comment);
      sKeys.put("layout/item_comment_message_0", com.norrenix.video.live.R.layout.item_comment_message);
      sKeys.put("layout/item_comment_reply_0", com.norrenix.video.live.R.layout.item_comment_reply);
      sKeys.put("layout/item_comment_see_more_0", com.norrenix.video.live.R.layout.item_comment_see_more);
      sKeys.put("layout/item_detail_comment_reply_0", com.norrenix.video.live.R.layout.item_detail_comment_reply);
      sKeys.put("layout/item_empty_content_0", com.norrenix.video.live.R.layout.item_empty_content);
      sKeys.put("layout/item_feedback_category_desc_0", com.norrenix.video.live.R.layout.item_feedback_category_desc);
      sKeys.put("layout/item_feedback_category_empty_desc_0", com.norrenix.video.live.R.layout.item_feedback_category_empty_desc);
      sKeys.put("layout/item_follow_fans_0", com.norrenix.video.live.R.layout.item_follow_fans);
      sKeys.put("layout/item_follow_message_0", com.norrenix.video.live.R.layout.item_follow_message);
      sKeys.put("layout/item_goods_0", com.norrenix.video.live.R.layout.item_goods);
      sKeys.put("layout/item_goods_detail_pic_0", com.norrenix.video.live.R.layout.item_goods_detail_pic);
      sKeys.put("layout/item_history_search_0", com.norrenix.video.live.R.layout.item_history_search);
      sKeys.put("layout/item_hot_search_0", com.norrenix.video.live.R.layout.item_hot_search);
      sKeys.put("layout/item_my_article_0", com.norrenix.video.live.R.layout.item_my_article);
      sKeys.put("layout/item_pic_article_0", com.norrenix.video.live.R.layout.item_pic_article);
      sKeys.put("layout/item_popup_in_list_layout_0", com.norrenix.video.live.R.layout.item_popup_in_list_layout);
      sKeys.put("layout/item_recommend_video_0", com.norrenix.video.live.R.layout.item_recommend_video);
      sKeys.put("layout/item_search_article_0", com.norrenix.video.live.R.layout.item_search_article);
      sKeys.put("layout/item_search_connective_0", com.norrenix.video.live.R.layout.item_search_connective);
      sKeys.put("layout/item_search_goods_0", com.norrenix.video.live.R.layout.item_search_goods);
      sKeys.put("layout/item_search_history_0", com.norrenix.video.live.R.layout.item_search_history);
      sKeys.put("layout/item_search_user_0", com.norrenix.video.live.R.layout.item_search_user);
      sKeys.put("layout/item_search_video_0", com.norrenix.video.live.R.layout.item_search_video);
      sKeys.put("layout/item_select_0", com.norrenix.video.live.R.layout.item_select);
      sKeys.put("layout/item_system_message_0", com.norrenix.video.live.R.layout.item_system_message);
      sKeys.put("layout/item_text_article_0", com.norrenix.video.live.R.layout.item_text_article);
      sKeys.put("layout/item_user_article_0", com.norrenix.video.live.R.layout.item_user_article);
      sKeys.put("layout/item_video_fall_0", com.norrenix.video.live.R.layout.item_video_fall);
      sKeys.put("layout/item_video_grid_0", com.norrenix.video.live.R.layout.item_video_grid);
      sKeys.put("layout/item_watch_history_0", com.norrenix.video.live.R.layout.item_watch_history);
      sKeys.put("layout/layout_comment_detail_0", com.norrenix.video.live.R.layout.layout_comment_detail);
      sKeys.put("layout/layout_comment_headview_0", com.norrenix.video.live.R.layout.layout_comment_headview);
      sKeys.put("layout/layout_header_article_detail_0", com.norrenix.video.live.R.layout.layout_header_article_detail);
      sKeys.put("layout/layout_history_search_header_0", com.norrenix.video.live.R.layout.layout_history_search_header);
      sKeys.put("layout/layout_upload_state_0", com.norrenix.video.live.R.layout.layout_upload_state);
      sKeys.put("layout/mine_login_layout_0", com.norrenix.video.live.R.layout.mine_login_layout);
      sKeys.put("layout/mine_logout_layout_0", com.norrenix.video.live.R.layout.mine_logout_layout);
      sKeys.put("layout/news_view_content_layout_0", com.norrenix.video.live.R.layout.news_view_content_layout);
      sKeys.put("layout/news_view_footer_layout_0", com.norrenix.video.live.R.layout.news_view_footer_layout);
      sKeys.put("layout/window_channel_manage_0", com.norrenix.video.live.R.layout.window_channel_manage);
      sKeys.put("layout/window_comment_0", com.norrenix.video.live.R.layout.window_comment);
      sKeys.put("layout/window_comment_long_click_0", com.norrenix.video.live.R.layout.window_comment_long_click);
      sKeys.put("layout/window_gender_selector_0", com.norrenix.video.live.R.layout.window_gender_selector);
      sKeys.put("layout/window_logoff_0", com.norrenix.video.live.R.layout.window_logoff);
      sKeys.put("layout/window_share_0", com.norrenix.video.live.R.layout.window_share);
      sKeys.put("layout/window_string_picker_0", com.norrenix.video.live.R.layout.window_string_picker);
      // The two dialogs numbered 124 and 125 appear last here as well, mirroring
      // INTERNAL_LAYOUT_ID_LOOKUP; HashMap ignores insertion order, so their position has no
      // effect on getLayoutId.
      sKeys.put("layout/dialog_contact_us_0", com.norrenix.video.live.R.layout.dialog_contact_us);
      sKeys.put("layout/dialog_swipe_captcha_0", com.norrenix.video.live.R.layout.dialog_swipe_captcha);
    }
  }
}
