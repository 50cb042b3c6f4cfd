/*
 * Stand-in for the interface Realm's annotation processor generates for the model com.norrenix.video.live.bbt_video.personal.info.UserInfo:
 * the accessors its stored fields are read and written through.
 */
package io.realm;

public interface com_norrenix_video_live_bbt_video_personal_info_UserInfoRealmProxyInterface {
    String realmGet$alipay();

    String realmGet$articleNumber();

    String realmGet$avatar();

    String realmGet$browserId();

    String realmGet$browserType();

    String realmGet$certificateStatus();

    String realmGet$city();

    String realmGet$concernNumber();

    String realmGet$concernStatus();

    String realmGet$county();

    String realmGet$dept();

    String realmGet$desc();

    String realmGet$email();

    String realmGet$fansNumber();

    String realmGet$flag();

    String realmGet$hospital();

    String realmGet$loginTime();

    String realmGet$name();

    String realmGet$nickName();

    String realmGet$password();

    String realmGet$privilege();

    String realmGet$province();

    String realmGet$qq();

    String realmGet$qqBindStatus();

    String realmGet$realNameStatus();

    String realmGet$registerTime();

    String realmGet$sex();

    String realmGet$tel();

    String realmGet$uid();

    String realmGet$userName();

    String realmGet$userType();

    String realmGet$vip();

    String realmGet$wechat();

    String realmGet$wechatBindStatus();

    void realmSet$alipay(String alipay);

    void realmSet$articleNumber(String articleNumber);

    void realmSet$avatar(String avatar);

    void realmSet$browserId(String browserId);

    void realmSet$browserType(String browserType);

    void realmSet$certificateStatus(String certificateStatus);

    void realmSet$city(String city);

    void realmSet$concernNumber(String concernNumber);

    void realmSet$concernStatus(String concernStatus);

    void realmSet$county(String county);

    void realmSet$dept(String dept);

    void realmSet$desc(String desc);

    void realmSet$email(String email);

    void realmSet$fansNumber(String fansNumber);

    void realmSet$flag(String flag);

    void realmSet$hospital(String hospital);

    void realmSet$loginTime(String loginTime);

    void realmSet$name(String name);

    void realmSet$nickName(String nickName);

    void realmSet$password(String password);

    void realmSet$privilege(String privilege);

    void realmSet$province(String province);

    void realmSet$qq(String qq);

    void realmSet$qqBindStatus(String qqBindStatus);

    void realmSet$realNameStatus(String realNameStatus);

    void realmSet$registerTime(String registerTime);

    void realmSet$sex(String sex);

    void realmSet$tel(String tel);

    void realmSet$uid(String uid);

    void realmSet$userName(String userName);

    void realmSet$userType(String userType);

    void realmSet$vip(String vip);

    void realmSet$wechat(String wechat);

    void realmSet$wechatBindStatus(String wechatBindStatus);
}
