/*
 * Paged message-list screen shared by the all, interact and system-inform tabs; each subclass
 * supplies only its category code. initView wires the data binding, state view, load-more footer,
 * adapter, fetcher and follow presenter. loadData, load-more and retries go through
 * requestMessages(), and results come back through onMessagesLoaded or onError. The messages list
 * is shared with the adapter and changed in place, with notifyDataSetChanged after each successful
 * load. EventBus events trigger a full reload or an in-place update of follow buttons, and row
 * clicks open the screen that matches the message type.
 */
package com.norrenix.video.live.bbt_video.personal.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.message.adapter.FollowMessageViewHolder;
import com.norrenix.video.live.bbt_video.personal.message.adapter.MessageAdapter;
import com.norrenix.video.live.bbt_video.personal.message.info.Message;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentMyMessageBinding;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import app.follow.FollowView;
import app.message.MessageListFetcher;
import app.message.MessageListener;
import app.base.PersonalPresenter;
import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import app.timeutil.OnItemClickListener;
import util.ToastUtils2;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import event.EventMessage;

import java.util.ArrayList;
import java.util.List;

import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

/**
 * Implements the fetcher and follow-view callbacks itself, so the fetcher, the presenter and
 * EventBus all hold this fragment until onDestroy detaches them.
 */
