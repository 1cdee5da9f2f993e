/*
 * Declares the backend's HTTP endpoints as Retrofit calls, each returning LiveData that carries an
 * ApiResponse: success with a body, empty, or error. Paths are relative, so they resolve against
 * the base URL the Retrofit instance is built with. Query parameters go into the URL, and
 * JsonObject bodies are posted. Several methods share one path and differ only in which query
 * parameters they send, so the server picks what the response holds from those parameters.
 */
package com.taltenor.vanilla.radioapp.api

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.AuthUser
import com.taltenor.vanilla.radioapp.vo.DefaultUGCList
import com.taltenor.vanilla.radioapp.vo.Episode
import com.taltenor.vanilla.radioapp.vo.GalleryDetail
import com.taltenor.vanilla.radioapp.vo.GalleryFeedItem
import com.taltenor.vanilla.radioapp.vo.ITMEvents
import com.taltenor.vanilla.radioapp.vo.IsValidStaffUser
import com.taltenor.vanilla.radioapp.vo.LocationFeeds
import com.taltenor.vanilla.radioapp.vo.NewsDetail
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem
import com.taltenor.vanilla.radioapp.vo.OnAirNow
import com.taltenor.vanilla.radioapp.vo.PodcastCategory
import com.taltenor.vanilla.radioapp.vo.PodcastDetail
import com.taltenor.vanilla.radioapp.vo.PodcastFeedItem
import com.taltenor.vanilla.radioapp.vo.RecentSocialPostsFeed
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import com.taltenor.vanilla.radioapp.vo.SchoolClosing
import com.taltenor.vanilla.radioapp.vo.ShowDJFeed
import com.taltenor.vanilla.radioapp.vo.ShowFeedDetail
import com.taltenor.vanilla.radioapp.vo.ShowSchedule
import com.taltenor.vanilla.radioapp.vo.TwitterMentions
import com.taltenor.vanilla.radioapp.vo.VideoDetail
import com.taltenor.vanilla.radioapp.vo.VideoFeed
import com.taltenor.vanilla.radioapp.vo.VipUser
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * REST API access points
 */
interface AppBackendService {

    /**
     * env defaults to live, so a plain getSettings() asks for the live configuration.
     */
    @GET("wp-json/onecms/v4/app-config")
    fun getSettings(@Query("env") env: String = "live"): LiveData<ApiResponse<AppSettings>>

    @GET("wp-json/onecms/v4/podcast-categories/")
    fun getPodcastCategory(): LiveData<ApiResponse<ArrayList<PodcastCategory>>>

    /**
     * podcast-feed serves lists, category filtering and single podcasts, selected by which of
     * count, categoryId and id are sent.
     */
    @GET("wp-json/wpb/v2/podcast-feed/")
    fun getPodcastList(@Query("count") count: Int): LiveData<ApiResponse<List<PodcastFeedItem>>>

    /**
     * Sends no count, so the number of items is left to the server.
     */
    @GET("wp-json/wpb/v2/podcast-feed/")
    fun getPodcastByCategory(@Query("categoryId") categoryId: String): LiveData<ApiResponse<List<PodcastFeedItem>>>

    @GET("wp-json/wpb/v2/podcast-feed/")
    fun getPodcastByCategory(@Query("count") count: Int, @Query("categoryId") categoryId: String): LiveData<ApiResponse<List<PodcastFeedItem>>>

    /**
     * episodeCount is a String here, unlike the Int counts elsewhere; either way it goes out as
     * text in the query.
     */
    @GET("wp-json/wpb/v2/podcast-feed/")
    fun getPodcastByID(@Query("id") id: String, @Query("episodeCount") epCount: String): LiveData<ApiResponse<PodcastDetail>>

    /**
     * Sends the same request as the count-and-category overload above but parses the reply into
     * NewsFeedItem, so podcasts can be listed as news items.
     */
    @GET("wp-json/wpb/v2/podcast-feed/")
    fun getPodcastByCategoryAsNewsFeed(@Query("count") count: Int, @Query("categoryId") categoryId: String): LiveData<ApiResponse<List<NewsFeedItem>>>

