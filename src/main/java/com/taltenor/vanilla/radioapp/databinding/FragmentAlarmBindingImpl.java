/*
 * Keeps the alarm screen in step with seven variables through a bit set of pending changes. Each
 * setter stores its value, sets its own dirty bit (0x1 to 0x40 in setter order), notifies
 * listeners and requests a rebind; executeBindings later takes and clears the bits under the
 * object's lock. Each view update is guarded by a mask of the bits it depends on plus 0x80, the
 * bit invalidateAll sets. A full refresh therefore touches every view, while a single setter
 * touches only its own; the dark-theme flag alone recolours the root and banner backgrounds and
 * three text views.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Binds the alarm time, its AM/PM text, the snooze text, the on switch and the volume seek bar
 * (max before progress, so a restored volume is not clipped by the old max).
 */
public class FragmentAlarmBindingImpl extends FragmentAlarmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // editAlarmTime is found by id into slot 7 of the eight-slot array. Unlike the other
        // views, its tag is not cleared and no variable updates it.
        sViewsWithIds.put(R.id.editAlarmTime, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 is the root LinearLayout and slots 1 to 7 are the views handed to
        // the super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Switch) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.SeekBar) bindings[6]
            );
        this.alarmTimeStatus.setTag(null);
        this.bannerLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setAlarmCall.setTag(null);
        this.setTime.setTag(null);
        this.snoozeTimeAlarm.setTag(null);
        this.volumneSeek.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask executeBindings tests (0x81, 0x82, 0x84, 0x88, 0x90, 0xa0,
                // 0xc0). The next pass therefore rewrites all texts, the switch, the seek bar and
                // the theme colours. It also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit reports pending work, including one a setter has marked but
            // executeBindings has not yet cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; 28 is the same id
        // the check-in row binding uses for its dark-theme flag. Unknown ids return false, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (7 == variableId) {
            setAlarmTimeText((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setAlarmTimeStatusText((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setAlarmSnoozeText((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setAlarmVolumneText((java.lang.Integer) variable);
        }
        else if (4 == variableId) {
            setAlarmSetText((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setAlarmMaxVolumnText((java.lang.Integer) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlarmTimeText(@Nullable java.lang.String AlarmTimeText) {
        this.mAlarmTimeText = AlarmTimeText;
        synchronized(this) {
            // Bit 0x1 is only in mask 0x81, so, for example, a new time string updates setTime and
            // nothing else.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // Requesting the rebind instead of running it here lets several setters called together be
        // applied in one executeBindings pass.
        super.requestRebind();
    }
    public void setAlarmTimeStatusText(@Nullable java.lang.String AlarmTimeStatusText) {
        this.mAlarmTimeStatusText = AlarmTimeStatusText;
        synchronized(this) {
            // Bit 0x2 reaches only mask 0x82, the alarmTimeStatus text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setAlarmSnoozeText(@Nullable java.lang.String AlarmSnoozeText) {
        this.mAlarmSnoozeText = AlarmSnoozeText;
        synchronized(this) {
            // Bit 0x4 reaches only mask 0x84, the snoozeTimeAlarm text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setAlarmVolumneText(@Nullable java.lang.Integer AlarmVolumneText) {
        this.mAlarmVolumneText = AlarmVolumneText;
        synchronized(this) {
            // Bit 0x8 reaches only mask 0x88. For example, setting 7 unboxes to 7 and calls
            // setProgress(7) without touching the max.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setAlarmSetText(@Nullable java.lang.Boolean AlarmSetText) {
        this.mAlarmSetText = AlarmSetText;
        synchronized(this) {
            // Bit 0x10 reaches only mask 0x90, the checked state of setAlarmCall.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setAlarmMaxVolumnText(@Nullable java.lang.Integer AlarmMaxVolumnText) {
        this.mAlarmMaxVolumnText = AlarmMaxVolumnText;
        synchronized(this) {
            // Bit 0x20 reaches only mask 0xa0, the seek bar's max.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            // Bit 0x40 reaches only mask 0xc0, which recomputes all five theme colours together.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are watched, since the local field count passed to the super
        // constructor is 0, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock: a setter running during this pass either shows up
            // in this snapshot or keeps its bit for the next one.
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so every view update in this pass uses the same
        // value.
        java.lang.String alarmTimeText = mAlarmTimeText;
        java.lang.String alarmTimeStatusText = mAlarmTimeStatusText;
        java.lang.String alarmSnoozeText = mAlarmSnoozeText;
        java.lang.Integer alarmVolumneText = mAlarmVolumneText;
        java.lang.Boolean alarmSetText = mAlarmSetText;
        java.lang.Integer alarmMaxVolumnText = mAlarmMaxVolumnText;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        int androidxDatabindingViewDataBindingSafeUnboxAlarmVolumneText = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxAlarmSetText = false;
        int androidxDatabindingViewDataBindingSafeUnboxAlarmMaxVolumnText = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        int mboundView0Background = 0;
        int bannerLayoutBackground = 0;
        int setTimeTextColor = 0;
        int alarmTimeStatusTextColor = 0;
        int snoozeTimeAlarmTextColor = 0;

        // safeUnbox maps a null volume to 0, so an unset volume sets the seek bar's progress to 0
        // instead of failing on unboxing.
        if ((dirtyFlags & 0x88L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(alarmVolumneText)
                androidxDatabindingViewDataBindingSafeUnboxAlarmVolumneText = androidx.databinding.ViewDataBinding.safeUnbox(alarmVolumneText);
        }
        // A null alarm-set flag unboxes to false, leaving the switch unchecked.
        if ((dirtyFlags & 0x90L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(alarmSetText)
                androidxDatabindingViewDataBindingSafeUnboxAlarmSetText = androidx.databinding.ViewDataBinding.safeUnbox(alarmSetText);
        }
        // A null max unboxes to 0, which is the value setMax then receives.
        if ((dirtyFlags & 0xa0L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(alarmMaxVolumnText)
                androidxDatabindingViewDataBindingSafeUnboxAlarmMaxVolumnText = androidx.databinding.ViewDataBinding.safeUnbox(alarmMaxVolumnText);
        }
        // A null theme flag unboxes to false and picks the light colours: a white root, a
        // pale_gray banner and list_text_title_color text. True gives black backgrounds and
        // more_light_gray text.
        if ((dirtyFlags & 0xc0L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0xc0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white
                mboundView0Background = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(mboundView0, R.color.black)) : (getColorFromResource(mboundView0, R.color.white)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/pale_gray
                bannerLayoutBackground = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(bannerLayout, R.color.black)) : (getColorFromResource(bannerLayout, R.color.pale_gray)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color
                setTimeTextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(setTime, R.color.more_light_gray)) : (getColorFromResource(setTime, R.color.list_text_title_color)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color
                alarmTimeStatusTextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(alarmTimeStatus, R.color.more_light_gray)) : (getColorFromResource(alarmTimeStatus, R.color.list_text_title_color)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color
                snoozeTimeAlarmTextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(snoozeTimeAlarm, R.color.more_light_gray)) : (getColorFromResource(snoozeTimeAlarm, R.color.list_text_title_color)));
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            this.alarmTimeStatus.setTextColor(alarmTimeStatusTextColor);
            // convertColorToDrawable wraps the resolved colour int in a drawable, because
            // setBackground takes a drawable rather than a colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayoutBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0Background));
            this.setTime.setTextColor(setTimeTextColor);
            this.snoozeTimeAlarm.setTextColor(snoozeTimeAlarmTextColor);
        }
        // Texts are set only when their own bit or 0x80 is present. For example, a pass whose only
        // dirty bit is 0x2 reaches this block and no other.
        if ((dirtyFlags & 0x82L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alarmTimeStatus, alarmTimeStatusText);
        }
        // Uses the same mask as the unboxing step above, so the value passed is the one just
        // computed, never the false the local starts with.
        if ((dirtyFlags & 0x90L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.setAlarmCall, androidxDatabindingViewDataBindingSafeUnboxAlarmSetText);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.setTime, alarmTimeText);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snoozeTimeAlarm, alarmSnoozeText);
        }
        // Shares mask 0xa0 with its unboxing step. For example, setting the max to 15 alone calls
        // setMax(15) and leaves the progress untouched.
        if ((dirtyFlags & 0xa0L) != 0) {
            // api target 1

            this.volumneSeek.setMax(androidxDatabindingViewDataBindingSafeUnboxAlarmMaxVolumnText);
        }
        // Runs after setMax in the same pass; when only the volume changed, the seek bar keeps its
        // current max.
        if ((dirtyFlags & 0x88L) != 0) {
            // api target 1

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.volumneSeek, androidxDatabindingViewDataBindingSafeUnboxAlarmVolumneText);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alarmTimeText
        flag 1 (0x2L): alarmTimeStatusText
        flag 2 (0x4L): alarmSnoozeText
        flag 3 (0x8L): alarmVolumneText
        flag 4 (0x10L): alarmSetText
        flag 5 (0x20L): alarmMaxVolumnText
        flag 6 (0x40L): isDarkTheme
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == false
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == true
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/pale_gray == false
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/pale_gray == true
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == false
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == true
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == false
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == true
        flag 16 (0x10000L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == false
        flag 17 (0x20000L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == true
    flag mapping end*/
    //end
}