public abstract class
BaseMessageFragment extends BaseFragment
        implements StateView.OnErrorClickListener,
        OnLoadMoreListener,
        OnItemClickListener,
        FollowMessageViewHolder.OnFollowClickListener,
        MessageListener, FollowView {

    protected FragmentMyMessageBinding binding;
    protected MessageAdapter adapter;
    /**
     * The same list instance is handed to MessageAdapter, so every clear or addAll here changes
     * what the adapter shows once it is notified.
     */
    protected List<Message> messages = new ArrayList<>();
    protected MessageListFetcher messageFetcher;
    protected PersonalPresenter presenter;
    /**
     * Zero-based page index of the most recently requested page. onLoadMore raises it, onError
     * lowers it after a failed load-more, and a code-2 event resets it to 0.
     */
    protected int page;
    protected int pageSize;
    /**
     * A single request object reused for every fetch; requestMessages() overwrites all of its
     * fields before each call.
     */
    protected IdPageList pageList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_message;
    }

    /**
     * A logged-out user triggers no request; the login prompt from checkLogin() stays shown
     * instead.
     */
    @Override
    protected void loadData() {
        if(PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())){
            requestMessages();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The binding must exist before StateView is injected into its recycler view and before
        // initAdapter() uses binding.recyclerView.
        binding = DataBindingUtil.bind(view);
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        stateView = StateView.inject(binding.recyclerView);
        stateView.setOnErrorClickListener(this);
        pageList = new IdPageList();
        // Pull-to-refresh is disabled, so the only RefreshState.Loading the callbacks can meet is
        // a load-more in progress; onMessagesLoaded and onError rely on that to tell appends from
        // fresh loads.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this);
        page = 0;
        pageSize = 10;

        initAdapter();
        messageFetcher = new MessageListFetcher();
        messageFetcher.setListener(this);
        presenter = new PersonalPresenter();
        presenter.addFollowListener(this);
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        // Runs after showLoading so that, when the user is logged out, stateView.showContent()
        // inside checkLogin() removes the loading overlay and the login prompt is visible.
        checkLogin();

    }

    /**
     * Uses the current page and pageSize, so a retry or reload requests whatever page the field
     * holds at that moment.
     */
    private void requestMessages() {
        pageList.setUid(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        pageList.setType(getMessageTypeCode());
        pageList.setPage(page);
        pageList.setPageSize(pageSize);
        messageFetcher.fetchMessages(pageList);
    }

    /**
     * A code other than 0 is ignored here, leaving the list, the footer and the state view as they
     * were. Outside load-more, the list is replaced by the new page; during load-more, the page is
     * appended and the footer is closed.
     */
    @Override
    public void onMessagesLoaded(int code, List<Message> list, int pageIndex, int totalCount) {
        if (code == 0) {
            if (binding.refreshLayout.getState() != RefreshState.Loading) {
                messages.clear();
            }else {
                binding.footer.setFinishDuration(100);
                // The footer is marked as having no more data only when pageIndex equals
                // totalCount. For example, pageIndex 3 with totalCount 3 stops further loading,
                // while pageIndex 2 with totalCount 3 allows another load.
                if(pageIndex==totalCount){
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    binding.refreshLayout.finishLoadMore();
                }

            }

            messages.addAll(list);

            if(messages.size()>0){
                stateView.showContent();
            }else{
                stateView.showEmpty(0, getString(R.string.no_message))
                        .getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorWhite));
            }
            if(adapter!=null) adapter.notifyDataSetChanged();
        }
    }

    /**
     * The fan and concern list callbacks are left empty; this screen acts only on follow results.
     */
    @Override
    public void onFansLoaded(int code, List<UserInfo> list, int pageIndex, int totalCount) {

    }

    @Override
    public void onFansFailed(int errorCode, String error) {

    }

    @Override
    public void onConcernsLoaded(int code, List<UserInfo> list, int pageIndex, int totalCount) {

    }

    @Override
    public void onConcernsFailed(int errorCode, String error) {

    }

    protected abstract String getMessageTypeCode();

    /**
     * Retries with the current page value, so a failed first load asks for the same page again.
     */
    @Override
    public void onErrorClick() {
        checkLogin();
        requestMessages();

    }

    /**
     * 未登录时显示登录提示并返回true
     * */
    protected boolean checkLogin() {
        // Returns true when logged out. In that case it shows the login prompt layout, hides the
        // list, and calls showContent() so that no loading or error overlay covers the prompt.
        if(!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())){
            stateView.showContent();
            binding.linearLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            return true;
        }else{
            binding.linearLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * After a failed load-more, page is stepped back so the next onLoadMore asks for the same page
     * again. For example, a failure on page 2 sets page to 1, and the next load-more requests page
     * 2 once more.
     */
    @Override
    public void onError(int errorCode, String error) {
        if(binding.refreshLayout.getState() == RefreshState.Loading){
            if(page>0) page--;
            binding.footer.setFinishDuration(300);
            binding.refreshLayout.finishLoadMore(200,false,false);

        }
        // With nothing shown yet, the error view replaces the list unless the user is logged out.
        // With items already shown, they stay on screen and only a toast reports the error.
        if(messages.size()==0){
            boolean notLoggedIn=checkLogin();
            if(!notLoggedIn){
                stateView.showError(error)
                        .getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
        }else{
            ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), error);
        }

    }

    /**
     * 初始化适配器
     * */
    protected void initAdapter() {
        // The adapter reports main_item and user_icon clicks to onItemClick and follow-row clicks
        // to onFollowItemClick.
        adapter = new MessageAdapter(getContext(), messages);
        adapter.setOnItemClickListener(this);
        adapter.setOnFollowClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Public with a View parameter so the layout can bind it after binding.setFragment(this).
     */
    public void onLoginClick(View view) {
        startActivityWithInt(LoginActivity.class, "to_login_type",261);
    }

    /**
     * Detaches from the presenter, the fetcher and EventBus to match the attachments made in
     * initView. initView must therefore have run before this, or presenter and messageFetcher are
     * null here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
        messageFetcher.clearListener();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        // Only collect and comment types open a screen; any other type does nothing on a main_item
        // click.
        if (id == R.id.main_item) {
                Message message = messages.get(position);
                int type = message.getMessageType();
                if (type == Message.TYPE_COLLECT_VIDEO) {
                    VInfo vInfo = new VInfo();
                    vInfo.setVid(message.getMessageId());
                    vInfo.setVideoName(message.getTitle());
                    startActivityWithParcelable(PlayVideoActivity.class,"vInfo", vInfo);

                }else if (type == Message.TYPE_COLLECT_ARTICLE) {
                    ArticleInfo articleInfo = new ArticleInfo();
                    articleInfo.setTid(message.getMessageId());
                    startActivityWithParcelable(ArticleDetailActivity.class,"articleInfo",articleInfo);
                }else if(type==Message.TYPE_COMMENT_VIDEO||type==Message.TYPE_COMMENT_VIDEO_COMMENT||type==Message.TYPE_COMMENT_ARTICLE||type==Message.TYPE_COMMENT_ARTICLE_COMMENT){
                    Intent intent=new Intent(getContext(), CommentDetailActivity.class);
                    CommentsInfo commentsInfo=new CommentsInfo();
                    commentsInfo.setId(messages.get(position).getMessageId());
                    intent.putExtra("comment",commentsInfo);
                    intent.putExtra("to_comment",false);
                    // CommentDetailActivity receives is_video_comment as true for the two video
                    // comment types and false for the two article comment types.
                    if(type==Message.TYPE_COMMENT_VIDEO||type==Message.TYPE_COMMENT_VIDEO_COMMENT){
                        intent.putExtra("is_video_comment",true);
                    }else {
                        intent.putExtra("is_video_comment",false);
                    }
                    startActivity(intent);
                }
        } else if (id == R.id.user_icon) {
                startActivityWithString(UserInformationActivity.class, "uid",
                        messages.get(position).getTargetUid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage event) {
        // Code 2 reloads from page 0. Refresh is disabled, so the result replaces the list through
        // the non-Loading branch of onMessagesLoaded.
        if(event.getCode()==2) {
            page = 0;
            checkLogin();
            requestMessages();
        }else if(event.getCode()==3){
            UserInfo currentUser= (UserInfo) event.getData();
            for(int i=0;i<messages.size();i++){
                Message messageFeed=messages.get(i);
                if((messageFeed.getType().equals(Message.getMessageType(Message.TYPE_FOLLOW)))
                        ||(messageFeed.getType().equals(Message.getMessageType(Message.TYPE_CANCEL_FOLLOW)))){
                    if(messageFeed.getTargetUid().equals(currentUser.getUid())) {
                        // The cast assumes follow and cancel-follow rows are bound with
                        // FollowMessageViewHolder.
                        FollowMessageViewHolder holder = (FollowMessageViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(i);
                        if(holder!=null) {
                            holder.onFollowResult(0, "", currentUser);
                            holder.updateFollowButton(currentUser.getFlag());
                        }
                        break;
                    }
                }

            }
        }
    }

    @Override
    public void onFollowItemClick(View view, int position, Message message) {
        int id = view.getId();
        if (id == R.id.tv_follow) {
                // Toggles the follow state: a flag of "-1" or "0" sends "1", and any other flag
                // sends "0". For example, flag "1" sends "0".
                String type = message.getFlag().equals("-1") || message.getFlag().equals("0") ? "1" : "0";
                // The row position travels with the request so that onFollowResult can find the
                // same row again.
                presenter.changeConcern(position, PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), message.getTargetUid(), type);
        } else if (id == R.id.user_name) {
                startActivityWithString(UserInformationActivity.class, "uid",message.getTargetUid());
        }
    }

    @Override
    public void onFollowResult(int position,int code, String message, Object obj) {
        // If the row has scrolled off screen, no holder is found and the result is dropped.
        FollowMessageViewHolder holder= (FollowMessageViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(position);
        if(holder!=null) {
            holder.onFollowResult(code,message,obj);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Advances to the next page; a failure in onError steps page back.
        page++;
        pageList.setPage(page);
        requestMessages();
    }
}
