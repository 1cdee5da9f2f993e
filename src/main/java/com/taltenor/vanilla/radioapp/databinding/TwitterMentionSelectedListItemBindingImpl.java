/*
 * Binds two variables to the check box: the item fills its tag and text, and the theme flag picks
 * its text colour. Each setter stores the value, ORs a bit into mDirtyFlags under the object lock
 * and requests a rebind. executeBindings then takes and clears those bits and updates only the
 * views whose inputs changed. Bit 0x1 is the item, 0x2 the theme and 0x4 a full rebind. The masks
 * 0x5 and 0x6 both include 0x4, so invalidateAll refreshes both groups.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Shows the screen name on the check box and keeps the user id in the check box tag, where the
 * adapter's checked-change listener reads it.
 */
public class TwitterMentionSelectedListItemBindingImpl extends TwitterMentionSelectedListItemBinding  {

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
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public TwitterMentionSelectedListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has two slots: index 0 is the root LinearLayout and index 1 is the
        // check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TwitterMentionSelectedListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        // Clears the check box tag once the view has been mapped. executeBindings later stores the
        // user id in this same tag.
        this.dialogItemCheckbox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. 0x4 alone satisfies both the 0x5
                // and the 0x6 checks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, when the initializer sets every bit, until a pass clears the
            // flags. It becomes true again after any setter runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 28 go to setFeedItem and setIsDarkTheme. Any other id returns false without
        // touching state. A value of the wrong type fails at the cast with ClassCastException.
        if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.TwitterMentions) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.TwitterMentions FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            // Only the dirty bit is updated under the lock. The field write above it happens
            // outside the lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        // Only schedules a rebind and does not bind here, so several setters called in a row can
        // share one executeBindings pass.
        super.requestRebind();
    }
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so field change notifications never mark anything
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A setter that runs during this pass
            // therefore marks bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.vo.TwitterMentions feedItem = mFeedItem;
        java.lang.String feedItemId = null;
        java.lang.String feedItemScreenName = null;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        int dialogItemCheckboxTextColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves both id and screen name null, so the tag and the text are
                // then set to null.
                if (feedItem != null) {
                    // read feedItem.id
                    feedItemId = feedItem.getId();
                    // read feedItem.screen_name
                    feedItemScreenName = feedItem.getScreen_name();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns a null flag into false. The bits added here live only in the
                // local copy and record which colour branch this pass took.
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        // Reached when the flag is null or false, which selects
                        // list_text_title_color. For example, null leads to the light text colour,
                        // and Boolean.TRUE leads to more_light_gray.
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color
                dialogItemCheckboxTextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(dialogItemCheckbox, R.color.more_light_gray)) : (getColorFromResource(dialogItemCheckbox, R.color.list_text_title_color)));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.dialogItemCheckbox.setTag(feedItemId);
            // The tag and the text come from the same item snapshot read at the start of the pass,
            // so they always describe the same user.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogItemCheckbox, feedItemScreenName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.dialogItemCheckbox.setTextColor(dialogItemCheckboxTextColor);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedItem
        flag 1 (0x2L): isDarkTheme
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == false
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == true
    flag mapping end*/
    //end
}
