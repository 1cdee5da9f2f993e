/*
 * Declares the view fields, bindable variables and factory methods for the
 * fragment_recently_played_list layout, while subclasses supply the setters that schedule
 * rebinding. A caller gets an instance by inflating the layout through an inflate overload or by
 * wrapping an already inflated view with bind. It then sets the resource, loader flag, retry
 * callback and theme flag.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentRecentlyPlayedListBinding extends ViewDataBinding {
    /**
     * Views captured when the layout is bound; they are final, so they stay fixed for the life of
     * the binding.
     */
    @NonNull
    public final LinearLayout bannerLayout;
    @NonNull
    public final RecyclerView recenltyPlayedList;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    /**
     * Bindable variables that the subclass reads when it refreshes views; the getters return the
     * last value set, or null before any set.
     */
    @Bindable
    protected Boolean mShowLoader;
    @Bindable
    protected Resource mRecenltyPlayedFeedResource;
    @Bindable
    protected com.taltenor.vanilla.radioapp.ui.common.RetryCallback mRetryCallback;
    @Bindable
    protected Boolean mIsDarkTheme;

    /**
     * The view arguments come from the slot array built when the layout is mapped, and
     * _localFieldCount tells the base class how many observable fields to track.
     */
    protected FragmentRecentlyPlayedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bannerLayout
        , RecyclerView recenltyPlayedList
        , SwipeRefreshLayout swipeContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerLayout = bannerLayout;
        this.recenltyPlayedList = recenltyPlayedList;
        this.swipeContainer = swipeContainer;
    }
    /**
     * The setters are abstract so that the subclass can flag the change and request a rebind; the
     * getters need no such work.
     */
    public abstract void setShowLoader(@Nullable Boolean showLoader);
    @Nullable
    public Boolean getShowLoader() {
        return mShowLoader;
    }
    public abstract void setRecenltyPlayedFeedResource(@Nullable Resource recenltyPlayedFeedResource);
    @Nullable
    public Resource getRecenltyPlayedFeedResource() {
        return mRecenltyPlayedFeedResource;
    }
    public abstract void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback);
    @Nullable
    public com.taltenor.vanilla.radioapp.ui.common.RetryCallback getRetryCallback() {
        return mRetryCallback;
    }
    public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);
    @Nullable
    public Boolean getIsDarkTheme() {
        return mIsDarkTheme;
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is
     * added to root.
     */
    @NonNull
    public static FragmentRecentlyPlayedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRecentlyPlayedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRecentlyPlayedListBinding>inflateInternal(inflater, com.taltenor.vanilla.radioapp.R.layout.fragment_recently_played_list, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller places the root view itself.
     */
    @NonNull
    public static FragmentRecentlyPlayedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRecentlyPlayedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRecentlyPlayedListBinding>inflateInternal(inflater, com.taltenor.vanilla.radioapp.R.layout.fragment_recently_played_list, null, false, component);
    }
    /**
     * Wraps an already inflated view; the cast assumes that the view came from
     * fragment_recently_played_list.
     */
    public static FragmentRecentlyPlayedListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRecentlyPlayedListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRecentlyPlayedListBinding)bind(component, view, com.taltenor.vanilla.radioapp.R.layout.fragment_recently_played_list);
    }
}
