/*
 * Provides a child injector for VideoListFragment. The module declares the subcomponent, and the
 * @Binds method contributes that subcomponent's Builder to a map of fragment injector factories,
 * which is used to inject the fragment.
 */
package com.taltenor.vanilla.radioapp.di;

import androidx.fragment.app.Fragment;

import com.taltenor.vanilla.radioapp.ui.video.VideoListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBuildersModule_ContributeVideoListFragment.VideoListFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeVideoListFragment {
  /**
   * Only abstract bindings live here, so no instance is ever created.
   */
  private FragmentBuildersModule_ContributeVideoListFragment() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      VideoListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface VideoListFragmentSubcomponent extends AndroidInjector<VideoListFragment> {
    /**
     * Dagger supplies the concrete Builder, which takes the fragment as its seed instance.
     */
    abstract class Builder extends AndroidInjector.Builder<VideoListFragment> {
    }
  }
}
