package com.taltenor.vanilla.radioapp.ui.home

import com.taltenor.vanilla.radioapp.R

/**
 * A lambda for inline horizontal FB Recycler calls, taking the home fragment for navigating to the other fragment.
 */
class FacebookHorizontalAdapterCallback constructor(private val homeFragment: HomeFragment) : (Int) -> Unit {

    override fun invoke(id: Int) {
        // Same destination as the Twitter callback; only the localized Facebook label passed with
        // the id differs.
        homeFragment.navController().navigate(
                HomeFragmentDirections.recentSocialPostsFragment(homeFragment.getString(R.string.facebook), id)
        )
    }
}
