/*
 * Shared paged list screen for audit items, used for both articles and reports, with subclasses
 * choosing which check status is queried. initView reads the audit type, builds the matching
 * adapter, registers with EventBus and creates the presenter and the page request; loadData then
 * asks the presenter for the current page. The presenter answers through the AuditListener
 * callbacks, which either replace the list (first load, retry, refresh) or append to it (load
 * more) and switch the StateView between loading, content, empty and error. pageIndex is shared
 * state: onLoadMore advances it, a failed load-more rolls it back, and the refresh event resets it
 * to 0.
 */
package com.norrenix.video.live.bbt_video.personal.audit;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.personal.audit.article.adapter.AuditArticleAdapter;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditConstant;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditPageList;
import com.norrenix.video.live.bbt_video.personal.audit.report.adapter.AuditReportAdapter;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentAuditBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import audit.AuditListener;
import event.EventMessage;
import app.core.PreferenceHelper;
import app.base.PersonalPresenter;
import com.norrenix.video.refreshlayout.api.RefreshLayout;
import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;
import app.skin2.SkinColors;
import app.timeutil.OnItemClickListener;
import util.ToastUtils2;

/**
 * 审核列表的基类，文章和举报共用，子类提供查询的审核状态
 */
public abstract class BaseAuditFragment extends BaseFragment implements OnItemClickListener, AuditListener, OnLoadMoreListener, StateView.OnErrorClickListener {

    /**
     * Created in initView and released in onDestroy; requestPage uses it, so no request may be
     * made before initView has run.
     */
    protected PersonalPresenter presenter;

    private FragmentAuditBinding binding;

    /**
     * Page number sent with the next request; starts at 0 and moves only through onLoadMore, a
     * failed load-more, or the refresh event.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * One request object reused for every page; requestPage overwrites its status, page and size
     * before each call.
     */
    private AuditPageList pageList;
    /**
     * Selects adapter, request and list; stays 0 when neither saved state nor arguments carry it.
     */
    protected int auditType;
    private AuditReportAdapter reportAdapter;
    /**
     * Handed to the adapters by reference, so the load callbacks change these lists in place and
     * then notify the adapter; only the list matching auditType is filled.
     */
    protected List<AuditReportInfo> reportList = new ArrayList<>();
    protected List<AuditArticleInfo> articleList = new ArrayList<>();
    private AuditArticleAdapter articleAdapter;

    @Override
    protected int getLayoutId() {
        return com.norrenix.video.live.R.layout.fragment_audit;
    }

