/*
 * Sends analytics events to Firebase through extension functions on Context and Activity, so any
 * screen or service with a Context can log an event in one call. Each tracker gets the
 * FirebaseAnalytics instance through iniFirebase, which reads it from the application object. A
 * tracker either logs an event name from Events with no parameters, or fills a Bundle first.
 * Bundles carry an item id, a link shortened by getItemLink, and a name capped at 100 characters.
 * Some trackers first cut the link down to the text after "uploads/", and nothing is kept between
 * calls, so they can be called in any order.
 */
package com.taltenor.vanilla.radioapp.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.taltenor.vanilla.radioapp.RadioAppApplication

/**
 * Casts the application context to RadioAppApplication, so it throws ClassCastException if the app
 * runs under another Application class. Every tracker below goes through this cast on each call
 * instead of holding its own reference.
 */
fun Context.iniFirebase(): FirebaseAnalytics {
    val app = applicationContext as RadioAppApplication
    return app.getFirebaseAnalytics()
}

/**
 * Keeps the first 100 characters of link, and shorter strings, empty ones included, come back
 * unchanged. The receiver is not used. For example, a 130-character link returns its first 100
 * characters and loses the last 30.
 */
fun Context.getItemLink(link:String): String {
    return link.take(100)
}

/**
 * Needs an Activity because setCurrentScreen takes one. The null third argument leaves the screen
 * class name to the analytics library instead of overriding it.
 */
fun Activity.trackPageView(screen:Screen) {
    iniFirebase().setCurrentScreen(this, screen.value, null)
}

/**
 * Logs only the event name, and the null params send it with no extra parameters. The alarm,
 * login, tutorial and message trackers below follow the same pattern.
 */
fun Context.trackSubscribeEvent() {
    iniFirebase().logEvent(Events.SUBSCRIBE.value,null)
}

fun Context.trackAlarmSetEvent() {
    iniFirebase().logEvent(Events.ALARM_SET.value,null)
}

fun Context.trackLoginEvent() {
    iniFirebase().logEvent(Events.LOGIN.value,null)
}

fun Context.trackTutorialBeginEvent() {
    iniFirebase().logEvent(Events.TUTORIAL_BEGIN.value,null)
}

fun Context.trackTutorialCompleteEvent() {
    iniFirebase().logEvent(Events.TUTORIAL_COMPLETE.value,null)
}

fun Context.trackMessageTheStationEvent() {
    iniFirebase().logEvent(Events.MESSAGE_THE_STATION.value,null)
}

fun Context.trackDownloadEvent(itemId:String, contentName:String, contentLink:String) {
    val bundle = Bundle()
    // substringAfter returns the whole link when "uploads/" is absent, so such links are still
    // sent, just trimmed. Only text after the first occurrence is kept, so "a/uploads/b/c.mp3"
    // becomes "b/c.mp3".
    val split = contentLink.substringAfter("uploads/")
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(split))
    // A name over 100 characters becomes its first 97 characters plus "...", exactly 100 in total.
    // A name of exactly 100 is kept as is, and a 150-character name ends up as 97 characters and
    // the ellipsis.
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.DOWNLOAD.value,bundle)
}

fun Context.trackContactStationUploadEvent(contentType: ContentType) {
    val bundle = Bundle()
    // The content type's value string is the only parameter, so events for different upload kinds
    // differ only in this field.
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType.value)
    iniFirebase().logEvent(Events.CONTACT_STATION.value,bundle)
}

/**
 * Sends no SOURCE parameter, only the id and the capped name.
 */
fun Context.trackPlayLiveStreamEvent(itemId:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.PLAY_LIVE_STREAM.value,bundle)
}

fun Context.trackPlayPodcastEvent(itemId:String, contentLink:String, contentName:String, podcastId:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    // The full link is passed without cutting at "uploads/", so a long link keeps its start and
    // loses its end past 100 characters.
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(contentLink))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    // podcastId goes into GROUP_ID as given, without any shortening, which links each play to its
    // podcast.
    bundle.putString(FirebaseAnalytics.Param.GROUP_ID, podcastId)
    iniFirebase().logEvent(Events.PLAY_PODCAST.value,bundle)
}

fun Context.trackPlayVideoEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(contentLink))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.PLAY_VIDEO.value,bundle)
}

fun Context.trackSelectShowContentEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    // Cuts at "uploads/" before trimming, as trackDownloadEvent does, so the 100-character limit
    // applies only to the remainder.
    var split = contentLink.substringAfter("uploads/")
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(split))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SELECT_SHOW_CONTENT.value,bundle)
}

