package com.taltenor.vanilla.radioapp

import androidx.fragment.app.Fragment
import com.taltenor.vanilla.radioapp.ui.stations.DialogStationsFragment

/**
 * The player bar of MainActivity's older flow. Its play button, on a multi-stream station, opens
 * the station choice instead of playing.
 */
class PlayerBarFragment : Fragment() {

    fun launchDialog() {
        DialogStationsFragment().show(parentFragmentManager, "Stations")
    }
}