    @Override
    protected void loadData() {
        requestPage();
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(root);
        binding.setAuditFragment(this);
        // Saved state wins over the arguments so a recreated fragment keeps its type; auditType
        // must be set here because setupAdapter reads it next.
        if (savedInstanceState != null) {
            auditType = savedInstanceState.getInt(AuditConstant.AUDIT_TYPE);
        } else {
            if (getArguments() != null) {
                auditType = getArguments().getInt(AuditConstant.AUDIT_TYPE);
            }
        }
        // Paired with the unregister in onDestroy, so refresh events reach this fragment only
        // while it exists.
        EventBus.getDefault().register(this);
        setupAdapter();
        stateView = StateView.inject(binding.recyclerView);
        stateView.setEmptyResource(R.layout.layout_empty_step);
        stateView.setOnErrorClickListener(this);

        presenter = new PersonalPresenter();
        presenter.addAuditManagerListener(this);
        pageList = new AuditPageList();
        // Pull-to-refresh is off; new data comes only from load-more, the error view and the
        // refresh event.
        binding.refreshLayout.setEnableRefresh(false);//是否启用刷新
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this);
        PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext());
        // Start at page 0 with 10 items per page; after two load-mores the request asks for page
        // 2.
        pageIndex = 0;
        pageSize = 10;
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
    }

    protected abstract String getCheckStatus();

    @Override
    public void onReportListLoaded(int statusCode, List<AuditReportInfo> reportInfoList, String msg, int currentPage, int totalPage) {
        if (statusCode == 0) {
            // Any state other than Loading means a first load, retry or refresh, so the list is
            // replaced; in Loading the page is appended and the footer finished.
            if (binding.refreshLayout.getState() != RefreshState.Loading) {
//                到了加载状态就不用清理列表
                reportList.clear();
            } else {
                binding.footer.setFinishDuration(100);
                // When the returned page is the last, e.g. currentPage 3 of totalPage 3, further
                // load-more stays off until the refresh event clears the flag.
                if (currentPage == totalPage) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
            reportList.addAll(reportInfoList);
            // Emptiness is judged on the whole list after the merge, so an empty appended page
            // still shows the existing content.
            if (reportList.size() > 0) {
                stateView.showContent();
            } else {
                stateView.showEmpty(R.mipmap.ic_empty, getString(com.norrenix.video.live.R.string.default_content)).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
            reportAdapter.notifyDataSetChanged();
        } else {
            // A failed load-more undoes the increment from onLoadMore, so the next attempt asks
            // for the same page again, e.g. 2 goes back to 1.
            if (binding.refreshLayout.getState() == RefreshState.Loading) {
                pageIndex--;
                binding.footer.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(200, false, false);
            }
            // With nothing on screen the full error view is shown, and tapping it calls
            // onErrorClick; otherwise the existing rows stay and only a toast appears.
            if (reportList.size() == 0) {
                stateView.showError(msg).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
            }
        }
    }

    @Override
    public void onArticleListLoaded(int statusCode, List<AuditArticleInfo> aticleInfoList, String msg, int currentPage, int totalPage) {
        // Same flow as onReportListLoaded, applied to articleList and articleAdapter.
        if (statusCode == 0) {
            if (binding.refreshLayout.getState() != RefreshState.Loading) {
                articleList.clear();
            } else {
                binding.footer.setFinishDuration(100);
                if (currentPage == totalPage) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
            articleList.addAll(aticleInfoList);
            if (articleList.size() > 0) {
                stateView.showContent();
            } else {
                stateView.showEmpty(R.mipmap.ic_empty, getString(com.norrenix.video.live.R.string.default_content)).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
            articleAdapter.notifyDataSetChanged();
        } else {
            if (binding.refreshLayout.getState() == RefreshState.Loading) {
                pageIndex--;
                binding.footer.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(200, false, false);
            }
            if (articleList.size() == 0) {
                stateView.showError(msg).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
            }
        }
    }

    @Override
    public void onReportDetailLoaded(int statusCode, List<AuditReportDetailInfo> reportAuditDetailInfoList, String msg) {

    }

    @Override
    public void onArticleDetailLoaded(int code, List<AuditArticleDetailInfo> articleInfoList, String msg, String onlyid) {

    }

    @Override
    public void onCheckResult(int code, String msg) {

    }

    @Override
    public void onErrorClick() {
        // The error view only appears over an empty list, so this retry requests the current
        // pageIndex again and the result fills the list.
        requestPage();
    }

    /**
     * Fills the shared pageList from the current fields and sends it; a type other than report or
     * article sends nothing, leaving the loading view up.
     */
    protected void requestPage() {
        PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext());
        pageList.setCheckStatus(getCheckStatus());
        pageList.setPage(pageIndex);
        pageList.setPageSize(pageSize);
        if (auditType == AuditConstant.AUDIT_REPORT) {
            presenter.loadReportList(pageList);
        } else if (auditType == AuditConstant.AUDIT_ARTICLE) {
            presenter.loadArticleList(pageList);
        }
    }

    protected void setupAdapter() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Any type other than AUDIT_ARTICLE gets the report adapter.
        if (auditType == AuditConstant.AUDIT_ARTICLE) {
            articleAdapter = new AuditArticleAdapter(getContext(), articleList);
            articleAdapter.setOnItemClickListener(this);
            binding.recyclerView.setAdapter(articleAdapter);
        } else {
            reportAdapter = new AuditReportAdapter(getContext(), reportList);
            reportAdapter.setOnItemClickListener(this);
            binding.recyclerView.setAdapter(reportAdapter);
        }
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches presenter and EventBus so no callback or event reaches the destroyed fragment.
        presenter.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initView when the fragment is recreated.
        outState.putInt(AuditConstant.AUDIT_TYPE, auditType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {
        // Only messages with code 7 reload: paging restarts at 0, the no-more-data flag is
        // cleared, and, when no load-more is in progress, the result replaces the list.
        if (eventMessage.getCode() == 7) {
            pageIndex = 0;
            binding.refreshLayout.setNoMoreData(false);
            requestPage();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request; the load callbacks step it back if the page fails.
        pageIndex++;
        requestPage();
    }
}
