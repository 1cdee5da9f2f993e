/*
 * Registers a child injector for OnboardingActivity. The @Binds method adds the subcomponent's
 * Builder to a map multibinding of activity injector factories. The subcomponent installs
 * FragmentBuildersModule, so that module's bindings resolve inside the activity's injector.
 */
package com.taltenor.vanilla.radioapp.di;

import android.app.Activity;

import com.taltenor.vanilla.radioapp.ui.onboarding.OnboardingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = OnboardingActivityModule_ContributeOnboardingActivity.OnboardingActivitySubcomponent.class
)
public abstract class OnboardingActivityModule_ContributeOnboardingActivity {
  /**
   * The module is never instantiated because its bindings are all abstract.
   */
  private OnboardingActivityModule_ContributeOnboardingActivity() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      OnboardingActivitySubcomponent.Builder builder);

  /**
   * Installing FragmentBuildersModule here places its bindings in the activity's scope.
   */
  @Subcomponent(
    modules = FragmentBuildersModule.class
  )
  public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    abstract class Builder extends AndroidInjector.Builder<OnboardingActivity> {
    }
  }
}
