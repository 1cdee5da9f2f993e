/*
 * Shows a text view that acts as a multi-select spinner: clicking it opens an AlertDialog of
 * checkable items taken from a SpinnerAdapter, and its text sums up the checked items. setAdapter
 * must be called first, because it registers dataSetObserver, sizes mSelected and mOldSelection to
 * the adapter count and installs the click listener. While the dialog is open, onClick writes
 * checks straight into mSelected. mOldSelection holds a snapshot taken when the dialog opens, so
 * Cancel can restore it, while OK refreshes the text and hands mSelected to the listener. Any
 * change to the adapter's data resets both arrays.
 */
package com.taltenor.vanilla.radioapp.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.widget.SpinnerAdapter
import androidx.appcompat.widget.AppCompatTextView
import com.taltenor.vanilla.radioapp.R
import timber.log.Timber

class MultiSpinner : AppCompatTextView, DialogInterface.OnMultiChoiceClickListener {

    /**
     * Used by refreshSpinner: with DisplayAllItems the item names are always listed, while any
     * other mode, including null, lets a non-empty allText replace them.
     */
    enum class AllSelectedDisplayMode {
        UseAllText,
        DisplayAllItems
    }

    // Where can we get all the item options selected so far
    var adapter: SpinnerAdapter? = null
        private set

    // Listener to be notified when selection is performed
    private var mListener: MultiSpinnerListener? = null

    // Check boxes are all selected or unselected
    private var mAllSelected: Boolean = false

    /**
     * @return An array of booleans indicating which item is selected, or null if there's an issue with setting them up
     */
    private var mSelected: BooleanArray? = null
    private var mOldSelection: BooleanArray? = null

    private var defaultText: String? = "Select Playlist"
    private var allText: String? = null
    private var allSelectedDisplayMode: AllSelectedDisplayMode? = null
    private var isDarkTheme: Boolean = false

