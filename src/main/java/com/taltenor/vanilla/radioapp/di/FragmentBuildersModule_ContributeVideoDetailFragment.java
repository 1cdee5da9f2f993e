/*
 * Registers a child injector for YouTubeVideoDetailFragment. The module names the subcomponent,
 * and the @Binds method puts that subcomponent's Builder into a map multibinding as a fragment
 * injector factory, where it can be looked up to inject the fragment.
 */
package com.taltenor.vanilla.radioapp.di;

import androidx.fragment.app.Fragment;

import com.taltenor.vanilla.radioapp.ui.video.YouTubeVideoDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBuildersModule_ContributeVideoDetailFragment.YouTubeVideoDetailFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeVideoDetailFragment {
  /**
   * The module holds only abstract bindings, so it is never instantiated.
   */
  private FragmentBuildersModule_ContributeVideoDetailFragment() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      YouTubeVideoDetailFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface YouTubeVideoDetailFragmentSubcomponent extends AndroidInjector<YouTubeVideoDetailFragment> {
    /**
     * Dagger implements this Builder; AndroidInjector.Builder seeds the fragment instance before
     * building the subcomponent.
     */
    abstract class Builder extends AndroidInjector.Builder<YouTubeVideoDetailFragment> {
    }
  }
}
