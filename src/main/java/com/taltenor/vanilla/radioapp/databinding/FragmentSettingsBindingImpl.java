/*
 * Colors the backgrounds of a settings layout from one nullable Boolean, isDarkTheme: two switches
 * and the banner layout get black in dark mode, and two unnamed views get a darker color or a
 * border color. Setting the flag records dirty bit 0x1 and requests a rebind. executeBindings
 * later takes and clears the bits under the object lock, picks one color per view and applies the
 * colors as backgrounds. The constructor's call to invalidateAll sets bit 0x2, so the first pass
 * colors every view even if the flag is never set; an unset flag counts as false.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.taltenor.vanilla.radioapp.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    /**
     * Both are null, so this layout has no included sub-layouts and no views looked up by id; all
     * six views come from the tags that mapBindings reads.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Slots 0, 2 and 4 have no field in the parent type, so they are held here; slots 2 and 4 get
     * colors in executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final View mboundView4;

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slots 3, 1 and 5 fill the parent's autoPlay, bannerLayout and
        // multiStreamDialogSetting.
        super(bindingComponent, root, 0
            , (Switch) bindings[3]
            , (LinearLayout) bindings[1]
            , (Switch) bindings[5]
            );
        this.autoPlay.setTag(null);
        this.bannerLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.multiStreamDialogSetting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces the all-ones starting value with
                // just the full-rebind bit 0x2.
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
        // 28 is the id that setIsDarkTheme reports. Any other id returns false, so the caller can
        // tell that this layout has no such variable; a non-Boolean value throws
        // ClassCastException.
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
        // The lock pairs with the read-and-clear in executeBindings, so a bit set during a pass is
        // not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear in one locked step; changes that arrive later set fresh bits and start
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        int autoPlayColor = 0;
        int bannerLayoutColor = 0;
        int mboundView2Color = 0;
        int mboundView4Color = 0;
        int multiStreamDialogSettingColor = 0;

        // Bit 0x1 (flag set) or bit 0x2 (full rebind) triggers a recolor; safeUnbox turns a null
        // flag into false, which gives the light colors.
        if ((dirtyFlags & 0x3L) != 0) {


                // read isDarkTheme
                boolean isDarkTheme1 = ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x3L) != 0) {
                // These bits go only into the local copy and are not written back to mDirtyFlags.
                if(isDarkTheme1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read isDarkTheme ? @color/black : @color/white
                autoPlayColor = ((isDarkTheme1) ? (getColorFromResource(autoPlay, R.color.black)) : (getColorFromResource(autoPlay, R.color.white)));
                // read isDarkTheme ? @color/black : @color/pale_gray
                bannerLayoutColor = ((isDarkTheme1) ? (getColorFromResource(bannerLayout, R.color.black)) : (getColorFromResource(bannerLayout, R.color.pale_gray)));
                // read isDarkTheme ? @color/dark_seperater_color : @color/border
                mboundView2Color = ((isDarkTheme1) ? (getColorFromResource(mboundView2, R.color.dark_seperater_color)) : (getColorFromResource(mboundView2, R.color.border)));
                // read isDarkTheme ? @color/black : @color/white
                multiStreamDialogSettingColor = ((isDarkTheme1) ? (getColorFromResource(multiStreamDialogSetting, R.color.black)) : (getColorFromResource(multiStreamDialogSetting, R.color.white)));
                // read isDarkTheme ? @color/dark_seperater_color : @color/border
                mboundView4Color = ((isDarkTheme1) ? (getColorFromResource(mboundView4, R.color.dark_seperater_color)) : (getColorFromResource(mboundView4, R.color.border)));
        }
        // Example: setIsDarkTheme(true) leaves 0x1, so 0x1 & 0x3 is nonzero; autoPlay,
        // bannerLayout and multiStreamDialogSetting get black, and views 2 and 4 get
        // dark_seperater_color.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.autoPlay, Converters.convertColorToDrawable(autoPlayColor));
            ViewBindingAdapter.setBackground(this.bannerLayout, Converters.convertColorToDrawable(bannerLayoutColor));
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(mboundView2Color));
            ViewBindingAdapter.setBackground(this.mboundView4, Converters.convertColorToDrawable(mboundView4Color));
            ViewBindingAdapter.setBackground(this.multiStreamDialogSetting, Converters.convertColorToDrawable(multiStreamDialogSettingColor));
        }
    }

    /**
     * Always reports no change; rebinds here come only from setIsDarkTheme, setVariable and
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
