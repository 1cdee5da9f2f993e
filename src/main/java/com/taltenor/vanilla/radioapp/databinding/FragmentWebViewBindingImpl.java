/*
 * Binds the web view screen's banner and web view backgrounds to a single variable, the dark theme
 * flag. setIsDarkTheme stores the flag, sets dirty bit 0x1 under the object lock and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes a copy of those bits and clears
 * them, and if either bit was set it recolors both views in one pass.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.taltenor.vanilla.radioapp.R;

public class FragmentWebViewBindingImpl extends FragmentWebViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll view is mapped to slot 3 by id only. Slot 0 holds the root FrameLayout, slot
        // 1 the banner and slot 2 the web view.
        sViewsWithIds.put(R.id.web_scrollview, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. For the same reason,
        // onFieldChange always reports no change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        // Clearing these tags removes the markers that the layout used to locate the views during
        // mapping.
        this.bannerLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones starting value with only the full-rebind bit, which
                // mask 0x3 in executeBindings includes.
                mDirtyFlags = 0x2L;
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
        // Only id 28 is accepted. Any other id stores nothing and makes the method return false.
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a theme change that arrives during
        // this pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkTheme = mIsDarkTheme;

        boolean isDarkThemeBoolean = false;
        int isDarkThemeAndroidxDatabindingViewDataBindingSafeUnboxIsDarkThemeBgPaleGrayBgBlack = 0;
        int isDarkThemeAndroidxDatabindingViewDataBindingSafeUnboxIsDarkThemeBgWhiteBgBlack = 0;

        // Mask 0x3 matches the theme bit or a full rebind. safeUnbox maps null to false. For
        // example, null or false gives a pale gray banner and a white web view, while true makes
        // both black.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read isDarkTheme
                    isDarkThemeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
                if((dirtyFlags & 0x3L) != 0) {
                    if(isDarkThemeBoolean) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                // read (safeUnbox(isDarkTheme)) ? (@color/black) : (@color/pale_gray)
                isDarkThemeAndroidxDatabindingViewDataBindingSafeUnboxIsDarkThemeBgPaleGrayBgBlack = ((isDarkThemeBoolean) ? (getColorFromResource(bannerLayout, R.color.black)) : (getColorFromResource(bannerLayout, R.color.pale_gray)));
                // read (safeUnbox(isDarkTheme)) ? (@color/black) : (@color/white)
                isDarkThemeAndroidxDatabindingViewDataBindingSafeUnboxIsDarkThemeBgWhiteBgBlack = ((isDarkThemeBoolean) ? (getColorFromResource(webView, R.color.black)) : (getColorFromResource(webView, R.color.white)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Converters wraps each int color in a drawable, because setBackground takes a
            // drawable.
            ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(isDarkThemeAndroidxDatabindingViewDataBindingSafeUnboxIsDarkThemeBgPaleGrayBgBlack));
            ViewBindingAdapter.setBackground(this.webView, androidx.databinding.adapters.Converters.convertColorToDrawable(isDarkThemeAndroidxDatabindingViewDataBindingSafeUnboxIsDarkThemeBgWhiteBgBlack));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
