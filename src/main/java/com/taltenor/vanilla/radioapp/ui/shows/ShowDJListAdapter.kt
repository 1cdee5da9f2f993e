/*
 * Binds ShowDJFeed rows and highlights the row whose id equals onAirNowFeedID with the theme's
 * primary colours. The first binding created records the row layout's default text colours and
 * background. bind restores those defaults on every other row, so a recycled view that once showed
 * the on-air row does not keep its highlight. Clicks pass repoClickCallback whatever item the row
 * holds at that moment. DiffUtil work is handed to the base DataBoundListAdapter with the given
 * executors.
 */
package com.taltenor.vanilla.radioapp.ui.shows

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.ShowDjFeedItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.ShowDJFeed

class ShowDJListAdapter(
        private val dataBindingComponent: DataBindingComponent,
        appExecutors: AppExecutors,
        private val onAirNowFeedID: Int,
        private val mContext: Context,
        private val theme: AppSettings.Theme? = null,
        private val repoClickCallback: ((ShowDJFeed) -> Unit)?
) : DataBoundListAdapter<ShowDJFeed, ShowDjFeedItemBinding>(
        appExecutors = appExecutors,
        diffCallback = object : DiffUtil.ItemCallback<ShowDJFeed>() {
            /**
             * Rows match by id; areContentsTheSame then decides whether a matched row must be
             * rebound.
             */
            override fun areItemsTheSame(oldItem: ShowDJFeed, newItem: ShowDJFeed): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ShowDJFeed, newItem: ShowDJFeed): Boolean {
                return oldItem == newItem
            }
        }) {

    // Captured once from the first inflated row, before bind has changed any colours.
    private lateinit var defaultNameColors: ColorStateList
    private lateinit var defaultTimeColors: ColorStateList
    // Kept as a ConstantState so each row gets its own drawable from newDrawable instead of
    // sharing one instance. It is null if the layout has no background.
    private var defaultBackground: Drawable.ConstantState? = null

    override fun createBinding(parent: ViewGroup): ShowDjFeedItemBinding {
        val binding = DataBindingUtil.inflate<ShowDjFeedItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.show_dj_feed_item,
                parent,
                false,
                dataBindingComponent
        )
        if (!::defaultNameColors.isInitialized) {
            defaultNameColors = binding.DJName.textColors
            defaultTimeColors = binding.DJShowTime.textColors
            defaultBackground = binding.showByDayLayout.background?.constantState
        }
        // The listener reads feedItem when the click happens, so it follows rebinding; a row not
        // yet bound sends nothing.
        binding.root.setOnClickListener {
            binding.feedItem?.let {
                repoClickCallback?.invoke(it)
            }
        }
        return binding
    }

    override fun bind(binding: ShowDjFeedItemBinding, item: ShowDJFeed, position: Int) {
        binding.feedItem = item
        binding.onAirNowID = onAirNowFeedID

        // With no theme, only feedItem and onAirNowID are bound, and row colours are left as they
        // were.
        theme?.let {
            binding.isDarkTheme = it.appTheme == mContext.getString(R.string.dark_theme)
            // For example, with onAirNowFeedID 7, the item with id 7 gets the primary text and
            // background colours, and the item with id 8 gets the saved defaults. Color.parseColor
            // throws if a theme colour string cannot be parsed.
            if (item.id == onAirNowFeedID) {
                binding.DJName.setTextColor(Color.parseColor(it.primaryTextColor))
                binding.DJShowTime.setTextColor(Color.parseColor(it.primaryTextColor))
                binding.showByDayLayout.setBackgroundColor(Color.parseColor(it.primaryColor))
            } else {
                binding.DJName.setTextColor(defaultNameColors)
                binding.DJShowTime.setTextColor(defaultTimeColors)
                // If the layout had no background, this leaves the row with none, which also
                // clears a previous highlight.
                binding.showByDayLayout.background = defaultBackground?.newDrawable()
                // On the dark theme only the name is lightened; the show time keeps its default
                // colour.
                if (it.appTheme == mContext.getString(R.string.dark_theme)) {
                    binding.DJName.setTextColor(ContextCompat.getColor(mContext, R.color.more_light_gray))
                }
            }
        }
    }
}
