/*
 * Pager adapter for the seven day tabs of one stream's schedule. addFragment records one entry per
 * tab and sets the tab count and titles, while getItem builds a fresh ShowsByDayFragment with the
 * stored schedule and a day argument for each position.
 */
package com.taltenor.vanilla.radioapp.ui.shows

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.ArrayList

class ShowsTabAdapter(private val showSchedule : String?, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private val mFragments = ArrayList<Fragment>()
    private val mFragmentTitles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        mFragments.add(fragment)
        mFragmentTitles.add(title)
    }

    /**
     * Positions 0 to 6 map to "mon" to "sun"; any other position gets an empty argument bundle.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = ShowsByDayFragment(showSchedule)
        val args = Bundle()
        when(position){
            0-> args.putString("day", "mon")
            1-> args.putString("day", "tue")
            2-> args.putString("day", "wed")
            3-> args.putString("day", "thu")
            4-> args.putString("day", "fri")
            5-> args.putString("day", "sat")
            6-> args.putString("day", "sun")
        }
        fragment.setArguments(args)
        return fragment
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentTitles[position]
    }

    /**
     * POSITION_NONE makes the pager treat every page as removed on a data change, so pages are
     * built again through getItem.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
