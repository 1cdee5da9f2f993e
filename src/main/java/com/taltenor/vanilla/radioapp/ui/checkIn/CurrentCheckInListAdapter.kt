/*
 * Shows check-in feeds as data-bound RecyclerView rows with a themed check-in button. The DiffUtil
 * callback treats two feeds as the same row when their ids match, and as unchanged when their
 * names match. createBinding styles and wires the button once per inflated row. bind only swaps in
 * the feed and the dark-theme flag, so a recycled row keeps its styling and its listener.
 */
package com.taltenor.vanilla.radioapp.ui.checkIn

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.CurrentCheckinListItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.LocationFeeds.CheckInFeeds

class CurrentCheckInListAdapter(
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val isDarkTheme: Boolean = false,
    private val drawable: Drawable?,
    private val theme: AppSettings.Theme?,
    private val repoClickCallback: ((CheckInFeeds) -> Unit)?
) : DataBoundListAdapter<CheckInFeeds, CurrentCheckinListItemBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<CheckInFeeds>() {
        override fun areItemsTheSame(oldItem: CheckInFeeds, newItem: CheckInFeeds): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CheckInFeeds, newItem: CheckInFeeds): Boolean {
            // Only name is compared, so a feed whose other fields change but whose name stays the
            // same is not rebound.
            return oldItem.name == newItem.name

        }
    }
) {




    override fun createBinding(parent: ViewGroup): CurrentCheckinListItemBinding {
        val binding = DataBindingUtil.inflate<CurrentCheckinListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.current_checkin_list_item,
            parent,
            false,
            dataBindingComponent
        )
        drawable?.let {
            binding.checkInNow.background = it
        }
        theme?.let {
            if (it.accentTextColor != null) {
                // Color.parseColor accepts strings such as "#FF0000" and throws
                // IllegalArgumentException for text it cannot parse.
                binding.checkInNow.setTextColor(Color.parseColor(it.accentTextColor))
            }
        }
        binding.checkInNow.setOnClickListener {
            // The feed is read when the button is clicked, not when the row is created, so a
            // recycled row reports the feed it was last bound to. Nothing happens before the first
            // bind or when no callback was given.
            binding.feedItem?.let { feed ->
                repoClickCallback?.invoke(feed)
            }
        }
        return binding
    }

    override fun bind(binding: CurrentCheckinListItemBinding, item: CheckInFeeds, position: Int) {
        binding.feedItem = item
        binding.isDarkTheme = isDarkTheme
    }

}
