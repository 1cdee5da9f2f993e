/*
 * Binds one DJ show row: title and show-time texts, a rounded image, a button shown only when the
 * row's feed item id equals the on-air id, and a divider whose color follows the theme. Setters
 * store a value, set its dirty bit and request a rebind. executeBindings later snapshots and
 * clears the bits, then updates only the views whose inputs changed. The flag mapping at the end
 * of the class ties each bit to a variable; bit 0x10 means a full refresh from invalidateAll.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.taltenor.vanilla.radioapp.R;

public class ShowDjFeedItemBindingImpl extends ShowDjFeedItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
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

    public ShowDjFeedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the six tagged views under root into an array indexed 0 to 5; with
        // no include or id tables, every view is found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShowDjFeedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Fails here, at construction, if the binding component cannot provide
        // FragmentBindingAdapters, which executeBindings needs for the image.
        ensureBindingComponentIsNotNull(com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters.class);
        // Clears the tags that mapBindings used to locate each view, now that each view is held in
        // a field.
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
        // Schedules the first full bind so the views show the initial variable values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit 0x10, which masks 0x1a, 0x18
                // and 0x14 in executeBindings all include, so all three view groups update; the
                // field itself starts with every bit set until this call narrows it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero value means a setter or invalidateAll ran since the last executeBindings.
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
        // Routes a generic variable id to its typed setter; a value of the wrong type throws
        // ClassCastException at the cast, and an unknown id returns false.
        if (21 == variableId) {
            setFeedItemID((java.lang.Integer) variable);
        }
        else if (39 == variableId) {
            setOnAirNowID((java.lang.Integer) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.ShowDJFeed) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedItemID(@Nullable java.lang.Integer FeedItemID) {
        // Only stores the value: no dirty bit is set, no change is notified and no rebind is
        // requested.
        this.mFeedItemID = FeedItemID;
    }
    @Override
    public void setOnAirNowID(@Nullable java.lang.Integer OnAirNowID) {
        this.mOnAirNowID = OnAirNowID;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings recompute the button's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings recompute the divider color.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.ShowDJFeed FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            // Bit 0x8 triggers both the text and image block and the button visibility block.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change leads to a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together under the lock, so a bit that a setter sets during
        // binding is kept for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer onAirNowID = mOnAirNowID;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        com.taltenor.vanilla.radioapp.vo.ShowDJFeed feedItem = mFeedItem;

        boolean feedItemIDfeedItemGetId = false;
        java.lang.String DJShowTimeFeedItemShow_time = null;
        int onAirNowIDInt0 = 0;
        int showByDayLayoutIsDarkThemeMboundView5AndroidColorDarkSeperaterColorMboundView5AndroidColorBorder = 0;
        java.lang.String feedItemImage_url = null;
        java.lang.String feedItemTitle = null;
        boolean isDarkThemeBoolean = false;

        // Mask 0x1a is onAirNowID (0x2), feedItem (0x8) or full refresh (0x10). Example: feedItem
        // id 7 with onAirNowID 7 gives true, and onAirNowID 5 gives false. When both are null,
        // each side becomes 0, so the result is true.
        if ((dirtyFlags & 0x1aL) != 0) {
            // read onAirNowID != null ? onAirNowID : 0
            onAirNowIDInt0 = ViewDataBinding.safeUnbox(onAirNowID);


                // read feedItem != null ? feedItem.id : 0
                // read (feedItem != null ? feedItem.id : 0) == onAirNowIDInt0
                feedItemIDfeedItemGetId = (feedItem != null ? feedItem.getId() : 0) == onAirNowIDInt0;
            // Mask 0x18 means only a feedItem change or a full refresh rereads the text and image
            // fields; a null feedItem leaves all three null.
            if ((dirtyFlags & 0x18L) != 0) {



                    // read feedItem != null ? feedItem.show_time : null
                    DJShowTimeFeedItemShow_time = feedItem != null ? feedItem.getShow_time() : null;
                    // read feedItem != null ? feedItem.title : null
                    feedItemTitle = feedItem != null ? feedItem.getTitle() : null;
                    // read feedItem != null ? feedItem.image_url : null
                    feedItemImage_url = feedItem != null ? feedItem.getImage_url() : null;
            }
        }
        // Mask 0x14 is isDarkTheme or full refresh; safeUnbox turns a null Boolean into false, so
        // a null theme picks the border color.
        if ((dirtyFlags & 0x14L) != 0) {

                isDarkThemeBoolean = ViewDataBinding.safeUnbox(isDarkTheme);
            if ((dirtyFlags & 0x14L) != 0) {
                    if(isDarkThemeBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }


                // read isDarkTheme ? @color/dark_seperater_color : @color/border
                showByDayLayoutIsDarkThemeMboundView5AndroidColorDarkSeperaterColorMboundView5AndroidColorBorder = ((isDarkThemeBoolean) ? (getColorFromResource(mboundView5, R.color.dark_seperater_color)) : (getColorFromResource(mboundView5, R.color.border)));
        }
        // Text and image are written only when feedItem changed or on full refresh, so an on-air
        // or theme change leaves them untouched.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.DJName, feedItemTitle);
            TextViewBindingAdapter.setText(this.DJShowTime, DJShowTimeFeedItemShow_time);
            // Goes through the component's FragmentBindingAdapters, which the constructor required
            // to be present.
            this.mBindingComponent.getFragmentBindingAdapters().bindImageUrlWithRound(this.mboundView1, feedItemImage_url);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes the id match computed above to BindingAdapters.showHide for the button.
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView4, feedItemIDfeedItemGetId);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The resolved color int is wrapped as a drawable and set as the divider's background.
            ViewBindingAdapter.setBackground(this.mboundView5, Converters.convertColorToDrawable(showByDayLayoutIsDarkThemeMboundView5AndroidColorDarkSeperaterColorMboundView5AndroidColorBorder));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedItemID
        flag 1 (0x2L): onAirNowID
        flag 2 (0x4L): isDarkTheme
        flag 3 (0x8L): feedItem
        flag 4 (0x10L): null
    flag mapping end*/
}