    @GET("wp-json/wpb/v2/gallery-feed/")
    fun getGalleryFeed(@Query("categoryId") categoryId: String, @Query("count") count: Int): LiveData<ApiResponse<List<GalleryFeedItem>>>

    @GET("wp-json/wpb/v2/gallery-feed/")
    fun getGalleryByID(@Query("id") id: String, @Query("imageCount") imageCount: Int): LiveData<ApiResponse<GalleryDetail>>

    @GET("wp-json/wpb/v2/news-feed-details/")
    fun getNewsDetail(@Query("postId") postId: String): LiveData<ApiResponse<NewsDetail>>

    /**
     * Defaults taxonomy to category and is_primary to false. Because count follows a defaulted
     * parameter, Kotlin callers must pass count by name or supply taxonomy first; for example,
     * getNewsFeedById("5", count = 10) sends
     * categoryId=5&taxonomy=category&count=10&is_primary=false.
     */
    @GET("wp-json/wpb/v2/news-feed/")
    fun getNewsFeedById(@Query("categoryId") catId: String, @Query("taxonomy") taxomony: String = "category", @Query("count") count: Int, @Query("is_primary") isPrimary: Boolean = false): LiveData<ApiResponse<List<NewsFeedItem>>>

    /**
     * An empty playerId is still sent as playerId=, since Retrofit only drops null query values.
     */
    @GET("wp-json/wpb/v2/video-feed-details/")
    fun getWpbVideoDetail(@Query("videoId") videoId: String, @Query("playerId") playerId: String = ""): LiveData<ApiResponse<VideoDetail>>

    @GET("wp-json/wpb/v2/episode-feed-details/")
    fun getEpisodeDetail(@Query("id") id: String): LiveData<ApiResponse<Episode>>

    /**
     * Shares the video-feed path with getVideoFeed; type and id select the feed, and without count
     * the server decides how many items come back.
     */
    @GET("wp-json/wpb/v2/video-feed/")
    fun getYoutubeVideoDetail(@Query("type") type: String, @Query("id") id: String): LiveData<ApiResponse<VideoFeed>>

    @GET("wp-json/wpb/v2/video-feed/")
    fun getVideoFeed(@Query("type") type: String, @Query("count") count: Int, @Query("id") id: String): LiveData<ApiResponse<VideoFeed>>

    @GET("wp-json/wpb/v2/show-feed/")
    fun getShowDJFeed(@Query("count") count: Int): LiveData<ApiResponse<List<ShowDJFeed>>>

    /**
     * id is an Int here, while the other id queries take String.
     */
    @GET("wp-json/wpb/v2/show-feed/")
    fun getShowFeedByID(@Query("id") id: Int): LiveData<ApiResponse<ShowFeedDetail>>

    /**
     * getShowSchedule and getOnAirNow send the same showSchedule and count pair to different
     * paths.
     */
    @GET("wp-json/wpb/v2/show-schedule-feed/")
    fun getShowSchedule(@Query("showSchedule") showSchedule: String, @Query("count") count: Int): LiveData<ApiResponse<ShowSchedule>>

    @GET("wp-json/wpb/v2/on-air-now/")
    fun getOnAirNow(@Query("showSchedule") showSchedule: String, @Query("count") count: Int): LiveData<ApiResponse<OnAirNow>>


    @GET("wp-json/wpb/v2/event-feed/")
    fun getITMEvents(@Query("categoryId") categoryId: String): LiveData<ApiResponse<ITMEvents>>

    /**
     * Coordinates go out as lat and long in Double's decimal text form.
     */
    @GET("wp-json/wpb/v2/get-locations/")
    fun getCheckInLocations(@Query("lat") latitude: Double, @Query("long") longitude: Double): LiveData<ApiResponse<LocationFeeds>>

