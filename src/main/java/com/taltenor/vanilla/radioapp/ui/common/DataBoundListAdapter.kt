package com.taltenor.vanilla.radioapp.ui.common

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.taltenor.vanilla.radioapp.AppExecutors

/***
 *  reusable RecyclerView.Adapter class that takes cares of (almost) everything:
 *
 * <h1>Diffing</h1>
 *  diffing is delegated to DiffUtil.ItemCallback via AsyncListDiffer
 *
 * <h1>Binding</h1>
 *  Binding is delegated to the [bind] method
 *
 * [T] The type of the items in the list
 * [V] The type of the ViewDataBinding used for each list item
 */
abstract class DataBoundListAdapter<T, V : ViewDataBinding>(
        appExecutors: AppExecutors,
        diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, DataBoundViewHolder<V>>(
        AsyncDifferConfig.Builder<T>(diffCallback)
                .setBackgroundThreadExecutor(appExecutors.diskIO())
                .build()
) {

    /**
     * Each row gets its binding from the subclass's createBinding; this class never inflates a
     * layout itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<V> {
        return DataBoundViewHolder(createBinding(parent))
    }

    override fun onBindViewHolder(holder: DataBoundViewHolder<V>, position: Int) {
        // getItem reads the list the differ last published, so positions match what is on screen
        // even while a new diff is still being computed on the diskIO executor.
        bind(holder.binding, getItem(position), position)
        // Applies the bound values now rather than on the next frame, so the row is measured with
        // its real content.
        holder.binding.executePendingBindings()
    }

    /***
     * Defines how the list item will be inflated
     *
     * @param parent passed from the [onCreateViewHolder] method
     */
    protected abstract fun createBinding(parent: ViewGroup): V

    /***
     * Defines how a list item will be binded
     */
    protected abstract fun bind(binding: V, item: T, position: Int)
}
