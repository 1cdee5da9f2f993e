/*
 * Drives the home screen's data loading. Each home widget has a private MutableLiveData holding a
 * request data class, and a public LiveData built with Transformations.switchMap that calls a
 * repository whenever that request is set. load takes an AppSettings value, such as the one
 * appSettings emits after loadAppSetting, reads which widgets are enabled, and posts one request
 * per widget through the set*Request helpers. Those helpers drop a request equal to the stored one
 * unless shouldFetch is true, and retry re-posts the stored requests to force new loads. The
 * remaining public methods trim loaded lists for display, or read the current LiveData values to
 * compute layout values and now-playing requests.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.EventsRepository
import com.taltenor.vanilla.radioapp.repository.GalleryFeedRepository
import com.taltenor.vanilla.radioapp.repository.NewsFeedRepository
import com.taltenor.vanilla.radioapp.repository.PodcastFeedRepository
import com.taltenor.vanilla.radioapp.repository.RecentSocialPostsRepository
import com.taltenor.vanilla.radioapp.repository.RecentlyPlayedRepository
import com.taltenor.vanilla.radioapp.repository.SchoolClosingRepository
import com.taltenor.vanilla.radioapp.repository.VideoFeedRepository
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.getStationById
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Episode
import com.taltenor.vanilla.radioapp.vo.GalleryFeedItem
import com.taltenor.vanilla.radioapp.vo.ITMEvents
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem
import com.taltenor.vanilla.radioapp.vo.RecentSocialPostsFeed
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.SchoolClosing
import com.taltenor.vanilla.radioapp.vo.VideoFeed
import com.taltenor.vanilla.radioapp.vo.VideoFeedItem
import javax.inject.Inject

/**
 * The repositories are constructor parameters, not properties, so only the switchMap lambdas below
 * that capture them keep references to them.
 */
