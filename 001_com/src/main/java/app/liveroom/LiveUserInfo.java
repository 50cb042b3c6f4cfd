/*
 * Describes one room member through public fields, and supplies a data-binding adapter that feeds
 * an avatar string into a GlideImageView.
 */
package app.liveroom;

import androidx.databinding.BindingAdapter;

import com.norrenix.video.apputils.glide.GlideImageView;

public class LiveUserInfo { 
    public String userAvatar;
    public String userId;
    public String userName;
    public long userMuteTime;
    public int userRole;

    /**
     * When a layout sets the userAvatar attribute, data binding calls this method, which hands the
     * string to loadAvatar.
     */
    @BindingAdapter(value = {"userAvatar"})
    public static void bindUserAvatar(GlideImageView glideImageView, String res) {
        glideImageView.loadAvatar(res);
    }

    @Override
    public String toString() {
        return "TRTCLiveUserInfo{userId='" + this.userId + "', userName='" + this.userName + "', userAvatar='" + this.userAvatar + "', userRole='" + this.userRole + "', userMuteTime='" + this.userMuteTime + "'}";
    }
}
