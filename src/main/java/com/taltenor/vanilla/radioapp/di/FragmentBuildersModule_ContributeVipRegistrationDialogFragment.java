/*
 * Wires VipRegistrationDialogFragment into dependency injection. The module lists the
 * subcomponent, and the @Binds method adds its Builder to a map multibinding of fragment injector
 * factories. Through that factory, the dialog fragment's members can be injected.
 */
package com.taltenor.vanilla.radioapp.di;

import androidx.fragment.app.Fragment;

import com.taltenor.vanilla.radioapp.ui.uploads.VipRegistrationDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBuildersModule_ContributeVipRegistrationDialogFragment.VipRegistrationDialogFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeVipRegistrationDialogFragment {
  /**
   * Private constructor, because the module is abstract and used only for its bindings.
   */
  private FragmentBuildersModule_ContributeVipRegistrationDialogFragment() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      VipRegistrationDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface VipRegistrationDialogFragmentSubcomponent extends AndroidInjector<VipRegistrationDialogFragment> {
    /**
     * Builder inherits seedInstance and build from AndroidInjector.Builder, and Dagger provides
     * its implementation.
     */
    abstract class Builder extends AndroidInjector.Builder<VipRegistrationDialogFragment> {
    }
  }
}
