/*
 * Shows one user row in a follow or fans list and runs its follow button through a loading round
 * trip. Bind sets the label and colours from the user's flag string. toggleFollow sends logged-out
 * users to login; otherwise it puts the button into loading, applies the target style early and
 * reports the click to the ItemClickListener. onFollowResult then ends loading and either takes
 * the returned flag or restores the old one. Row taps and follow-button taps both reach the same
 * onItemClick and are told apart by the view passed.
 */
package com.norrenix.video.live.bbt_video.personal.fans.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemFollowFansBinding;

import follow.FollowCallback;

import util.ToastUtils2;

import app.core.PreferenceHelper;

import app.skin2.SkinColors;

public class FollowAndFansViewHolder extends RecycleViewHolder<UserInfo> implements View.OnClickListener {
    private ItemFollowFansBinding binding;
    private ItemClickListener listener;
    private FollowCallback helper;
    /**
     * The UserInfo last bound. onFollowResult reads its flag on failure and writes the new flag
     * into it on success, so the list data follows the result.
     */
    private UserInfo user;
    private Context context;

    public FollowAndFansViewHolder(Context context, View itemView, ItemClickListener listener, FollowCallback helper) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        binding.itemLayout.setOnClickListener(this);
        this.context = context;
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public void Bind(@NonNull final UserInfo userInfo) {
        user = userInfo;
        // A new handler is set on every bind because holders are recycled; the captured userInfo
        // must be the row shown now.
        binding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFollow(view, userInfo);
            }
        });
        // Clears any loading state left from the row's previous user, since only onFollowResult
        // ends the loading that toggleFollow starts.
        binding.followButton.setLoadingVisibility(View.GONE);
        binding.followButton.setEnabled(true);
        binding.setUserInfo(user);
        applyFlagStyle(user.getFlag());
        // Flag "-1" or "0" shows text_follow, "1" shows text_followed and "2" shows
        // text_each_follow; any other value leaves the earlier text in place.
        if (user.getFlag().equals("-1") || user.getFlag().equals("0")) {
            binding.followButton.setText(R.string.text_follow);
        } else if (user.getFlag().equals("1")) {
            binding.followButton.setText(R.string.text_followed);
        } else if (user.getFlag().equals("2")) {
            binding.followButton.setText(R.string.text_each_follow);
        }
        // Applies the binding now rather than on the next frame, so a recycled row does not draw
        // the previous user's data.
        binding.executePendingBindings();
    }

    public void toggleFollow(View view, UserInfo userInfo) {
        // A logged-out user gets a toast and LoginActivity with to_login_type 259. The button has
        // not been touched yet, so there is no loading state to undo.
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            ToastUtils2.showToastRes(BBT_Video_ApplicationWrapper.getApplicationContext(), R.string.text_login_first_list);
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("to_login_type", 259);
            context.startActivity(intent);
            return;
        }
        //显示loading
        binding.followButton.setLoadingVisibility(View.VISIBLE);
        binding.followButton.setEnabled(false);
        //隐藏文字
        binding.followButton.setText("");
        String flag = userInfo.getFlag();
        // 预先切换为目标状态的样式
        applyFlagStyle(flag.equals("-1") || flag.equals("0") ? "1" : "0");
        if (listener != null) {
            // The position is read at click time. The listener gets the button view, not the row,
            // and that is how it tells this call apart from onClick below.
            listener.onItemClick(view, getAdapterPosition(), userInfo);
        }
    }

    //这里取消加载中状态，并根据user.getFlag()设置状态
    public void onFollowResult(int code, String msg, Object result) {
        // Code 0 means success, and result must then be a UserInfo carrying the new flag. The
        // style is not reapplied here because toggleFollow already switched it.
        if (code == 0) {
            binding.followButton.setLoadingVisibility(View.GONE);
            binding.followButton.setEnabled(true);
            UserInfo userInfo = (UserInfo) result;
            String flag = userInfo.getFlag();
            if (flag.equals("-1") || flag.equals("0")) {
                binding.followButton.setText(R.string.text_follow);
                ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), context.getResources().getString(R.string.msg_cancel_follow_success));
            } else if (flag.equals("1") || flag.equals("2")) {
                if (flag.equals("1")) {
                    binding.followButton.setText(R.string.text_followed);
                } else if (flag.equals("2")) {
                    binding.followButton.setText(R.string.text_each_follow);
                }
                ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), context.getResources().getString(R.string.msg_follow_success));
            }
            //更改数据状态
            user.setFlag(userInfo.getFlag());
            helper.updateFollowState(userInfo);
        } else {
            binding.followButton.setLoadingVisibility(View.GONE);
            binding.followButton.setEnabled(true);
            //关注或者取消关注发生错误
            if (user.getFlag().equals("-1") || user.getFlag().equals("0")) {
                binding.followButton.setText(R.string.text_follow);
            } else if (user.getFlag().equals("1")) {
                binding.followButton.setText(R.string.text_followed);
            } else if (user.getFlag().equals("2")) {
                binding.followButton.setText(R.string.text_each_follow);
            }
            applyFlagStyle(user.getFlag());
            ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
        }
    }

    /**
     * Flags "-1" and "0" get the blue background with light text. Flags "1" and "2" get the
     * edit-text background with grey text, and blue as the disabled colour. Null or any other
     * value changes nothing. refreshLayout runs after the setters so the new colours show.
     */
    public void applyFlagStyle(String flag) {
        //设置按钮样式
        if (flag == null) {
            return;
        }
        if (flag.equals("-1") || flag.equals("0")) {
            //未关注
            binding.followButton.setBgColor(SkinColors.getColor(R.color.colorBlue));
            binding.followButton.setPreBgColor(SkinColors.getColor(R.color.colorBlue));
            binding.followButton.setUnableColor(SkinColors.getColor(R.color.colorEditTextBg));
            binding.followButton.setNormalTextColor(SkinColors.getColor(R.color.color_blue_bg_white));
            binding.followButton.setPreTextColor(SkinColors.getColor(R.color.color_blue_bg_white));
            binding.followButton.refreshLayout();
        } else if (flag.equals("1") || flag.equals("2")) {
            //已关注
            binding.followButton.setBgColor(SkinColors.getColor(R.color.colorEditTextBg));
            binding.followButton.setPreBgColor(SkinColors.getColor(R.color.colorEditTextBg));
            binding.followButton.setUnableColor(SkinColors.getColor(R.color.colorBlue));
            binding.followButton.setNormalTextColor(SkinColors.getColor(R.color.colorB5Gray));
            binding.followButton.setPreTextColor(SkinColors.getColor(R.color.colorB5Gray));
            binding.followButton.refreshLayout();
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Whole-row taps pass the row view and the bound user.
            listener.onItemClick(v, getAdapterPosition(), user);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, UserInfo userInfo);
    }
}
