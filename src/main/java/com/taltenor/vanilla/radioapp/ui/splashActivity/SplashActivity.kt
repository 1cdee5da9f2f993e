/*
 * Hosts AppSettingsFragment during startup and supplies Dagger's fragment injector, so the
 * fragment's @Inject fields are filled. commitNow attaches the fragment synchronously inside
 * onCreate.
 */
package com.taltenor.vanilla.radioapp.ui.splashActivity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.taltenor.vanilla.radioapp.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class SplashActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector() = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        supportFragmentManager.beginTransaction().replace(R.id.settings_loader,AppSettingsFragment.newInstance()).commitNow()
    }

    /**
     * Finishing on pause means the splash screen closes once another activity covers it.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }

}
