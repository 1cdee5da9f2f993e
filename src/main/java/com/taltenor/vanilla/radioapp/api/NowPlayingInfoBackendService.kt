/*
 * Fetches the recently played list from a URL passed on each call rather than a fixed path.
 */
package com.taltenor.vanilla.radioapp.api

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import retrofit2.http.GET
import retrofit2.http.Url

interface NowPlayingInfoBackendService {
    @GET
    fun getRecentlyPlayedList(@Url url: String): LiveData<ApiResponse<List<RecentlyPlayedFeed>>>

}
