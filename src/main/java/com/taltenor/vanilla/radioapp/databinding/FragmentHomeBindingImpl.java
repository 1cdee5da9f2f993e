/*
 * Binds the home screen layout's variables to its views and to the included child bindings that
 * make up its sections. Each setter stores a value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings snapshots and clears those bits, updates only the views and children
 * whose masks match, then runs each child's pending bindings. invalidateAll sets bit 0x800000,
 * which every mask there contains, so it forces a full pass; the constructor calls it last. A
 * dark-theme flag picks colors and is passed on to most children, a loader flag toggles two
 * regions, and access to mDirtyFlags synchronizes on this instance.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Implements RetryCallback.Listener so it can hand itself to the RetryCallback object built in the
 * constructor; _internalCallbackRetry(sourceId) is the method on this class that receives the
 * retry and passes it on to the current mRetryCallback.
 */
@SuppressWarnings("unchecked")
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    /**
     * Table of which layouts are included inside which container views, built once for all
     * instances and handed to mapBindings, which puts a child binding object into each listed slot
     * of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Table from view id to bindings slot for views found by id rather than by tag; like sIncludes
     * it is shared by every instance and only read after the static block.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 48 is the total slot count of the bindings array: slots 0–24 cover tagged views and the
        // include slots registered here, slots 25–47 come from the id table, and the constructor
        // passes the same 48 to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(48);
        // The container in slot 2 holds ten includes: five category list layouts in slots 14–18
        // and five carousel layouts in slots 19–23. The names, slot numbers and layout ids are
        // parallel arrays, so they must keep the same length and order.
        sIncludes.setIncludes(2, 
            new String[] {"category_news_home_list", "category_news_home_list", "category_news_home_list", "category_news_home_list", "category_news_home_list", "carousel_layout", "carousel_layout", "carousel_layout", "carousel_layout", "carousel_layout"},
            new int[] {14, 15, 16, 17, 18, 19, 20, 21, 22, 23},
            new int[] {R.layout.category_news_home_list,
                R.layout.category_news_home_list,
                R.layout.category_news_home_list,
                R.layout.category_news_home_list,
                R.layout.category_news_home_list,
                R.layout.carousel_layout,
                R.layout.carousel_layout,
                R.layout.carousel_layout,
                R.layout.carousel_layout,
                R.layout.carousel_layout});
        // The container in slot 5 holds the two recently played items in slots 12 and 13, which
        // the constructor stores as recentlyPlayedFirst and recentlyPlayedSecond.
        sIncludes.setIncludes(5, 
            new String[] {"recently_played_item", "recently_played_item"},
            new int[] {12, 13},
            new int[] {R.layout.recently_played_item,
                R.layout.recently_played_item});
        // The container in slot 11 holds a single loading state include in slot 24; the
        // constructor keeps these two as mboundView11 and mboundView111.
        sIncludes.setIncludes(11, 
            new String[] {"loading_state"},
            new int[] {24},
            new int[] {R.layout.loading_state});
        // Each put maps one view id to its slot from 25 to 47. SparseIntArray.put replaces the
        // value on a repeated key, so every id must appear once or its earlier slot would stay
        // empty.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.homeScrollView, 25);
        sViewsWithIds.put(R.id.breakingNews, 26);
        sViewsWithIds.put(R.id.schoolCLosing, 27);
        sViewsWithIds.put(R.id.alertNews, 28);
        sViewsWithIds.put(R.id.sliderFirstBlock, 29);
        sViewsWithIds.put(R.id.sliderFirstImage, 30);
        sViewsWithIds.put(R.id.sliderFirstItemText, 31);
        sViewsWithIds.put(R.id.carouselViewNews, 32);
        sViewsWithIds.put(R.id.recentNewsCarousel, 33);
        sViewsWithIds.put(R.id.checkInButtonLayout, 34);
        sViewsWithIds.put(R.id.checkInImage, 35);
        sViewsWithIds.put(R.id.checkInButton, 36);
        sViewsWithIds.put(R.id.navigate_to_recently_played_list, 37);
        sViewsWithIds.put(R.id.tellUsLayout, 38);
        sViewsWithIds.put(R.id.recently_played_image, 39);
        sViewsWithIds.put(R.id.tellUs, 40);
        sViewsWithIds.put(R.id.facebook, 41);
        sViewsWithIds.put(R.id.twitter, 42);
        sViewsWithIds.put(R.id.instagram, 43);
        sViewsWithIds.put(R.id.youTube, 44);
        sViewsWithIds.put(R.id.promotionalBanner, 45);
        sViewsWithIds.put(R.id.loadingView, 46);
        sViewsWithIds.put(R.id.loadingRedirect, 47);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * mboundView11 is the container in slot 11, and mboundView111 is the loading state binding
     * included in it at slot 24. executeBindings shows or hides the container and feeds the retry
     * listener and the slider resource to the included binding.
     */
    @NonNull
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView111;
    // listeners
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback20;

    /**
     * Public entry point: mapBindings walks the root view once and fills a 48-slot array from the
     * include and id tables, and the private constructor then casts the slots into fields.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of local field ids this binding can observe, matching cases 0–11 in
        // onFieldChange. The remaining arguments are slots cast in the order of the parent
        // constructor's parameters. Many share a type, so reordering them would still compile but
        // attach views to the wrong fields.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (com.taltenor.vanilla.radioapp.ui.home.slider.CarouselView) bindings[32]
            , (com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding) bindings[14]
            , (com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding) bindings[15]
            , (com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding) bindings[16]
            , (com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding) bindings[17]
            , (com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding) bindings[18]
            , (android.widget.Button) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding) bindings[23]
            , (android.widget.ImageView) bindings[41]
            , (com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[25]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[47]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (com.taltenor.vanilla.radioapp.databinding.RecentlyPlayedItemBinding) bindings[12]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[5]
            , (com.taltenor.vanilla.radioapp.databinding.RecentlyPlayedItemBinding) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[42]
            , (com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding) bindings[20]
            , (com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding) bindings[22]
            , (android.widget.ImageView) bindings[44]
            );
        // Clears the tag that mapBindings used to locate each bound view, now that the view is
        // held in a field.
        this.bannerLayout1.setTag(null);
        this.bannerLayout2.setTag(null);
        this.bannerLayout3.setTag(null);
        this.bannerLayout4.setTag(null);
        // Registers each included binding as a child of this one; this binding then drives their
        // passes, which is why executeBindings ends with executeBindingsOn for each of them.
        setContainedBinding(this.category1Layout);
        setContainedBinding(this.category2Layout);
        setContainedBinding(this.category3Layout);
        setContainedBinding(this.category4Layout);
        setContainedBinding(this.category5Layout);
        setContainedBinding(this.eventLayout);
        setContainedBinding(this.facebookLayout);
        this.followusonLayout.setTag(null);
        setContainedBinding(this.galleryLayout);
        this.homeMainContainer.setTag(null);
        this.listenLiveLayout.setTag(null);
        // mboundView11 and mboundView111 are final and assigned only here, after the parent
        // constructor has stored the other slots.
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView111 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[24];
        setContainedBinding(this.mboundView111);
        setContainedBinding(this.recentlyPlayedFirst);
        this.recentlyPlayedLayout.setTag(null);
        setContainedBinding(this.recentlyPlayedSecond);
        this.recentlyPlayedTopLayout.setTag(null);
        this.recentlyPlayedWidgetTitle.setTag(null);
        this.swipeContainer.setTag(null);
        setContainedBinding(this.twitterLayout);
        setContainedBinding(this.videoLayout);
        // Tags the root view with this binding so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback20 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Runs last because it touches every child binding and mCallback20, which must already
        // exist. It also replaces the all-ones starting value of mDirtyFlags with 0x800000 and
        // requests the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits. No work is lost, because
                // 0x800000 is part of every mask in executeBindings and so already makes every
                // block run.
                mDirtyFlags = 0x800000L;
        }
        // Children are invalidated too, so the next pass redraws every included section in full,
        // not only the values this binding pushes into them.
        recentlyPlayedFirst.invalidateAll();
        recentlyPlayedSecond.invalidateAll();
        category1Layout.invalidateAll();
        category2Layout.invalidateAll();
        category3Layout.invalidateAll();
        category4Layout.invalidateAll();
        category5Layout.invalidateAll();
        facebookLayout.invalidateAll();
        twitterLayout.invalidateAll();
        galleryLayout.invalidateAll();
        videoLayout.invalidateAll();
        eventLayout.invalidateAll();
        mboundView111.invalidateAll();
        // Schedules executeBindings instead of running it here, so several changes made together
        // are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits under the lock first, then asks each child in turn and returns
            // true at the first one that has work. It returns false only when this binding and all
            // thirteen children are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recentlyPlayedFirst.hasPendingBindings()) {
            return true;
        }
        if (recentlyPlayedSecond.hasPendingBindings()) {
            return true;
        }
        if (category1Layout.hasPendingBindings()) {
            return true;
        }
        if (category2Layout.hasPendingBindings()) {
            return true;
        }
        if (category3Layout.hasPendingBindings()) {
            return true;
        }
        if (category4Layout.hasPendingBindings()) {
            return true;
        }
        if (category5Layout.hasPendingBindings()) {
            return true;
        }
        if (facebookLayout.hasPendingBindings()) {
            return true;
        }
        if (twitterLayout.hasPendingBindings()) {
            return true;
        }
        if (galleryLayout.hasPendingBindings()) {
            return true;
        }
        if (videoLayout.hasPendingBindings()) {
            return true;
        }
        if (eventLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView111.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable by its numeric id to the typed setter; for example, id 28 goes to
     * setIsDarkTheme and id 62 to setSliderNewsResource. A value of the wrong type throws
     * ClassCastException at the cast, while null passes the cast and is stored as it is.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setGalleryTitle((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setEventTitle((java.lang.String) variable);
        }
        else if (62 == variableId) {
            setSliderNewsResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else if (19 == variableId) {
            setFacebookTitle((java.lang.String) variable);
        }
        else if (68 == variableId) {
            setVideoTitle((java.lang.String) variable);
        }
        else if (27 == variableId) {
            setHomePageTemplate((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (2 == variableId) {
            setAdUnitID((java.lang.String) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
        }
        else if (65 == variableId) {
            setTwitterTitle((java.lang.String) variable);
        }
        else {
            // Any other id reports false, which tells the caller that this layout has no such
            // variable; nothing is stored in that case.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter below except setAdUnitID follows the same steps: store the value, set its own
     * dirty bit under the lock, then notify and request a rebind. Here bit 0x1000 (flag 12)
     * selects the theme blocks in executeBindings through the mask 0x801000.
     */
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 28 changed. executeBindings reads
        // mIsDarkTheme only when it runs, so if the value is set several times before a pass, the
        // last one wins.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setGalleryTitle(@Nullable java.lang.String GalleryTitle) {
        this.mGalleryTitle = GalleryTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Worked example: this sets 0x4000. In the next pass 0x4000 & 0x804000 is nonzero, so
     * eventLayout.setWidgetTitle runs, while masks such as 0x810000 or 0x802000 give zero and
     * leave the other titles untouched.
     */
    public void setEventTitle(@Nullable java.lang.String EventTitle) {
        this.mEventTitle = EventTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * The resource is not drawn by this binding. Bit 0x8000 matches mask 0x808000, and that block
     * hands the resource to the loading state binding mboundView111.
     */
    public void setSliderNewsResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource SliderNewsResource) {
        this.mSliderNewsResource = SliderNewsResource;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setFacebookTitle(@Nullable java.lang.String FacebookTitle) {
        this.mFacebookTitle = FacebookTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setVideoTitle(@Nullable java.lang.String VideoTitle) {
        this.mVideoTitle = VideoTitle;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 matches mask 0x840000, which pushes the template to all five category list
     * bindings at once.
     */
    public void setHomePageTemplate(@Nullable java.lang.String HomePageTemplate) {
        this.mHomePageTemplate = HomePageTemplate;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 needs no block in executeBindings: _internalCallbackRetry reads mRetryCallback
     * only when a retry fires, so a new callback takes effect immediately without any view update.
     */
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setAdUnitID(@Nullable java.lang.String AdUnitID) {
        this.mAdUnitID = AdUnitID;
    }
    /**
     * Bit 0x200000 matches mask 0xa00000, whose blocks set both the loader container and
     * listenLiveLayout from this one value.
     */
    public void setShowLoader(@Nullable java.lang.Boolean ShowLoader) {
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 matches mask 0xc00000, which sends the title to twitterLayout.
     */
    public void setTwitterTitle(@Nullable java.lang.String TwitterTitle) {
        this.mTwitterTitle = TwitterTitle;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Passes the same owner on to each of the thirteen included bindings, so every child gets the
     * lifecycle owner this binding was given and not just the parent.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recentlyPlayedFirst.setLifecycleOwner(lifecycleOwner);
        recentlyPlayedSecond.setLifecycleOwner(lifecycleOwner);
        category1Layout.setLifecycleOwner(lifecycleOwner);
        category2Layout.setLifecycleOwner(lifecycleOwner);
        category3Layout.setLifecycleOwner(lifecycleOwner);
        category4Layout.setLifecycleOwner(lifecycleOwner);
        category5Layout.setLifecycleOwner(lifecycleOwner);
        facebookLayout.setLifecycleOwner(lifecycleOwner);
        twitterLayout.setLifecycleOwner(lifecycleOwner);
        galleryLayout.setLifecycleOwner(lifecycleOwner);
        videoLayout.setLifecycleOwner(lifecycleOwner);
        eventLayout.setLifecycleOwner(lifecycleOwner);
        mboundView111.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notice from an observed child, identified by its local field id 0–11, to
        // a handler that sets bit 1 << localFieldId. For example, id 4 goes to category1Layout and
        // sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeGalleryLayout((com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTwitterLayout((com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding) object, fieldId);
            case 2 :
                return onChangeEventLayout((com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding) object, fieldId);
            case 3 :
                return onChangeCategory3Layout((com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding) object, fieldId);
            case 4 :
                return onChangeCategory1Layout((com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding) object, fieldId);
            case 5 :
                return onChangeCategory5Layout((com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding) object, fieldId);
            case 6 :
                return onChangeFacebookLayout((com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding) object, fieldId);
            case 7 :
                return onChangeRecentlyPlayedFirst((com.taltenor.vanilla.radioapp.databinding.RecentlyPlayedItemBinding) object, fieldId);
            case 8 :
                return onChangeCategory2Layout((com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding) object, fieldId);
            case 9 :
                return onChangeRecentlyPlayedSecond((com.taltenor.vanilla.radioapp.databinding.RecentlyPlayedItemBinding) object, fieldId);
            case 10 :
                return onChangeCategory4Layout((com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding) object, fieldId);
            case 11 :
                return onChangeVideoLayout((com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding) object, fieldId);
        }
        // Local ids outside 0–11 match no child and report that nothing changed.
        return false;
    }
    // fieldId 0 stands for a change of all properties
    private boolean onChangeGalleryLayout(com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding GalleryLayout, int fieldId) {
        // Only fieldId 0, meaning every property changed, marks this binding dirty. No mask in
        // executeBindings tests bits 0–11, so these bits make hasPendingBindings report true and
        // trigger a pass whose work for the children is done by executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single property of the child is not recorded here and does not mark this
        // binding dirty.
        return false;
    }
    /**
     * Same rule as the gallery handler, using bit 0x2 for local field 1.
     */
    private boolean onChangeTwitterLayout(com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding TwitterLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventLayout(com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding EventLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategory3Layout(com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding Category3Layout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategory1Layout(com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding Category1Layout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategory5Layout(com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding Category5Layout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFacebookLayout(com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding FacebookLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecentlyPlayedFirst(com.taltenor.vanilla.radioapp.databinding.RecentlyPlayedItemBinding RecentlyPlayedFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategory2Layout(com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding Category2Layout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecentlyPlayedSecond(com.taltenor.vanilla.radioapp.databinding.RecentlyPlayedItemBinding RecentlyPlayedSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategory4Layout(com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBinding Category4Layout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoLayout(com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBinding VideoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes. Each block tests the copied dirty bits against a mask that joins
     * one variable's bit with 0x800000, so a single setter runs only its own blocks, while a full
     * invalidation runs every block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so all the blocks of this pass work from one set
        // of values even if a setter runs on another thread meanwhile.
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        java.lang.String galleryTitle = mGalleryTitle;
        java.lang.String eventTitle = mEventTitle;
        com.taltenor.vanilla.radioapp.vo.Resource sliderNewsResource = mSliderNewsResource;
        java.lang.String facebookTitle = mFacebookTitle;
        java.lang.String videoTitle = mVideoTitle;
        java.lang.String homePageTemplate = mHomePageTemplate;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        java.lang.String twitterTitle = mTwitterTitle;
        // These locals are filled only when their block runs and are read only by a later block
        // with the same mask, so their default false or 0 never reaches a view.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoader = false;
        int bannerLayout3AndroidColorBlackBannerLayout3AndroidColorPaleGray = 0;
        int recentlyPlayedWidgetTitleAndroidColorMoreLightGrayRecentlyPlayedWidgetTitleAndroidColorListTextTitleColor = 0;
        int bannerLayout1AndroidColorBlackBannerLayout1AndroidColorPaleGray = 0;
        int bannerLayout2AndroidColorBlackBannerLayout2AndroidColorPaleGray = 0;
        int homeMainContainerAndroidColorBlackHomeMainContainerAndroidColorPaleGray = 0;
        int followusonLayoutAndroidColorBlackFollowusonLayoutAndroidColorWhite = 0;
        int recentlyPlayedTopLayoutAndroidColorBlackRecentlyPlayedTopLayoutAndroidColorWhite = 0;
        int bannerLayout4AndroidColorBlackBannerLayout4AndroidColorPaleGray = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoaderBooleanTrue = false;

        // Runs on bit 0x1000 or 0x800000. safeUnbox turns a null Boolean into false, so an unset
        // theme gives the light colors: pale_gray for the four banners and homeMainContainer,
        // white for followusonLayout and recentlyPlayedTopLayout, and list_text_title_color for
        // the title. Dark gives black for all seven backgrounds and more_light_gray for the title.
        // getColorFromResource resolves each color against that view's resources.
        if ((dirtyFlags & 0x801000L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x801000L) != 0) {
                // Each of the eight color choices has a pair of bits from 0x1000000 upward; the
                // upper bit of each pair is set for dark and the lower one for light. Only the
                // local copy is changed, so mDirtyFlags is not affected.
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)) ? (@color/black) : (@color/pale_gray)
                bannerLayout3AndroidColorBlackBannerLayout3AndroidColorPaleGray = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(bannerLayout3, R.color.black)) : (getColorFromResource(bannerLayout3, R.color.pale_gray)));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)) ? (@color/more_light_gray) : (@color/list_text_title_color)
                recentlyPlayedWidgetTitleAndroidColorMoreLightGrayRecentlyPlayedWidgetTitleAndroidColorListTextTitleColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(recentlyPlayedWidgetTitle, R.color.more_light_gray)) : (getColorFromResource(recentlyPlayedWidgetTitle, R.color.list_text_title_color)));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)) ? (@color/black) : (@color/pale_gray)
                bannerLayout1AndroidColorBlackBannerLayout1AndroidColorPaleGray = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(bannerLayout1, R.color.black)) : (getColorFromResource(bannerLayout1, R.color.pale_gray)));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)) ? (@color/black) : (@color/pale_gray)
                bannerLayout2AndroidColorBlackBannerLayout2AndroidColorPaleGray = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(bannerLayout2, R.color.black)) : (getColorFromResource(bannerLayout2, R.color.pale_gray)));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)) ? (@color/black) : (@color/pale_gray)
                homeMainContainerAndroidColorBlackHomeMainContainerAndroidColorPaleGray = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(homeMainContainer, R.color.black)) : (getColorFromResource(homeMainContainer, R.color.pale_gray)));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)) ? (@color/black) : (@color/white)
                followusonLayoutAndroidColorBlackFollowusonLayoutAndroidColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(followusonLayout, R.color.black)) : (getColorFromResource(followusonLayout, R.color.white)));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)) ? (@color/black) : (@color/white)
                recentlyPlayedTopLayoutAndroidColorBlackRecentlyPlayedTopLayoutAndroidColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(recentlyPlayedTopLayout, R.color.black)) : (getColorFromResource(recentlyPlayedTopLayout, R.color.white)));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)) ? (@color/black) : (@color/pale_gray)
                bannerLayout4AndroidColorBlackBannerLayout4AndroidColorPaleGray = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(bannerLayout4, R.color.black)) : (getColorFromResource(bannerLayout4, R.color.pale_gray)));
        }
        // Runs on bit 0x200000 or 0x800000. A null showLoader unboxes to false, so the inverted
        // value is true. The two locals are always opposite: showLoader true gives false for
        // listenLiveLayout and true for mboundView11.
        if ((dirtyFlags & 0xa00000L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(showLoader)
                androidxDatabindingViewDataBindingSafeUnboxShowLoader = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
                // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(showLoader))
                androidxDatabindingViewDataBindingSafeUnboxShowLoaderBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidxDatabindingViewDataBindingSafeUnboxShowLoader));
        }
        // Applies the colors worked out above under the same mask. Each int becomes a
        // ColorDrawable background. The raw isDarkTheme Boolean, null included, goes to ten of the
        // included bindings; the two recently played items and the loading state do not receive
        // it.
        if ((dirtyFlags & 0x801000L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout1, androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayout1AndroidColorBlackBannerLayout1AndroidColorPaleGray));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout2, androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayout2AndroidColorBlackBannerLayout2AndroidColorPaleGray));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout3, androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayout3AndroidColorBlackBannerLayout3AndroidColorPaleGray));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout4, androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayout4AndroidColorBlackBannerLayout4AndroidColorPaleGray));
            this.category1Layout.setIsDarkTheme(isDarkTheme);
            this.category2Layout.setIsDarkTheme(isDarkTheme);
            this.category3Layout.setIsDarkTheme(isDarkTheme);
            this.category4Layout.setIsDarkTheme(isDarkTheme);
            this.category5Layout.setIsDarkTheme(isDarkTheme);
            this.eventLayout.setIsDarkTheme(isDarkTheme);
            this.facebookLayout.setIsDarkTheme(isDarkTheme);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.followusonLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(followusonLayoutAndroidColorBlackFollowusonLayoutAndroidColorWhite));
            this.galleryLayout.setIsDarkTheme(isDarkTheme);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.homeMainContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(homeMainContainerAndroidColorBlackHomeMainContainerAndroidColorPaleGray));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.recentlyPlayedTopLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(recentlyPlayedTopLayoutAndroidColorBlackRecentlyPlayedTopLayoutAndroidColorWhite));
            // This is the only view in the theme block that gets a text color instead of a
            // background.
            this.recentlyPlayedWidgetTitle.setTextColor(recentlyPlayedWidgetTitleAndroidColorMoreLightGrayRecentlyPlayedWidgetTitleAndroidColorListTextTitleColor);
            this.twitterLayout.setIsDarkTheme(isDarkTheme);
            this.videoLayout.setIsDarkTheme(isDarkTheme);
        }
        // Template changes reach only the five category list bindings.
        if ((dirtyFlags & 0x840000L) != 0) {

            this.category1Layout.setHomePageTemplate(homePageTemplate);
            this.category2Layout.setHomePageTemplate(homePageTemplate);
            this.category3Layout.setHomePageTemplate(homePageTemplate);
            this.category4Layout.setHomePageTemplate(homePageTemplate);
            this.category5Layout.setHomePageTemplate(homePageTemplate);
        }
        // Each title block tests one title bit together with 0x800000, so changing one title
        // leaves the other title widgets alone.
        if ((dirtyFlags & 0x804000L) != 0) {

            this.eventLayout.setWidgetTitle(eventTitle);
        }
        if ((dirtyFlags & 0x810000L) != 0) {

            this.facebookLayout.setWidgetTitle(facebookTitle);
        }
        if ((dirtyFlags & 0x802000L) != 0) {

            this.galleryLayout.setWidgetTitle(galleryTitle);
        }
        if ((dirtyFlags & 0xa00000L) != 0) {

            // listenLiveLayout gets the inverted loader flag and mboundView11 gets the flag
            // itself, so the two regions always receive opposite values.
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.listenLiveLayout, androidxDatabindingViewDataBindingSafeUnboxShowLoaderBooleanTrue);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView11, androidxDatabindingViewDataBindingSafeUnboxShowLoader);
        }
        // Only 0x800000 triggers this, so mCallback20 is attached to the loading state once per
        // full invalidation. Because that object never changes and reads the app's callback late,
        // replacing the RetryCallback needs no rebind.
        if ((dirtyFlags & 0x800000L) != 0) {

            this.mboundView111.setCallback(mCallback20);
        }
        // The slider resource is forwarded on bit 0x8000, or on a full pass, to the same loading
        // state binding that holds the retry listener.
        if ((dirtyFlags & 0x808000L) != 0) {

            this.mboundView111.setResource(sliderNewsResource);
        }
        // 0xc00000 combines bit 22 for twitterTitle with the full-rebind bit.
        if ((dirtyFlags & 0xc00000L) != 0) {

            this.twitterLayout.setWidgetTitle(twitterTitle);
        }
        // 0x820000 combines bit 17 for videoTitle with the full-rebind bit.
        if ((dirtyFlags & 0x820000L) != 0) {

            this.videoLayout.setWidgetTitle(videoTitle);
        }
        // Children run last, so the values just set on them are applied in this same pass. The
        // order among them is fixed but they do not depend on one another.
        executeBindingsOn(recentlyPlayedFirst);
        executeBindingsOn(recentlyPlayedSecond);
        executeBindingsOn(category1Layout);
        executeBindingsOn(category2Layout);
        executeBindingsOn(category3Layout);
        executeBindingsOn(category4Layout);
        executeBindingsOn(category5Layout);
        executeBindingsOn(facebookLayout);
        executeBindingsOn(twitterLayout);
        executeBindingsOn(galleryLayout);
        executeBindingsOn(videoLayout);
        executeBindingsOn(eventLayout);
        executeBindingsOn(mboundView111);
    }
    // callback impls
    public final void _internalCallbackRetry(int sourceId) {
        // callback bound data
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback androidxDatabindingViewDataBindingSafeUnboxRetryCallback = mRetryCallback;
        // callback app code
        boolean androidxDatabindingViewDataBindingSafeUnboxRetryCallbackJavaLangObjectNull = (androidxDatabindingViewDataBindingSafeUnboxRetryCallback != null);
        // Reached through mCallback20, which was given this binding as its listener and was handed
        // to the loading state binding. sourceId is not consulted; the only listener made here
        // uses id 1. mRetryCallback is read at this moment, so the latest setRetryCallback value
        // is used, and a null callback makes the retry do nothing.
        if (androidxDatabindingViewDataBindingSafeUnboxRetryCallbackJavaLangObjectNull) {


            androidxDatabindingViewDataBindingSafeUnboxRetryCallback.retry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): galleryLayout
        flag 1 (0x2L): twitterLayout
        flag 2 (0x4L): eventLayout
        flag 3 (0x8L): category3Layout
        flag 4 (0x10L): category1Layout
        flag 5 (0x20L): category5Layout
        flag 6 (0x40L): facebookLayout
        flag 7 (0x80L): recentlyPlayedFirst
        flag 8 (0x100L): category2Layout
        flag 9 (0x200L): recentlyPlayedSecond
        flag 10 (0x400L): category4Layout
        flag 11 (0x800L): videoLayout
        flag 12 (0x1000L): isDarkTheme
        flag 13 (0x2000L): galleryTitle
        flag 14 (0x4000L): eventTitle
        flag 15 (0x8000L): sliderNewsResource
        flag 16 (0x10000L): facebookTitle
        flag 17 (0x20000L): videoTitle
        flag 18 (0x40000L): homePageTemplate
        flag 19 (0x80000L): retryCallback
        flag 20 (0x100000L): adUnitID
        flag 21 (0x200000L): showLoader
        flag 22 (0x400000L): twitterTitle
        flag 23 (0x800000L): null
    flag mapping end*/
}
