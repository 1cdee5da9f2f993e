/*
 * Emits the repository's cached AuthUser each time it gains an active observer, reading resultsDb
 * at that moment.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.vo.AuthUser

class AuthUserDbLiveData(
        private val repository: AuthUserRepository)
    : LiveData<AuthUser>()
{
    override fun onActive() {
        super.onActive()
        value = repository.resultsDb
    }
}
