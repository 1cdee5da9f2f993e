package com.taltenor.vanilla.radioapp.ui.home

import com.taltenor.vanilla.radioapp.R

/**
 * A lambda for inline horizontal twitter Recycler calls, taking the home fragment for navigating to the other fragment.
 */
class TwitterHorizontalAdapterCallback constructor(private val homeFragment: HomeFragment) : (Int) -> Unit {

    override fun invoke(id: Int) {
        // Same destination as the Facebook callback; only the localized Twitter label passed with
        // the id differs.
        homeFragment.navController().navigate(
                HomeFragmentDirections.recentSocialPostsFragment(homeFragment.getString(R.string.twitter), id)
        )
    }

}
