/*
 * Pager adapter that shows one article fragment per channel, copying the channel list it is given.
 * It supplies the data hooks of the base adapter from that list, so updateChannels can replace the
 * list and let the base move existing pages to their channel's new index.
 */
package com.norrenix.video.live.bbt_video.community.article.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrenix.video.live.bbt_video.community.channel.info.Channel;

import java.util.ArrayList;
import java.util.List;

public class CommunityPagerAdapter extends BBT_FragmentStatePagerAdapter<Channel>
{
    //频道数据
    private List<Channel> channels = new ArrayList<>();
    /**
     * Creates each page's fragment for its channel.
     */
    private factory.ArticleFragmentFactory fragmentFactory = new factory.ArticleFragmentFactory();

    public CommunityPagerAdapter(FragmentManager fm, List<Channel> channels) {
        super(fm);

        // Copies the list so later changes to the caller's list do not affect the pager; a null
        // list gives no pages.
        this.channels.clear();
        if (channels != null)
            this.channels.addAll(channels);
    }

    @Override
    public void release() {
        super.release();

        this.channels.clear();
        this.channels = null;
        fragmentFactory = null;
    }

    @Override
    protected boolean isSameItem(Channel item1, Channel item2) {
        // Channel equality decides whether a page kept its channel after an update.
        return item1.equals(item2);
    }

    @Override
    public int indexOfItem(Channel item) {
        return channels.indexOf(item);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for the channel at this position each time the base needs one.
        return fragmentFactory.createFragment(11, channels.get(position));
    }

    @Override
    protected Channel getItemData(int position) {
        return channels.get(position);
    }

    // 数据更新
    public void updateChannels(List<Channel> channels) {
        this.channels.clear();
        this.channels.addAll(channels);
        notifyDataSetChanged();
    }
}
