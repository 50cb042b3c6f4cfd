/*
 * Shows user search results, each row with the user's data and a follow button whose text and
 * colours depend on the user's flag. Taps on the row or the button reach the adapter's
 * ItemClickListener with the position and UserInfo. A button tap first checks login and sends a
 * logged-out user to LoginActivity; otherwise it puts the button into a loading state styled for
 * the flag it expects. onRequestResult on a holder then restores the button, shows a toast and
 * stores the new flag. One FollowCallback is shared by the adapter and all holders, and the newest
 * holder is kept for releaseHolder.
 */
package com.norrenix.video.live.bbt_video.personal.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import util.ToastUtils2;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemSearchUserBinding;

import java.util.List;

import follow.FollowCallback;

public class SearchUserResultAdapter extends BaseRecycleViewAdapter<UserInfo, RecycleViewHolder<UserInfo>>{

    /**
     * Replaced on every onCreateViewHolder call, so releaseHolder reaches only the newest holder.
     */
    private SearchUserResultViewHolder currentViewHolder;

    /**
     * Created once in the constructor and passed to every holder; onRequestResult hands it the
     * updated user.
     */
    private FollowCallback requestHelper;

    public void releaseHolder(){
        if (currentViewHolder !=null){
            currentViewHolder.detachListeners();
        }
        currentViewHolder=null;
    }





    /**
     * Passes the UserInfo with the position so callers need not look it up; both row taps and
     * follow-button taps arrive here, told apart by the view.
     */
    public interface ItemClickListener {

        void onItemClick(View v, int position, UserInfo userInfo);
    }


    /**
     * Used by holders to start LoginActivity and to resolve toast strings.
     */
    private Context context;
    private ItemClickListener itemClickListener;

