/*
 * Binds the upload screen's layout to three Boolean variables: login state, dark theme and staff
 * status. Each of those setters records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, unboxes the values with
 * null read as false, and updates only the view groups whose bits are set. Bit 0x40 stands for a
 * full refresh and is part of every mask tested, so invalidateAll, which the constructor calls,
 * makes the first pass set visibility, colors and the staff-only button together. Three further
 * variables are stored but change no view.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

public class FragmentUploadBindingImpl extends FragmentUploadBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that the layout does not tag for binding to fixed slots 10 through 18 of
        // the 19-slot bindings array; slots 0 to 9 are filled from the layout's binding tags,
        // which is why the constructor also reads those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bannerLayout, 10);
        sViewsWithIds.put(R.id.tvUploadSignInText, 11);
        sViewsWithIds.put(R.id.btnUploadSubscribe, 12);
        sViewsWithIds.put(R.id.subscriberAction, 13);
        sViewsWithIds.put(R.id.verifyEmailText, 14);
        sViewsWithIds.put(R.id.uploadJobListItems, 15);
        sViewsWithIds.put(R.id.letsStartUploadText, 16);
        sViewsWithIds.put(R.id.upload_media_layout, 17);
        sViewsWithIds.put(R.id.btnUploadMedia, 18);
    }
    /**
     * These are views in slots 1 to 4 that the superclass constructor does not take; they are kept
     * here so executeBindings can color them or show and hide them.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout loggedOutLayout;
    @NonNull
    private final android.widget.TextView headerText;

    public FragmentUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the array that the private constructor
        // unpacks; the size 19 must cover the highest slot used, which is 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable objects are watched, which matches
        // onFieldChange always returning false. Each cast must match the view type found at that
        // slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags on views that were located through them, once each view has been
        // captured into a field.
        this.emailId.setTag(null);
        this.topLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.topLayout.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.loggedOutLayout = (android.widget.LinearLayout) bindings[3];
        this.loggedOutLayout.setTag(null);
        this.headerText = (android.widget.TextView) bindings[4];
        this.headerText.setTag(null);
        this.recentUploadTitle.setTag(null);
        this.signInLayout.setTag(null);
        this.swipeContainerUpload.setTag(null);
        this.uploadLayout.setTag(null);
        this.verifyEmailButton.setTag(null);
        // Tags the root with this binding so it can be found again from the view, then schedules
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is enough: each test in
                // executeBindings includes that bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a setter that stored the same
            // value again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setIsUserLoggedIn((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setIsStaff((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
        }
        else if (52 == variableId) {
            setSettingResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsUserLoggedIn(@Nullable Boolean IsUserLoggedIn) {
        this.mIsUserLoggedIn = IsUserLoggedIn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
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
    public void setIsStaff(@Nullable Boolean IsStaff) {
        this.mIsStaff = IsStaff;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
    }
    @Override
    public void setShowLoader(@Nullable Boolean ShowLoader) {
        this.mShowLoader = ShowLoader;
    }
    @Override
    public void setSettingResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource SettingResource) {
        this.mSettingResource = SettingResource;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isUserLoggedIn = mIsUserLoggedIn;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        java.lang.Boolean isStaff = mIsStaff;
        boolean isUserLoggedInBooleanBox = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsUserLoggedIn = false;
        int bgColorBlackPaleGrayIsDarkTh = 0;
        int booleanBoxLightGrayWhite = 0;
        int booleanBoxLightGrayWhite1 = 0;
        int booleanBoxBlackWhite = 0;
        int booleanBoxBlackWhite1 = 0;
        int booleanBoxPlayerAdColorVerifyEmailBar = 0;
        int headerTextLightGrayTitleColor = 0;
        boolean isStaffBooleanBox = false;

        // safeUnbox turns null into false, so a login flag that was never set counts as logged
        // out; the inverted value is what loggedOutLayout receives.
        if ((dirtyFlags & 0x41L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isUserLoggedIn)
            isUserLoggedInBooleanBox = androidx.databinding.ViewDataBinding.safeUnbox(isUserLoggedIn);
            // read ! androidx.databinding.ViewDataBinding.safeUnbox(isUserLoggedIn)
            androidxDatabindingViewDataBindingSafeUnboxIsUserLoggedIn = androidx.databinding.ViewDataBinding.safeUnbox(!isUserLoggedInBooleanBox);
        }
        // Resolves all theme colors in one place. With isDarkTheme null, which unboxes to false,
        // topLayout gets pale_gray, scrollView and uploadLayout get white, signInLayout gets
        // verify_email_bar and emailId gets white text. With true, all three backgrounds become
        // black and the three text colors become more_light_gray.
        if ((dirtyFlags & 0x42L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                    boolean isDarkThemeBooleanBox = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
                    if((dirtyFlags & 0x42L) != 0) {
                        if(isDarkThemeBooleanBox) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                        }
                    }

                    bgColorBlackPaleGrayIsDarkTh = isDarkThemeBooleanBox?getColorFromResource(topLayout, R.color.black):getColorFromResource(topLayout, R.color.pale_gray);
                    booleanBoxLightGrayWhite = isDarkThemeBooleanBox?getColorFromResource(recentUploadTitle, R.color.more_light_gray):getColorFromResource(recentUploadTitle, R.color.list_text_title_color);
                    booleanBoxLightGrayWhite1 = isDarkThemeBooleanBox?getColorFromResource(emailId, R.color.more_light_gray):getColorFromResource(emailId, R.color.white);
                    booleanBoxBlackWhite = isDarkThemeBooleanBox?getColorFromResource(scrollView, R.color.black):getColorFromResource(scrollView, R.color.white);
                    booleanBoxBlackWhite1 = isDarkThemeBooleanBox?getColorFromResource(uploadLayout, R.color.black):getColorFromResource(uploadLayout, R.color.white);
                    booleanBoxPlayerAdColorVerifyEmailBar = getColorFromResource(signInLayout, isDarkThemeBooleanBox?R.color.player_ad_color:R.color.verify_email_bar);
                    headerTextLightGrayTitleColor = isDarkThemeBooleanBox?getColorFromResource(headerText, R.color.more_light_gray):getColorFromResource(headerText, R.color.list_text_title_color);
        }
        // A null staff flag unboxes to false.
        if ((dirtyFlags & 0x44L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isStaff)
                    isStaffBooleanBox = androidx.databinding.ViewDataBinding.safeUnbox(isStaff);
        }

        // Visibility is applied only after every value has been computed. With login true,
        // BindingAdapters.showHide gets true for signInLayout and uploadLayout and false for
        // loggedOutLayout.
        if ((dirtyFlags & 0x41L) != 0) {
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.loggedOutLayout, androidxDatabindingViewDataBindingSafeUnboxIsUserLoggedIn);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.signInLayout, isUserLoggedInBooleanBox);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.uploadLayout, isUserLoggedInBooleanBox);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.emailId.setTextColor(booleanBoxLightGrayWhite1);
            // Backgrounds are set as drawables converted from the resolved color integers, not as
            // colors.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.topLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(bgColorBlackPaleGrayIsDarkTh));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scrollView, androidx.databinding.adapters.Converters.convertColorToDrawable(booleanBoxBlackWhite));
            this.headerText.setTextColor(headerTextLightGrayTitleColor);
            this.recentUploadTitle.setTextColor(booleanBoxLightGrayWhite);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.signInLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(booleanBoxPlayerAdColorVerifyEmailBar));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.uploadLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(booleanBoxBlackWhite1));
        }
        // The verify-email button follows staff status alone, not login state.
        if ((dirtyFlags & 0x44L) != 0) {
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.verifyEmailButton, isStaffBooleanBox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
