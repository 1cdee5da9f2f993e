/*
 * Binds one social feed post to the twitter_card_item views: its text, image, relative time, theme
 * colors and accent tint. Each setter stores its value, sets its dirty bit and asks for a rebind;
 * executeBindings later takes and clears all the bits under the lock and redoes only the view
 * groups whose inputs changed. Theme colors come from resources, while the image, time text and
 * accent colors go through the FragmentBindingAdapters of the binding component, so the
 * constructor insists that a component is present.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters;

/**
 * Same bindings as FacebookCardItemBindingImpl, on twitter_card_item. Dirty bits: 0x1 isDarkTheme,
 * 0x2 feedItem, 0x4 accentColor, 0x8 full rebind. Higher bits record which branch a condition took
 * during one pass.
 */
public class TwitterCardItemBindingImpl extends TwitterCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // viewPost has no binding expression, so its slot (7) is found through its view id rather
        // than a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPost, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;

    public TwitterCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7, which the private constructor then
        // casts one by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TwitterCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // executeBindings calls getFragmentBindingAdapters on mBindingComponent, so a missing
        // component is rejected here rather than at the first rebind.
        ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        this.desc.setTag(null);
        this.featuredImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.time.setTag(null);
        this.viewPostImg.setTag(null);
        this.viewPostText.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x8, which all three group masks (0x9, 0xa, 0xc) include,
        // so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x8 alone selects every group, and it replaces the initial
                // all-ones value.
                mDirtyFlags = 0x8L;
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
        // An id not matched here returns false and sets no dirty bit; a matched id with a value of
        // the wrong type fails at the cast.
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.RecentSocialPostsFeed) variable);
        }
        else if (1 == variableId) {
            setAccentColor((java.lang.String) variable);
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
        // requestRebind schedules executeBindings rather than running it, so several setters in a
        // row lead to one pass.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.RecentSocialPostsFeed FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setAccentColor(@Nullable java.lang.String AccentColor) {
        this.mAccentColor = AccentColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter called during this pass
        // marks bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local so the whole pass works from one consistent set
        // of values.
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        com.taltenor.vanilla.radioapp.vo.RecentSocialPostsFeed feedItem = mFeedItem;
        int rootBackgroundColor = 0;
        int cardBackgroundColor = 0;
        boolean isVisible = false;
        int timeTextColor = 0;
        java.lang.String accentColor = mAccentColor;
        java.lang.String feedImage = null;
        boolean isNotNull = false;
        boolean isNotEmpty = false;
        java.lang.String feedText = null;
        java.lang.String feedCreatedAt = null;

        // 0x9 is the isDarkTheme bit or the full-rebind bit; safeUnbox turns a null theme into
        // false, giving the light colors.
        if ((dirtyFlags & 0x9L) != 0) {



                // read isDarkTheme.booleanValue(), null counts as false
                boolean isDarkThemeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);

                // With a dark theme the pass records 0x20, 0x200 and 0x800, otherwise 0x10, 0x100
                // and 0x400; these bits live only in the local copy.
                if((dirtyFlags & 0x9L) != 0) {
                    if(isDarkThemeUnboxed) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                        // read [isDarkTheme] ? @color/dark_card_bg_color : @color/white
                        rootBackgroundColor = getColorFromResource(mboundView0, isDarkThemeUnboxed ? R.color.dark_card_bg_color : R.color.white);
                        // read [isDarkTheme] ? @color/dark_card_bg_color : @color/white
                        cardBackgroundColor = getColorFromResource(mboundView1, isDarkThemeUnboxed ? R.color.dark_card_bg_color : R.color.white);
                        // read [isDarkTheme] ? @color/more_light_gray : @color/list_text_title_color
                        timeTextColor = getColorFromResource(time, isDarkThemeUnboxed ? R.color.more_light_gray : R.color.list_text_title_color);
        }
        // 0xa is the feedItem bit or the full-rebind bit; a null feedItem leaves text, date and
        // image all null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (feedItem != null) {
                    // read feedItem.text
                    feedText = feedItem.getText();
                    // read feedItem.createdAt
                    feedCreatedAt = feedItem.getCreatedAt();
                    // read feedItem.image
                    feedImage = feedItem.getImage();
                }

            // read feedItem.image != null
            isNotNull = feedImage != null;
                    // 0x80 marks a non-null image and is the only branch bit read again, to gate
                    // the emptiness check below; 0x40 marks a null one.
                    if((dirtyFlags & 0xaL) != 0) {
                        if(isNotNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
        }
        // the emptiness check only runs when the image is not null
        if ((dirtyFlags & 0x80L) != 0) {
            // Example: an image of "" gives isNotEmpty false and the picture is hidden, while
            // "a.jpg" gives true.
            isNotEmpty = !(feedImage != null ? feedImage.equals("") : false);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The image shows only when it is neither null nor empty; a null image yields false
            // without using isNotEmpty.
            isVisible = isNotNull ? isNotEmpty : false;
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The resolved color is wrapped as a ColorDrawable to serve as the root background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(rootBackgroundColor));
            this.mboundView1.setCardBackgroundColor(cardBackgroundColor);
            this.time.setTextColor(timeTextColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, feedText);
            // bindImage runs even for a null or empty image; hiding it is done separately by the
            // next line.
            this.mBindingComponent.getFragmentBindingAdapters().bindImage(this.featuredImage, feedImage);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.featuredImage, isVisible);
            this.mBindingComponent.getFragmentBindingAdapters().bindTimeAgo(this.time, feedCreatedAt);
        }
        // 0xc is the accentColor bit or the full-rebind bit, so a theme or post change alone
        // leaves the view-post icon and label colors as they are.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mBindingComponent.getFragmentBindingAdapters().bindAccentTintColor(this.viewPostImg, accentColor);
            this.mBindingComponent.getFragmentBindingAdapters().bindAccentTextColor(this.viewPostText, accentColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