    private val onClickListener = View.OnClickListener {
        if (adapter != null) {
            // The dialog style follows the theme flag captured in setAdapter.
            val builder = if (isDarkTheme) {
                AlertDialog.Builder(
                    context,
                    R.style.PlaylistDialogDarkTheme
                )
            } else {
                AlertDialog.Builder(context, R.style.PlaylistDialogTheme)
            }
            val size = adapter!!.count
            val items = arrayOfNulls<CharSequence>(size)
            for (i in 0 until size)
                // Labels come from each item's toString, the same text that refreshSpinner joins.
                items[i] = adapter!!.getItem(i).toString()

            if (mSelected == null || mOldSelection == null)
                return@OnClickListener

            // The snapshot is copied element by element so the cancel handler can restore it; both
            // arrays are sized together, so their lengths match.
            for (i in mSelected!!.indices)
                mOldSelection!![i] = mSelected!![i]

            // Passing mSelected itself means each tap edits it through onClick before OK or Cancel
            // is pressed.
            builder.setMultiChoiceItems(items, mSelected, this)
            builder.setNegativeButton(android.R.string.cancel) { dialog, which ->
                //Restore current selection
                for (i in mSelected!!.indices)
                    mSelected!![i] = mOldSelection!![i]
                dialog.dismiss()
            }
            builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                refreshSpinner()
                // The listener receives the same array the dialog edited, not a copy.
                mListener!!.onItemsSelected(mSelected)
                dialog.dismiss()
            }
            builder.show()
        }
    }

    internal var dataSetObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            if (adapter != null) {
                // A data change discards the previous selection, and every item takes
                // mAllSelected; for example, true with 3 items gives three true values.
                mOldSelection = BooleanArray(adapter!!.count)
                mSelected = BooleanArray(adapter!!.count)
                if (mOldSelection == null || mSelected == null)
                    return
                for (i in mSelected!!.indices) {
                    mOldSelection!![i] = false
                    mSelected!![i] = mAllSelected
                }
                refreshSpinner()
            }
        }
    }

    val selected: BooleanArray?
        get() = mSelected

    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(
        context: Context,
        attr: AttributeSet,
        defStyle: Int = R.attr.spinnerStyle
    ) : super(context, attr, defStyle) {
    }

    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
        if (mSelected == null)
            return

        // which is the item's index in the dialog list, and it lines up with mSelected because
        // both follow adapter order.
        mSelected!![which] = isChecked
    }

    fun setSelected(selected: BooleanArray?) {
        // The array is accepted only when its size equals the current one, so indices keep
        // matching adapter items; the array is kept, not copied.
        if (mSelected?.size != selected?.size)
            return
        mSelected = selected
        refreshSpinner()
    }

    fun setAdapter(
        adapter: SpinnerAdapter,
        allSelected: Boolean,
        isDarkTheme: Boolean,
        listener: MultiSpinnerListener
    ) {
        val oldAdapter = this.adapter
        this.isDarkTheme = isDarkTheme
        // The click listener is cleared while adapters are swapped and reinstalled only after the
        // arrays exist.
        setOnClickListener(null)
        this.adapter = adapter
        mListener = listener
        mAllSelected = allSelected
        // Unregistering the old adapter stops its changes from resetting this selection.
        if (oldAdapter != null)
            oldAdapter.unregisterDataSetObserver(dataSetObserver)
        if (this.adapter != null) {
            this.adapter!!.registerDataSetObserver(dataSetObserver)
            mOldSelection = BooleanArray(this.adapter!!.count)
            val newSelection = BooleanArray(this.adapter!!.count)
            mSelected = newSelection
            if (mOldSelection != null) {
                for (i in newSelection.indices) {
                    mOldSelection!![i] = false
                    mSelected!![i] = allSelected
                }
            }
            setOnClickListener(onClickListener)
        }
        refreshSpinner()
    }

    fun setOnItemsSelectedListener(listener: MultiSpinnerListener) {
        mListener = listener
    }

    /**
     * Builds the displayed text; with items A, B, C and only A and C checked, the buffer holds "A,
     * C, " and the shown text is "A, C".
     */
    private fun refreshSpinner() {
        // countNotSelected stays true only if no item is checked, and countSelected stays true
        // only if every item is checked.
        var countNotSelected = true
        var countSelected = true

        var spinnerText: String
        val buffer = StringBuffer()
        if (adapter!!.count > 0) {
            for (i in 0 until adapter!!.count) {
                if (mSelected!![i]) {
                    buffer.append(adapter!!.getItem(i).toString())
                    buffer.append(", ")
                    countNotSelected = false
                } else {
                    countSelected = false
                }
            }
        }

        if (!countNotSelected) {
            Timber.d("Not All Unselected")
            // Since the inner test also needs a non-empty allText, allText is shown whenever at
            // least one item is checked, allText is non-empty and the mode is not DisplayAllItems,
            // whether or not every item is checked.
            if ((countSelected || allText?.isNotEmpty() == true) &&
                (allSelectedDisplayMode != AllSelectedDisplayMode.DisplayAllItems)
            ) {
                Timber.d("Else spinnerText allText " + allText)
                if (allText?.isNotEmpty() == true) {
                    setText(allText)
                    return
                }
            }
            spinnerText = buffer.toString()
            Timber.d("Original spinnerText $spinnerText")
            if (spinnerText.length > 2) {
                // Drop the trailing ", " separator
                spinnerText = spinnerText.substring(0, spinnerText.length - 2)
                Timber.d("spinnerText IF  $spinnerText")
            }
        } else {
            Timber.d("All Unselected")
            // The placeholder is shown when nothing is checked or the adapter is empty.
            spinnerText = defaultText!!
        }
        setText(spinnerText)
    }

    interface MultiSpinnerListener {
        fun onItemsSelected(selected: BooleanArray?)
    }
}
