/*
 * Shows podcast categories as data-bound rows and highlights one selected row. createBinding
 * builds each row once and sets its click handler: the handler stores the row's position as the
 * selection, refreshes all rows, then passes the category to the callback. bind fills the binding
 * and picks the colors. The selected index and the theme flag are the state the two methods share.
 */
package com.taltenor.vanilla.radioapp.ui.podcast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.AdpPodcastCategoryBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.PodcastCategory

class PodcastCategoryAdapter(private val dataBindingComponent: DataBindingComponent, appExecutors: AppExecutors,
                          private val isDarkTheme: Boolean? = false , private var isSelected: Int = 0, private val repoClickCallback: ((PodcastCategory) -> Unit)?) : DataBoundListAdapter<PodcastCategory,AdpPodcastCategoryBinding>(appExecutors,
    object : DiffUtil.ItemCallback<PodcastCategory>() {
        /**
         * Rows are matched by category alone, so two entries with the same category count as the
         * same item when diffing.
         */
        override fun areItemsTheSame(oldItem: PodcastCategory, newItem: PodcastCategory): Boolean {
            return oldItem.category == newItem.category
        }

        /**
         * Contents also compare only the category, so a change in any other field of an item does
         * not rebind its row.
         */
        override fun areContentsTheSame(oldItem: PodcastCategory, newItem: PodcastCategory): Boolean {
            return oldItem.category == newItem.category
        }
    }) {

    override fun createBinding(parent: ViewGroup): AdpPodcastCategoryBinding {
        val binding = DataBindingUtil.inflate<AdpPodcastCategoryBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adp_podcast_category, parent, false, dataBindingComponent
        )
        // The item and position are read from the binding at click time, so a recycled row reports
        // what it shows now. A row that has not been bound yet has no item, and a click on it does
        // nothing.
        binding.root.setOnClickListener {
            binding.categoryItem?.let { category ->
                isSelected = binding.position
                // All rows are refreshed because the row selected before must also lose its
                // highlight.
                notifyDataSetChanged()
                repoClickCallback?.invoke(category)
            }
        }
        return binding
    }

    override fun bind(binding: AdpPodcastCategoryBinding, item: PodcastCategory, position: Int) {
        binding.categoryItem = item
        binding.position = position
        binding.isDarkTheme = isDarkTheme

        // isSelected starts at 0, so the first row stays highlighted until a click. A null
        // isDarkTheme fails the == false test, so it gets the dark colors, the same as true.
        if (isSelected == binding.position) {
            if (isDarkTheme == false) {
                binding.llItem.backgroundTintList = ContextCompat.getColorStateList(binding.llItem.context, R.color.selected_dark_gray)
                binding.tvItem.setTextColor(ContextCompat.getColorStateList(binding.llItem.context, R.color.white))
            } else {
                binding.llItem.backgroundTintList = ContextCompat.getColorStateList(binding.llItem.context, R.color.white)
                binding.tvItem.setTextColor(ContextCompat.getColorStateList(binding.llItem.context, R.color.black))
            }
        } else {
            if (isDarkTheme == false) {
                binding.llItem.backgroundTintList = ContextCompat.getColorStateList(binding.llItem.context, R.color.unselected_gray)
                binding.tvItem.setTextColor(ContextCompat.getColorStateList(binding.llItem.context, R.color.black))
            } else {
                binding.llItem.backgroundTintList = ContextCompat.getColorStateList(binding.llItem.context, R.color.colorSearchDark)
                binding.tvItem.setTextColor(ContextCompat.getColorStateList(binding.llItem.context, R.color.white))
            }
        }
    }
}
