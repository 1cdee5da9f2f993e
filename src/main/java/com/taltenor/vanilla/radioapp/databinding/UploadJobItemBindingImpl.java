/*
 * Keeps a bit mask of what changed and redraws only the views those changes affect. Each setter
 * stores its value, sets its bit and requests a rebind. executeBindings then takes and clears the
 * mask under the lock. When the job bit is set it applies the file preview and status text, and
 * when the theme bit is set it applies the root background and name colour. invalidateAll sets a
 * third bit that both checks accept, so a full refresh repaints everything. The preview is drawn
 * through FragmentBindingAdapters from the binding component, which must therefore be present.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Shows the local file as preview and the job status name. The adapter writes the name, the
 * index/time line, the status colours and the retry visibility itself.
 */
public class UploadJobItemBindingImpl extends UploadJobItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the three views reached only by id, with nothing bound to them, fixed slots 4 to 6
        // in the array from mapBindings. The views bound in the layout fill slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.indexWithTime, 4);
        sViewsWithIds.put(R.id.statusImage, 5);
        sViewsWithIds.put(R.id.jobRetry, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public UploadJobItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the slot array: root, job image, name and status in slots 0 to 3, plus
        // the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UploadJobItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        // Throws at construction when the component lacks FragmentBindingAdapters, instead of
        // failing later when executeBindings calls bindImageFromPath.
        ensureBindingComponentIsNotNull(com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters.class);
        // Clears the tags that mapBindings used to find the bound views, now that they are held in
        // fields.
        this.jobImage.setTag(null);
        this.jobName.setTag(null);
        this.jobStatus.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance instead of building a new one.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of adding to it. Bit 0x4 alone is enough because both
                // checks in executeBindings (0x5 and 0x6) include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction onward, because the mask starts with every bit set,
            // until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a caller setting variables by id can tell that this
        // layout has no such variable.
        if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.UploadJob) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.UploadJob FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            // The bit is set under the lock because executeBindings swaps the mask out under the
            // same lock. The field itself is written before the lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
        // No observable fields are registered, so no field change ever leads to a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the shared mask in one locked step. A setter that runs during this
            // pass sets its bit again and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.vo.UploadJob feedItem = mFeedItem;
        java.lang.String feedItemFilePath = null;
        com.taltenor.vanilla.radioapp.vo.UploadJob.UploadStatus feedItemStatus = null;
        java.lang.String feedItemStatusToString = null;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        int mboundView0Background = 0;
        int jobNameTextColor = 0;

        // 0x5 means the job changed or a full refresh is due. Example: after only
        // setIsDarkTheme(true) the mask is 0x2, and 0x2 & 0x5 is 0, so the preview is not
        // reloaded.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null job, path and status stay null, so the preview gets a null path and
                // the status text is given null.
                if (feedItem != null) {
                    // read feedItem.filePath
                    feedItemFilePath = feedItem.getFilePath();
                    // read feedItem.status
                    feedItemStatus = feedItem.getStatus();
                }


                if (feedItemStatus != null) {
                    // read feedItem.status.toString()
                    feedItemStatusToString = feedItemStatus.toString();
                }
        }
        // 0x6 means the theme changed or a full refresh is due. safeUnbox turns a null theme into
        // false, so an unset theme gives the white background and the list_text_title_color name.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_card_bg_color : @color/white
                mboundView0Background = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(mboundView0, R.color.dark_card_bg_color)) : (getColorFromResource(mboundView0, R.color.white)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color
                jobNameTextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(jobName, R.color.more_light_gray)) : (getColorFromResource(jobName, R.color.list_text_title_color)));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mBindingComponent.getFragmentBindingAdapters().bindImageFromPath(this.jobImage, feedItemFilePath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobStatus, feedItemStatusToString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.jobName.setTextColor(jobNameTextColor);
            // The colour is wrapped in a ColorDrawable because setBackground takes a drawable, not
            // a colour int.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0Background));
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
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_card_bg_color : @color/white == false
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_card_bg_color : @color/white == true
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == false
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == true
    flag mapping end*/
    //end
}
