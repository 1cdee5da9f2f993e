/*
 * Declares the typed handle for category_news_home_list: nine views of one news category block and
 * its two variables, the theme flag and the home page template name. The setters are abstract, so
 * the subclass decides what each change redraws, and the getters return the stored fields. Each
 * inflate and bind overload resolves to a ViewDataBinding helper with
 * R.layout.category_news_home_list, using the default binding component unless one is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taltenor.vanilla.radioapp.R;

/**
 * One news category block on the home screen; fragment_home includes it five times.
 */
public abstract class CategoryNewsHomeListBinding extends ViewDataBinding {
  @NonNull
  public final View bigBlockDivider;

  @NonNull
  public final LinearLayout categoryBigBlock;

  @NonNull
  public final ImageView categoryBigImage;

  @NonNull
  public final TextView categoryBigItemText;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView categoryNewsListMore;

  @NonNull
  public final TextView categorySeeMore;

  @NonNull
  public final TextView categoryTitle;

  /**
   * This is a nullable Boolean; the subclass reads a null theme as false and picks the light
   * colours.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * The subclass compares this with the exact string "list" to choose which more link shows, and
   * null counts as not "list".
   */
  @Bindable
  protected String mHomePageTemplate;

  /**
   * The subclass passes the nine views in this order after locating them in the inflated layout,
   * and each is stored as a final public field.
   */
  protected CategoryNewsHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bigBlockDivider, LinearLayout categoryBigBlock, ImageView categoryBigImage,
      TextView categoryBigItemText, LinearLayout categoryLayout, RecyclerView categoryList,
      TextView categoryNewsListMore, TextView categorySeeMore, TextView categoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigBlockDivider = bigBlockDivider;
    this.categoryBigBlock = categoryBigBlock;
    this.categoryBigImage = categoryBigImage;
    this.categoryBigItemText = categoryBigItemText;
    this.categoryLayout = categoryLayout;
    this.categoryList = categoryList;
    this.categoryNewsListMore = categoryNewsListMore;
    this.categorySeeMore = categorySeeMore;
    this.categoryTitle = categoryTitle;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setHomePageTemplate(@Nullable String HomePageTemplate);

  @Nullable
  public String getHomePageTemplate() {
    return mHomePageTemplate;
  }

  @NonNull
  public static CategoryNewsHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryNewsHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryNewsHomeListBinding>inflateInternal(inflater, R.layout.category_news_home_list, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryNewsHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryNewsHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and gets no layout params from a container.
    return ViewDataBinding.<CategoryNewsHomeListBinding>inflateInternal(inflater, R.layout.category_news_home_list, null, false, component);
  }

  public static CategoryNewsHomeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryNewsHomeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a category_news_home_list inflation.
    return (CategoryNewsHomeListBinding)bind(component, view, R.layout.category_news_home_list);
  }
}
