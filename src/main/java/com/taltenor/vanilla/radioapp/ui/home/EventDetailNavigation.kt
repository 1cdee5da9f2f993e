/*
 * Navigates from the home fragment to the event detail screen, passing the event's id, link URL
 * and title as arguments.
 */
package com.taltenor.vanilla.radioapp.ui.home

import com.taltenor.vanilla.radioapp.vo.ITMEvents

class EventDetailNavigation(private val homeFragment: HomeFragment) :
    (ITMEvents.ITMEvent) -> Unit {
    override fun invoke(event: ITMEvents.ITMEvent) {
        homeFragment.navController().navigate(
            HomeFragmentDirections.eventDetailFragment(event.id,event.linkUrl,event.title))
    }
}
