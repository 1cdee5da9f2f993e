/*
 * Feeds a tab pager from two parallel lists that addFragment always fills together, so a page's
 * fragment and its title share one index and getCount can use the fragment list alone.
 */
package com.taltenor.vanilla.radioapp.ui.events

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

/**
 * Pages and titles are the fragments given to addFragment, in the order they were added.
 */
class EventsTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val mFragments = ArrayList<Fragment>()
    private val mFragmentTitles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        mFragments.add(fragment)
        mFragmentTitles.add(title)
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Reads the same index as getItem; one outside 0 until getCount throws
        // IndexOutOfBoundsException.
        return mFragmentTitles[position]
    }
}
