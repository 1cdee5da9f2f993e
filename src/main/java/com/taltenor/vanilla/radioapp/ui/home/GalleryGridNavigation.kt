/*
 * Navigates from the home fragment to the gallery grid, passing along the title it receives.
 */
package com.taltenor.vanilla.radioapp.ui.home

class GalleryGridNavigation(private val homeFragment: HomeFragment) :
    (String) -> Unit {
    override fun invoke(title: String) {
        homeFragment.navController().navigate(
            HomeFragmentDirections.showGalleryGrid(title)
        )
    }
}
