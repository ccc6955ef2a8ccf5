package com.obvedex.clavo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Adapter class for {@link android.support.v4.view.ViewPager}.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    ArrayList<Fragment> fragmentArrayList = new ArrayList<>(); // stays empty when only titles and a count are given
    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created


    // Build a Constructor and assign the passed Values to appropriate values in the class
    public ViewPagerAdapter(Context context, FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);
        this.context= context;
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;

    }

    // Build a Constructor and assign the passed Values to appropriate values in the class
    public ViewPagerAdapter(Context context, FragmentManager fm,ArrayList<Fragment> fragmentArrayList) {
        super(fm);
        this.context=context;
        this.fragmentArrayList = fragmentArrayList;
    }
    @Override
    public Fragment getItem(int position) {
        return fragmentArrayList.get(position);
    }

    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentArrayList.get(position).getClass().getSimpleName();
    }

    // This method return the Number of tabs for the tabs Strip

    @Override
    public int getCount()
    {
      return  fragmentArrayList.size();
    }
}