fun Context.trackSelectPodcastContentEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    var split = contentLink.substringAfter("uploads/")
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(split))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SELECT_PODCAST_CONTENT.value,bundle)
}

fun Context.trackSelectEpisodeContentEvent(itemId:String, contentLink:String, contentName:String, podcastId:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    var split = contentLink.substringAfter("uploads/")
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(split))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    bundle.putString(FirebaseAnalytics.Param.GROUP_ID, podcastId)
    iniFirebase().logEvent(Events.SELECT_EPISODE_CONTENT.value,bundle)
}

fun Context.trackSelectCheckInContentEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    val split = contentLink.substringAfter("uploads/")
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(split))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SELECT_CHECKIN_CONTENT.value,bundle)
}

fun Context.trackSelectGalleryContentEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    var split = contentLink.substringAfter("uploads/")
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(split))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SELECT_GALLERY_CONTENT.value,bundle)
}

fun Context.trackSelectGalleryImageEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    var split = contentLink.substringAfter("uploads/")
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(split))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SELECT_GALLERY_IMAGE.value,bundle)
}

fun Context.trackSelectVideoContentEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    // Unlike the other select trackers, this one keeps the full link, so only the first 100
    // characters of it are sent.
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(contentLink))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SELECT_VIDEO_CONTENT.value,bundle)
}

fun Context.trackSelectNewsContentEvent(itemId:String,  contentLink:String,contentName:String,  categoryId:String, categoryName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    val split = contentLink.substringAfter("uploads/")
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(split))
    // The category name goes into ITEM_CATEGORY and the category id into GROUP_ID, and neither is
    // shortened, unlike the item name.
    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName)
    bundle.putString(FirebaseAnalytics.Param.GROUP_ID, categoryId)
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SELECT_NEWS_CONTENT.value,bundle)
}

fun Context.trackSelectSocialLinkEvent(contentType: ContentType) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType.value)
    iniFirebase().logEvent(Events.SELECT_SOCIAL_LINK.value,bundle)
}

/**
 * Every share tracker from here on sends the full link trimmed to 100 characters, without cutting
 * at "uploads/".
 */
fun Context.trackSharePodcastEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(contentLink))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SHARE_PODCAST.value,bundle)
}

fun Context.trackShareShowEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(contentLink))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SHARE_SHOW.value,bundle)
}

fun Context.trackShareNewsEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(contentLink))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SHARE_NEWS.value,bundle)
}

fun Context.trackShareVideoEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(contentLink))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SHARE_VIDEO.value,bundle)
}

fun Context.trackShareGalleryEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(contentLink))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SHARE_GALLERY.value,bundle)
}

fun Context.trackShareImageEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(contentLink))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SHARE_IMAGE.value,bundle)
}

fun Context.trackShareEpisodeEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(contentLink))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SHARE_EPISODE.value,bundle)
}

fun Context.trackUploadPhotoEvent() {
    val bundle = Bundle()
    // The bundle stays empty, so the event carries no parameters, the same outcome as passing null
    // above.
    iniFirebase().logEvent(Events.UPLOAD_PHOTO.value,bundle)
}

fun Context.trackUploadVideoEvent() {
    val bundle = Bundle()
    iniFirebase().logEvent(Events.UPLOAD_VIDEO.value,bundle)
}

fun Context.trackUploadAudioEvent() {
    val bundle = Bundle()
    iniFirebase().logEvent(Events.UPLOAD_AUDIO.value,bundle)
}

fun Context.trackCarDashboardUnitEvent() {
    val bundle = Bundle()
    // "origin" is a custom key, not a FirebaseAnalytics.Param constant, and its value is the same
    // on every call.
    bundle.putString("origin","android auto")
    iniFirebase().logEvent(Events.CAR_DASHBOARD_UNIT.value,bundle)
}

fun Context.trackSelectEventContentEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    // Cuts at "uploads/" like the other select trackers, while trackShareEventEvent below sends
    // the full link.
    var split = contentLink.substringAfter("uploads/")
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(split))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SELECT_EVENT_CONTENT.value,bundle)
}

fun Context.trackShareEventEvent(itemId:String, contentLink:String, contentName:String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
    bundle.putString(FirebaseAnalytics.Param.SOURCE, getItemLink(contentLink))
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, if(contentName.length > 100) { "${contentName.take(97)}..." } else { contentName })
    iniFirebase().logEvent(Events.SHARE_EVENT.value,bundle)
}
