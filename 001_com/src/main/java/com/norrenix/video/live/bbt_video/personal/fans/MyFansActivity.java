/*
 * Shows the fans of a uid, which comes from the intent or from the saved state, through a
 * PersonalPresenter that answers on the FollowView listener. The first page replaces the rows, and
 * each later page, asked for by the footer's load-more, is appended to the same users list that
 * the adapter reads, so every change ends with notifyDataSetChanged. page is the shared cursor:
 * onLoadMore raises it before the request and a failed load-more lowers it again. A tap on a row's
 * follow button calls changeConcern, and its answer reaches the row either through onFollowResult
 * or through an EventMessage with code 3 aimed at selectedPosition.
 */
package com.norrenix.video.live.bbt_video.personal.fans;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.fans.adapter.FollowAndFansAdapter;
import com.norrenix.video.live.bbt_video.personal.fans.adapter.FollowAndFansViewHolder;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityMyFansBinding;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;
import com.norrenix.video.refreshlayout.api.RefreshLayout;
import com.norrenix.video.refreshlayout.constant.RefreshState;
import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.base.PersonalPresenter;
import app.core.PreferenceHelper;
import app.follow.FollowView;
import app.skin2.SkinColors;
import event.EventMessage;
import util.ToastUtils2;

/**
 * Lists the fans of uid one page at a time, as MyFollowActivity does for follows; each row can be
 * followed back. Logged out, the login button shows instead of the list.
 */
public class MyFansActivity extends SwipeBackActivity {

    private ActivityMyFansBinding binding;
    private FollowAndFansAdapter adapter;
    private PersonalPresenter presenter;
    private String uid;
    /**
     * Owned here and passed by reference to the adapter, so the listener edits it in place and the
     * adapter sees the change after a notify.
     */
    private List<UserInfo> users = new ArrayList<>();
    /**
     * Adapter position of the last follow tap, kept so the code 3 event can restyle that row
     * later.
     */
    private int selectedPosition;
    /**
     * One request object reused for every page; between load-mores only its page changes.
     */
    private IdPageList pageList;
    /**
     * Page cursor, set to 0 in onCreate and again on a login change.
     */
    private int page;
    private int pageSize;