    @POST("wp-json/wpb/v2/vip-auth/")
    fun postSignUpRequest(@Body request: JsonObject): LiveData<ApiResponse<AuthUser>>

    @GET("wp-json/wpb/v2/vip-user/")
    fun getVipUser(@Query("apiKey") apiKey: String, @Query("email") email: String): LiveData<ApiResponse<VipUser>>

    /**
     * Shares the vip-user path with getVipUser; the server tells the two apart by whether email or
     * session accompanies apiKey.
     */
    @GET("wp-json/wpb/v2/vip-user/")
    fun silentLogin(@Query("apiKey") apiKey: String, @Query("session") session: String): LiveData<ApiResponse<VipUser>>

    /**
     * The stat posts return raw JsonObject, so callers read fields by key rather than through a
     * model class.
     */
    @Headers("Content-Type: application/json")
    @POST("wp-json/wpb/v2/notification-users-stats/")
    fun postNotificationStats(@Body statsValue: JsonObject): LiveData<ApiResponse<JsonObject>>

    @Headers("Content-Type: application/json")
    @POST("wp-json/wpb/v2/checkin-location/")
    fun postCheckInStats(@Body statsValue: JsonObject): LiveData<ApiResponse<JsonObject>>

    @Headers("Content-Type: application/json")
    @POST("wp-json/wpb/v2/song-stats/")
    fun postSongRequest(@Body statsValue: JsonObject): LiveData<ApiResponse<JsonObject>>

    /**
     * The slug query is bound to a parameter named url;
     * NowPlayingInfoBackendService.getRecentlyPlayedList takes a whole URL instead.
     */
    @GET("wp-json/wpb/v2/now_playing_stream_info/")
    fun getRecentlyPlayedList(@Query("slug") url: String, @Query("count") count: Int): LiveData<ApiResponse<List<RecentlyPlayedFeed>>>

    @Headers("Content-Type: application/json")
    @POST("wp-json/wpb/v2/message-the-station/")
    fun postStationMessageRequest(@Body stationMessage: JsonObject): LiveData<ApiResponse<JsonObject>>

    /**
     * The reply parses as VipUser, the same type that getVipUser and silentLogin return.
     */
    @POST("wp-json/wpb/v2/email-verification/")
    fun sendEmailVerificationCode(@Body email: JsonObject): LiveData<ApiResponse<VipUser>>

    /**
     * Uses the onecms v4 path, while the other posts use wpb v2.
     */
    @Headers("Content-Type: application/json")
    @POST("wp-json/onecms/v4/song-react")
    fun sendSongReaction(@Body payLoad: JsonObject): LiveData<ApiResponse<JsonObject>>


    @GET("wp-json/wpb/v2/default-staff-list/")
    fun getDefaulUGCtList(@Query("email") emailId: String): LiveData<ApiResponse<DefaultUGCList>>

    /**
     * The token query is bound to a parameter named emailId.
     */
    @GET("wp-json/wpb/v2/check-staff-password/")
    fun isValidStaff(@Query("token") emailId: String): LiveData<ApiResponse<IsValidStaffUser>>


    @GET("wp-json/wpb/v2/twitter-mention-search-user/")
    fun getTwitterMentions(@Query("q") searchString: String): LiveData<ApiResponse<List<TwitterMentions>>>


    /////////////  social feeds
    @GET("wp-json/onecms/v4/facebook-posts")
    fun getFacebookPosts(@Query("id") id: String): LiveData<ApiResponse<List<RecentSocialPostsFeed>>>

    /**
     * Facebook and Twitter posts share the RecentSocialPostsFeed model and the same id query.
     */
    @GET("wp-json/onecms/v4/twitter-posts")
    fun getTwitterPosts(@Query("id") id: String): LiveData<ApiResponse<List<RecentSocialPostsFeed>>>

    /**
     * The only endpoint on the onecms v3 path; it takes no parameters.
     */
    @GET("wp-json/onecms/v3/closing-status")
    fun getSchoolClosing(): LiveData<ApiResponse<SchoolClosing>>

}
