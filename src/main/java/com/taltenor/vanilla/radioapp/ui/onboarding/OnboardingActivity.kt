package com.taltenor.vanilla.radioapp.ui.onboarding

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.taltenor.vanilla.radioapp.utils.manipulateColor
import com.taltenor.vanilla.radioapp.vo.AppSettings
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * Hosts OnboardingFragment, which reads the feature flags AppSettingsFragment put in this
 * activity's intent extras.
 */
class OnboardingActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector() = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, OnboardingFragment()).commitNow()
    }

    /**
     * Tints the status bar from the app theme, as the other screens do.
     */
    fun setTheme(appSettings: AppSettings) {
        window.statusBarColor = manipulateColor(Color.parseColor(appSettings.theme.primaryColor), 0.8f)
    }
}
