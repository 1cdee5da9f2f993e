/*
 * Adapter for event cards, built on DataBoundListAdapter. The diff callback matches events by id
 * and treats a matched pair as unchanged when the titles are equal. createBinding inflates the
 * card with the given DataBindingComponent and attaches a single click listener. bind then stores
 * the event and the dark-theme flag in the binding.
 */
package com.taltenor.vanilla.radioapp.ui.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.EventsCardLayoutBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.ITMEvents

class EventByMonthAdapter(
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val isDarkTheme:Boolean = false,
    private val repoClickCallback: ((ITMEvents.ITMEvent) -> Unit)?
): DataBoundListAdapter<ITMEvents.ITMEvent, EventsCardLayoutBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<ITMEvents.ITMEvent>() {
        /**
         * Identity is the event id, so an event whose id stays the same is treated as the same
         * row.
         */
        override fun areItemsTheSame(oldItem: ITMEvents.ITMEvent, newItem: ITMEvents.ITMEvent): Boolean {
            return oldItem.id == newItem.id
        }
        /**
         * Only the title is compared. Two events with the same id and title count as unchanged
         * even if other fields differ, so the card is not rebound.
         */
        override fun areContentsTheSame(oldItem: ITMEvents.ITMEvent, newItem: ITMEvents.ITMEvent): Boolean {
            return oldItem.title == newItem.title
        }
    }
) {
    override fun createBinding(parent: ViewGroup): EventsCardLayoutBinding {
        val binding = DataBindingUtil
            .inflate<EventsCardLayoutBinding>(
                LayoutInflater.from(parent.context),
                R.layout.events_card_layout,
                parent,
                false,
                dataBindingComponent
            )
        // The listener is attached once per binding and reads feedItem only when clicked, so it
        // reports whatever event bind stored last. A click before any bind, while feedItem is
        // null, is ignored.
        binding.root.setOnClickListener {
            binding.feedItem?.let {
                repoClickCallback?.invoke(it)
            }
        }


        return binding
    }

    override fun bind(
        binding: EventsCardLayoutBinding,
        item: ITMEvents.ITMEvent,
        position: Int
    ) {
        binding.feedItem = item
        // The flag is fixed when the adapter is constructed, so every card gets the same value.
        binding.setIsDarkTheme(isDarkTheme)


    }
}
