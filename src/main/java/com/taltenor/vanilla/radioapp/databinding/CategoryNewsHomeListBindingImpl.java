/*
 * Keeps one news category block on the home screen in step with its theme flag and template name.
 * The theme picks the colours of the block background, the title, the big item text and the
 * divider, and the template decides which of two more links is visible. Setters record dirty bits
 * under the object lock, notify observers and schedule a rebind. executeBindings takes and clears
 * the bits and reapplies only the groups whose inputs changed. Construction marks everything
 * dirty, so the first pass sets all colours and both links.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Binds the theme colours of one home-screen news category and picks its "more" link: the one
 * under the list for the "list" template, the one beside the title otherwise. HomeFragment fills
 * the title, the list and the big first item, and shows or hides the big item itself.
 */
public class CategoryNewsHomeListBindingImpl extends CategoryNewsHomeListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have ids but no binding tags, so mapBindings places them by id at
        // indexes 6 to 8. The tagged views fill indexes 0 to 5, with the root at 0, for nine slots
        // in all.
        sViewsWithIds.put(R.id.categoryBigBlock, 6);
        sViewsWithIds.put(R.id.categoryBigImage, 7);
        sViewsWithIds.put(R.id.categoryList, 8);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CategoryNewsHomeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CategoryNewsHomeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map as 4 divider, 6 big block, 7 big image, 3 big item text, 0 root, 8 list, 5
        // list more, 2 see more and 1 title. Each cast must match the view found at that index.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find the six tagged views; the three views found by
        // id are left as they are.
        this.bigBlockDivider.setTag(null);
        this.categoryBigItemText.setTag(null);
        this.categoryLayout.setTag(null);
        this.categoryNewsListMore.setTag(null);
        this.categorySeeMore.setTag(null);
        this.categoryTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x5 and 0x6, so the next pass redraws the colours and
                // the more links together.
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
        // Setter ids match the notifyPropertyChanged calls below: 28 for the theme and 27 for the
        // template.
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setHomePageTemplate((java.lang.String) variable);
        }
        else {
            // An unknown id changes nothing and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setHomePageTemplate(@Nullable java.lang.String HomePageTemplate) {
        this.mHomePageTemplate = HomePageTemplate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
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
            // The bits are cleared under the same lock the setters use, so bits set during this
            // pass are kept for the next one.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        java.lang.String homePageTemplate = mHomePageTemplate;
        boolean homePageTemplateEqualsJavaLangStringList = false;
        boolean homePageTemplateEqualsJavaLangStringList1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        // These locals start at 0, but each is applied only under the same mask that computes it,
        // so a default 0 is never written.
        int categoryLayoutBackground = 0;
        int categoryTitleTextColor = 0;
        int categoryBigItemTextTextColor = 0;
        int bigBlockDividerBackground = 0;

        // Colours are recomputed only when the theme bit or the invalidate-all bit is set, and
        // safeUnbox reads null as false. For example, true gives a black block, more_light_gray
        // title and big item text, and a dark_seperater_color divider; false or null gives white,
        // list_text_title_color and border.
        if ((dirtyFlags & 0x5L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x5L) != 0) {
                // The branch bits set here stay in the local copy, and the writes below test only
                // 0x5 and 0x6.
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white
                categoryLayoutBackground = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(categoryLayout, R.color.black)) : (getColorFromResource(categoryLayout, R.color.white)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color
                categoryTitleTextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(categoryTitle, R.color.more_light_gray)) : (getColorFromResource(categoryTitle, R.color.list_text_title_color)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color
                categoryBigItemTextTextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(categoryBigItemText, R.color.more_light_gray)) : (getColorFromResource(categoryBigItemText, R.color.list_text_title_color)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_seperater_color : @color/border
                bigBlockDividerBackground = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(bigBlockDivider, R.color.dark_seperater_color)) : (getColorFromResource(bigBlockDivider, R.color.border)));
        }
        // Template work runs when the template bit or the invalidate-all bit is set. A null
        // template skips equals, which leaves the first result false and its negation true, so
        // null behaves like any name other than "list".
        if ((dirtyFlags & 0x6L) != 0) {



                // The comparison is exact and case-sensitive, so "List" does not count as "list".
                if (homePageTemplate != null) {
                    // read homePageTemplate.equals("list")
                    homePageTemplateEqualsJavaLangStringList = homePageTemplate.equals("list");
                }


                // read !homePageTemplate.equals("list")
                homePageTemplateEqualsJavaLangStringList1 = !homePageTemplateEqualsJavaLangStringList;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bigBlockDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(bigBlockDividerBackground));
            this.categoryBigItemText.setTextColor(categoryBigItemTextTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.categoryLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(categoryLayoutBackground));
            this.categoryTitle.setTextColor(categoryTitleTextColor);
        }
        // Exactly one more link is visible, because the two showHide calls get a value and its
        // negation. "list" shows categoryNewsListMore and sets categorySeeMore to GONE; any other
        // template, or null, does the reverse.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.categoryNewsListMore, homePageTemplateEqualsJavaLangStringList);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.categorySeeMore, homePageTemplateEqualsJavaLangStringList1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDarkTheme
        flag 1 (0x2L): homePageTemplate
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == false
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == true
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == false
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == true
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == false
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == true
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_seperater_color : @color/border == false
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_seperater_color : @color/border == true
    flag mapping end*/
    //end
}
