/*
 * Base for paged audit lists filtered by a check status that each subclass supplies. initView
 * binds the layout, registers on EventBus, and creates the adapter, state view, presenter and page
 * query with 10 items per page. Pull-to-refresh is off and load-more is on. Each request writes
 * the status, page and size into the shared AuditPageList and calls presenter.loadList.
 * onAuditListLoaded either replaces or appends the rows, depending on whether a load-more is in
 * progress. A RefreshEvent with code 7 restarts paging from page 0.
 */
package com.norrenix.video.live.bbt_video.personal.audit.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.ToastUtils2;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.mvp.AuditPresenter;
import com.norrenix.video.live.bbt_video.mvp.view.audit.AuditView;
import com.norrenix.video.live.bbt_video.personal.audit.adapter.AuditAdapter;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditInfo;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import app.timeutil.OnItemClickListener;
import com.norrenix.video.live.common.event.RefreshEvent;
import com.norrenix.video.live.databinding.FragmentAuditBinding;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.core.PreferenceHelper;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.refreshlayout.api.RefreshLayout;
import com.norrenix.video.refreshlayout.constant.RefreshState;
import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;
import app.skin2.SkinColors;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAuditFragment extends BaseFragment
        implements OnItemClickListener, AuditView, OnLoadMoreListener, StateView.OnErrorClickListener {

    private FragmentAuditBinding binding;

    private AuditAdapter adapter;

    /**
     * pageIndex starts at 0, rises before each load-more and returns to 0 on a refresh event. It
     * goes back by one when a load-more fails, so the next try asks for the same page.
     */
    private int pageIndex;

    private int pageSize;

    /**
     * The adapter and subclasses share this list, and subclasses index it by click position. It is
     * only ever changed in place.
     */
    protected List<AuditInfo> auditList = new ArrayList<>();

    protected AuditPresenter presenter;

    private AuditPageList pageList;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);
        binding.setActivity(this);

        // Registration here pairs with unregister in onDestroy. refresh only receives events after
        // this call.
        EventBus.getDefault().register(this);

        initRecyclerView();

        stateView = StateView.inject(binding.recyclerView);
        stateView.setEmptyResource(2131493053);
        stateView.setOnErrorClickListener(this);

        presenter = new AuditPresenter();
        presenter.attachView(this);
        pageList = new AuditPageList();

        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this);

        PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getAppContext());
        pageIndex = 0;
        pageSize = 10;
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(2131099704));
    }

    @Override
    public void onErrorClick() {
        loadAuditList();
    }

    @Override
    protected void loadData() {
        loadAuditList();
    }

    /**
     * Returns the status string placed in every list request, which decides which items this tab
     * shows.
     */
    protected abstract String getCheckStatus();

    /**
     * The same AuditPageList is reused for every request, and all three fields are rewritten each
     * time.
     */
    protected void loadAuditList() {
        String uid = PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getAppContext());
        pageList.setCheckStatus(getCheckStatus());
        pageList.setPage(pageIndex);
        pageList.setPageSize(pageSize);
        presenter.loadList(pageList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        EventBus.getDefault().unregister(this);
        BBT_Video_ApplicationWrapper.getRefreshHelper(BBT_Video_ApplicationWrapper.getAppContext()).unregister(this);
    }

    protected void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AuditAdapter(getContext(), auditList);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {

        // AuditDetailActivity posts code 7 after a successful submit. The refresh layout is not
        // loading at that point, so the reply replaces the list and the no-more-data flag is
        // cleared.
        if (event.getCode() == 7) {
            //处理完了刷新
            pageIndex = 0;
            binding.refreshLayout.setNoMoreData(false);
            loadAuditList();
        }
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request. A failed reply rolls it back.
        pageIndex++;
        loadAuditList();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onAuditListLoaded(int code, List<AuditInfo> list, String msg, int currentPage, int totalPage) {
        if (code == 0) {
            // A Loading state means a load-more is in progress, and its rows are appended. Any
            // other state is a first load or refresh, so the list is cleared first. When
            // currentPage equals totalPage, for example 3 of 3, further loading is turned off.
            if (binding.refreshLayout.getState() != RefreshState.Loading) {
                auditList.clear();
            } else {
                binding.refreshHeader.setFinishDuration(100);
                if (currentPage == totalPage) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
            auditList.addAll(list);
            // The empty view shows only when the combined list has no rows.
            if (auditList.size() > 0) {
                stateView.showContent();
            } else {
                stateView.showEmpty(2131558458, getString(2131755317)).getEmptyView().setBackgroundColor(SkinColors.getColor(2131099704));
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more undoes the page increment and ends the loading animation.
            if (binding.refreshLayout.getState() == RefreshState.Loading) {
                pageIndex--;
                binding.refreshHeader.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(200, false, false);
            }
            // The full-screen error appears only when there are no rows. Otherwise a toast is
            // shown and the existing rows stay visible.
            if (auditList.size() == 0) {
                stateView.showError(msg).getErrorView().setBackgroundColor(SkinColors.getColor(2131099704));
            } else {
                ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getAppContext(), msg);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131492970;
    }
    /**
     * Detail and submit callbacks belong to AuditDetailActivity, so these lists ignore them.
     */
    @Override
    public void onAuditDetailLoaded(int code, List<AuditDetailInfo> list, String msg) {

    }
    @Override
    public void onSubmitResult(int code, String msg) {

    }
}
