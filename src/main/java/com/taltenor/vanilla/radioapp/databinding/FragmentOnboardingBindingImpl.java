/*
 * Binds the onboarding screen's views and recolors two of them from one dark-theme flag. The
 * constructor maps the inflated tree into an 11-slot array, passes ten views to the parent class
 * and keeps the root. It then calls invalidateAll so the first pass applies colors. setIsDarkTheme
 * and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then swaps the flags for zero and redraws when either bit is present.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltenor.vanilla.radioapp.R;

/**
 * Only isDarkTheme drives any view here; the other views reach callers through the parent's fields
 * with no bound expressions.
 */
public class FragmentOnboardingBindingImpl extends FragmentOnboardingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slots 0 to 2 are not listed, being
        // the root and the two views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager_introduction, 3);
        sViewsWithIds.put(R.id.viewPagerCountDots, 4);
        sViewsWithIds.put(R.id.ll_footer, 5);
        sViewsWithIds.put(R.id.skipOnboarding, 6);
        sViewsWithIds.put(R.id.nextOnboarding, 7);
        sViewsWithIds.put(R.id.gotIt, 8);
        sViewsWithIds.put(R.id.loadingView, 9);
        sViewsWithIds.put(R.id.loadingRedirect, 10);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot used, 10, plus one; every index cast in the private constructor
        // must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The trailing arguments must follow the parent constructor's parameter order; each cast
        // picks one slot, so a swapped index would hand a view to the wrong field or fail the cast
        // at runtime.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (LinearLayout) bindings[5]
            , (ProgressBar) bindings[10]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (ViewPager) bindings[3]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[4]
            );
        // The two views that receive colors have their tags cleared once they are mapped.
        this.onBoardAppName.setTag(null);
        this.onBoardingLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings applies colors even if
        // setIsDarkTheme is never called; a null flag then gives the light colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; dropping a pending 0x1 loses nothing because
                // executeBindings tests the 0x3 mask and reads mIsDarkTheme itself.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that lasts until
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the id for isDarkTheme; any other id returns false so callers can tell the
        // variable is not part of this layout.
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        // Stores the value, marks bit 0x1, notifies observers of property 28, then schedules a
        // rebind; two calls before the rebind runs still give one pass using the latest value.
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent received a local field count of 0, so no observable fields are registered and
        // this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during this pass sets a
            // fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        int androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorListTextDescColorColorLightGray = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorBlackColorWhite = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // safeUnbox turns a null Boolean into false, so an unset theme renders light
                // colors.
                boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // Example: true gives list_text_desc_color for the app-name text and black for the
                // layout background; false or null gives light_gray and white. Each color is read
                // through its own view's resources.
                androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorListTextDescColorColorLightGray = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(onBoardAppName, R.color.list_text_desc_color)) : (getColorFromResource(onBoardAppName, R.color.light_gray)));
                androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorBlackColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(onBoardingLayout, R.color.black)) : (getColorFromResource(onBoardingLayout, R.color.white)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.onBoardAppName.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorListTextDescColorColorLightGray);
            // The background needs a Drawable, so the color int is wrapped as a color drawable
            // first.
            ViewBindingAdapter.setBackground(this.onBoardingLayout, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorBlackColorWhite));
        }
    }
    // 0x1: isDarkTheme changed, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
