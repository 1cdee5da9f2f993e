/*
 * Opens a video's detail screen from the home fragment, choosing the destination by the fragment's
 * current video type.
 */
package com.taltenor.vanilla.radioapp.ui.home

class VideoDetailNavigation(private val homeFragment: HomeFragment) :
    (String) -> Unit {
    override fun invoke(id: String) {
        // Either of the two listed types also passes the fragment's playlist and player ids; any
        // other type navigates with the video id alone.
        if (homeFragment.videoType == "wpb_video"||homeFragment.videoType == "oneCMSVideo") {
            homeFragment.navController().navigate(
                HomeFragmentDirections.showWpbVideoDetail(id,homeFragment.videoPlaylistID,homeFragment.videoPlayerId))
        } else {
            homeFragment.navController().navigate(
                HomeFragmentDirections.showYouTubeVideoDetail(id)
            )
        }
    }
}
