/*
 * Channel-management screen: a three-column grid whose ChannelAdapter shows the channels passed in
 * through the intent, other channels loaded by ArticlePresenter, and supports drag reordering
 * through ChannelItemTouchCallback. The load callbacks update the otherChannels list that init
 * passes to the adapter. Tapping a channel makes it current and closes the screen. finish rewrites
 * the stored Channel rows from the adapter's items and returns those items, along with the current
 * channel, as the result.
 */
package com.norrenix.video.live.bbt_video.community.channel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.community.channel.adapter.ChannelAdapter;
import com.norrenix.video.live.bbt_video.community.channel.helper.ChannelItemTouchCallback;
import com.norrenix.video.live.bbt_video.community.channel.info.Channel;
import com.norrenix.video.live.bbt_video.community.channel.info.ChannelMgrConstant;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityChannelBinding;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import article.ArticlePresenter;
import article.ArticleView;

import java.util.ArrayList;
import java.util.List;

import app.timeutil.StatusBarUtils;

import app.core.PreferenceHelper;

import app.database.OperationCallback;
import app.database.RealmHelper;
import app.toast.CustomToast;

public class ChannelActivity extends SwipeBackActivity
        implements OperationCallback
{
    
    private ActivityChannelBinding binding;
    private ChannelAdapter adapter;
    private ArticleView channelPresenter;
    private Channel currentChannel;
    /**
     * Both lists are given to ChannelAdapter in init. The load callback refills otherChannels in
     * place rather than assigning a new list to the field.
     */
    private ArrayList<Channel> otherChannels = new ArrayList<>();
    private ArrayList<Channel> myChannels = new ArrayList<>();
    private ArticleView.ChannelListCallback loadListener = new ArticleView.ChannelListCallback()
    {
        @Override
        public void onChannelsLoaded(List<Channel> data)
        {
            // Refills the list in place, then removes every channel whose name matches one in
            // myChannels, because Channel.equals compares names, so channels the user already has
            // are not offered again.
            otherChannels.clear();
            otherChannels.addAll(data);
            otherChannels.removeAll(myChannels);
            adapter.notifyDataSetChanged();
        }
        
        @Override
        public void onChannelsLoadFailed(String errInfo)
        {
            // Even on failure, whatever otherChannels holds is filtered against myChannels before
            // the error toast is shown.
            otherChannels.removeAll(myChannels);
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
            CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn,
                    errInfo);
        }
    };
    
    private void init()
    {
        Bundle bundle = getIntent().getExtras();
        // Without extras, currentChannel stays null and myChannels keeps its initial empty list.
        if (bundle != null)
        {
            currentChannel = bundle.getParcelable(ChannelMgrConstant.CURRENT_CHANNEL);
            myChannels = bundle.getParcelableArrayList(ChannelMgrConstant.MY_CHANNELS);
        }
        
        // The grid has three columns, so a span size of 3 fills a whole row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        binding.recyclerView.setLayoutManager(manager);
        
        // The helper is handed to the adapter. ChannelItemTouchCallback disables long-press
        // dragging, so drags start only through startDrag calls on this helper.
        ChannelItemTouchCallback callback = new ChannelItemTouchCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.recyclerView);
        
        adapter = new ChannelAdapter(this, helper, myChannels, otherChannels, currentChannel);
        
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // view types 1 and 3 take a single column, every other row spans the full width
                int viewType = adapter.getItemViewType(position);
                return (viewType == 1 || viewType == 3)
                        ? 1 : 3;
            }
        });
        
        binding.recyclerView.setAdapter(adapter);
        
        adapter.setOnItemClickListener(new ChannelAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // The position indexes adapter.getItems(), and the tapped channel becomes the
                // currentChannel that finish returns.
                currentChannel = adapter.getItems().get(position);
                finish();
            }
        });
    }
    
    public void close(View view)
    {
        finish();
    }
    
    /**
     * The close button and a tapped item both leave through this method. The result uses the keys
     * "channel" and "currentChannel", not the ChannelMgrConstant keys. The stored Channel rows are
     * deleted before the adapter's items are written.
     */
    @Override
    public void finish()
    {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("channel", adapter.getItems());
        intent.putExtra("currentChannel", currentChannel);
        RealmHelper.deleteAll(Channel.class, this);
        RealmHelper.logList(adapter.getItems(), this);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
        // Called after super.finish so the screen closes with the bt_fragment_out exit animation
        // and no enter animation.
        overridePendingTransition(0, R.anim.bt_fragment_out);
    }
    
    @Override
    public void onError(String msg)
    {
    
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_channel);
        StatusBarUtils.setTransparentStatusBar(this);
        
        // Dark status-bar text goes with the day theme, and light text with night mode.
        if (!PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext()))
        {
            StatusBarUtils.setDarkStatusBarText(this);
        }
        else
        {
            StatusBarUtils.setLightStatusBarText(this);
        }
        
        binding.setActivity(this);
        
        // The channel load is requested before init creates the adapter, and its results arrive
        // through loadListener.
        channelPresenter = new ArticlePresenter(this);
        channelPresenter.setChannelCallback(loadListener);
        channelPresenter.loadChannels();
        
        init();
    }
    
    @Override
    public void onSuccess()
    {
    
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the adapter and the presenter, then drops the references to them and to the
        // listener.
        adapter.release();
        adapter = null;
        channelPresenter.release();
        channelPresenter = null;
        loadListener = null;
    }
}
