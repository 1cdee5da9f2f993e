/*
 * Declares the typed handle for the fragment_podcast layout. Public final fields expose its views,
 * and protected @Bindable fields hold six screen variables. Static inflate and bind methods create
 * an instance or attach one to an existing view. Getters read the fields directly, while each
 * setter is abstract, so a subclass decides how a new value reaches the views.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

/**
 * Views are final fields, so the references set at construction never change for the life of the
 * binding.
 */
public abstract class FragmentPodcastBinding extends ViewDataBinding {

    public final LinearLayout bannerLayout;
    public final ConstraintLayout clPodcastList;
    public final LinearLayout llCategory;
    public final RecyclerView podcastList;
    public final RecyclerView rvCategories;
    public final SearchView svPodcastCategory;
    public final TextView tvNoPodcastResult;
    public final TextView tvPodcastFeedTitle;
    public final TextView tvSeeMoreCategory;

    /**
     * These fields are written only by subclass setters; each getter returns the last stored
     * value, which is null until its setter runs.
     */
    @Bindable
    protected Boolean mShowLoader;
    @Bindable
    protected String mPodcastfeeds;
    @Bindable
    protected Resource mPodcastCategoryRS;
    @Bindable
    protected Resource mPodcastFeedsRS;
    @Bindable
    protected RetryCallback mRetryCallback;
    @Bindable
    protected Boolean mIsDarkTheme;

    /**
     * Arguments are assigned by position; the three TextViews and two RecyclerViews share types,
     * so a subclass passing them in the wrong order would still compile but bind the wrong views.
     */
    protected FragmentPodcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
         LinearLayout bannerLayout, ConstraintLayout clPodcastList, LinearLayout llCategory,
         RecyclerView podcastList, RecyclerView rvCategories, SearchView svPodcastCategory, TextView tvNoPodcastResult,
         TextView tvPodcastFeedTitle, TextView tvSeeMoreCategory) {
        // The local field count sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerLayout = bannerLayout;
        this.clPodcastList = clPodcastList;
        this.llCategory = llCategory;
        this.podcastList = podcastList;
        this.rvCategories = rvCategories;
        this.svPodcastCategory = svPodcastCategory;
        this.tvNoPodcastResult = tvNoPodcastResult;
        this.tvPodcastFeedTitle = tvPodcastFeedTitle;
        this.tvSeeMoreCategory = tvSeeMoreCategory;
    }
    /**
     * Abstract so the concrete binding decides which dirty bit a new value sets and what it
     * redraws.
     */
    public abstract void setShowLoader(@Nullable Boolean ShowLoader);
    public Boolean getShowLoader() {
        return mShowLoader;
    }
    public abstract void setPodcastfeeds(@Nullable String Podcastfeeds);
    public String getPodcastfeeds() {
        return mPodcastfeeds;
    }
    public abstract void setPodcastCategoryRS(@Nullable Resource PodcastCategoryRS);
    public Resource getPodcastCategoryRS() {
        return mPodcastCategoryRS;
    }
    public abstract void setPodcastFeedsRS(@Nullable Resource PodcastFeedsRS);
    public Resource getPodcastFeedsRS() {
        return mPodcastFeedsRS;
    }
    public abstract void setRetryCallback(@Nullable RetryCallback RetryCallback);
    public RetryCallback getRetryCallback() {
        return mRetryCallback;
    }
    public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);
    public Boolean getIsDarkTheme() {
        return mIsDarkTheme;
    }
    @NonNull
    public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the deprecated overload below takes one
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, becomes the parent of the
        // inflated view.
        return ViewDataBinding.<FragmentPodcastBinding>inflateInternal(inflater, R.layout.fragment_podcast, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the new view gets no container layout params and is not
        // attached.
        return ViewDataBinding.<FragmentPodcastBinding>inflateInternal(inflater, R.layout.fragment_podcast, null, false, component);
    }
    public static FragmentPodcastBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_podcast, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPodcastBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is unchecked at compile time; it relies on the base bind building the binding
        // for the fragment_podcast id passed here.
        return (FragmentPodcastBinding)bind(component, view, R.layout.fragment_podcast);
    }
}