    /**
     * Presenter callbacks. Only the fans and follow results are used here, so the concern
     * callbacks stay empty.
     */
    private FollowView dataListener = new FollowView() {
        @Override
        public void onFansLoaded(int code, List<UserInfo> data, int currentPage, int totalPages) {
            // A result outside a load-more replaces the list; during one it is appended.
            if (binding.refreshLayout.getState() != RefreshState.Loading) {
                users.clear();
            } else {
                // Ends the footer animation. When currentPage equals totalPages, for example 3 of
                // 3, the footer switches to no-more-data and no further onLoadMore is sent.
                binding.footer.setFinishDuration(100);
                if (currentPage == totalPages) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
            users.addAll(data);
            // An empty list picks its message by comparing uid with the stored login uid, so the
            // viewer's own list and another user's list get different texts.
            if (users.size() > 0) {
                stateView.showContent();
            } else if (TextUtils.equals(uid, PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()))) {
                stateView.showEmpty(2131624055, getString(R.string.account_fans_empty_mine), null).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                stateView.showEmpty(2131624055, getString(R.string.account_fans_empty_other), null).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
            // Runs on every result, including an empty one, so cleared rows also vanish from the
            // screen.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFansFailed(int code, String message) {
            // A failed load-more undoes the page++ from onLoadMore, so the next swipe asks for the
            // same page again.
            if (binding.refreshLayout.getState() == RefreshState.Loading) {
                binding.footer.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(200, false, false);
                page--;
            }
            // With rows already shown the error is only a toast and the list stays; with none, the
            // error view takes over and its retry goes through onErrorClick.
            if (users.size() == 0) {
                stateView.showError(message).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
            }
        }

        @Override
        public void onConcernsLoaded(int code, List<UserInfo> data, int currentPage, int totalPages) {
        }

        @Override
        public void onConcernsFailed(int code, String message) {
        }

        @Override
        public void onFollowResult(int position, int code, String message, Object data) {
            // A view holder exists only while its row is on screen, so a row that was scrolled
            // away gets no update.
            FollowAndFansViewHolder viewHolder = (FollowAndFansViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                viewHolder.onFollowResult(code, message, data);
            }
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The page is raised before the request; onFansFailed lowers it back on failure.
            page++;
            pageList.setPage(page);
            presenter.loadFans(pageList);
        }
    };

    private FollowAndFansViewHolder.ItemClickListener itemClickListener = new FollowAndFansViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(View view, int position, UserInfo userInfo) {
            switch (view.getId()) {
                case R.id.tv_follow:
                    // Sends the opposite of the row's follow flag.
                    selectedPosition = position;
                    // For example a row with flag "0" or "-1" sends "1", and a row with "1" sends
                    // "0". The follower is the uid stored in preferences, not the uid of this
                    // list.
                    presenter.changeConcern(position, PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()),
                            userInfo.getUid(), (userInfo.getFlag().equals("-1") || userInfo.getFlag().equals("0")) ? "1" : "0");
                    break;
                case R.id.avatarView:
                    // Opens the tapped user's profile, passing its uid under the extra key uid.
                    startActivityWithString(UserInformationActivity.class, "uid", userInfo.getUid());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_fans);
        binding.setActivity(this);
        setTitleRes(R.string.account_fans_title);
        // Registered before the first load so the code 2 and 3 events arrive; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // After recreation the uid comes from the bundle that onSaveInstanceState fills.
        if (savedInstanceState != null) {
            uid = savedInstanceState.getString("uid");
        } else {
            uid = getIntent().getStringExtra("uid");
        }
        pageList = new IdPageList();

        // Only load-more is used. Pull-to-refresh stays off, so a full reload comes only from a
        // login event or the error view.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(loadMoreListener);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same users list that the listener fills.
        adapter = new FollowAndFansAdapter(this, users);
        adapter.setClickListener(itemClickListener);
        binding.recyclerView.setAdapter(adapter);

        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));

        page = 0;
        pageSize = 10;
        presenter = new PersonalPresenter();
        // The listener must be added before loadData, since loadFans answers through it.
        presenter.addFollowListener(dataListener);
        loadData();
    }

    /**
     * Logged out shows the login button instead of the list.
     */
    private void loadData() {
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            stateView.showContent();
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.loginButton.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // Page, size and uid are set on every call, so after the login event resets page the
            // reload starts from the first page.
            pageList.setPage(page);
            pageList.setPageSize(pageSize);
            pageList.setUid(uid);
            presenter.loadFans(pageList);
        }
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // Retries with the current page value.
        loadData();
    }

    public void login(View view) {
        startActivityWithInt(LoginActivity.class, "to_login_type", 261);
    }

    /**
     * 2 (login changed) reloads; 3 (follow changed) restyles the row that was tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {
        if (eventMessage.getCode() == 2) {
            // Starts over: page goes back to 0 and the footer's no-more-data flag is cleared so
            // load-more works again.
            page = 0;
            binding.refreshLayout.setNoMoreData(false);
            loadData();
        } else if (eventMessage.getCode() == 3) {
            // Uses the position saved at the tap. The event's data must be a UserInfo that carries
            // the new flag.
            FollowAndFansViewHolder viewHolder = (FollowAndFansViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if (viewHolder != null) {
                UserInfo userInfo = (UserInfo) eventMessage.getData();
                viewHolder.onFollowResult(0, "", userInfo);
                viewHolder.applyFlagStyle(userInfo.getFlag());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the uid is kept; the list is fetched again after recreation.
        outState.putString("uid", uid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts an EventMessage with code 4 as the screen closes, then unregisters and releases
        // the presenter.
        EventBus.getDefault().post(new EventMessage(4));
        EventBus.getDefault().unregister(this);
        presenter.release();
    }
}
