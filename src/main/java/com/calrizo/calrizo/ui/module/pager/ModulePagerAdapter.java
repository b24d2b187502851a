/*
 * Pager adapter holding a module's page fragments in display order. addFragments builds the pages
 * from the module type, and the pager reads them back through getCount and getFragment;
 * getItemPosition lets the placeholder or schedule page be rebuilt once when its refresh flag is
 * set.
 */
package com.calrizo.calrizo.ui.module.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderFragment;
import com.calrizo.calrizo.ui.module.more.MoreFragment;
import com.calrizo.calrizo.ui.module.overview.OverviewFragment;
import com.calrizo.calrizo.ui.module.schedule.ScheduleFragment;
import com.calrizo.calrizo.ui.utils.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ModulePagerAdapter extends BaseFragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private boolean placeholderNeedsRefresh = false;
    private boolean scheduleNeedsRefresh = false;

    public ModulePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate this page; the flag is cleared
        // first so only one such refresh happens per request.
        if (placeholderNeedsRefresh && object instanceof ContentPlaceholderFragment){
            placeholderNeedsRefresh = false;
            return PagerAdapter.POSITION_NONE;
        }else if (scheduleNeedsRefresh && object instanceof ScheduleFragment){
            scheduleNeedsRefresh = false;
            return PagerAdapter.POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getFragment(int position) {
        // Throws IndexOutOfBoundsException for a position at or past getCount().
        return fragments.get(position);
    }

    /**
     * Appends to the current list without clearing it; an e-learning module gets two pages
     * (overview, placeholder), any other type gets four (overview, placeholder, schedule, more).
     */
    public void addFragments(int moduleId, String moduleType, FileModel placeHolderFile, int placeholderPosition)
    {
        Fragment overViewFragment = OverviewFragment.newInstance(moduleId);
        Fragment contentPlaceholderFragment = ContentPlaceholderFragment.newInstance(moduleId, placeHolderFile, placeholderPosition);
        if (ModuleDb.getELearningType().equals(moduleType))
        {
            fragments.add(overViewFragment);
            fragments.add(contentPlaceholderFragment);
        }else
        {
            Fragment scheduleFragment = ScheduleFragment.newInstance(moduleId);
            Fragment moreFragment = MoreFragment.newInstance(moduleId);
            fragments.add(overViewFragment);
            fragments.add(contentPlaceholderFragment);
            fragments.add(scheduleFragment);
            fragments.add(moreFragment);
        }

    }

}
