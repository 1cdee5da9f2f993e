/*
 * Declares the binding for a social post card: it keeps the card's text, image and "view post"
 * views, plus the theme, feed item and accent colour values to bind. Subclasses implement the
 * setters, store the value and schedule a rebind; the getters just return the stored value. The
 * static inflate and bind methods all resolve to the facebook_card_item layout. The overloads
 * without a component use DataBindingUtil's default component.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.RecentSocialPostsFeed;

/**
 * The view fields are final and non-null, so code holding a binding can reach them directly
 * without findViewById.
 */
public abstract class FacebookCardItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView desc;
    @NonNull
    public final ImageView featuredImage;
    @NonNull
    public final TextView time;
    @NonNull
    public final LinearLayout viewPost;
    @NonNull
    public final ImageView viewPostImg;
    @NonNull
    public final TextView viewPostText;
    @Bindable
    protected Boolean mIsDarkTheme;
    @Bindable
    protected RecentSocialPostsFeed mFeedItem;
    @Bindable
    protected String mAccentColor;    protected FacebookCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView desc, ImageView featuredImage, TextView time, LinearLayout viewPost, ImageView viewPostImg, TextView viewPostText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.featuredImage = featuredImage;
        this.time = time;
        this.viewPost = viewPost;
        this.viewPostImg = viewPostImg;
        this.viewPostText = viewPostText;
    }

    public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

    @Nullable
    public RecentSocialPostsFeed getFeedItem() {
        return mFeedItem;
    }

    public abstract void setFeedItem(@Nullable RecentSocialPostsFeed feedItem);

    @Nullable
    public Boolean getIsDarkTheme() {
        return mIsDarkTheme;
    }

    public abstract void setAccentColor(@Nullable String accentColor);

    @Nullable
    public String getAccentColor() {
        return mAccentColor;
    }

    @NonNull
    public static FacebookCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root supplies layout parameters, and it receives the inflated view only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FacebookCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FacebookCardItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.facebook_card_item, root, attachToRoot, component);
    }

    @NonNull
    public static FacebookCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to the hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FacebookCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FacebookCardItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.facebook_card_item, null, false, component);
    }

    @NonNull
    public static FacebookCardItemBinding bind(@NonNull View view) {
        // The view must be the root of an inflated facebook_card_item layout, since the layout id
        // is passed along for the lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FacebookCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FacebookCardItemBinding)bind(component, view, R.layout.facebook_card_item);
    }
}
