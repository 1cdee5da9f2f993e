/*
 * Maps each EventsRequest put into eventsParam to an events load from the repository, so events
 * follows the latest category request. setEventsRequest skips repeats unless shouldFetch is set,
 * and retry re-emits the current request.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.EventsRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.ITMEvents
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject

class EventsViewModel @Inject constructor(appSettingsRepository: AppSettingsRepository,eventsRepository: EventsRepository):ViewModel() {

    /**
     * Public and mutable, so callers can set requests directly and bypass the duplicate check in
     * setEventsRequest.
     */
    val eventsParam = MutableLiveData<EventsRequest>()


    val appSettings:LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()

    val events : LiveData<Resource<ITMEvents>> = Transformations
        .switchMap(eventsParam) {eventRequst -> eventRequst.ifExists { categoryId,shouldFetch -> eventsRepository.loadEvents(categoryId,shouldFetch) }  }



    fun retry(){
        // Reassigning the held request emits it again and reruns the load; before any request this
        // does nothing.
        eventsParam.value?.let { eventsParam.value = it }
    }


    fun setEventsRequest(categoryId: String,shouldFetch: Boolean=false){
        val update = EventsRequest(categoryId,shouldFetch)
        if (eventsParam.value == update && !shouldFetch){
            return
        }
        eventsParam.value = update
    }








    data class EventsRequest(val categoryId:String,val shouldFetch: Boolean=false) {
        fun <T> ifExists(f: (String,Boolean) -> LiveData<T>): LiveData<T> {
            return f(categoryId,shouldFetch)
        }
    }
}
