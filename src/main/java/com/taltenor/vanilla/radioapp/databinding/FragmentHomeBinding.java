/*
 * Exposes the views of the fragment_home layout as final fields and holds eleven bindable
 * variables for it: ad unit id, loader flag, home page template, slider news resource, retry
 * callback, dark theme flag and five section titles. Callers get an instance from the static
 * inflate overloads, which inflate R.layout.fragment_home, or from bind on a view already built
 * from that layout. Every overload without a component argument passes the default binding
 * component. Values go in through abstract setters that a subclass implements, and come back out
 * through plain getters on the protected fields.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.ui.home.slider.CarouselView;
import com.taltenor.vanilla.radioapp.vo.Resource;

/**
 * Every view field is final and annotated non-null, and the constructor assigns each one once.
 * Code can therefore read the views directly, with no lookup by id.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertNews;

  @NonNull
  public final LinearLayout bannerLayout1;

  @NonNull
  public final LinearLayout bannerLayout2;

  @NonNull
  public final LinearLayout bannerLayout3;

  @NonNull
  public final LinearLayout bannerLayout4;

  @NonNull
  public final TextView breakingNews;

  @NonNull
  public final CarouselView carouselViewNews;

  /**
   * category1Layout to category5Layout are nested bindings of one list layout type rather than
   * plain views. Reach a slot's own views and variables through its binding object.
   */
  @NonNull
  public final CategoryNewsHomeListBinding category1Layout;

  @NonNull
  public final CategoryNewsHomeListBinding category2Layout;

  @NonNull
  public final CategoryNewsHomeListBinding category3Layout;

  @NonNull
  public final CategoryNewsHomeListBinding category4Layout;

  @NonNull
  public final CategoryNewsHomeListBinding category5Layout;

  @NonNull
  public final Button checkInButton;

  @NonNull
  public final ConstraintLayout checkInButtonLayout;

  @NonNull
  public final ImageView checkInImage;

  /**
   * eventLayout, facebookLayout, galleryLayout, twitterLayout and videoLayout all use
   * CarouselLayoutBinding. A change to that layout's views therefore affects all five sections at
   * once.
   */
  @NonNull
  public final CarouselLayoutBinding eventLayout;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final CarouselLayoutBinding facebookLayout;

  @NonNull
  public final LinearLayout followusonLayout;

  @NonNull
  public final CarouselLayoutBinding galleryLayout;

  @NonNull
  public final ConstraintLayout homeMainContainer;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final LinearLayout listenLiveLayout;

  @NonNull
  public final ProgressBar loadingRedirect;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView navigateToRecentlyPlayedList;

  @NonNull
  public final ImageView promotionalBanner;

  @NonNull
  public final RecyclerView recentNewsCarousel;

  /**
   * recentlyPlayedFirst and recentlyPlayedSecond reuse one item binding type, giving two fixed
   * entry slots rather than a scrolling list.
   */
  @NonNull
  public final RecentlyPlayedItemBinding recentlyPlayedFirst;

  @NonNull
  public final ImageView recentlyPlayedImage;

  @NonNull
  public final LinearLayout recentlyPlayedLayout;

  @NonNull
  public final RecentlyPlayedItemBinding recentlyPlayedSecond;

  @NonNull
  public final LinearLayout recentlyPlayedTopLayout;

  @NonNull
  public final TextView recentlyPlayedWidgetTitle;

  @NonNull
  public final TextView schoolCLosing;

  @NonNull
  public final FrameLayout sliderFirstBlock;

  @NonNull
  public final ImageView sliderFirstImage;

  @NonNull
  public final TextView sliderFirstItemText;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tellUs;

  @NonNull
  public final LinearLayout tellUsLayout;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final CarouselLayoutBinding twitterLayout;

  @NonNull
  public final CarouselLayoutBinding videoLayout;

  @NonNull
  public final ImageView youTube;

  @Bindable
  protected String mAdUnitID;

  /**
   * mShowLoader and mIsDarkTheme are boxed Booleans, so they can be null as well as true or false.
   * Readers must handle the unset case rather than unboxing directly.
   */
  @Bindable
  protected Boolean mShowLoader;

  @Bindable
  protected String mHomePageTemplate;

  /**
   * Resource is used without a type argument, so getSliderNewsResource returns an untyped resource
   * and callers cast whatever it carries.
   */
  @Bindable
  protected Resource mSliderNewsResource;

  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected Boolean mIsDarkTheme;

  @Bindable
  protected String mGalleryTitle;

  @Bindable
  protected String mVideoTitle;

  @Bindable
  protected String mEventTitle;

  @Bindable
  protected String mTwitterTitle;

  @Bindable
  protected String mFacebookTitle;

  /**
   * Takes the binding component, the root view and the count of observed local fields, then one
   * argument per view field in declaration order. A caller that swaps two arguments of the same
   * type would store views in the wrong fields, and the compiler would not catch it.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertNews, LinearLayout bannerLayout1, LinearLayout bannerLayout2,
      LinearLayout bannerLayout3, LinearLayout bannerLayout4, TextView breakingNews,
      CarouselView carouselViewNews, CategoryNewsHomeListBinding category1Layout,
      CategoryNewsHomeListBinding category2Layout, CategoryNewsHomeListBinding category3Layout,
      CategoryNewsHomeListBinding category4Layout, CategoryNewsHomeListBinding category5Layout,
      Button checkInButton, ConstraintLayout checkInButtonLayout, ImageView checkInImage,
      CarouselLayoutBinding eventLayout, ImageView facebook, CarouselLayoutBinding facebookLayout,
      LinearLayout followusonLayout, CarouselLayoutBinding galleryLayout,
      ConstraintLayout homeMainContainer, NestedScrollView homeScrollView, ImageView instagram,
      LinearLayout listenLiveLayout, ProgressBar loadingRedirect, LinearLayout loadingView,
      TextView navigateToRecentlyPlayedList, ImageView promotionalBanner,
      RecyclerView recentNewsCarousel, RecentlyPlayedItemBinding recentlyPlayedFirst,
      ImageView recentlyPlayedImage, LinearLayout recentlyPlayedLayout,
      RecentlyPlayedItemBinding recentlyPlayedSecond, LinearLayout recentlyPlayedTopLayout,
      TextView recentlyPlayedWidgetTitle, TextView schoolCLosing, FrameLayout sliderFirstBlock,
      ImageView sliderFirstImage, TextView sliderFirstItemText, SwipeRefreshLayout swipeContainer,
      TextView tellUs, LinearLayout tellUsLayout, ImageView twitter,
      CarouselLayoutBinding twitterLayout, CarouselLayoutBinding videoLayout, ImageView youTube) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertNews = alertNews;
    this.bannerLayout1 = bannerLayout1;
    this.bannerLayout2 = bannerLayout2;
    this.bannerLayout3 = bannerLayout3;
    this.bannerLayout4 = bannerLayout4;
    this.breakingNews = breakingNews;
    this.carouselViewNews = carouselViewNews;
    this.category1Layout = category1Layout;
    this.category2Layout = category2Layout;
    this.category3Layout = category3Layout;
    this.category4Layout = category4Layout;
    this.category5Layout = category5Layout;
    this.checkInButton = checkInButton;
    this.checkInButtonLayout = checkInButtonLayout;
    this.checkInImage = checkInImage;
    this.eventLayout = eventLayout;
    this.facebook = facebook;
    this.facebookLayout = facebookLayout;
    this.followusonLayout = followusonLayout;
    this.galleryLayout = galleryLayout;
    this.homeMainContainer = homeMainContainer;
    this.homeScrollView = homeScrollView;
    this.instagram = instagram;
    this.listenLiveLayout = listenLiveLayout;
    this.loadingRedirect = loadingRedirect;
    this.loadingView = loadingView;
    this.navigateToRecentlyPlayedList = navigateToRecentlyPlayedList;
    this.promotionalBanner = promotionalBanner;
    this.recentNewsCarousel = recentNewsCarousel;
    this.recentlyPlayedFirst = recentlyPlayedFirst;
    this.recentlyPlayedImage = recentlyPlayedImage;
    this.recentlyPlayedLayout = recentlyPlayedLayout;
    this.recentlyPlayedSecond = recentlyPlayedSecond;
    this.recentlyPlayedTopLayout = recentlyPlayedTopLayout;
    this.recentlyPlayedWidgetTitle = recentlyPlayedWidgetTitle;
    this.schoolCLosing = schoolCLosing;
    this.sliderFirstBlock = sliderFirstBlock;
    this.sliderFirstImage = sliderFirstImage;
    this.sliderFirstItemText = sliderFirstItemText;
    this.swipeContainer = swipeContainer;
    this.tellUs = tellUs;
    this.tellUsLayout = tellUsLayout;
    this.twitter = twitter;
    this.twitterLayout = twitterLayout;
    this.videoLayout = videoLayout;
    this.youTube = youTube;
  }

  /**
   * Each abstract setter leaves storing and rebinding to the subclass. The matching getter only
   * reads the protected field, so it returns null until something has assigned that field.
   */
  public abstract void setAdUnitID(@Nullable String adUnitID);

  @Nullable
  public String getAdUnitID() {
    return mAdUnitID;
  }

  public abstract void setShowLoader(@Nullable Boolean showLoader);

  @Nullable
  public Boolean getShowLoader() {
    return mShowLoader;
  }

  public abstract void setHomePageTemplate(@Nullable String homePageTemplate);

  @Nullable
  public String getHomePageTemplate() {
    return mHomePageTemplate;
  }

  public abstract void setSliderNewsResource(@Nullable Resource sliderNewsResource);

  @Nullable
  public Resource getSliderNewsResource() {
    return mSliderNewsResource;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setGalleryTitle(@Nullable String galleryTitle);

  @Nullable
  public String getGalleryTitle() {
    return mGalleryTitle;
  }

  public abstract void setVideoTitle(@Nullable String videoTitle);

  @Nullable
  public String getVideoTitle() {
    return mVideoTitle;
  }

  public abstract void setEventTitle(@Nullable String eventTitle);

  @Nullable
  public String getEventTitle() {
    return mEventTitle;
  }

  public abstract void setTwitterTitle(@Nullable String twitterTitle);

  @Nullable
  public String getTwitterTitle() {
    return mTwitterTitle;
  }

  public abstract void setFacebookTitle(@Nullable String facebookTitle);

  @Nullable
  public String getFacebookTitle() {
    return mFacebookTitle;
  }

  /**
   * Delegates to the four-argument overload with the default binding component, so callers need
   * not supply one.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.fragment_home. With attachToRoot true the new view is added to root; with
    // false, root only supplies layout parameters, as LayoutInflater defines.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false. The root view is inflated detached and without
    // parent layout parameters, so the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
  }

  /**
   * Wraps a view that already exists instead of inflating one. The view must come from
   * fragment_home, because that layout id is passed to the base bind.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind returns a general binding type, so the result is cast to FragmentHomeBinding.
    return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
  }
}