class HomeViewModel
@Inject
constructor(
        appSettingsRepository: AppSettingsRepository,
        newsFeedRepository: NewsFeedRepository,
        videoFeedRepository: VideoFeedRepository,
        galleryFeedRepository: GalleryFeedRepository,
        recentlyPlayedRepository: RecentlyPlayedRepository,
        podcastFeedRepository: PodcastFeedRepository,
        eventsRepository: EventsRepository,
        schoolClosingRepository: SchoolClosingRepository,
        recentSocialPostsRepository: RecentSocialPostsRepository
) : ViewModel() {

    // There is one request holder per widget. Assigning a value, even one equal to the current
    // one, re-runs the matching switchMap, which calls the repository again; this is how retry and
    // shouldFetch reloads work. Each holder starts empty, so its feed emits nothing until a
    // request is first set. Values are assigned with setValue, so every setter here must run on
    // the main thread.
    private val appSettingParam = MutableLiveData<AppSettingRequest>()
    private val sliderParam = MutableLiveData<SliderRequest>()
    private val category1Param = MutableLiveData<Category1Request>()
    private val category2Param = MutableLiveData<Category2Request>()
    private val category3Param = MutableLiveData<Category3Request>()
    private val category4Param = MutableLiveData<Category4Request>()
    private val category5Param = MutableLiveData<Category5Request>()
    private val videoParam = MutableLiveData<VideoRequest>()
    private val galleryParam = MutableLiveData<GalleryRequest>()
    private val recentlyPlayedParam = MutableLiveData<RecentlyPlayedListRequest>()
    private val breakingNewsParam = MutableLiveData<BreakingCatRequest>()
    private val alertNewsParam = MutableLiveData<AlertCatRequest>()
    private val episodeParam = MutableLiveData<EpisodeRequest>()
    private val eventsParam = MutableLiveData<EventsRequest>()
    private val schoolClosingParam = MutableLiveData<SchoolClosingRequest>()
    // Facebook and Twitter share one request type but keep separate holders, so each feed dedupes
    // and reloads on its own.
    private val facebookPostsParam = MutableLiveData<RecentSocialPostsListRequest>()
    private val twitterPostsParam = MutableLiveData<RecentSocialPostsListRequest>()

    // Emits nothing until loadAppSetting posts a request; the request's shouldFetch flag goes
    // straight to loadSettings.
    val appSettings: LiveData<Resource<AppSettings>> =
            Transformations.switchMap(appSettingParam) { input ->
                input.ifExists { appSettingsRepository.loadSettings(it) }
            }
    // All five slider fields go to loadSliderNewsFeed in declaration order; load always sets
    // is_primary to true.
    val sliderNewsItems: LiveData<Resource<List<NewsFeedItem>>> =
            Transformations.switchMap(sliderParam) { input ->
                input.ifExists { catId, taxonomy, count, is_primary, shouldFetch ->
                    newsFeedRepository.loadSliderNewsFeed(
                            catId,
                            taxonomy,
                            count,
                            is_primary,
                            shouldFetch
                    )
                }
            }

    // When the taxonomy is podcast-category, catId holds the category slug chosen in load and the
    // podcast repository serves it as news items. Otherwise catId is the numeric category id as
    // text, which goes to the news repository. Example: taxonomy podcast-category, slug abc and
    // count 5 call loadPodcastByCategoryAsNewsFeed1(5, abc, shouldFetch), with count first.
    val category1NewsItems: LiveData<Resource<List<NewsFeedItem>>> =
            Transformations.switchMap(category1Param) { input ->
                input.ifExists { catId, taxonomy, count, shouldFetch ->
                    if (taxonomy == "podcast-category") {
                        podcastFeedRepository.loadPodcastByCategoryAsNewsFeed1(
                                count,
                                catId.toString(),
                                shouldFetch
                        )
                    } else {
                        newsFeedRepository.loadCategory1NewsFeed(
                                catId.toString(),
                                taxonomy,
                                count,
                                shouldFetch
                        )
                    }
                }
            }

    // Routes the second category slot the same way as category1NewsItems, through the
    // repositories' slot-2 methods.
    val category2NewsItems: LiveData<Resource<List<NewsFeedItem>>> =
            Transformations.switchMap(category2Param) { input ->
                input.ifExists { catId, taxonomy, count, shouldFetch ->
                    if (taxonomy == "podcast-category") {
                        podcastFeedRepository.loadPodcastByCategoryAsNewsFeed2(
                                count,
                                catId.toString(),
                                shouldFetch
                        )
                    } else {
                        newsFeedRepository.loadCategory2NewsFeed(
                                catId.toString(),
                                taxonomy,
                                count,
                                shouldFetch
                        )
                    }
                }
            }

    // Routes the third slot the same way as category1NewsItems: slug to the podcast repository, id
    // to the news repository.
    val category3NewsItems: LiveData<Resource<List<NewsFeedItem>>> =
            Transformations.switchMap(category3Param) { input ->
                input.ifExists { catId, taxonomy, count, shouldFetch ->
                    if (taxonomy == "podcast-category") {
                        podcastFeedRepository.loadPodcastByCategoryAsNewsFeed3(
                                count,
                                catId.toString(),
                                shouldFetch
                        )
                    } else {
                        newsFeedRepository.loadCategory3NewsFeed(
                                catId.toString(),
                                taxonomy,
                                count,
                                shouldFetch
                        )
                    }
                }
            }

    // Routes the fourth slot the same way as category1NewsItems.
    val category4NewsItems: LiveData<Resource<List<NewsFeedItem>>> =
            Transformations.switchMap(category4Param) { input ->
                input.ifExists { catId, taxonomy, count, shouldFetch ->
                    if (taxonomy == "podcast-category") {
                        podcastFeedRepository.loadPodcastByCategoryAsNewsFeed4(
                                count,
                                catId.toString(),
                                shouldFetch
                        )
                    } else {
                        newsFeedRepository.loadCategory4NewsFeed(
                                catId.toString(),
                                taxonomy,
                                count,
                                shouldFetch
                        )
                    }
                }
            }

    // Routes the fifth slot the same way as category1NewsItems; load fills it from the fifth
    // newsCategories entry.
    val category5NewsItems: LiveData<Resource<List<NewsFeedItem>>> =
            Transformations.switchMap(category5Param) { input ->
                input.ifExists { catId, taxonomy, count, shouldFetch ->
                    if (taxonomy == "podcast-category") {
                        podcastFeedRepository.loadPodcastByCategoryAsNewsFeed5(
                                count,
                                catId.toString(),
                                shouldFetch
                        )
                    } else {
                        newsFeedRepository.loadCategory5NewsFeed(
                                catId.toString(),
                                taxonomy,
                                count,
                                shouldFetch
                        )
                    }
                }
            }

    // The id here is the playlistChannelId that load checked to be non-null and non-empty.
    val videoItems: LiveData<Resource<VideoFeed>> =
            Transformations.switchMap(videoParam) { input ->
                input.ifExists { type, count, id, shouldFetch ->
                    videoFeedRepository.loadVideoFeedForHome(type, count, id, shouldFetch)
                }
            }

    // categoryId is the gallery category's numeric id, converted to text by load.
    val galleryItems: LiveData<Resource<List<GalleryFeedItem>>> =
            Transformations.switchMap(galleryParam) { input ->
                input.ifExists { categoryId, count, shouldFetch ->
                    galleryFeedRepository.loadGalleryFeed(categoryId, count, shouldFetch)
                }
            }

    // url is already the full now-playing address, a template URL followed by a station slug,
    // built before the request is set.
    val recentlyPlayedItems: LiveData<Resource<List<RecentlyPlayedFeed>>> =
            Transformations.switchMap(recentlyPlayedParam) { input ->
                input.ifExists { url, shouldFetch ->
                    recentlyPlayedRepository.loadRecentlyPlayedFeed(url, shouldFetch)
                }
            }

    // load always passes a count of 1 here.
    val breakingNewsItems: LiveData<Resource<List<NewsFeedItem>>> =
            Transformations.switchMap(breakingNewsParam) { input ->
                input.ifExists { catId, count, shouldFetch ->
                    newsFeedRepository.loadBreakingNewsFeed(catId, count, shouldFetch)
                }
            }

    // Like breakingNewsItems, load always passes a count of 1 for the alert category.
    val alertNewsItems: LiveData<Resource<List<NewsFeedItem>>> =
            Transformations.switchMap(alertNewsParam) { input ->
                input.ifExists { catId, count, shouldFetch ->
                    newsFeedRepository.loadAlertNewsFeed(catId, count, shouldFetch)
                }
            }
    // Only loadEpisode sets this request, and it skips the equality check the other setters use.
    // retry does not re-post it.
    val episodeItem: LiveData<Resource<Episode>> =
            Transformations.switchMap(episodeParam) { input ->
                input.ifExists { episodeId, shouldFetch ->
                    podcastFeedRepository.loadEpisodeByID(episodeId, shouldFetch)
                }
            }

    // Fed only from load, and only when the events feature and the events home widget are both on.
    val events: LiveData<Resource<ITMEvents>> =
            Transformations.switchMap(eventsParam) { input ->
                input.ifExists { categoryId, shouldFetch ->
                    eventsRepository.loadEvents(categoryId, shouldFetch)
                }
            }

    // Takes no category; shouldFetch is the request's only input.
    val schoolClosing: LiveData<Resource<SchoolClosing>> =
            Transformations.switchMap(schoolClosingParam) { input ->
                input.ifExists { shouldFetch -> schoolClosingRepository.loadSchoolClosing(shouldFetch) }
            }
    // The id is the Facebook page id taken from the settings' recentSocialPosts block.
    val facebookPostItems: LiveData<Resource<List<RecentSocialPostsFeed>>> =
            Transformations.switchMap(facebookPostsParam) { input ->
                input.ifExists { id, shouldFetch ->
                    recentSocialPostsRepository.loadFacebookPostsFeed(id, shouldFetch)
                }
            }
    // The id is the Twitter account id taken from the same recentSocialPosts block.
    val twitterPostItems: LiveData<Resource<List<RecentSocialPostsFeed>>> =
            Transformations.switchMap(twitterPostsParam) { input ->
                input.ifExists { id, shouldFetch ->
                    recentSocialPostsRepository.loadTwitterPostsFeed(id, shouldFetch)
                }
            }

    // Reassigns each stored request to itself, with its stored shouldFetch flag, which re-runs the
    // matching switchMap. Holders that were never set stay null and are skipped by ?.let.
    // episodeParam is not included, so an episode reload has to go through loadEpisode.
    fun retry() {
        appSettingParam.value?.let { appSettingParam.value = it }
        sliderParam.value?.let { sliderParam.value = it }
        category1Param.value?.let { category1Param.value = it }
        videoParam.value?.let { videoParam.value = it }
        galleryParam.value?.let { galleryParam.value = it }
        recentlyPlayedParam.value?.let { recentlyPlayedParam.value = it }
        category2Param.value?.let { category2Param.value = it }
        category3Param.value?.let { category3Param.value = it }
        category4Param.value?.let { category4Param.value = it }
        category5Param.value?.let { category5Param.value = it }
        breakingNewsParam.value?.let { breakingNewsParam.value = it }
        alertNewsParam.value?.let { alertNewsParam.value = it }
        eventsParam.value?.let { eventsParam.value = it }
        schoolClosingParam.value?.let { schoolClosingParam.value = it }
        facebookPostsParam.value?.let { facebookPostsParam.value = it }
        twitterPostsParam.value?.let { twitterPostsParam.value = it }
    }

    // A call with false is dropped when the stored request is already false, while a call with
    // true is always posted. Example: loadAppSetting() twice sets the value once;
    // loadAppSetting(true) twice sets it twice.
    fun loadAppSetting(shouldFetch: Boolean = false) {

        val appSettingRequest = AppSettingRequest(shouldFetch)
        if (appSettingParam.value == appSettingRequest && !shouldFetch) {
            return
        }
        appSettingParam.value = appSettingRequest
    }

    // Turns one AppSettings into widget requests. Breaking, alert, slider, category and
    // school-closing requests depend only on their settings fields being present. Video, gallery,
    // recently played, events and social posts also need their features flag.
    fun load(settings: AppSettings, shouldFetch: Boolean) {

        // Relies on the string form of AppSettings; when it is exactly {}, no request is posted.
        if (settings.toString() == "{}") {
            return
        }

        // The school-closing request needs no settings field, so it is posted whenever the check
        // above passes.
        setSchoolClosingRequest(shouldFetch)

        settings.breakingNewsCategory?.let { category ->
            category.id?.let {
                // The block is skipped when the category or its id is null.
                setBreakingCatRequest(it, 1, shouldFetch)
            }
        }
        settings.alertCategory?.let { category ->
            category.id?.let {
                setAlertCatRequest(it, 1, shouldFetch)
            }
        }

        // newsCategories maps by position to the five category slots, index 0 to category1 through
        // index 4 to category5; later entries are ignored. Slots 2 to 5 are posted first and slot
        // 1 last. With three entries, only category1, category2 and category3 get requests.
        if (settings.newsCategories != null) {
            if (settings.newsCategories.size > 1) {

                // For podcast taxonomies the slug becomes the request id; otherwise the numeric id
                // becomes text. This matches the routing in the category*NewsItems switchMaps. The
                // entry at this index must be non-null, because !! throws otherwise.
                if (settings.newsCategories[1]!!.taxonomy.equals("podcast-category")) {
                    // Count is fixed at 5 for every category slot.
                    settings.newsCategories[1]?.slug?.let { setCategory2Request(it, settings.newsCategories[1]!!.taxonomy, 5, shouldFetch) }
                } else {
                    settings.newsCategories[1]?.id?.let {
                        setCategory2Request(
                                it.toString(), settings.newsCategories[1]!!.taxonomy, 5, shouldFetch
                        )
                    }
                }
            }
            // Third slot: posted only when at least three entries exist, reading index 2.
            if (settings.newsCategories.size > 2) {
                if (settings.newsCategories[2]!!.taxonomy.equals("podcast-category")) {
                    settings.newsCategories[2]?.slug?.let { setCategory3Request(it, settings.newsCategories[2]!!.taxonomy, 5, shouldFetch) }

                } else {
                    settings.newsCategories[2]?.id?.let {
                        setCategory3Request(
                                it.toString(),
                                settings.newsCategories[2]!!.taxonomy,
                                5,
                                shouldFetch
                        )
                    }
                }
            }
            // Fourth slot: needs at least four entries and reads index 3.
            if (settings.newsCategories.size > 3) {

                if (settings.newsCategories[3]!!.taxonomy.equals("podcast-category")) {
                    settings.newsCategories[3]?.slug?.let { setCategory4Request(it, settings.newsCategories[3]!!.taxonomy, 5, shouldFetch) }

                } else {
                    settings.newsCategories[3]?.id?.let {
                        setCategory4Request(
                                it.toString(),
                                settings.newsCategories[3]!!.taxonomy,
                                5,
                                shouldFetch
                        )
                    }
                }
            }
            // Fifth slot: needs at least five entries and reads index 4.
            if (settings.newsCategories.size > 4) {

                if (settings.newsCategories[4]!!.taxonomy.equals("podcast-category")) {
                    settings.newsCategories[4]?.slug?.let { setCategory5Request(it, settings.newsCategories[4]!!.taxonomy, 5, shouldFetch) }

                } else {
                    settings.newsCategories[4]?.id?.let {
                        setCategory5Request(
                                it.toString(),
                                settings.newsCategories[4]!!.taxonomy,
                                5,
                                shouldFetch
                        )
                    }
                }
            }

            // The isEmpty guard keeps index 0 from being read on an empty list.
            if (!settings.newsCategories.isEmpty()) {

                if (settings.newsCategories[0]!!.taxonomy.equals("podcast-category")) {
                    settings.newsCategories[0]?.slug?.let { setCategory1Request(it, settings.newsCategories[0]!!.taxonomy, 5, shouldFetch) }
                } else {
                    settings.newsCategories[0]?.id?.let {
                        setCategory1Request(
                                it.toString(),
                                settings.newsCategories[0]!!.taxonomy,
                                5,
                                shouldFetch
                        )
                    }
                }
            }
        }
        // Video needs the widget enabled, the video feature on, a non-empty type, and a non-null,
        // non-empty playlistChannelId. The null check lets playlistChannelId be passed below as a
        // String.
        if (settings.video != null &&
                settings.video.enableHomeWidget &&
                settings.features.video &&
                settings.video.type != "" &&
                settings.video.playlistChannelId != null &&
                settings.video.playlistChannelId != ""
        ) {
            setVideoRequest(
                    settings.video.type, 5, settings.video.playlistChannelId, shouldFetch
            )
        }
        // Gallery needs the feature flag, the home widget and a category with a non-null id. The
        // id is turned into text for the request.
        if (settings.features.gallery &&
                settings.gallery != null &&
                settings.gallery.enableHomeWidget &&
                settings.gallery.category != null &&
                settings.gallery.category.id != null
        ) {
            setGalleryRequest(
                    settings.gallery.category.id.toString(), 5, shouldFetch
            )
        }

        // Only the top station that RecentlyPlayedStationsHelper picks from playableStreams drives
        // the now-playing request. It is sent with shouldFetch true whatever the argument is.
        if (settings.features.recentlyPlayed) {
            settings.playableStreams()?.let { playableStreams ->
                val topStation =
                        RecentlyPlayedStationsHelper.getInstance()
                                .getTopRecentlyPlayedStation(playableStreams)
                topStation?.let { station ->
                    station.nowPlayingInfoSlug?.let {
                        // The URL is the template followed directly by the slug with no separator
                        // added; a template ending in / and slug abc give that template plus abc.
                        setRecentlyPlayedRequest(
                                (settings.contentTemplateUrls?.nowPlayingInfoUrl) + it, true
                        )
                    }
                }
            }
        }

        // The slider uses the fixed taxonomy category, the slider's postCount and is_primary true.
        // A null category id skips it.
        settings.slider?.sliderCategory?.let {
            if (it.id != null) {
                setCatRequest(
                        it.id, "category", settings.slider.postCount, true, shouldFetch
                )
            }
        }

        if (settings.features.events
        ) {
            // Both the home widget flag and a non-null categoryId are required before events are
            // requested.
            if (settings.events != null && settings.events.enableHomeWidget &&
                    settings.events.categoryId != null
            ) {

                setEventsRequest(settings.events.categoryId, shouldFetch)
            }
        }

        // Facebook and Twitter are checked separately, so either can be requested alone. Both
        // require the recentSocialPosts feature.
        if (settings.features.recentSocialPosts
        ) {
            if (settings.recentSocialPosts != null && settings.recentSocialPosts.showFacebookPostsWidgetOnHome) {

                setFacebookPostsRequest(settings.recentSocialPosts.facebookPageId, shouldFetch)
            }
        }

        if (settings.features.recentSocialPosts
        ) {
            if (settings.recentSocialPosts != null && settings.recentSocialPosts.showTwitterPostsWidgetOnHome) {

                setTwitterPostsRequest(settings.recentSocialPosts.twitterAccountId, shouldFetch)
            }
        }
    }

    // Always reassigns, so a second call with the same id and flag re-runs the episode load.
    // shouldFetch defaults to true here, while it defaults to false in the set*Request helpers.
    fun loadEpisode(episodeId: String, shouldFetch: Boolean = true) {
        val episodeRequest = EpisodeRequest(episodeId, shouldFetch)
        episodeParam.value = episodeRequest
    }

    // Every set*Request helper follows one rule: build the request, drop it when it equals the
    // stored one and shouldFetch is false, otherwise store it. shouldFetch is part of data class
    // equality. So a stored (id, tax, 5, true) followed by (id, tax, 5, false) counts as a change
    // and is posted.
    private fun setCategory1Request(
            id: String, taxonomy: String, count: Int, shouldFetch: Boolean = false
    ) {
        val category1Request = Category1Request(id, taxonomy, count, shouldFetch)
        if (category1Param.value == category1Request && !shouldFetch) {
            return
        }
        category1Param.value = category1Request
    }

    // The slot-2 setter follows the same rule as setCategory1Request.
    private fun setCategory2Request(
            id: String, taxonomy: String, count: Int, shouldFetch: Boolean = false
    ) {
        val category2Request = Category2Request(id, taxonomy, count, shouldFetch)
        if (category2Param.value == category2Request && !shouldFetch) {
            return
        }
        category2Param.value = category2Request
    }

    // The slot-3 setter follows the same dedupe rule.
    private fun setCategory3Request(
            id: String, taxonomy: String, count: Int, shouldFetch: Boolean = false
    ) {
        val category3Request = Category3Request(id, taxonomy, count, shouldFetch)
        if (category3Param.value == category3Request && !shouldFetch) {
            return
        }
        category3Param.value = category3Request
    }

    // The slot-4 setter follows the same dedupe rule.
    private fun setCategory4Request(
            id: String, taxonomy: String, count: Int, shouldFetch: Boolean = false
    ) {
        val category4Request = Category4Request(id, taxonomy, count, shouldFetch)
        if (category4Param.value == category4Request && !shouldFetch) {
            return
        }
        category4Param.value = category4Request
    }

    // The slot-5 setter follows the same dedupe rule.
    private fun setCategory5Request(
            id: String, taxonomy: String, count: Int, shouldFetch: Boolean = false
    ) {
        val category5Request = Category5Request(id, taxonomy, count, shouldFetch)
        if (category5Param.value == category5Request && !shouldFetch) {
            return
        }
        category5Param.value = category5Request
    }

    // Builds a SliderRequest and feeds sliderParam, so it drives sliderNewsItems only.
    private fun setCatRequest(
            catId: Int,
            taxonomy: String,
            count: Int,
            is_primary: Boolean = false,
            shouldFetch: Boolean = false
    ) {
        val categoryRequest = SliderRequest(catId, taxonomy, count, is_primary, shouldFetch)
        if (sliderParam.value == categoryRequest && !shouldFetch) {
            return
        }
        sliderParam.value = categoryRequest
    }

    // load passes count 5 and the playlistChannelId as id.
    private fun setVideoRequest(
            type: String, count: Int, id: String, shouldFetch: Boolean = false
    ) {
        val categoryRequest = VideoRequest(type, count, id, shouldFetch)
        if (videoParam.value == categoryRequest && !shouldFetch) {
            return
        }
        videoParam.value = categoryRequest
    }

    // Dedupes on categoryId, count and shouldFetch together.
    private fun setGalleryRequest(categoryId: String, count: Int, shouldFetch: Boolean = false) {
        val categoryRequest = GalleryRequest(categoryId, count, shouldFetch)
        if (galleryParam.value == categoryRequest && !shouldFetch) {
            return
        }
        galleryParam.value = categoryRequest
    }

    // Every caller in this class passes shouldFetch true, so the equality check never drops a
    // recently played request.
    private fun setRecentlyPlayedRequest(url: String, shouldFetch: Boolean = false) {
        val categoryRequest = RecentlyPlayedListRequest(url, shouldFetch)
        if (recentlyPlayedParam.value == categoryRequest && !shouldFetch) {
            return
        }
        recentlyPlayedParam.value = categoryRequest
    }

    // Count is part of equality, so the same category with a different count is posted again.
    private fun setBreakingCatRequest(catId: Int, count: Int, shouldFetch: Boolean = false) {
        val breakingNewsRequest = BreakingCatRequest(catId, count, shouldFetch)
        if (breakingNewsParam.value == breakingNewsRequest && !shouldFetch) {
            return
        }
        breakingNewsParam.value = breakingNewsRequest
    }

    // The alert setter follows the same rule as setBreakingCatRequest, on alertNewsParam.
    private fun setAlertCatRequest(catId: Int, count: Int, shouldFetch: Boolean = false) {
        val alertNewsRequest = AlertCatRequest(catId, count, shouldFetch)
        if (alertNewsParam.value == alertNewsRequest && !shouldFetch) {
            return
        }
        alertNewsParam.value = alertNewsRequest
    }

    // Dedupes on categoryId and shouldFetch.
    private fun setEventsRequest(categoryId: String, shouldFetch: Boolean = false) {
        val categoryRequest = EventsRequest(categoryId, shouldFetch)
        if (eventsParam.value == categoryRequest && !shouldFetch) {
            return
        }
        eventsParam.value = categoryRequest
    }

    // With only a flag to compare, a false request is dropped whenever the stored one is also
    // false.
    private fun setSchoolClosingRequest(shouldFetch: Boolean = false) {
        val schoolClosingRequest = SchoolClosingRequest(shouldFetch)
        if (schoolClosingParam.value == schoolClosingRequest && !shouldFetch) {
            return
        }
        schoolClosingParam.value = schoolClosingRequest
    }

    // Returns the items after the first one, capped at index 4. Example: 7 items give indices 1 to
    // 4, which is four items; 3 items give indices 1 and 2. A single item is returned as is, and
    // an empty list gives a new empty ArrayList. subList results are views over the input list.
    fun getNewsFeedForListView(newsFeedItems: List<NewsFeedItem>): List<NewsFeedItem> {
        return if (newsFeedItems.size > 5) {
                    newsFeedItems.subList(1, 5)
                } else if (newsFeedItems.size == 1) {
                    newsFeedItems
                } else if (newsFeedItems.size < 2) {
                    // Only size 0 reaches this branch, since size 1 was handled above.
                    ArrayList()
                } else {
                    newsFeedItems.subList(1, newsFeedItems.size)
                }
    }

    // Returns the first count items as a subList view, or the same list when it has count items or
    // fewer. Example: 8 items with the default 5 give indices 0 to 4.
    fun getNewsFeedWithCount(
            newsFeedItems: List<NewsFeedItem>, count: Int = 5
    ): List<NewsFeedItem> {
        return if (newsFeedItems.size > count) {
            newsFeedItems.subList(0, count)
        } else {
            newsFeedItems
        }
    }

    // Counts the enabled home widgets among video, gallery and events in the current appSettings
    // value. Video counts on enableHomeWidget alone, while gallery and events also need their
    // features flag. Example: video and events enabled give 2, so true; gallery alone gives 1, so
    // false. Returns false before settings have loaded.
    fun displayLastBanner(): Boolean {
        var n = 0
        appSettings.value?.data?.let { settings ->
            settings.video?.let { if (it.enableHomeWidget) n++ }
            settings.gallery?.let {
                if (settings.features.gallery && it.enableHomeWidget) n++
            }
            settings.events?.let {
                if (settings.features.events && it.enableHomeWidget) n++
            }
        }

        return n > 1
    }

    // Joins the month lists in the map's iteration order and stops at five events, skipping null
    // or empty months. Example: months holding 3 and 4 events give all 3 from the first and 2 from
    // the second.
    fun getEventList(itmEvents: ITMEvents): ArrayList<ITMEvents.ITMEvent> {
        val upcomingEvents = ArrayList<ITMEvents.ITMEvent>()
        if (itmEvents.month != null && !itmEvents.month.isEmpty()) {
            // Collect events across the months until five have been gathered
            for ((_, value) in itmEvents.month) {
                if (value != null && !value.isEmpty()) {
                    for (event in value) {
                        upcomingEvents.add(event)
                        if (upcomingEvents.size == 5) {
                            return upcomingEvents
                        }
                    }
                }
            }
        }
        return upcomingEvents
    }

    // Re-posts the recently played request for the current top station, using the current
    // appSettings value. It does nothing before settings load or when the station has no slug.
    // Unlike load, it picks from all streams rather than playableStreams and does not check the
    // recentlyPlayed feature.
    fun updateNowPlayingInfo() {
        appSettings.value?.data?.let { appSettings ->
            appSettings.streams?.let { streams ->
                RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streams)?.let { station ->
                    station.nowPlayingInfoSlug?.let { slug ->
                        val nowPlayingSlugUrl = appSettings.contentTemplateUrls?.nowPlayingInfoUrl
                        setRecentlyPlayedRequest(nowPlayingSlugUrl + slug, true)
                    }
                }
            }
        }
    }

    // Computed on each access from the current LiveData values, not stored. Gives 15 when
    // messageTheStation is enabled, or when recently played is enabled and its loaded list is
    // non-empty. Gives 0 otherwise, including before settings or the feed have loaded.
    val followUsLayoutMargin: Int get() {
        appSettings.value?.data?.let {
            it.features?.let { features ->
                if (features.messageTheStation) {
                    return 15
                } else if (features.recentlyPlayed) {
                    recentlyPlayedItems.value?.let { recentlyPlayedItems ->
                        recentlyPlayedItems.data?.let { recentlyPlayedFeed ->
                            if (recentlyPlayedFeed.isNotEmpty()) {
                                return 15
                            }
                        }
                    }
                }
            }
        }
        return 0
    }

    // Looks up the station for mediaId in the current streams. When the station has a non-empty
    // nowPlayingInfoSlug, it requests its now-playing feed with shouldFetch true and returns its
    // imageUrl. Returns null for a null mediaId, an unknown station, a missing or empty slug, or
    // settings not yet loaded.
    fun updateRecentlyPlayed(mediaId: String?): String? {
        appSettings.value?.data?.let { appSettings ->
            appSettings.streams?.let { streams ->
                mediaId?.let { getStationById(streams, it) }?.let { station ->
                    if (station.nowPlayingInfoSlug != null && station.nowPlayingInfoSlug != "") {
                        val nowPlayingSlugUrl = appSettings.contentTemplateUrls?.nowPlayingInfoUrl
                        setRecentlyPlayedRequest(nowPlayingSlugUrl + station.nowPlayingInfoSlug, true)
                        return station.imageUrl
                    }
                }
                return null
            }
        }
        return null
    }

    // Trims video items the same way getNewsFeedWithCount trims news items.
    fun getVideoFeedWithCount(
            videoFeed: List<VideoFeedItem>, count: Int = 5
    ): List<VideoFeedItem> {
        return if (videoFeed.size > count) {
            videoFeed.subList(0, count)
        } else {
            videoFeed
        }
    }

    // Trims gallery items the same way: the first count items, or the list unchanged.
    fun getGalleryFeedWithCount(
            galleryFeedItem: List<GalleryFeedItem>, count: Int = 5
    ): List<GalleryFeedItem> {
        return if (galleryFeedItem.size > count) {
            galleryFeedItem.subList(0, count)
        } else {
            galleryFeedItem
        }
    }

    // Trims social posts the same way, with a default of 5.
    fun getRecentSocialPostFeedWithCount(feedItem: List<RecentSocialPostsFeed>, count: Int = 5): List<RecentSocialPostsFeed> {
        return if (feedItem.size > count) {
            feedItem.subList(0, count)
        } else {
            feedItem
        }
    }

    // Stores into facebookPostsParam, so it dedupes only against earlier Facebook requests.
    private fun setFacebookPostsRequest(
            id: String, shouldFetch: Boolean = false
    ) {
        val categoryRequest = RecentSocialPostsListRequest(id, shouldFetch)
        if (facebookPostsParam.value == categoryRequest && !shouldFetch) {
            return
        }
        facebookPostsParam.value = categoryRequest
    }

    // Stores into twitterPostsParam, kept apart from the Facebook holder even though the request
    // type is shared.
    private fun setTwitterPostsRequest(
            id: String, shouldFetch: Boolean = false
    ) {
        val categoryRequest = RecentSocialPostsListRequest(id, shouldFetch)
        if (twitterPostsParam.value == categoryRequest && !shouldFetch) {
            return
        }
        twitterPostsParam.value = categoryRequest
    }

    // Each request data class is the holder's value and the switchMap input. Data class equality
    // over every field, shouldFetch included, is what the setters compare. ifExists passes the
    // fields to the given loader in declaration order, always calls it and returns its LiveData.
    data class SliderRequest(val catId: Int, val taxonomy: String, val count: Int, val is_primary: Boolean = false, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (Int, String, Int, Boolean, Boolean) -> LiveData<T>): LiveData<T> {
            return f(catId, taxonomy, count, is_primary, shouldFetch)
        }
    }

    // catId is text so it can carry either a numeric id or a podcast slug.
    data class Category1Request(val catId: String, val taxonomy: String, val count: Int, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (String, String, Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(catId, taxonomy, count, shouldFetch)
        }
    }

    // Has the same fields and ifExists as Category1Request, for slot 2.
    data class Category2Request(val catId: String, val taxonomy: String, val count: Int, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (String, String, Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(catId, taxonomy, count, shouldFetch)
        }
    }

    // Has the same fields and ifExists as Category1Request, for slot 3.
    data class Category3Request(val catId: String, val taxonomy: String, val count: Int, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (String, String, Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(catId, taxonomy, count, shouldFetch)
        }
    }

    // Has the same fields and ifExists as Category1Request, for slot 4.
    data class Category4Request(val catId: String, val taxonomy: String, val count: Int, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (String, String, Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(catId, taxonomy, count, shouldFetch)
        }
    }

    // Has the same fields and ifExists as Category1Request, for slot 5.
    data class Category5Request(val catId: String, val taxonomy: String, val count: Int, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (String, String, Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(catId, taxonomy, count, shouldFetch)
        }
    }

    // ifExists passes count second, matching the argument order of loadVideoFeedForHome.
    data class VideoRequest(val type: String, val count: Int, val id: String, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (String, Int, String, Boolean) -> LiveData<T>): LiveData<T> {
            return f(type, count, id, shouldFetch)
        }
    }

    // count is carried in the request, and load always sets it to 5.
    data class GalleryRequest(val categoryId: String, val count: Int, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (String, Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(categoryId, count, shouldFetch)
        }
    }

    // Two requests are equal only when both the full URL and the flag match.
    data class RecentlyPlayedListRequest(val url: String, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (String, Boolean) -> LiveData<T>): LiveData<T> {
            return f(url, shouldFetch)
        }
    }

    // Holds only shouldFetch, so there are just two distinct values and equality reduces to that
    // flag.
    data class AppSettingRequest(val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (Boolean) -> LiveData<T>): LiveData<T> {
            return f(shouldFetch)
        }
    }

    // catId stays an Int here, unlike the category slots, which take text.
    data class BreakingCatRequest(val catId: Int, val count: Int, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (Int, Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(catId, count, shouldFetch)
        }
    }

    // Has the same shape as BreakingCatRequest, stored in alertNewsParam.
    data class AlertCatRequest(val catId: Int, val count: Int, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (Int, Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(catId, count, shouldFetch)
        }
    }

    // Never compared by a setter, since loadEpisode assigns it directly.
    data class EpisodeRequest(val episodeId: String, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (String, Boolean) -> LiveData<T>): LiveData<T> {
            return f(episodeId, shouldFetch)
        }
    }

    // categoryId is passed to loadEvents as it is.
    data class EventsRequest(val categoryId: String, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (String, Boolean) -> LiveData<T>): LiveData<T> {
            return f(categoryId, shouldFetch)
        }
    }

    // Like AppSettingRequest, it holds only the flag.
    data class SchoolClosingRequest(val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (Boolean) -> LiveData<T>): LiveData<T> {
            return f(shouldFetch)
        }
    }

    // Shared by the Facebook and Twitter holders; the id is a page id for one and an account id
    // for the other.
    data class RecentSocialPostsListRequest(val id: String, val shouldFetch: Boolean = false) {

        fun <T> ifExists(f: (String, Boolean) -> LiveData<T>): LiveData<T> {
            return f(id, shouldFetch)
        }
    }
}
