/*
 * Shows events in a horizontal strip, inflating the shared slider layout for each row and filling
 * it with the event's image (through normalImages) and title. A row is shown only when its event
 * has both an id and an image URL. Any other row is hidden and shrunk to zero size, so it takes up
 * no room in the strip. Because holders are reused across positions, each holder saves its
 * inflated layout params once so a visible bind can undo an earlier collapse. Tapping the image
 * hands the whole event to the optional callback.
 */
package com.taltenor.vanilla.radioapp.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.utils.normalImages
import com.taltenor.vanilla.radioapp.vo.ITMEvents

class EventHorizontalAdapter(
        horizontalList: List<ITMEvents.ITMEvent>,
        context: Context,
        private val repoClickCallback:  ((ITMEvents.ITMEvent) -> Unit)?
) : RecyclerView.Adapter<EventHorizontalAdapter.MyViewHolder>() {

    /**
     * Items backing the strip: the init block below replaces this empty default with the
     * constructor's list, and getItemCount reports its size.
     */
    var horizontalList: List<ITMEvents.ITMEvent> = emptyList()
    internal var context: Context


    override fun getItemCount(): Int {
        return horizontalList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {


        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.horizontal_recycle_slider, parent, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Both checks must pass. For example, an event with an imageUrl but a null id takes the
        // collapsed branch.
        if (horizontalList[position].id != null && horizontalList[position].imageUrl != null){
            holder.linearView.visibility = View.VISIBLE
            // A recycled holder may still carry the 0x0 params from a hidden row, so the saved
            // inflated params are put back before showing it.
            holder.linearView.layoutParams = holder.linearParams
            context.normalImages(horizontalList[position].imageUrl,holder.imageView)
            holder.txtview.text = horizontalList[position].title
            // With a null callback the tap does nothing.
            holder.imageView.setOnClickListener{
                val model = horizontalList[position]
                repoClickCallback?.invoke(horizontalList[position])  }
        }else{
            // Events without id or image are collapsed out of the list
            val param = LinearLayout.LayoutParams(0, 0)
            holder.linearView.visibility = View.GONE
            holder.linearView.layoutParams = param
        }


    }



    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var imageView: ImageView
        internal var txtview: TextView

        internal var linearView: LinearLayout
        /**
         * Captured in init right after inflation, before any bind can swap in the 0x0 params, so
         * it keeps the row's original size for restoring.
         */
        internal var linearParams: ViewGroup.LayoutParams

        init {
            imageView = view.findViewById(R.id.imageview)
            txtview = view.findViewById(R.id.txtview)

            linearView = view.findViewById(R.id.recentlyLayout)
            linearParams = linearView.layoutParams


        }
    }

    /**
     * Runs after the property initializers, so these assignments win over the emptyList default
     * above.
     */
    init {

        this.horizontalList = horizontalList
        this.context = context
    }
}
