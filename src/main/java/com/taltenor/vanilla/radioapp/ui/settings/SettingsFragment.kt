/*
 * Settings screen that shows two stored on/off preferences as switches and saves each toggle
 * straight back through its helper. Once the activity exists it sets the toolbar title and up
 * arrow, runs base setup for the settings screen, loads a banner, then observes app settings from
 * a view model. A successful result tints both switches with the theme accent and shows the
 * multi-stream switch only when more than one playable stream exists. onCreateView must run first,
 * because the binding it stores is read by every later step.
 */
package com.taltenor.vanilla.radioapp.ui.settings

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentSettingsBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.MultiStreamDialogUtil
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.viewmodel.SettingsViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.AutoPlayData
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject

/**
 * Fragment that provides settings options and shows their current state.
 * Settings that can be modified: AutoPlay and the multi-stream dialog.
 */
class SettingsFragment: BaseFragment(), Injectable {

    /**
     * Assigned in onCreateView; the switch setup and setTheme both read it, so neither may run
     * before the view is inflated.
     */
    var binding by autoCleared<FragmentSettingsBinding>()

    private lateinit var viewModel: SettingsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Passed to the inflate call so binding adapters in the layout receive this fragment's
     * component.
     */
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val dataBinding = DataBindingUtil.inflate<FragmentSettingsBinding>(
            inflater,
            R.layout.fragment_settings,
            container,
            false,
            dataBindingComponent
        )
        binding = dataBinding

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as MainActivity).setActionBarTitle(getString(R.string.title_settings))

        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initBaseFragment(Screen.SETTING)

        loadBanner()

        // With no context nothing below runs, so the switches keep their layout defaults and the
        // view model is never created or observed.
        context?.let {
            val autoPlayData = AutoPlayData(it.applicationContext)
            binding.autoPlay.isChecked = autoPlayData.getAutoPlay()
            val multiStreamDialogUtil = MultiStreamDialogUtil(it.applicationContext)
            binding.multiStreamDialogSetting.isChecked = multiStreamDialogUtil.getMultiStreamDialogSetting()

            // Listeners are attached only after the initial isChecked values are set, so loading
            // the stored values does not write them back.
            binding.autoPlay.setOnCheckedChangeListener { _, isChecked -> autoPlayData.setAutoPlay(isChecked) }
            binding.multiStreamDialogSetting.setOnCheckedChangeListener { _, isChecked ->
                multiStreamDialogUtil.setMultiStreamDialogSetting(isChecked)
            }

            viewModel = ViewModelProvider(
                this,
                viewModelFactory
            ).get(SettingsViewModel::class.java)
            // The observer follows this fragment's lifecycle, and any status other than SUCCESS is
            // ignored, leaving colors and visibility unchanged.
            viewModel
                .appSettings
                .observe(this, androidx.lifecycle.Observer { appSettingsResource ->
                    if (appSettingsResource?.status == Status.SUCCESS) {
                        appSettingsResource.data?.let { appSettings ->
                            setTheme(appSettings)
                            // With two streams the switch becomes visible; with one stream or a
                            // null list nothing changes, and it is never hidden again here.
                            appSettings.playableStreams()?.let { playableStreams ->
                                if (playableStreams.size > 1) {
                                    binding.multiStreamDialogSetting.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                })
        }
    }

    private fun setTheme(appSettings: AppSettings) {
        // The dark flag is true only when the theme name equals the dark_theme string resource
        // exactly.
        binding.isDarkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)

        // A ColorStateList uses the first entry that matches, so disabled wins over checked, and
        // the empty array matches every state as the fallback.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled), // disabled
            intArrayOf(android.R.attr.state_checked), // checked
            intArrayOf()  // default
        )

        // Color.parseColor throws IllegalArgumentException if the accent string cannot be parsed.
        val thumbColors = intArrayOf(
            Color.BLUE, // disabled
            Color.parseColor(appSettings.theme.accentColor), // checked
            Color.LTGRAY   // default
        )

        // The same list tints both the thumb and the track of each switch, so the two parts always
        // share one color.
        val thumbColorStates = ColorStateList(states, thumbColors)
        binding.autoPlay.thumbDrawable.setTintList(thumbColorStates)
        binding.autoPlay.trackDrawable.setTintList(thumbColorStates)

        binding.multiStreamDialogSetting.thumbDrawable.setTintList(thumbColorStates)
        binding.multiStreamDialogSetting.trackDrawable.setTintList(thumbColorStates)
    }
}
