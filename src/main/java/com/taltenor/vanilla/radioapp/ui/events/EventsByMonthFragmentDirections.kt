package com.taltenor.vanilla.radioapp.ui.events

import android.os.Bundle
import androidx.navigation.NavDirections
import com.taltenor.vanilla.radioapp.R

/**
 * The action EventsByMonthFragment navigates by (action id from mobile_navigation.xml). It is Kotlin
 * because the fragment calls it with named arguments, which Java methods don't take. The parameters
 * keep the call site's names; the Bundle keys are the ones EventDetailFragment reads.
 */
class EventsByMonthFragmentDirections private constructor() {
  private data class EventDetailFragment(
    val eventItem: String,
    val eventImage: String,
    val fragmentTitle: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.eventDetailFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("id", this.eventItem)
      result.putString("link", this.eventImage)
      result.putString("title", this.fragmentTitle)
      return result
    }
  }

  companion object {
    fun eventDetailFragment(
      eventItem: String,
      eventImage: String,
      fragmentTitle: String
    ): NavDirections = EventDetailFragment(eventItem, eventImage, fragmentTitle)
  }
}
