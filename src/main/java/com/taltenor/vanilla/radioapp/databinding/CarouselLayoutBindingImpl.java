/*
 * Keeps one home-screen carousel in step with its two variables. The theme flag picks the
 * background and title colours, and the widget title fills the title TextView, which has no public
 * field. Each setter records its own dirty bit under the object lock, notifies observers and
 * schedules a rebind. executeBindings takes and clears the bits, then redraws only the parts whose
 * inputs changed. Construction marks everything dirty once, so the first pass applies the colours
 * and the title even if neither variable was set.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Binds the widget title and the theme colours of one home-screen carousel. feedView and
 * navigationFragment are filled by HomeFragment.
 */
public class CarouselLayoutBindingImpl extends CarouselLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only navigationFragment and feedView have ids without binding tags, so mapBindings
        // places them by id at indexes 2 and 3. The root takes index 0 and the title TextView
        // index 1, four slots in all.
        sViewsWithIds.put(R.id.navigationFragment, 2);
        sViewsWithIds.put(R.id.feedView, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CarouselLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarouselLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.carouselLayout.setTag(null);
        // The title TextView has no public field, so it is kept here for executeBindings.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It lies inside both masks 0x5 and 0x6, so the
                // next pass sets the colours and the title together.
                mDirtyFlags = 0x4L;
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
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (70 == variableId) {
            setWidgetTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Each setter notifies under the id setVariable maps to it: 28 for the theme and 70 for
        // the title.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setWidgetTitle(@Nullable java.lang.String WidgetTitle) {
        this.mWidgetTitle = WidgetTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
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
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works from one snapshot.
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        java.lang.String widgetTitle = mWidgetTitle;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        int carouselLayoutBackground = 0;
        int mboundView1TextColor = 0;

        // Colours are recomputed only when the theme bit or the invalidate-all bit is set, and
        // safeUnbox reads a null theme as false. For example, true gives a black background and
        // more_light_gray title text; false or null gives white and list_text_title_color.
        if ((dirtyFlags & 0x5L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x5L) != 0) {
                // These branch bits are set only in the local copy, never in mDirtyFlags, and the
                // writes below test only 0x5 and 0x6.
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white
                carouselLayoutBackground = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(carouselLayout, R.color.black)) : (getColorFromResource(carouselLayout, R.color.white)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color
                mboundView1TextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(mboundView1, R.color.more_light_gray)) : (getColorFromResource(mboundView1, R.color.list_text_title_color)));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.carouselLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(carouselLayoutBackground));
            // Background and text colour share one mask, so a theme change always updates both in
            // the same pass.
            this.mboundView1.setTextColor(mboundView1TextColor);
        }
        // The title is rewritten only when the title bit or the invalidate-all bit is set. A theme
        // change alone, flags 0x1, leaves the title as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, widgetTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDarkTheme
        flag 1 (0x2L): widgetTitle
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == false
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == true
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == false
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == true
    flag mapping end*/
    //end
}
