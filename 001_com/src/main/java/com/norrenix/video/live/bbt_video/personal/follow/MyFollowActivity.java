/*
 * Shows a paged list of the users that `uid` follows, fetched in pages of 10 through
 * PersonalPresenter.loadConcerns using one shared IdPageList. A full load resets the page to 0 and
 * replaces the list, and each load-more raises the page by one and appends. Results and errors
 * come back through dataListener, which uses the refresh layout's Loading state to tell the two
 * cases apart. Follow and unfollow taps go to presenter.changeConcern, and the row is then updated
 * from onFollowResult or from an EventBus message with code 3. The activity registers on EventBus
 * in onCreate, reloads on code 2, and on destroy posts code 4, unregisters and releases the
 * presenter.
 */
package com.norrenix.video.live.bbt_video.personal.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.follow.FollowView;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.fans.adapter.FollowAndFansAdapter;
import com.norrenix.video.live.bbt_video.personal.fans.adapter.FollowAndFansViewHolder;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityMyFollowBinding;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils2;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import app.base.PersonalPresenter;

import app.core.PreferenceHelper;

import app.skin2.SkinColors;

import event.EventMessage;

import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

public class MyFollowActivity extends SwipeBackActivity {

    private ActivityMyFollowBinding binding;
    private FollowAndFansAdapter adapter;
    private PersonalPresenter presenter;
    private String uid;
    /**
     * The adapter is given this same list, so it is changed in place and then notifyDataSetChanged
     * redraws the rows.
     */
    private List<UserInfo> users = new ArrayList<>();
    /**
     * Adapter position of the last row whose follow button was tapped; the code-3 event updates
     * that row.
     */
    private int selectedPosition;
    private IdPageList pageList;
    private int page;
    private int pageSize;

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowAndFansAdapter(this, users);
        adapter.setClickListener(itemClickListener);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * When logged out, only contentLayout is shown and no request is sent; otherwise the paging
     * state is reset and page 0 is requested.
     */
    public void loadData() {
        if(!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            stateView.showContent();
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);

            // Starts again from page 0; only onLoadMore advances it.
            page = 0;
            pageList.setPage(page);
            // Clears any no-more-data state left by an earlier finishLoadMoreWithNoMoreData, so
            // load-more works again after a reload.
            binding.refreshLayout.setNoMoreData(false);
            pageList.setPageSize(pageSize);
            pageList.setUid(uid);

            presenter.loadConcerns(pageList);
        }
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        loadData();
    }

    public void login(View view) {
        startActivityWithInt(LoginActivity.class, "to_login_type", 261);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = (ActivityMyFollowBinding) DataBindingUtil.setContentView(MyFollowActivity.this, 2131492923);
        binding.setActivity(this);
        setTitleRes(2131820721);

        EventBus.getDefault().register(this);
        // uid comes from saved state first, then from the intent extra; onSaveInstanceState writes
        // it back so a recreated activity shows the same list.
        if(bundle != null) {
            uid = bundle.getString("uid");
        } else {
            uid = getIntent().getStringExtra("uid");
        }
        pageList = new IdPageList();

        // Pull-to-refresh is off, so the Loading state seen in dataListener can only come from
        // load-more.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(refreshListener);

        initRecyclerView();

        stateView.setEmptyResource(R.layout.layout_empty_step);
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));

        // pageSize and presenter must be set before loadData, which reads pageSize and calls the
        // presenter; initRecyclerView has already run so the adapter exists when results arrive.
        page = 0;
        pageSize = 10;
        presenter = new PersonalPresenter();
        presenter.addFollowListener(dataListener);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code-4 message goes out while this activity is still registered, but refresh ignores
        // every code except 2 and 3.
        EventBus.getDefault().post(new EventMessage(4));
        EventBus.getDefault().unregister(this);

        dataListener = null;
        itemClickListener = null;
        refreshListener = null;
        presenter.release();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("uid", uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {
        // Code 2 reloads from page 0; code 3 carries the updated UserInfo for the row at
        // selectedPosition, and nothing changes if that row has no view holder on screen.
        if(eventMessage.getCode() == 2) {
            loadData();
        } else if(eventMessage.getCode() == 3) {
            FollowAndFansViewHolder viewHolder = (FollowAndFansViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if(viewHolder != null) {
                UserInfo userInfo = (UserInfo) eventMessage.getData();
                viewHolder.onFollowResult(0, "", userInfo);
                viewHolder.applyFlagStyle(userInfo.getFlag());
            }
        }
    }

    private FollowView dataListener = new FollowView() {
        @Override
        public void onConcernsFailed(int requestId, String message) {
            // A failed load-more undoes the page step so the next load-more asks for the same page
            // again; for example, page 2 fails, page drops back to 1, and the next onLoadMore
            // requests 2 again.
            if(binding.refreshLayout.getState() == RefreshState.Loading) {
                page--;
                binding.footer.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(200, false, false);
            }

            // With no rows yet, the failure replaces the screen with the error view; once rows
            // exist, it shows only a toast and keeps them.
            if(users.size() == 0) {
                stateView.showError(message).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
            }
        }

        @Override
        public void onFollowResult(int position, int requestId, String message, Object data) {
            // The result is passed on only if the row at that position is on screen.
            FollowAndFansViewHolder viewHolder = (FollowAndFansViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(position);
            if(viewHolder != null) {
                viewHolder.onFollowResult(requestId, message, data);
            }
        }

        @Override
        public void onFansLoaded(int requestId, List<UserInfo> data, int rows, int total) {}

        @Override
        public void onFansFailed(int requestId, String message) {}

        @Override
        public void onConcernsLoaded(int requestId, List<UserInfo> data, int rows, int total) {
            // Outside the Loading state this is a fresh load, so the old rows are dropped; during
            // load-more, rows equal to total ends loading with no more data, and any other value
            // leaves load-more enabled.
            if(binding.refreshLayout.getState() != RefreshState.Loading) {
                users.clear();
            } else {
                binding.footer.setFinishDuration(100);
                if(rows == total) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
            users.addAll(data);
            if(users.size() > 0) {
                stateView.showContent();
            } else {
                // The empty text depends on whether the list belongs to the logged-in user's own
                // uid or to another user.
                if(TextUtils.equals(uid, PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()))) {
                    stateView.showEmpty(2131624055, getString(2131820694), null).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
                } else {
                    stateView.showEmpty(2131624055, getString(2131820697), null).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    private OnLoadMoreListener refreshListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The page is raised before the request; onConcernsFailed lowers it again if the
            // request fails.
            page++;
            pageList.setPage(page);
            presenter.loadConcerns(pageList);
        }
    };

    FollowAndFansViewHolder.ItemClickListener itemClickListener = new FollowAndFansViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(View view, int position, UserInfo userInfo) {
            switch (view.getId()) {
                case R.id.tv_follow:
                    // The position is kept so a later code-3 event can find this row; a flag of
                    // "-1" or "0" sends "1", and any other flag sends "0".
                    selectedPosition = position;
                    // Send the opposite of the current follow flag
                    presenter.changeConcern(position, PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()),
                            userInfo.getUid(), (userInfo.getFlag().equals("-1") || userInfo.getFlag().equals("0")) ? "1" : "0");
                    break;
                case R.id.avatarView:
                    // Opens the profile screen for the tapped user's uid.
                    startActivityWithString(UserInformationActivity.class, "uid", userInfo.getUid());
                    break;
            }
        }

    };
}
