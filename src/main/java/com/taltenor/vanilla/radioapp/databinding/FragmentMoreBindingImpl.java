/*
 * Binds a scrolling layout to four variables: a dark-theme flag that picks the background and text
 * colours of twelve views, a settings Resource and a retry callback for an included loading_state
 * binding, and a loader flag that toggles mboundView1 and mboundView14. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the instance lock and updates only the groups whose bits are set. Bit 0x10, set
 * by invalidateAll and so by the constructor, forces every group to update. The included binding
 * is invalidated with this one, gets the same lifecycle owner and is executed at the end of each
 * pass.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.binding.BindingAdapters;
import com.taltenor.vanilla.radioapp.generated.callback.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

/**
 * Implements RetryCallback.Listener so that retries from the included loading_state layout are
 * delivered to _internalCallbackRetry.
 */
public class FragmentMoreBindingImpl extends FragmentMoreBinding implements RetryCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 19 slots, indices 0 to 18. Slot 14 is a LinearLayout that includes
        // loading_state, and that layout's binding fills slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(14, 
            new String[] {"loading_state"},
            new int[] {15},
            new int[] {R.layout.loading_state});
        // Slots 16 to 18 hold views that are found only by their ids. They are passed to the
        // superclass constructor, but executeBindings never updates them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setSleepTime, 16);
        sViewsWithIds.put(R.id.textLink, 17);
        sViewsWithIds.put(R.id.build_version, 18);
    }
    /**
     * Bits: 0x1 isDarkTheme, 0x2 settingsResource, 0x4 retryCallback, 0x8 showLoader, 0x10 full
     * rebind. The value starts at -1, with every bit set, until the constructor's invalidateAll
     * replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final View mboundView12;
    @NonNull
    private final LinearLayout mboundView14;
    /**
     * Binding of the included loading_state layout in slot 15. It receives settingsResource and
     * mCallback18.
     */
    @Nullable
    private final LoadingStateBinding mboundView141;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final View mboundView8;
    @NonNull
    private final View mboundView9;
    // listeners
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback18;

    /**
     * mapBindings walks root and fills a 19-element array with the view or included binding for
     * each slot, guided by sIncludes and sViewsWithIds.
     */
    public FragmentMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives its named views by slot index. The 0 is the count of observed
        // local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (ListView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[18]
            , (ListView) bindings[13]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[10]
            , (Switch) bindings[16]
            , (ListView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[17]
            );
        this.appLinks.setTag(null);
        this.bannerLayout.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView141 = (LoadingStateBinding) bindings[15];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView141);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        this.moreLinks.setTag(null);
        this.openSleepTimePopup.setTag(null);
        this.sendFeedback.setTag(null);
        this.settingLinks.setTag(null);
        this.sleeperCountDown.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new RetryCallback(this, 1);
        // Setting bit 0x10 here makes the first pass write every view and hand mCallback18 to the
        // included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Any pending bits are replaced by 0x10, which
                // every group test in executeBindings includes, so no update is skipped.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so its own views refresh on the next pass.
        mboundView141.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (mboundView141.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 28, 53, 51 and 59 are the same ids the matching setters pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing. A value of the
        // wrong type throws ClassCastException at the cast.
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (53 == variableId) {
            setSettingsResource((Resource) variable);
        }
        else if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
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
            // Bit 0x1 selects the colour group. Example: after setIsDarkTheme(true), the next pass
            // paints the appLinks background black and the mboundView6 text more_light_gray. With
            // false or null, the pass uses white and list_text_title_color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setSettingsResource(@Nullable Resource SettingsResource) {
        this.mSettingsResource = SettingsResource;
        synchronized(this) {
            // Bit 0x2 only re-sends the resource to the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            // executeBindings never tests bit 0x4. _internalCallbackRetry reads mRetryCallback
            // when a retry happens, so a new callback takes effect without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setShowLoader(@Nullable java.lang.Boolean ShowLoader) {
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            // Bit 0x8 drives the two showHide calls.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout shares this binding's lifecycle owner.
        mboundView141.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change report is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step. A setter that runs during this pass
        // therefore sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals, so one pass works on a consistent set of values.
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        Resource settingsResource = mSettingsResource;
        java.lang.Boolean showLoader = mShowLoader;
        boolean isDarkThemeUnbox = false;
        boolean showLoaderUnbox = false;
        boolean notShowLoader = false;

        int mboundView8Color = 0;
        int appLinksColor = 0;
        int sendFeedbackColor = 0;
        int openSleepTimePopupColor = 0;
        int moreLinksColor = 0;
        int mboundView6TextColor = 0;
        int settingLinksColor = 0;
        int mboundView11TextColor = 0;
        int sleeperCountDownTextColor = 0;
        int bannerLayoutColor = 0;
        int mboundView12Color = 0;
        int mboundView9Color = 0;

        // Dark-theme group, entered on bit 0x1 or 0x10. safeUnbox turns a null Boolean into false,
        // so an unset theme takes the light colours.
        if ((dirtyFlags & 0x11L) != 0) {

                // read isDarkTheme
                isDarkThemeUnbox = ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x11L) != 0) {
                if(isDarkThemeUnbox) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                }
            }

                // read isDarkTheme ? R.color.dark_seperater_color : R.color.border
                mboundView8Color = ((isDarkThemeUnbox) ? (getColorFromResource(mboundView8, R.color.dark_seperater_color)) : (getColorFromResource(mboundView8, R.color.border)));
                // read isDarkTheme ? R.color.black : R.color.white
                appLinksColor = ((isDarkThemeUnbox) ? (getColorFromResource(appLinks, R.color.black)) : (getColorFromResource(appLinks, R.color.white)));
                // read isDarkTheme ? R.color.black : R.color.white
                sendFeedbackColor = ((isDarkThemeUnbox) ? (getColorFromResource(sendFeedback, R.color.black)) : (getColorFromResource(sendFeedback, R.color.white)));
                // read isDarkTheme ? R.color.black : R.color.white
                openSleepTimePopupColor = ((isDarkThemeUnbox) ? (getColorFromResource(openSleepTimePopup, R.color.black)) : (getColorFromResource(openSleepTimePopup, R.color.white)));
                // read isDarkTheme ? R.color.black : R.color.white
                moreLinksColor = ((isDarkThemeUnbox) ? (getColorFromResource(moreLinks, R.color.black)) : (getColorFromResource(moreLinks, R.color.white)));
                // read isDarkTheme ? R.color.more_light_gray : R.color.list_text_title_color
                mboundView6TextColor = ((isDarkThemeUnbox) ? (getColorFromResource(mboundView6, R.color.more_light_gray)) : (getColorFromResource(mboundView6, R.color.list_text_title_color)));
                // read isDarkTheme ? R.color.black : R.color.white
                settingLinksColor = ((isDarkThemeUnbox) ? (getColorFromResource(settingLinks, R.color.black)) : (getColorFromResource(settingLinks, R.color.white)));
                // read isDarkTheme ? R.color.more_light_gray : R.color.list_text_title_color
                mboundView11TextColor = ((isDarkThemeUnbox) ? (getColorFromResource(mboundView11, R.color.more_light_gray)) : (getColorFromResource(mboundView11, R.color.list_text_title_color)));
                // read isDarkTheme ? R.color.more_light_gray : R.color.list_text_title_color
                sleeperCountDownTextColor = ((isDarkThemeUnbox) ? (getColorFromResource(sleeperCountDown, R.color.more_light_gray)) : (getColorFromResource(sleeperCountDown, R.color.list_text_title_color)));
                // read isDarkTheme ? R.color.black : R.color.pale_gray
                bannerLayoutColor = ((isDarkThemeUnbox) ? (getColorFromResource(bannerLayout, R.color.black)) : (getColorFromResource(bannerLayout, R.color.pale_gray)));
                // read isDarkTheme ? R.color.dark_seperater_color : R.color.border
                mboundView12Color = ((isDarkThemeUnbox) ? (getColorFromResource(mboundView12, R.color.dark_seperater_color)) : (getColorFromResource(mboundView12, R.color.border)));
                // read isDarkTheme ? R.color.dark_seperater_color : R.color.border
                mboundView9Color = ((isDarkThemeUnbox) ? (getColorFromResource(mboundView9, R.color.dark_seperater_color)) : (getColorFromResource(mboundView9, R.color.border)));
        }
        // Loader group, entered on bit 0x8 or 0x10. With showLoader null or false, showLoaderUnbox
        // is false and notShowLoader is true. With true, the two are reversed.
        if ((dirtyFlags & 0x18L) != 0) {

                // read showLoader
                showLoaderUnbox = ViewDataBinding.safeUnbox(showLoader);
                // read !showLoader
                notShowLoader = ViewDataBinding.safeUnbox(!showLoaderUnbox);
        }
        // Applies the colours resolved above. Nine views get a solid background drawable built
        // from their colour, and three TextViews get a text colour.
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            ViewBindingAdapter.setBackground(this.appLinks, Converters.convertColorToDrawable(appLinksColor));
            ViewBindingAdapter.setBackground(this.bannerLayout, Converters.convertColorToDrawable(bannerLayoutColor));
            this.mboundView11.setTextColor(mboundView11TextColor);
            ViewBindingAdapter.setBackground(this.mboundView12, Converters.convertColorToDrawable(mboundView12Color));
            this.mboundView6.setTextColor(mboundView6TextColor);
            ViewBindingAdapter.setBackground(this.mboundView8, Converters.convertColorToDrawable(mboundView8Color));
            ViewBindingAdapter.setBackground(this.mboundView9, Converters.convertColorToDrawable(mboundView9Color));
            ViewBindingAdapter.setBackground(this.moreLinks, Converters.convertColorToDrawable(moreLinksColor));
            ViewBindingAdapter.setBackground(this.openSleepTimePopup, Converters.convertColorToDrawable(openSleepTimePopupColor));
            ViewBindingAdapter.setBackground(this.sendFeedback, Converters.convertColorToDrawable(sendFeedbackColor));
            ViewBindingAdapter.setBackground(this.settingLinks, Converters.convertColorToDrawable(settingLinksColor));
            this.sleeperCountDown.setTextColor(sleeperCountDownTextColor);
        }
        // The two containers always receive opposite flags. Example: showLoader true passes false
        // for mboundView1 and true for mboundView14, the container of the loading state.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            BindingAdapters.showHide(this.mboundView1, notShowLoader);
            BindingAdapters.showHide(this.mboundView14, showLoaderUnbox);
        }
        // The resource, possibly null, is sent when it changes or on a full rebind.
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            this.mboundView141.setResource(settingsResource);
        }
        // mCallback18 is fixed for the life of this binding, so it is set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.mboundView141.setCallback(mCallback18);
        }
        // Runs the included binding's pending updates now, after its variables were set above.
        executeBindingsOn(mboundView141);
    }
    // callback impls
    @Override
    public final void _internalCallbackRetry(int sourceId) {
        // localize variables for thread safety
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        // retryCallback != null
        boolean retryCallbackJavaLangObjectNull = false;

        // The callback is read from mRetryCallback at the moment of the retry. If none has been
        // set, the retry does nothing.
        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        if (retryCallbackJavaLangObjectNull) {

            retryCallback.retry();
        }
    }
}
