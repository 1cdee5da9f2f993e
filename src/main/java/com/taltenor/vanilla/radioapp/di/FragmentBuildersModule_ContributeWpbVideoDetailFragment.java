/*
 * Declares the injector for WpbVideoDetailFragment. The subcomponent is named on the module, and
 * the @Binds method places its Builder into a map multibinding of fragment injector factories, so
 * the fragment can be injected through it.
 */
package com.taltenor.vanilla.radioapp.di;

import androidx.fragment.app.Fragment;

import com.taltenor.vanilla.radioapp.ui.video.WpbVideoDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBuildersModule_ContributeWpbVideoDetailFragment.WpbVideoDetailFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeWpbVideoDetailFragment {
  /**
   * Only abstract bindings live here, so the module has no instances.
   */
  private FragmentBuildersModule_ContributeWpbVideoDetailFragment() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      WpbVideoDetailFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface WpbVideoDetailFragmentSubcomponent extends AndroidInjector<WpbVideoDetailFragment> {
    /**
     * The Builder receives the fragment as its seed instance before it builds the subcomponent.
     */
    abstract class Builder extends AndroidInjector.Builder<WpbVideoDetailFragment> {
    }
  }
}
