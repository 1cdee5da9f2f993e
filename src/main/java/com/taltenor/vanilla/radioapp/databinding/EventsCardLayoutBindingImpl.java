/*
 * Binds one event card: it pushes an event item's title, date, description, image and recurring
 * flag into the card's views, and colours the card and title for light or dark theme. The setters
 * store a value, set one dirty bit under a lock and ask for a rebind. executeBindings later takes
 * and clears those bits, and only refreshes the view groups whose bits are set. Bit 0x1 marks the
 * theme, 0x2 the feed item, and 0x4 marks everything stale. The constructor must run invalidateAll
 * so the first pass fills every view.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters;

public class EventsCardLayoutBindingImpl extends EventsCardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no bound expression are found by id: eventStartLayout goes to slot 7 and
     * eventDateLayout to slot 8 of the bindings array; slots 0 to 6 are the views that carry
     * bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.eventStartLayout, 7);
        sViewsWithIds.put(R.id.eventDateLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The card whose background colour follows the theme.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    /**
     * Shown or hidden from the item's recurring flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    public EventsCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 9-slot array, so the private constructor can
        // cast each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EventsCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes must line up with the parameter order of the base constructor, e.g.
        // slot 5 becomes eventDate and slot 3 eventTitle. The 0 means no observable fields are
        // tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Fails fast when the binding component is missing, because executeBindings calls
        // getFragmentBindingAdapters on it to load the image.
        ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        // Clears the tags used to find bound views during mapping, so the views' tags are free for
        // other uses.
        this.eventDate.setTag(null);
        this.eventDesc.setTag(null);
        this.eventImage.setTag(null);
        this.eventTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        // Links this binding to its root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x4 alone satisfies both the 0x5 and 0x6 masks in
        // executeBindings, so the next pass redoes colours and content.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a setter or invalidateAll has run since the last executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not use. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.ITMEvents.ITMEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        // The dirty bit is set under the same lock that executeBindings uses when it takes the
        // bits. A change made during a binding pass therefore stays pending for the next pass.
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.ITMEvents.ITMEvent FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed together, so a setter that runs after this block
        // schedules its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        com.taltenor.vanilla.radioapp.vo.ITMEvents.ITMEvent feedItem = mFeedItem;
        boolean feedItemRecurring = false;
        java.lang.String eventFeedTitle = null;
        java.lang.String eventFeedSetDate = null;
        java.lang.String eventFeedImageUrl = null;
        int titleTextColor = 0;
        java.lang.String eventFeedSetDesc = null;
        int cardBackgroundColor = 0;

        // 0x5 holds the theme bit and the invalidate-all bit. If only setFeedItem ran, the flags
        // are 0x2, 0x2 & 0x5 is 0, and the colours are left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // read isDarkTheme.booleanValue(), null counts as false
                boolean isDarkThemeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);

                if((dirtyFlags & 0x5L) != 0) {
                    if(isDarkThemeUnboxed) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                        // read [isDarkTheme] ? @color/dark_card_bg_color : @color/white
                        cardBackgroundColor = getColorFromResource(mboundView1, isDarkThemeUnboxed ? R.color.dark_card_bg_color : R.color.white);
                        // read [isDarkTheme] ? @color/more_light_gray : @color/list_text_title_color
                        titleTextColor = getColorFromResource(eventTitle, isDarkThemeUnboxed ? R.color.more_light_gray : R.color.list_text_title_color);
        }
        // 0x6 holds the feed-item bit and the invalidate-all bit; a theme-only change (0x1) skips
        // this block.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves every text and the image URL null and recurring false, so the
                // views are blanked and not left showing the last event.
                if (feedItem != null) {
                    // read feedItem.recurring
                    feedItemRecurring = feedItem.getRecurring();
                    // read feedItem.title
                    eventFeedTitle = feedItem.getTitle();
                    // read feedItem.date
                    eventFeedSetDate = feedItem.getDate();
                    // read feedItem.imageUrl
                    eventFeedImageUrl = feedItem.getImageUrl();
                    // read feedItem.description
                    eventFeedSetDesc = feedItem.getDescription();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.eventTitle.setTextColor(titleTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(cardBackgroundColor));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventDate, eventFeedSetDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventDesc, eventFeedSetDesc);
            // Goes through the component checked in the constructor; a null URL is passed on as
            // is.
            this.mBindingComponent.getFragmentBindingAdapters().bindImageUrlWithRound(this.eventImage, eventFeedImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventTitle, eventFeedTitle);
            // The recurring flag drives the visibility of the group in slot 6.
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView6, feedItemRecurring);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
