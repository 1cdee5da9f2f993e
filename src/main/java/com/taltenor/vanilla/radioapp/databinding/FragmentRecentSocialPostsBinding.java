/*
 * Exposes eleven views of fragment_recent_social_posts: a banner, the socialCategories
 * ConstraintLayout, a swipe container and two parallel feed sections. Each feed section is made of
 * a Button, a LinearLayout, a RecyclerView and a no-result TextView. Seven bindable inputs sit
 * alongside: each feed has its own loader flag and raw Resource, while one theme flag, one retry
 * callback and one feeds String exist for the whole screen. A concrete subclass implements every
 * setter, and getters read back the stored fields. The static overloads without a component
 * delegate with DataBindingUtil.getDefaultComponent(), and the rest call ViewDataBinding with
 * R.layout.fragment_recent_social_posts.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentRecentSocialPostsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final LinearLayout facebookFeedLayout;

  @NonNull
  public final RecyclerView facebookSocialList;

  @NonNull
  public final TextView noFacebookFeedFound;

  @NonNull
  public final TextView noTwitterFeedFound;

  @NonNull
  public final ConstraintLayout socialCategories;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Button twitterButton;

  @NonNull
  public final LinearLayout twitterFeedLayout;

  @NonNull
  public final RecyclerView twitterSocialList;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * One of two separate loader flags; setting it has no effect on the other feed's flag.
   */
  @Bindable
  protected Boolean mShowLoaderForFacebook;

  /**
   * A single callback field for the whole screen, not one per feed.
   */
  @Bindable
  protected RetryCallback mRetryCallback;

  /**
   * The two feed Resources are raw types held in separate fields, so each section's data can
   * change without touching the other.
   */
  @Bindable
  protected Resource mFacebookFeedResource;

  @Bindable
  protected Resource mTwitterFeedResource;

  @Bindable
  protected Boolean mShowLoaderForTwitter;

  /**
   * A String input shared by the screen; how it affects the views is left to the subclass.
   */
  @Bindable
  protected String mFeeds;

  /**
   * The eleven views arrive in alphabetical order of field name. Both feed sections contribute a
   * Button, a LinearLayout, a RecyclerView and a TextView, so a subclass that swaps the two
   * sections' arguments still compiles but wires each section's fields to the other's views.
   */
  protected FragmentRecentSocialPostsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, Button facebookButton, LinearLayout facebookFeedLayout,
      RecyclerView facebookSocialList, TextView noFacebookFeedFound, TextView noTwitterFeedFound,
      ConstraintLayout socialCategories, SwipeRefreshLayout swipeContainer, Button twitterButton,
      LinearLayout twitterFeedLayout, RecyclerView twitterSocialList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.facebookButton = facebookButton;
    this.facebookFeedLayout = facebookFeedLayout;
    this.facebookSocialList = facebookSocialList;
    this.noFacebookFeedFound = noFacebookFeedFound;
    this.noTwitterFeedFound = noTwitterFeedFound;
    this.socialCategories = socialCategories;
    this.swipeContainer = swipeContainer;
    this.twitterButton = twitterButton;
    this.twitterFeedLayout = twitterFeedLayout;
    this.twitterSocialList = twitterSocialList;
  }

  /**
   * Every setter here is abstract; null handling and the rebind order are decided by the subclass.
   */
  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setShowLoaderForFacebook(@Nullable Boolean showLoaderForFacebook);

  @Nullable
  public Boolean getShowLoaderForFacebook() {
    // Returns the stored flag unchanged, which may be null before any set.
    return mShowLoaderForFacebook;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public abstract void setFacebookFeedResource(@Nullable Resource facebookFeedResource);

  @Nullable
  public Resource getFacebookFeedResource() {
    // Returns the stored Resource, or null if none has been assigned yet.
    return mFacebookFeedResource;
  }

  public abstract void setTwitterFeedResource(@Nullable Resource twitterFeedResource);

  @Nullable
  public Resource getTwitterFeedResource() {
    return mTwitterFeedResource;
  }

  public abstract void setShowLoaderForTwitter(@Nullable Boolean showLoaderForTwitter);

  @Nullable
  public Boolean getShowLoaderForTwitter() {
    return mShowLoaderForTwitter;
  }

  public abstract void setFeeds(@Nullable String feeds);

  @Nullable
  public String getFeeds() {
    // Returns the stored String as is; no default is applied when it was never set.
    return mFeeds;
  }

  @NonNull
  public static FragmentRecentSocialPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentSocialPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecentSocialPostsBinding>inflateInternal(inflater, R.layout.fragment_recent_social_posts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecentSocialPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentSocialPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root is not attached and the caller
    // must add it.
    return ViewDataBinding.<FragmentRecentSocialPostsBinding>inflateInternal(inflater, R.layout.fragment_recent_social_posts, null, false, component);
  }

  public static FragmentRecentSocialPostsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecentSocialPostsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind match the view to fragment_recent_social_posts
    // before the cast.
    return (FragmentRecentSocialPostsBinding)bind(component, view, R.layout.fragment_recent_social_posts);
  }
}
