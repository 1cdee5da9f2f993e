/*
 * Binds one day's ShowScheduleDay entry, the id of the show now on air and a dark-theme flag onto
 * a schedule row. The row has a name text, a show-time text, a rounded image, an on-air button and
 * a separator. Setters set dirty bit 0x1 for the on-air id, 0x2 for the theme and 0x4 for the
 * entry, each under the object lock, then request a rebind; invalidateAll sets 0x8, which every
 * mask below includes. executeBindings takes and clears the bits and updates a group of views only
 * when one of its inputs changed, so a new on-air id touches just the button. The image is loaded
 * through FragmentBindingAdapters from the binding component.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;

public class ShowByDayItemBindingImpl extends ShowByDayItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.view.View mboundView5;

    public ShowByDayItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots. Indices 0, 2 and 3 go to the base class's showByDayLayout,
        // DJName and DJShowTime, and the rest go to the private views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShowByDayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The constructor requires a component that can supply FragmentBindingAdapters, because
        // executeBindings fetches it to load the image.
        ensureBindingComponentIsNotNull(com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters.class);
        this.DJName.setTag(null);
        this.DJShowTime.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.showByDayLayout.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the all-ones initial flags with 0x8 and schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the masks 0xd, 0xc and 0xa, so all three groups of views
                // refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 39, 28 and 20 are the ids each setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type fails the cast.
        if (39 == variableId) {
            setOnAirNowID((Integer) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((Boolean) variable);
        }
        else if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.ShowScheduleDay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnAirNowID(@Nullable Integer OnAirNowID) {
        this.mOnAirNowID = OnAirNowID;
        synchronized(this) {
            // Each setter sets its own bit, so executeBindings can tell which inputs changed since
            // the last pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setIsDarkTheme(@Nullable Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.ShowScheduleDay FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and resetting the flags under the lock means a setter running during this
            // pass sets its bit again for a later pass.
            mDirtyFlags = 0;
        }
        // Get the value of onAirNowID
        java.lang.Integer onAirNowID = mOnAirNowID;
        // Get the value of isDarkTheme
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        // Get the value of feedItem
        com.taltenor.vanilla.radioapp.vo.ShowScheduleDay feedItem = mFeedItem;
        int separatorColor = 0;
        java.lang.String feedItemName = null;
        boolean onAirNowIDFeedItemIdEquals0 = false;
        java.lang.String feedItemShow_time = null;
        com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters fragmentBindingAdapters = null;
        int boxedOnAirNowID0 = 0;
        java.lang.String feedItemImage_url = null;
        int feedItemId1 = 0;

        // Mask 0xd covers the on-air id, the entry and full refresh, which are the button's
        // inputs. Example: on-air id 12 with entry id 12 shows the button, while 12 with 15 hides
        // it. A null on-air id unboxes to 0 and a null entry leaves its id at 0, so two nulls
        // compare equal.
        if ((dirtyFlags & 0xdL) != 0) {

                // onAirNowID
            boxedOnAirNowID0 = androidx.databinding.ViewDataBinding.safeUnbox(onAirNowID);
            if (feedItem != null) {
                // read feedItem.id
                feedItemId1 = feedItem.getId();
            }
                // the on-air button is shown only for the show that is on air now
            onAirNowIDFeedItemIdEquals0 = (boxedOnAirNowID0) == (feedItemId1);

            // The texts and image URL are read only when the entry bit or the full-refresh bit is
            // set, so a change of on-air id alone skips them.
            if ((dirtyFlags & 0xcL) != 0 && feedItem != null) {
                // read feedItem.name
                feedItemName = feedItem.getName();
                // read feedItem.show_time
                feedItemShow_time = feedItem.getShow_time();
                // read feedItem.image_url
                feedItemImage_url = feedItem.getImage_url();
            }
        }
        // Only the separator depends on the theme here: true selects dark_seperater_color, and
        // false or null selects border.
        if ((dirtyFlags & 0xaL) != 0) {

                    // isDarkTheme
                    boolean isDarkThemeGet = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
                    // read if (isDarkTheme) { dark_seperater_color } else { border }
                separatorColor = getColorFromResource(mboundView5, isDarkThemeGet ? R.color.dark_seperater_color : R.color.border);
            if((dirtyFlags & 0xaL) != 0) {
                if(isDarkThemeGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.DJName, feedItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.DJShowTime, feedItemShow_time);
                // The adapter object is fetched from the binding component on each pass that
                // updates the image.
                fragmentBindingAdapters = mBindingComponent.getFragmentBindingAdapters();

            fragmentBindingAdapters.bindImageUrlWithRound(this.mboundView1, feedItemImage_url);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView4, onAirNowIDFeedItemIdEquals0);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The resolved color is wrapped in a drawable so it can be set as the separator's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(separatorColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
