/*
 * Gives typed access to the podcast_category_list_item layout. The static inflate and bind methods
 * create an instance or attach one to an existing view. The two bindable fields hold the category
 * and the theme flag, which a subclass turns into view state. Callers set them through the
 * abstract setters, and the getters return the last value stored.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.PodcastCategory;

/**
 * A podcast category row in the full category list.
 */
public abstract class PodcastCategoryListItemBinding extends ViewDataBinding {
  /**
   * Category shown by the row; null is accepted and getCategoryItem returns it unchanged.
   */
  @Bindable
  protected PodcastCategory mCategoryItem;

  /**
   * Boxed flag, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  protected PodcastCategoryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass, which stores the value and schedules a rebind.
   */
  public abstract void setCategoryItem(@Nullable PodcastCategory CategoryItem);

  @Nullable
  public PodcastCategory getCategoryItem() {
    return mCategoryItem;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  @NonNull
  public static PodcastCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates podcast_category_list_item. root supplies layout parameters, and it becomes the
    // parent only when attachToRoot is true; otherwise the caller adds the view itself.
    return ViewDataBinding.<PodcastCategoryListItemBinding>inflateInternal(inflater, R.layout.podcast_category_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout parameters from a container and is not
    // attached.
    return ViewDataBinding.<PodcastCategoryListItemBinding>inflateInternal(inflater, R.layout.podcast_category_list_item, null, false, component);
  }

  public static PodcastCategoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodcastCategoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast holds only if the view came from
    // podcast_category_list_item.
    return (PodcastCategoryListItemBinding)bind(component, view, R.layout.podcast_category_list_item);
  }
}
