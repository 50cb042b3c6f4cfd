/*
 * Shows a paged, pull-to-refresh list of goods with loading, empty and error states. initView
 * binds the layout, prepares the shared IdPageList request object and the StateView, and registers
 * the refresh and load-more listener. loadData later creates the GoodsPresenter and sends the
 * first request, and refresh, load-more and retry all depend on that presenter. Each reply comes
 * back through goodsCallback, which uses the refresh layout's current state to decide whether to
 * replace or append the list and how to close the header or footer. page, pageList and goods are
 * shared by all these paths.
 */
package com.norrenix.video.live.bbt_video.fragment.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivity;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.bbt_video.shop.ui.GoodsAdapter;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentShopBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import shop.GoodsPageCallback;
import shop.GoodsPresenter;

import app.timeutil.DensityUtil;
import app.timeutil.StatusBarUtils;
import util.ToastUtils2;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import event.NetPicShownEvent;
import com.norrenix.video.live.common.event.RefreshEvent;

import com.norrenix.video.refreshlayout.listener.RefreshLoadMoreListener;

import app.skin2.SkinColors;

/**
 * 商场模块
 */
public class ShopFragment extends BaseFragment implements StateView.OnErrorClickListener, RefreshLoadMoreListener
{
    private FragmentShopBinding binding;
    private GoodsAdapter goodsAdapter;
    private GoodsPresenter shopPresenter;
    /**
     * GoodsAdapter is built on this same list instance, so it is cleared and refilled in place.
     */
    private List<GInfo> goods = new ArrayList<>();
    /**
     * Page index starting at 0, sent through pageList together with pageSize 5 on each request.
     */
    private int page = 0;
    private int pageSize = 5;
    private IdPageList pageList;
    private GoodsPageCallback goodsCallback = new GoodsPageCallback() {
        @Override
        public void onSuccess(List<GInfo> infos, int current, int total) {
            // Any state other than Loading (the first load, a refresh or a retry) replaces the
            // list, while Loading means a load-more page, which is appended.
            if (binding.refreshLayout.getState() != RefreshState.Loading) {
                goods.clear();
                if (binding.refreshLayout.getState() == RefreshState.Refreshing)
                {
                    if (infos.size() > 0) {
                        binding.header.setFinishText(getString(R.string.refresh_success));
                    } else {
                        binding.header.setFinishText(getString(R.string.refresh_no_update));
                    }
                }
                binding.refreshLayout.finishRefresh();
            } else {
                binding.footer.setFinishDuration(100);
                // With current 3 and total 3 the footer switches to no-more-data and stops further
                // loads, and with current 2 of 3 it simply finishes.
                if (current >= total)
                {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
            goods.addAll(infos);
            // The empty view depends on the combined list, so it appears only when nothing at all
            // is listed, for example when a refresh returns zero items.
            if (goods.size() > 0)
            {
                stateView.showContent();
            } else {
                stateView.showEmpty(R.mipmap.ic_empty, getString(R.string.no_any_item), null).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
            goodsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String msg) {
            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                binding.refreshLayout.finishRefresh(false);
            } else if (binding.refreshLayout.getState() == RefreshState.Loading) {
                binding.footer.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(200, false, false);
                // A failed load-more rolls the page back so the next attempt asks for the same
                // page. For example, onLoadMore moves page 2 to 3, the request fails, page returns
                // to 2, and the next pull requests 3 again.
                page--;
                pageList.setPage(page);
            }
            // With nothing listed, the full error view appears and its retry calls onErrorClick.
            // With items already listed, only a toast is shown so the items stay visible.
            if (goods.size() == 0)
            {
                //列表加载失败
                stateView.showError(msg).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
            }
        }
    };

    /**
     * This is the only place the presenter is created, so onRefresh, onLoadMore and onErrorClick
     * need loadData to have run first.
     */
    private void initList() {
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        shopPresenter = new GoodsPresenter();
        shopPresenter.setCallback(goodsCallback);
        pageList.setPage(page);
        pageList.setPageSize(pageSize);
        shopPresenter.loadGoods(pageList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new GoodsAdapter(getContext(), goods);
        binding.recyclerView.setAdapter(goodsAdapter);
    }

    public static ShopFragment newInstance(Object argument)
    {
        final Bundle bundle = new Bundle();
        // The argument is cast to String, so a non-String value throws ClassCastException.
        bundle.putString("argument", (String) argument);
        final ShopFragment fragment = new ShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        Log.e("ShopFragment", "onLazyLoad");
        initList();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Log.e("ShopFragment", "bind");
        binding = DataBindingUtil.bind(view);
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        pageList =  new IdPageList();
        pageList.setPage(page);
        pageList.setPageSize(pageSize);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.actionText.getLayoutParams();
        // Places the action text below the status bar at status bar height plus 6dp; at density 3
        // with a 72px status bar that is 72 + 18 = 90px.
        lp.topMargin = StatusBarUtils.getStatusBarHeight(BBT_Video_ApplicationWrapper.getApplicationContext()) + DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 6);
        binding.actionText.setLayoutParams(lp);
        stateView = StateView.inject(binding.recyclerView);
        stateView.setEmptyResource(R.layout.layout_empty_step);
        stateView.setOnErrorClickListener(this);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onErrorClick() {
        // Retries with pageList unchanged, so the page that failed is requested again.
        shopPresenter.loadGoods(pageList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePicLoadPattern(NetPicShownEvent event) {
        // The adapter exists only after loadData, so earlier events are ignored; once it exists,
        // every row is rebound.
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh restarts at page 0, and goodsCallback then clears the list because the state
        // is Refreshing.
        page = 0;
        pageList.setPage(page);
        shopPresenter.loadGoods(pageList);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        goodsCallback = null;
        // shopPresenter stays null if loadData never ran, which is why it is checked before
        // release.
        if (shopPresenter != null)
        {
            shopPresenter.release();
        }
        shopPresenter = null;
        goods = null;
    }

    public void onSearchClick(View view)
    {
        startActivityClass(SearchActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(RefreshEvent event)
    {
        // Either state view may not exist yet, so only the existing ones are given the current
        // colorCommonBackground.
        if (stateView.getLoadingView() != null) {
            stateView.getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        }
        if (stateView.getErrorView() != null) {
            stateView.getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page ++;
        pageList.setPage(page);
        shopPresenter.loadGoods(pageList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }
}
