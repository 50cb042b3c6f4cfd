/*
 * Renders a follow-notice row and drives its follow button through one request. Bind resets the
 * button to idle, colours and labels it from the message's flag, and attaches a click handler for
 * that message. A tap sends a logged-out user to LoginActivity. Otherwise it puts the button in a
 * disabled loading state with the colours of the other flag group and hands the message to
 * OnFollowClickListener. onFollowResult ends the request: on respCode 0 it adopts the returned
 * UserInfo flag and reports it to FollowCallback, and on any other code it restores label and
 * colours from the message's unchanged flag.
 */
package com.norrenix.video.live.bbt_video.personal.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.message.info.Message;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemFollowMessageBinding;

import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import util.ToastUtils2;

import follow.FollowCallback;

public class FollowMessageViewHolder extends RecycleViewHolder<Message> implements View.OnClickListener {
    /**
     * The message from the latest Bind. onClick and onFollowResult read this field, so they act on
     * whichever message was bound last.
     */
    private Message message;
    private Context context;
    /**
     * Supplied by MessageAdapter, which passes the same instance to every follow row; it is told
     * about each successful change.
     */
    private FollowCallback followCallback;

    /**
     * One listener receives both row taps and follow-button taps; the view argument tells them
     * apart.
     */
    public interface OnFollowClickListener{
        void onFollowItemClick(View view, int position ,Message message);
    }
    private OnFollowClickListener listener;
    private ItemFollowMessageBinding binding;

    public FollowMessageViewHolder(Context context , View itemView, OnFollowClickListener followClickListener , FollowCallback followCallback) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        binding.contentLayout.setOnClickListener(this);
        this.context = context;
        this.listener = followClickListener;
        this.followCallback = followCallback;
    }

    @Override
    public void Bind(@NonNull Message inputData) {
        this.message = inputData;
        // The handler is replaced on each Bind so it captures this bind's message, not one from an
        // earlier use of the recycled holder.
        binding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFollowClick(view , inputData);
            }
        });
        // Clears a loading or disabled state left over from a request made while this holder
        // showed another message.
        binding.followButton.setLoadingVisibility(View.GONE);
        binding.followButton.setEnabled(true);
        binding.setMessage(this.message);
        updateFollowButton(this.message.getFlag());
        // Bind calls equals on the flag, so the message must have a non-null flag. A flag other
        // than -1, 0, 1 or 2 keeps whatever text the button already had.
        if (this.message.getFlag().equals("-1") || this.message.getFlag().equals("0")){
            binding.followButton.setText(2131820721);
        } else if (this.message.getFlag().equals("1")){
            binding.followButton.setText(2131820724);
        }else if (this.message.getFlag().equals("2")){
            binding.followButton.setText(2131820825);
        }
        binding.executePendingBindings();
    }

    public void onFollowClick(View view, Message message) {
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131821012);
            Intent intent = new Intent(context, LoginActivity.class);
            // The value 259 is passed to LoginActivity as it stands. The listener is not called in
            // this branch, so no request is started.
            intent.putExtra("to_login_type", 259);
            context.startActivity(intent);
        } else {
            // With the loading view shown, the button disabled and its text cleared, a second tap
            // cannot start another request until onFollowResult enables the button again.
            binding.followButton.setLoadingVisibility(View.VISIBLE);
            binding.followButton.setEnabled(false);
            binding.followButton.setText("");
            // Example: flag "0" gives hasFollow true and newFlag "1", so the button takes the
            // colours of flags 1 and 2; flags "1" or "2" give newFlag "0". The message's own flag
            // is left unchanged, and the failure branch of onFollowResult relies on that.
            boolean hasFollow = message.getFlag().equals("-1") || message.getFlag().equals("0");
            String newFlag = hasFollow? "1":"0";
            updateFollowButton(newFlag);
            if (null != listener) {
                listener.onFollowItemClick(view, getAdapterPosition(), message);
            }
        }
    }

    /**
     * respCode 0 takes the success branch and casts respObj to UserInfo; any other code takes the
     * failure branch and shows reason as a toast.
     */
    public void onFollowResult(int respCode, String reason, Object respObj) {
        if (respCode == 0) {
            // 关注成功
            binding.followButton.setLoadingVisibility(View.GONE);
            binding.followButton.setEnabled(true);
            UserInfo userInfo = (UserInfo) respObj;
            if (userInfo.getFlag().equals("-1") || userInfo.getFlag().equals("0")){
                binding.followButton.setText(2131820721);
                ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), context.getResources().getString(2131821332));
            } else if (userInfo.getFlag().equals("1") || userInfo.getFlag().equals("2")){
                if (userInfo.getFlag().equals("1")){
                    binding.followButton.setText(2131820724);
                } else if (userInfo.getFlag().equals("2")){
                    binding.followButton.setText(2131820825);
                }
                ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), context.getResources().getString(2131820723));
            }
            // Only the success branch writes the new flag into the message, so a later Bind of
            // this message shows the returned state.
            message.setFlag(userInfo.getFlag());
            followCallback.onFollowChanged(userInfo);
        } else {
            // 关注失败
            binding.followButton.setLoadingVisibility(View.GONE);
            binding.followButton.setEnabled(true);
            if (message.getFlag().equals("-1") || message.getFlag().equals("0")){
                binding.followButton.setText(2131820721);
            } else if (message.getFlag().equals("1")){
                binding.followButton.setText(2131820724);
            } else if (message.getFlag().equals("2")){
                binding.followButton.setText(2131820825);
            }
            // The message flag has not changed since onFollowClick, so this undoes the colour
            // switch made there.
            updateFollowButton(message.getFlag());
            ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), reason);
        }
    }

    /**
     * A null or unknown flag leaves the colours untouched. Each branch sets all colours before
     * refreshLayout.
     */
    public void updateFollowButton(String followFlag) {
        if (null != followFlag) {
            if (followFlag.equals("-1") || followFlag.equals("0")) {
                binding.followButton.setBgColor(SkinColors.getColor(R.color.colorBlue));
                binding.followButton.setPreBgColor(SkinColors.getColor(R.color.colorBlue));
                binding.followButton.setUnableColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.followButton.setNormalTextColor(SkinColors.getColor(R.color.color_blue_bg_white));
                binding.followButton.setPreTextColor(SkinColors.getColor(R.color.color_blue_bg_white));
                binding.followButton.refreshLayout();
            } else if (followFlag.equals("1") || followFlag.equals("2")) {
                binding.followButton.setBgColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.followButton.setPreBgColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.followButton.setUnableColor(SkinColors.getColor(R.color.colorBlue));
                binding.followButton.setNormalTextColor(SkinColors.getColor(R.color.colorB5Gray));
                binding.followButton.setPreTextColor(SkinColors.getColor(R.color.colorB5Gray));
                binding.followButton.refreshLayout();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Row taps send the last bound message and the position through the same listener the
        // follow button uses.
        if (null != listener){
            listener.onFollowItemClick(v , getAdapterPosition() , message);
        }
    }
}