    public SearchUserResultAdapter(Context context, @NonNull List<UserInfo> list) {
        super(context, list);
        this.context = context;
        requestHelper = new FollowCallback();
    }


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<UserInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493041, parent, false);
        currentViewHolder = new SearchUserResultViewHolder(context, view, requestHelper);
        return currentViewHolder;
    }

    public class SearchUserResultViewHolder extends RecycleViewHolder<UserInfo> {

        private ItemSearchUserBinding binding;
        /**
         * The user last bound to this row; row taps report it, and onRequestResult writes the new
         * flag into it and restores from it on failure.
         */
        private UserInfo userInfo;
        private Context context;
        private FollowCallback requestHelper;

        public SearchUserResultViewHolder(Context context, View itemView, FollowCallback requestHelper) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.mRootLayout.setOnClickListener(clickListener);
            this.context = context;
            this.requestHelper = requestHelper;
        }

        @Override
        public void Bind(@NonNull UserInfo userInfo) {
            this.userInfo = userInfo;
            // Set again on each Bind so the button acts on the user now shown, not the row's
            // previous user.
            binding.mProgressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(v, userInfo);
                }
            });


            // Clears any loading state left from the row's previous user before the new one is
            // shown.
            binding.mProgressButton.setLoadingVisibility(View.GONE);
            binding.mProgressButton.setEnabled(true);


            binding.setUser(userInfo);

            // Flags "-1" and "0" share one text and the blue style; "1" and "2" each have their
            // own text and share the grey style; any other flag leaves both text and style
            // unchanged.
            updateButtonStyle(userInfo.getFlag());
            if (userInfo.getFlag().equals("-1") || userInfo.getFlag().equals("0")) {
                binding.mProgressButton.setText(2131820721);
            } else if (userInfo.getFlag().equals("1")) {
                binding.mProgressButton.setText(2131820724);
            } else if (userInfo.getFlag().equals("2")) {
                binding.mProgressButton.setText(2131820825);
            }


            binding.executePendingBindings();
        }


        public void handleClick(View view, UserInfo turnOverPageInfo) {
            // A logged-out user gets a toast and the login screen, and the listener is not called.
            if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131821012);
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("to_login_type", 259);
                context.startActivity(intent);
                return;
            }

            // Disabling the button and clearing its text during loading stops a second tap from
            // sending another request.
            binding.mProgressButton.setLoadingVisibility(View.VISIBLE);
            binding.mProgressButton.setEnabled(false);
            binding.mProgressButton.setText("");
            // Shows the style of the expected outcome at once: flag "0" or "-1" is drawn as "1"
            // (grey), and "1" or "2" is drawn as "0" (blue).
            updateButtonStyle(turnOverPageInfo.getFlag().equals("-1") || turnOverPageInfo.getFlag().equals("0") ? "1" : "0");

            if (itemClickListener != null) {
                // The listener gets the button view itself, which lets it tell this tap apart from
                // a row tap.
                itemClickListener.onItemClick(view, getAdapterPosition(), turnOverPageInfo);
            }
        }

        /**
         * type 0 is handled as success, with result holding the updated UserInfo; any other type
         * restores the button from the stored user and shows msg as a toast.
         */
        public void onRequestResult(int type, String msg,Object result) {
            if(type==0) {
                binding.mProgressButton.setLoadingVisibility(View.GONE);
                binding.mProgressButton.setEnabled(true);
                // When type is 0, result must be a UserInfo or this cast throws
                // ClassCastException.
                UserInfo userInfo = (UserInfo) result;
                if (userInfo.getFlag().equals("-1") || userInfo.getFlag().equals("0")) {
                    binding.mProgressButton.setText(2131820721);
                    ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), context.getResources().getString(2131821332));
                } else if (userInfo.getFlag().equals("1") || userInfo.getFlag().equals("2")) {
                    if (userInfo.getFlag().equals("1")) {
                        binding.mProgressButton.setText(2131820724);
                    }else if (userInfo.getFlag().equals("2")) {
                        binding.mProgressButton.setText(2131820825);
                    }

                    ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), context.getResources().getString(2131820723));
                }
                // Only the flag is copied into the bound user, so later rebinds and failure
                // restores use the new state.
                this.userInfo.setFlag(userInfo.getFlag());
                requestHelper.updateFollow(userInfo);
            }else {

                binding.mProgressButton.setLoadingVisibility(View.GONE);
                binding.mProgressButton.setEnabled(true);
                // The local userInfo exists only in the success branch, so this reads the field
                // holding the flag from before the tap, which undoes the style set in handleClick.
                if (userInfo.getFlag().equals("-1") || userInfo.getFlag().equals("0")) {
                    binding.mProgressButton.setText(2131820721);
                } else if (userInfo.getFlag().equals("1")) {
                    binding.mProgressButton.setText(2131820724);
                } else if (userInfo.getFlag().equals("2")) {
                    binding.mProgressButton.setText(2131820825);
                }
                updateButtonStyle(userInfo.getFlag());
                ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(),msg);
            }
        }

        /**
         * Reads the userInfo field when the tap happens, so it reports whichever user was bound
         * last.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, getAdapterPosition(), userInfo);
                }
            }
        };

        /**
         * Clears both listeners, including the follow-button listener that each Bind sets.
         */
        public void detachListeners(){
            binding.mRootLayout.setOnClickListener(null);
            binding.mProgressButton.setOnClickListener(null);
        }

        /**
         * A null flag returns at once, and an unknown flag falls through; in both cases the
         * current colours stay. refreshLayout applies the new colours after they are set.
         */
        public void updateButtonStyle(String flag) {

            if (flag == null) {
                return;
            }
            if (flag.equals("-1") || flag.equals("0")) {
                binding.mProgressButton.setBgColor(SkinColors.getColor(R.color.colorBlue));
                binding.mProgressButton.setPreBgColor(SkinColors.getColor(R.color.colorBlue));
                binding.mProgressButton.setUnableColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.mProgressButton.setNormalTextColor(SkinColors.getColor(R.color.color_blue_bg_white));
                binding.mProgressButton.setPreTextColor(SkinColors.getColor(R.color.color_blue_bg_white));
                binding.mProgressButton.refreshLayout();
            } else if (flag.equals("1") || flag.equals("2")) {
                binding.mProgressButton.setBgColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.mProgressButton.setPreBgColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.mProgressButton.setUnableColor(SkinColors.getColor(R.color.colorBlue));
                binding.mProgressButton.setNormalTextColor(SkinColors.getColor(R.color.colorB5Gray));
                binding.mProgressButton.setPreTextColor(SkinColors.getColor(R.color.colorB5Gray));
                binding.mProgressButton.refreshLayout();
            }
        }
    }
}
