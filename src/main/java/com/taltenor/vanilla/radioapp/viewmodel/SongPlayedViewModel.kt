package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Bound in ViewModelModule but requested by no screen, so it has no members.
 */
class SongPlayedViewModel @Inject constructor() : ViewModel()
