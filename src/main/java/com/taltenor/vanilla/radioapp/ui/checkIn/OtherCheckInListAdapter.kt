/*
 * Shows check-in feeds as plain data-bound RecyclerView rows, with no theming. Rows match by id
 * and count as unchanged while the name is the same. A tap anywhere on a row passes the row's
 * current feed to the optional callback.
 */
package com.taltenor.vanilla.radioapp.ui.checkIn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.OtherCheckinListItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.LocationFeeds.CheckInFeeds

class OtherCheckInListAdapter(
        private val dataBindingComponent: DataBindingComponent,
        appExecutors: AppExecutors,
        private val isDarkTheme: Boolean = false,
        private val repoClickCallback: ((CheckInFeeds)->Unit)?
) : DataBoundListAdapter<CheckInFeeds, OtherCheckinListItemBinding>(
        appExecutors = appExecutors,
        diffCallback = object : DiffUtil.ItemCallback<CheckInFeeds>() {
            override fun areItemsTheSame(oldItem: CheckInFeeds, newItem: CheckInFeeds): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CheckInFeeds, newItem: CheckInFeeds): Boolean {
                // Changes to any field other than name leave the row as it is on screen.
                return oldItem.name == newItem.name
            }
        }
) {


    override fun createBinding(parent: ViewGroup): OtherCheckinListItemBinding {
        val binding = DataBindingUtil.inflate<OtherCheckinListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.other_checkin_list_item,
                parent,
                false,
                dataBindingComponent
        )
        // The listener is set once per inflated row and reads feedItem at tap time, so it stays
        // correct after the row is rebound to another feed.
        binding.root.setOnClickListener {
            binding.feedItem?.let { repoClickCallback?.invoke(it) }
        }

        return binding
    }

    override fun bind(binding: OtherCheckinListItemBinding, item: CheckInFeeds, position: Int) {
        binding.feedItem = item
        // The dark-theme flag is set again on every bind because rows are reused across positions.
        binding.isDarkTheme = isDarkTheme
    }

}
