/*
 * Lists the app's screens, each paired with a fixed text label held in value.
 */
package com.taltenor.vanilla.radioapp.utils

enum class Screen(val value: String) {
    ONBOARDING("Onboarding"),
    HOME("Home"),
    SHOWS("Shows"),
    ALL_SHOWS("All shows"),
    SHOW_DETAIL("Show Detail"),
    PODCASTS_CATEGORIES("Podcast Categories"),
    PODCASTS("Podcast"),
    PODCASTS_LIST("PodcastList"),
    PODCASTS_DETAIL("Podcast Detail"),
    RECENTLY_PLAYED("Recently Played"),
    UPLOADS("Upload"),
    UPLOAD_IMAGE("Upload Photo"),
    UPLOAD_VIDEO("Upload Video"),
    UPLOAD_AUDIO("Upload Audio"),
    MORE("More"),
    GALLERY_LIST("Gallery List"),
    GALLERY_DETAIL("Gallery Detail"),
    GALLERY_IMAGE_VIEW("Gallery Image"),
    NEWS_LIST("News List"),
    NEWS_DETAIL("News Detail"),
    VIDEO("Video List"),
    VIDEO_DETAIL("Video Detail"),
    ALARM("Alarm"),
    CHECKIN("Check-in"),
    CHECKIN_DETAIL("Check-in Detail"),
    SETTING("Setting"),
    STATION("Station"),
    EVENTS("Events"),
    EVENT_DETAIL("Event Detail"),
    /**
     * This label is all lowercase, and the label for PODCASTS_LIST has no space, unlike the
     * others. Code that matches labels must use these exact strings.
     */
    PLAYER("player"),
    MESSAGE_THE_STATION("Message The Station"),
    RECENT_SOCIAL_POSTS("Recent Social Posts"),
    FACEBOOK_POSTS("Facebook Posts"),
    TWITTER_POSTS("Twitter Posts"),
}
