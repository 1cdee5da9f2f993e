/*
 * Turns UI requests into repository calls and exposes the results as observable streams. Each
 * private MutableLiveData field holds the latest request for one operation, and a public LiveData
 * built with Transformations.switchMap starts a new repository call whenever that field is
 * assigned, dropping the previous call's stream. Public setter methods build the request objects,
 * and retry re-assigns stored values to repeat the calls. The repository calls run only while the
 * UI observes the matching public LiveData. The rest is stateless helpers that format clock times
 * and fill the bottom navigation menu from AppSettings.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.NotificationStatsRepository
import com.taltenor.vanilla.radioapp.repository.PodcastFeedRepository
import com.taltenor.vanilla.radioapp.repository.RecentlyPlayedRepository
import com.taltenor.vanilla.radioapp.repository.SongReactionRepository
import com.taltenor.vanilla.radioapp.repository.VipUserRepository
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Episode
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.SongReactionData
import com.taltenor.vanilla.radioapp.vo.VipUser
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

/**
 * The repositories are not kept as fields; only the switchMap lambdas below capture and use them.
 */
class MainActivityViewModel @Inject constructor(
  appSettingsRepository: AppSettingsRepository,
  recentlyPlayedRepository: RecentlyPlayedRepository,
  notificationStatsRepository: NotificationStatsRepository,
  podcastFeedRepository: PodcastFeedRepository,
  vipUserRepository: VipUserRepository,
  songReactionRepository: SongReactionRepository
) : ViewModel() {

  /**
   * Any non-null string triggers a settings load; the string itself is never passed to the
   * repository, so it only acts as a trigger.
   */
  private val _loaded = MutableLiveData<String>()
  val loaded: LiveData<String> = _loaded
  /**
   * Null maps to AbsentLiveData.create() instead of a repository call. Each new non-null value
   * calls loadSettings() again and replaces the previous source.
   */
  val settings: LiveData<Resource<AppSettings>> = Transformations.switchMap(_loaded) { it ->
    if (it == null) {
      AbsentLiveData.create()
    } else {
      appSettingsRepository.loadSettings()
    }
  }

  /**
   * Assigned only by setNotificationStatsSignature, so the result stream stays idle until
   * sendNotificationStats finds a logged-in user.
   */
  private val notificationStatsParam = MutableLiveData<NotificationStats>()
  val notificationStatsResult: LiveData<Resource<JsonObject>> = Transformations
    .switchMap(notificationStatsParam) {
      // ifExists only hands the stored JSON text to the lambda; the request class does no checking
      // of its own.
      it.ifExists {
        notificationStatsRepository.sendNotificationStats(it)
      }
    }

  private val isEmailVerifiedParam = MutableLiveData<IsEmailVerifiedRequest>()
  private val verifyEmailParam = MutableLiveData<VerifyEmailRequest>()
  private val vipUserParam = MutableLiveData<VipUserRequest>()
  private val episodeParam = MutableLiveData<EpisodeRequest>()
  private val recentlyPlayedParam = MutableLiveData<RecentlyPlayedListRequest>()
  private val songReactionParam = MutableLiveData<SongReactionRequest>()

  /**
   * Both the URL and the stored shouldFetch flag go to the repository, so a retry repeats the same
   * fetch mode.
   */
  val recentlyPlayedItems: LiveData<Resource<List<RecentlyPlayedFeed>>> = Transformations
    .switchMap(recentlyPlayedParam) {
      it.ifExists { url, shouldFetch ->
        recentlyPlayedRepository.loadRecentlyPlayedFeed(url, shouldFetch)
      }

    }
  /**
   * Set by sendSilentVipLogin; the API key and session are passed to loadSilentLoginRequest in
   * that order.
   */
  private val silentLoginVipUserParam = MutableLiveData<SilentLoginVipUserRequest>()
  val silentLoginVipUser: LiveData<Resource<VipUser>> = Transformations
    .switchMap(silentLoginVipUserParam) {
      it.ifExists { apiKey, session ->
        vipUserRepository.loadSilentLoginRequest(apiKey, session)
      }

    }

  /**
   * Driven by isEmailVerifiedParam, which is set from isEmailVerified(body).
   */
  val isEmailVerified: LiveData<Resource<VipUser>> = Transformations
    .switchMap(isEmailVerifiedParam) {
      it.ifExists {
        vipUserRepository.isVerifiedEmailRequest(it)
      }
    }

  /**
   * Driven by verifyEmailParam, which is set from emailVerify(body). It calls the same repository
   * method with that body.
   */
  val verifyEmail: LiveData<Resource<VipUser>> = Transformations
    .switchMap(verifyEmailParam) {
      it.ifExists {
        vipUserRepository.isVerifiedEmailRequest(it)
      }
    }

  /**
   * Driven by sendVipUser; the API key and email go to loadVipUserRequest.
   */
  val vipUser: LiveData<Resource<VipUser>> = Transformations
    .switchMap(vipUserParam) {
      it.ifExists { apiKey, email ->
        vipUserRepository.loadVipUserRequest(apiKey, email)
      }

    }

  /**
   * Driven by loadEpisode; the episode id and fetch flag go to loadEpisodeByID.
   */
  val episodeItem: LiveData<Resource<Episode>> = Transformations
    .switchMap(episodeParam) {
      it.ifExists { episodeId, shouldFetch ->
        podcastFeedRepository.loadEpisodeByID(episodeId, shouldFetch)
      }
    }
  /**
   * Driven by sendSongReaction, which posts the JSON payload it has built.
   */
  val songReactionData: LiveData<Resource<JsonObject>> = Transformations
    .switchMap(songReactionParam) {
      it.ifExists {
        songReactionRepository.sendSongReactionRequest(it)
      }
    }

  /**
   * There is no duplicate check, so calling twice with the same arguments starts two silent-login
   * requests.
   */
  fun sendSilentVipLogin(apiKey: String, session: String) {
    silentLoginVipUserParam.value = SilentLoginVipUserRequest(apiKey, session)
  }

  /**
   * Assigns only when the value changes. Calling setLoad("a") twice loads settings once, and
   * setLoad(null) switches settings to the absent source.
   */
  fun setLoad(loaded: String?) {
    if (_loaded.value != loaded) {
      _loaded.value = loaded
    }
  }

  /**
   * Assigning a LiveData its own value dispatches it again, so switchMap starts a fresh repository
   * call. A slot that is still null is skipped, because re-assigning null would only switch
   * settings to the absent source.
   */
  fun retry() {
    _loaded.value?.let {
      _loaded.value = _loaded.value
    }

    recentlyPlayedParam.value?.let {
      recentlyPlayedParam.value = recentlyPlayedParam.value
    }
  }

  /**
   * The body is passed unchanged to isVerifiedEmailRequest.
   */
  fun isEmailVerified(body: String) {
    isEmailVerifiedParam.value = IsEmailVerifiedRequest(body)
  }

  /**
   * The body is passed unchanged to isVerifiedEmailRequest.
   */
  fun emailVerify(body: String) {
    verifyEmailParam.value = VerifyEmailRequest(body)
  }

  /**
   * Each call replaces the previous vipUser request, even with identical arguments.
   */
  fun sendVipUser(apiKey: String, email: String) {
    vipUserParam.value = VipUserRequest(apiKey, email)
  }

  /**
   * Sends only when the stored VIP user exists and has a non-null, non-empty session token.
   * Otherwise nothing is assigned and notificationStatsResult keeps its last value. The token is
   * checked but not put in the payload.
   */
  fun sendNotificationStats(notificationId: String, context: Context){
    Timber.d("Sending NotificationStats")
    val vipUser = context.getVipUser()
    if (vipUser != null && vipUser.session_token != null && vipUser.session_token != "") {
      // The payload holds the device type and API key from string resources, plus the notification
      // id and the user's email.
      val jsonData = JSONObject()
      jsonData.put("device_type", context.getString(R.string.jwt_issuer_android))
      jsonData.put("api_key", context.getString(R.string.api_key))
      jsonData.put("notification_id", notificationId)
      jsonData.put("user_email", vipUser.email)
      setNotificationStatsSignature(jsonData.toString())
    }
  }

  /**
   * Wraps the JSON text in NotificationStats and assigns it, which starts sendNotificationStats in
   * the repository. No signing is done here.
   */
  private fun setNotificationStatsSignature(data: String) {
    Timber.d("setNotificationStatsSignature DATA $data")
    notificationStatsParam.value = NotificationStats(data)
  }

  /**
   * Skips a request equal to the current one unless shouldFetch is true. Calling ("u", false)
   * twice runs one load. Calling ("u", true) twice runs two loads, because a true flag always
   * re-assigns.
   */
  fun setRecentlyPlayedRequest(url: String, shouldFetch: Boolean = false) {
    val update = RecentlyPlayedListRequest(url, shouldFetch)
    if (recentlyPlayedParam.value == update && !shouldFetch) {
      return
    }
    recentlyPlayedParam.value = update
  }

  /**
   * The default here is shouldFetch = true, unlike EpisodeRequest's own default of false. There is
   * no duplicate check.
   */
  fun loadEpisode(episodeId: String, shouldFetch: Boolean = true) {
    episodeParam.value = EpisodeRequest(episodeId, shouldFetch)
  }

  /**
   * A null reaction, or one with an empty nowPlayingInfoSlug, sends nothing and leaves
   * songReactionData unchanged.
   */
  fun sendSongReaction(songReact: SongReactionData?) {
    songReact?.let { songReaction ->
      Timber.d("Sending sendSongReaction")
      Timber.d(songReact.toString())
      if (songReaction.nowPlayingInfoSlug.isNotEmpty()) {
        // The JSON keys copy the SongReactionData property names in camelCase, unlike the
        // snake_case keys in the notification payload.
        val jsonData = JSONObject()
        jsonData.put("nowPlayingInfoSlug", songReaction.nowPlayingInfoSlug)
        jsonData.put("apiKey", songReaction.apiKey)
        jsonData.put("subId", songReaction.subId)
        jsonData.put("streamName", songReaction.streamName)
        jsonData.put("songName", songReaction.songName)
        jsonData.put("reaction", songReaction.reaction)
        Timber.d(jsonData.toString())
        songReactionParam.value = SongReactionRequest(jsonData.toString())
      }
    }
  }

  /**
   * Converts a 24-hour time into 12-hour text without the AM/PM part; getTimeStatus supplies that.
   * Hours are expected in 0–23. For example, (13, 30) gives "1:30" and (0, 5) gives "12:05".
   */
  fun getHoursText(hours: Int, minute: Int): String {
    var hr = hours
    if (hr > 11) {
      hr -= 12
    }
    // Noon and midnight become 12 rather than 0.
    if (hr == 0) {
      hr = 12
    }
    // Only the minutes are zero-padded: (9, 7) gives "9:07", and the hour never gets a leading
    // zero.
    return if (minute < 10)
      "$hr:0$minute"
    else
      "$hr:$minute"
  }

  /**
   * Maps a custom-tab icon name from settings to a drawable or mipmap resource. The match is exact
   * and case-sensitive. A null or unknown name returns 0.
   */
  private fun getCustomTabIcon(iconName: String?): Int {
    if (iconName == "home") {
      return R.drawable.ic_home_black_24dp
    } else if (iconName == "podcasts") {
      return R.mipmap.podcast
    } else if (iconName == "uploads") {
      return R.mipmap.upload
    } else if (iconName == "shows") {
      return R.mipmap.calender
    } else if (iconName == "more") {
      return R.drawable.ic_more_button_black_24dp
    } else if (iconName == "galleries") {
      return R.mipmap.picture
    } else if (iconName == "news") {
      return R.mipmap.news
    } else if (iconName == "videos") {
      return R.mipmap.icon_video
    } else if (iconName == "allShows") {
      return R.mipmap.musicrecord
    } else if (iconName == "recentlyPlayed") {
      return R.mipmap.tophits
    } else if (iconName == "message") {
      return R.mipmap.message_station
    } else if (iconName == "checkIn") {
      return R.mipmap.checkin
    } else if (iconName == "events") {
      return R.mipmap.event
    } else if (iconName == "contactUs") {
      return R.mipmap.company
    } else if (iconName == "settings") {
      return R.mipmap.settings
    } else if (iconName == "alarm") {
      return R.mipmap.alarm
    } else if (iconName == "sleepMode") {
      return R.mipmap.snooze_white_icon
    } else if (iconName == "mixes") {
      return R.mipmap.mixed
    } else if (iconName == "watch") {
      return R.mipmap.watch
    }
    return 0
  }

  /**
   * Slot for a 1-based tab count: 1 gives navigation3, 2 gives navigation4, and any other value,
   * including 0 and 3 or more, falls back to navigation2.
   */
  fun getNextMenuItem(menuCount: Int, menu: Menu): MenuItem {
    return if (menuCount == 1) {
      menu.findItem(R.id.navigation3)
    } else if (menuCount == 2) {
      menu.findItem(R.id.navigation4)
    } else {
      menu.findItem(R.id.navigation2)
    }
  }

  /**
   * Fills up to three bottom-nav slots from appSettings.bottomNavTabsOrder. A tab is shown with
   * its icon and title only when its feature flag is on and its name matches. Titles come from
   * string resources and are then replaced by navigationLabels entries when present.
   */
  fun setBottomNav(menu: Menu, context: Context?, appSettings: AppSettings) {

    // All three slots are hidden first, so tabs dropped from the settings disappear. With a null
    // context they all stay hidden.
    menu.findItem(R.id.navigation2).isVisible = false
    menu.findItem(R.id.navigation3).isVisible = false
    menu.findItem(R.id.navigation4).isVisible = false
    if (context != null) {
      // Checks if the bottomNavTabsOrder has a value
      if (appSettings.bottomNavTabsOrder != null) {
        // An empty order list gives the empty range 0..-1, so nothing is shown.
        val lastIndexRow = appSettings.bottomNavTabsOrder.size - 1
        for (i in 0..lastIndexRow) {
          val tab: String = appSettings.bottomNavTabsOrder[i]
          // Index 0 uses navigation2, 1 uses navigation3 and 2 uses navigation4. Any index of 3 or
          // more also lands on navigation2 and rewrites it, so ["a", "b", "c", "d"] ends with "d"
          // in the first slot.
          var menuItem: MenuItem = menu.findItem(R.id.navigation2)
          if (i == 1) {
            menuItem = menu.findItem(R.id.navigation3)
          } else if (i == 2) {
            menuItem = menu.findItem(R.id.navigation4)
          }
          // The slot is made visible before the tab name is checked. A name that matches no branch
          // leaves the slot shown with its previous icon and title.
          menuItem.isVisible = true
          // Each branch needs both its feature flag and an exact tab-name match. A listed tab
          // whose flag is off falls through to the custom-tab and news checks.
          if (appSettings.features.video && tab == "videos") {
            menuItem.setIcon(R.mipmap.icon_video)
            menuItem.title = context.getString(R.string.title_videos)
            if (appSettings.navigationLabels != null) {
              if (appSettings.navigationLabels.videos != null) {
                menuItem.title = appSettings.navigationLabels.videos
              }
            }
          } else if (appSettings.features.gallery && tab == "gallery") {
            menuItem.setIcon(R.mipmap.picture)
            menuItem.title = context.getString(R.string.title_gallery)
            if (appSettings.navigationLabels != null) {
              if (appSettings.navigationLabels.galleries != null) {
                menuItem.title = appSettings.navigationLabels.galleries
              }
            }
          } else if (appSettings.features.shows && tab == "shows") {
            menuItem.setIcon(R.mipmap.calender)
            menuItem.title = context.getString(R.string.title_shows)
            if (appSettings.navigationLabels != null) {
              if (appSettings.navigationLabels.showSchedule != null) {
                menuItem.title = appSettings.navigationLabels.showSchedule
              }
            }
          } else if (appSettings.features.podcasts && tab == "podcasts") {
            menuItem.setIcon(R.mipmap.podcast)
            menuItem.title = context.getString(R.string.title_podcasts)
            if (appSettings.navigationLabels != null) {
              if (appSettings.navigationLabels.podcasts != null) {
                menuItem.title = appSettings.navigationLabels.podcasts
              }
            }
          } else if (appSettings.features.ugc && tab == "ugc") {
            menuItem.setIcon(R.mipmap.upload)
            menuItem.title = context.getString(R.string.title_uploads)
            if (appSettings.navigationLabels != null) {
              if (appSettings.navigationLabels.uploads != null) {
                menuItem.title = appSettings.navigationLabels.uploads
              }
            }
          } else if (appSettings.features.events && tab == "events") {
            menuItem.setIcon(R.mipmap.event)
            menuItem.title = context.getString(R.string.title_events)
            if (appSettings.navigationLabels != null) {
              if (appSettings.navigationLabels.events != null) {
                menuItem.title = appSettings.navigationLabels.events
              }
            }
          } else if (appSettings.features.recentlyPlayed && tab == "recentlyPlayed") {
            menuItem.setIcon(R.mipmap.tophits)
            menuItem.title = context.getString(R.string.title_recently_played)
            if (appSettings.navigationLabels != null) {
              if (appSettings.navigationLabels.recentlyPlayed != null) {
                menuItem.title = appSettings.navigationLabels.recentlyPlayed
              }
            }
          } else {
            // This branch handles custom tabs, news and recent social posts, which need extra
            // settings data beyond a feature flag.
            Timber.d("Custom Tabs 1")
            Timber.d(appSettings.customTabs.toString())
            // A custom tab's title comes only from its customTabs entry, and its icon name goes
            // through getCustomTabIcon. If the entry is missing, the slot stays visible but
            // unchanged.
            if (appSettings.features.customTab1 && tab == "customTab1") {
              if (appSettings.customTabs != null) {
                if (appSettings.customTabs.customTab1 != null) {
                  menuItem.setIcon(getCustomTabIcon(appSettings.customTabs.customTab1.icon))
                  menuItem.title = appSettings.customTabs.customTab1.title

                }
              }
            } else if (appSettings.features.customTab2 && tab == "customTab2") {
              if (appSettings.customTabs != null) {
                if (appSettings.customTabs.customTab2 != null) {
                  menuItem.setIcon(getCustomTabIcon(appSettings.customTabs.customTab2.icon))
                  menuItem.title = appSettings.customTabs.customTab2.title

                }
              }

            } else if (appSettings.features.customTab3 && tab == "customTab3") {

              if (appSettings.customTabs != null) {
                if (appSettings.customTabs.customTab3 != null) {
                  menuItem.setIcon(getCustomTabIcon(appSettings.customTabs.customTab3.icon))
                  menuItem.title = appSettings.customTabs.customTab3.title

                }
              }
            } else if (appSettings.features.news && appSettings.news?.category != null && tab == "news") {
              menuItem.setIcon(R.mipmap.news)
              menuItem.title = appSettings.news.category.name
              if (appSettings.navigationLabels != null) {
                if (appSettings.navigationLabels.news != null) {
                  menuItem.title = appSettings.navigationLabels.news
                }
              }
            }


            // This check is a separate if rather than part of the chain above. It sets the icon,
            // but the title changes only when a recentSocialPosts label exists.
            if (appSettings.features.recentSocialPosts && tab == "recentSocialPosts") {
              menuItem.setIcon(R.drawable.ic_reaction_up_sel)
              if (appSettings.navigationLabels != null) {
                if (appSettings.navigationLabels.recentSocialPosts != null) {
                  menuItem.title = appSettings.navigationLabels.recentSocialPosts
                }
              }
            }
          }

        }
      }


    }
  }

  /**
   * Hours 12–23 give "PM" and 0–11 give "AM", matching how getHoursText maps 12 to 12 and 0 to 12.
   */
  fun getTimeStatus(hours: Int): String {
    return if (hours > 11) {
      "PM"
    } else {
      "AM"
    }

  }

  /**
   * The request wrappers are data classes, so equality compares their fields, which
   * setRecentlyPlayedRequest relies on. Each ifExists only passes the fields to the lambda.
   */
  data class NotificationStats(
    val body: String
  ) {
    fun <T> ifExists(f: (String) -> LiveData<T>): LiveData<T> {
      return f(body)
    }
  }

  /**
   * Equality includes shouldFetch, so ("u", false) and ("u", true) count as different requests.
   */
  data class RecentlyPlayedListRequest(
    val url: String,
    val shouldFetch: Boolean = false
  ) {
    fun <T> ifExists(f: (String, Boolean) -> LiveData<T>): LiveData<T> {
      return f(url, shouldFetch)
    }
  }

  /**
   * The fields are passed to the lambda in declaration order: apiKey first, then session.
   */
  data class SilentLoginVipUserRequest(
    val apiKey: String,
    val session: String
  ) {
    fun <T> ifExists(f: (String, String) -> LiveData<T>): LiveData<T> {
      return f(apiKey, session)
    }
  }

  data class IsEmailVerifiedRequest(
    val body: String
  ) {
    fun <T> ifExists(f: (String) -> LiveData<T>): LiveData<T> {
      return f(body)
    }
  }

  data class VerifyEmailRequest(
    val body: String
  ) {
    fun <T> ifExists(f: (String) -> LiveData<T>): LiveData<T> {
      return f(body)
    }
  }

  /**
   * The fields are passed to the lambda in declaration order: apiKey first, then email.
   */
  data class VipUserRequest(
    val apiKey: String,
    val email: String
  ) {
    fun <T> ifExists(f: (String, String) -> LiveData<T>): LiveData<T> {
      return f(apiKey, email)
    }
  }

  /**
   * A default of false applies only when the class is built directly; loadEpisode always passes
   * its own flag, which defaults to true.
   */
  data class EpisodeRequest(
    val episodeId: String,
    val shouldFetch: Boolean = false
  ) {
    fun <T> ifExists(f: (String, Boolean) -> LiveData<T>): LiveData<T> {
      return f(episodeId, shouldFetch)
    }
  }

  /**
   * Holds the JSON text built by sendSongReaction.
   */
  data class SongReactionRequest(
    val data: String
  ) {
    fun <T> ifExists(f: (String) -> LiveData<T>): LiveData<T> {
      return f(data)
    }
  }
}
