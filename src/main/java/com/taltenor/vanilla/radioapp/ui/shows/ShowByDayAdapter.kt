/*
 * Binds ShowScheduleDay rows for a RecyclerView and highlights the row whose id equals
 * onAirNowFeedID using the theme's primary colors. createBinding records the default text colors
 * and background from the first row it inflates, and bind restores them on rows that are not on
 * air. A recycled row that was highlighted therefore does not keep the highlight when it is
 * reused. Clicks pass the row's current item to repoClickCallback. With a null theme, bind sets
 * only the data fields.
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
import com.taltenor.vanilla.radioapp.databinding.ShowByDayItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.ShowScheduleDay

class ShowByDayAdapter(
        private val dataBindingComponent: DataBindingComponent,
        appExecutors: AppExecutors,
        private val onAirNowFeedID: Int,
        private val mContext: Context,
        private val theme: AppSettings.Theme? = null,
        private val repoClickCallback: ((ShowScheduleDay) -> Unit)?
) : DataBoundListAdapter<ShowScheduleDay, ShowByDayItemBinding>(
        appExecutors = appExecutors,
        diffCallback = object : DiffUtil.ItemCallback<ShowScheduleDay>() {
            /**
             * Items are matched by id, so a reloaded list with the same ids keeps its rows in
             * place.
             */
            override fun areItemsTheSame(oldItem: ShowScheduleDay, newItem: ShowScheduleDay): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ShowScheduleDay, newItem: ShowScheduleDay): Boolean {
                return oldItem.id == newItem.id
            }
        }) {

    // Captured once and shared by every row so highlighted rows can be reset to the layout's
    // original look.
    private var defaultNameColors: ColorStateList? = null
    private var defaultShowTimeColors: ColorStateList? = null
    private var defaultBackground: Drawable.ConstantState? = null

    override fun createBinding(parent: ViewGroup): ShowByDayItemBinding {
        val binding = DataBindingUtil.inflate<ShowByDayItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.show_by_day_item,
                parent,
                false,
                dataBindingComponent
        )
        // Only the first inflated binding supplies the defaults, before any bind has changed its
        // colors.
        if (defaultNameColors == null) {
            defaultNameColors = binding.DJName.textColors
            defaultShowTimeColors = binding.DJShowTime.textColors
            // A ConstantState is stored so that each reset row gets its own drawable through
            // newDrawable rather than sharing one Drawable instance between views.
            defaultBackground = binding.showByDayLayout.background?.constantState
        }
        binding.root.setOnClickListener {
            // feedItem is read at click time, so a recycled holder reports the item it currently
            // shows, and a click before any bind does nothing.
            binding.feedItem?.let {
                repoClickCallback?.invoke(it)
            }
        }
        return binding
    }

    override fun bind(binding: ShowByDayItemBinding, item: ShowScheduleDay, position: Int) {
        binding.feedItem = item
        binding.onAirNowID = onAirNowFeedID

        theme?.let {
            binding.isDarkTheme = it.appTheme == mContext.getString(R.string.dark_theme)
            // For example, with onAirNowFeedID 7 the row whose item id is 7 gets the primary text
            // and background colors. Color.parseColor throws on a string it cannot parse, so these
            // theme values must be color strings such as "#RRGGBB".
            if (item.id == onAirNowFeedID) {
                binding.DJName.setTextColor(Color.parseColor(it.primaryTextColor))
                binding.DJShowTime.setTextColor(Color.parseColor(it.primaryTextColor))
                binding.showByDayLayout.setBackgroundColor(Color.parseColor(it.primaryColor))
            } else {
                // Recycled views keep colors from their previous bind, so the defaults are
                // reapplied explicitly.
                defaultNameColors?.let { c -> binding.DJName.setTextColor(c) }
                defaultShowTimeColors?.let { c -> binding.DJShowTime.setTextColor(c) }
                binding.showByDayLayout.background = defaultBackground?.newDrawable(mContext.resources)
                // This runs after the default is restored, so it overrides only the name color and
                // leaves the show time default.
                if (it.appTheme == mContext.getString(R.string.dark_theme)) {
                    // In dark theme, rows that are not on air also get the light gray name color.
                    binding.DJName.setTextColor(ContextCompat.getColor(mContext, R.color.more_light_gray))
                }
            }
        }
    }
}
