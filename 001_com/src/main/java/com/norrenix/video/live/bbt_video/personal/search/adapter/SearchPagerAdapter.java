/*
 * Supplies the search screen's pages, one per SearchInfo, as fragments built by
 * ArticleFragmentFactory. The constructor copies the given infos into its own list, so later
 * changes to the caller's list do not alter the page count. getItem picks a factory type code from
 * the page position and passes that page's SearchInfo to the factory.
 */
package com.norrenix.video.live.bbt_video.personal.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrenix.video.live.bbt_video.personal.search.info.SearchInfo;

import java.util.ArrayList;
import java.util.List;

import factory.ArticleFragmentFactory;

public class SearchPagerAdapter extends FragmentPagerAdapter {

    /**
     * A null list passed to the constructor leaves this empty, giving zero pages.
     */
    private List<SearchInfo> fragmentInfos = new ArrayList<>();
    private ArticleFragmentFactory fragmentFactory = new ArticleFragmentFactory();

    public SearchPagerAdapter(FragmentManager fm, List<SearchInfo> fragmentInfos) {
        super(fm);
        // The list is new at this point, so clearing it has no effect; only the copy that follows
        // fills it.
        this.fragmentInfos.clear();
        if (fragmentInfos != null) {
            this.fragmentInfos.addAll(fragmentInfos);
        }
    }

    @Override
    public int getCount() {
        return fragmentInfos.size();
    }

    @Override
    public Fragment getItem(int position) {

        // one fragment type per tab; the last type also covers any further tabs
        if (position==0){
            return fragmentFactory.create(23, fragmentInfos.get(position));
        }else  if (position==1){

            return fragmentFactory.create(24, fragmentInfos.get(position));
        }
        else  if (position==2){

            return fragmentFactory.create(25, fragmentInfos.get(position));
        }else {

            return fragmentFactory.create(26, fragmentInfos.get(position));
        }

    }
}
