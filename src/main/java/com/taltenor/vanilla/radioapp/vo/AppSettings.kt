/*
 * Holds the app's remote configuration as one tree of Kotlin data classes, with @SerializedName
 * telling Gson which JSON key fills each property. AppSettings is the root, and every nested class
 * is a plain value type reached only through its parent's fields, so readers walk down from the
 * root, for example settings.adBanner?.bannerBin?.url. Sections typed as nullable may be absent as
 * a whole, while non-null ones are read without checks. The only behaviour is playableStreams,
 * which narrows the stream list to entries whose dividerStatus is zero.
 */
package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * Root of the settings tree. theme, viewControllers, info, features and ugc are declared non-null,
 * so code reading them does no null check. The sections after playerSettings carry null defaults,
 * so Kotlin callers building an instance may leave them out.
 */
data class AppSettings(
    val theme: Theme,
    val viewControllers: ViewControllers,
    val info: Info,
    val features: Features,
    val video: Video?,
    val gallery: Gallery?,
    val checkIn: CheckIn?,
    val links: List<Links>?,
    val breakingNewsCategory: BreakingNewsCategory?,
    val alertCategory: AlertCategory?,
    val slider: Slider?,
    val newsCategories: List<Category>?,
    val adBanner: AdBanner?,
    val promotionalGraphic: PromotionalGraphic?,
    val streams: List<Streams>?,
    val ugc: UGC,
    val events: Events?,
    val contentTemplateUrls: ContentTemplateUrls?,
    val playerSettings: PlayerSettings?,
    val defaultSocialLinks: SocialLinks? = null,
    val navigationLabels: NavigationLabels? = null,
    val bottomNavTabsOrder: List<String>? = null,
    val customTabs: CustomTabs? = null,
    val news: News? = null,
    val recentSocialPosts: RecentSocialPosts?
) {
    /**
     * Returns the streams with divider_status == 0, or null when there are no streams.
     */
    fun playableStreams(): List<Streams>? {
        // filter keeps the original order and returns a new list, so an empty streams list yields
        // an empty list rather than null. Example: streams whose dividerStatus values are 0, 1, 0
        // give back the first and third.
        return streams?.filter { it.dividerStatus == 0 }
    }

    /**
     * The layout name defaults to "carousel" when no value is passed.
     */
    data class ViewControllers(
        @SerializedName("homeNewsLayout") val homeNewsLayout: String = "carousel"
    )

    /**
     * headerLogo, blogId and gmtOffset are non-null strings. gmtOffset stays text here, so any
     * numeric parsing happens in the code that reads it.
     */
    data class Info(
        @SerializedName("headerLogo") val headerLogo: String,
        @SerializedName("website") val website: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("phone") val phone: String?,
        @SerializedName("blogId") val blogId: String,
        @SerializedName("gmtOffset") val gmtOffset: String
    )

    /**
     * Every flag defaults to false, so a feature stays off unless it is set to true.
     */
    data class Features(
        @SerializedName("video") val video: Boolean = false,
        @SerializedName("shows") val shows: Boolean = false,
        @SerializedName("podcasts") val podcasts: Boolean = false,
        @SerializedName("gallery") val gallery: Boolean = false,
        @SerializedName("ugc") val ugc: Boolean = false,
        @SerializedName("checkIn") val checkIn: Boolean = false,
        @SerializedName("events") val events: Boolean = false,
        @SerializedName("songReaction") val songReaction: Boolean = false,
        @SerializedName("recentlyPlayed") val recentlyPlayed: Boolean = false,
        @SerializedName("vipSubscriber") val vipSubscriber: Boolean = false,
        @SerializedName("messageTheStation") val messageTheStation: Boolean = false,
        @SerializedName("hideSocialLinks") val hideSocialLinks: Boolean = false,
        @SerializedName("customTab1") val customTab1: Boolean = false,
        @SerializedName("customTab2") val customTab2: Boolean = false,
        @SerializedName("customTab3") val customTab3: Boolean = false,
        @SerializedName("news") val news: Boolean = false,
        @SerializedName("recentSocialPosts") val recentSocialPosts: Boolean = false
    )

    /**
     * Image download, the home widget and captions default on, while photo titles default off.
     */
    data class Gallery(
        val category: Category?,
        @SerializedName("allowImageDownload") val allowImageDownload: Boolean = true,
        @SerializedName("enableHomeWidget") val enableHomeWidget: Boolean = true,
        @SerializedName("photoTitle") val photoTitle: Boolean = false,
        @SerializedName("photoCaption") val photoCaption: Boolean = true
    )

    data class CheckIn(
        @SerializedName("checkInBtnBg") val checkInBtnBg: String?
    )

    /**
     * postCount defaults to 4, but layout has no default and can be null. sliderCategory has no
     * annotation, so it is matched by its field name under Gson's naming policy.
     */
    data class Slider(
        val sliderCategory: Category?,
        @SerializedName("hideTitle") val hideTitle: Boolean = false,
        @SerializedName("postCount") val postCount: Int = 4,
        @SerializedName("layout") val layout: String?,
        @SerializedName("autoSlide") val autoSlide: Boolean = false
    )

    data class News(
        val category: Category?
    )

    /**
     * id is a nullable Int, and taxonomy falls back to "category" when no value is passed.
     */
    data class Category(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String = "",
        @SerializedName("slug") val slug: String = "",
        @SerializedName("taxonomy") val taxonomy: String = "category"
    )

    /**
     * The JSON keys adUnitIdAndroid and secondaryAdUnitIdAndroid land in the shorter adUnitId and
     * secondaryAdUnitId properties. automaticRefresh defaults to false and refreshRate to 60. The
     * fields without annotations are matched by their own names.
     */
    data class AdBanner(
        val bannerBin: BannerBin?,
        @SerializedName("bannerType") val bannerType: String = "oneCMSBanner",
        @SerializedName("adUnitIdAndroid") val adUnitId: String?,
        @SerializedName("vastUrl") val vastUrl: String?,
        @SerializedName("secondaryAdUnitIdAndroid") val secondaryAdUnitId: String?,
        val bannerBin300x250: BannerBin?,
        val automaticRefresh: Boolean = false,
        val refreshRate: Int = 60
    )

    /**
     * Unlike Category, id here is a String, and url may be null.
     */
    data class BannerBin(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String = "",
        @SerializedName("slug") val slug: String = "",
        @SerializedName("url") val url: String?
    )

    /**
     * The graphic is disabled by default; both URLs may be null.
     */
    data class PromotionalGraphic(
        @SerializedName("imageUrl") val imageUrl: String?,
        @SerializedName("linkUrl") val linkUrl: String?,
        @SerializedName("enabled") val enabled: Boolean = false
    )

    /**
     * gallery and playlist are non-null and each split into staff and public lists. These are
     * mutable ArrayLists, so holders of this object can change their contents.
     */
    data class UGC(
        @SerializedName("ugcVideoUpload") val ugcVideoUpload: Boolean = false,
        val gallery: UGCGalleryListAccordingUser,
        val playlist: UGCPlayListAccordingUser
    )

    /**
     * Both lists are required ArrayLists of GalleryList entries.
     */
    data class UGCGalleryListAccordingUser(
        val staff: ArrayList<GalleryList>,
        val public: ArrayList<GalleryList>
    )

    /**
     * Same staff/public split as the gallery lists, holding PlaylistList entries.
     */
    data class UGCPlayListAccordingUser(
        val staff: ArrayList<PlaylistList>,
        val public: ArrayList<PlaylistList>
    )

    /**
     * type defaults to "wpb_video", and the home widget defaults on.
     */
    data class Video(
        @SerializedName("type") val type: String = "wpb_video",
        @SerializedName("playlistChannelId") val playlistChannelId: String?,
        @SerializedName("playerId") val playerId: String?,
        @SerializedName("enableHomeWidget") val enableHomeWidget: Boolean = true
    )

    /**
     * All four links are non-null strings, so readers use them without null checks.
     */
    data class SocialLinks(
        @SerializedName("facebook") val facebook: String,
        @SerializedName("twitter") val twitter: String,
        @SerializedName("instagram") val instagram: String,
        @SerializedName("youtube") val youtube: String
    )

    /**
     * Coordinates, radius and zipcode are kept as strings, so converting them to numbers, and
     * failing on bad text, happens wherever they are consumed.
     */
    data class GeoFenceConfig(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("zipcode") val zipcode: String,
        @SerializedName("latitude") val latitude: String,
        @SerializedName("longitude") val longitude: String,
        @SerializedName("radius") val radius: String
    )

    /**
     * Colours arrive as strings; appTheme falls back to "light".
     */
    data class Theme(
        @SerializedName("primaryColor") val primaryColor: String,
        @SerializedName("primaryTextColor") val primaryTextColor: String,
        @SerializedName("accentColor") val accentColor: String,
        @SerializedName("accentTextColor") val accentTextColor: String,
        @SerializedName("appTheme") val appTheme: String = "light"
    )

    /**
     * Same id/name/slug shape as Category, but without taxonomy.
     */
    data class BreakingNewsCategory(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String = "",
        @SerializedName("slug") val slug: String = ""
    )

    /**
     * Same shape as BreakingNewsCategory, kept as a separate type.
     */
    data class AlertCategory(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String = "",
        @SerializedName("slug") val slug: String = ""
    )

    /**
     * Most fields are var, so a stream can be changed after parsing. dividerStatus reads the
     * snake_case key divider_status, and a value of 0 is what playableStreams keeps.
     * reactionStatus and canPlay have no annotation and start at 0 and null.
     */
    data class Streams(
        @SerializedName("id") var id: String? = null,
        @SerializedName("name") var name: String = "",
        @SerializedName("imageUrl") var imageUrl: String? = null,
        @SerializedName("streamUrl") var streamUrl: String? = null,
        @SerializedName("nowPlayingInfoSlug") var nowPlayingInfoSlug: String = "",
        val socialLinks: SocialLinks? = null,
        var reactionStatus: Int = 0,
        var canPlay: Boolean? = null,
        @SerializedName("divider_status") var dividerStatus: Int = 0,
        @SerializedName("showSchedule") var showSchedule: String?,
        @SerializedName("geoFenceConfig") var geoFenceConfig: GeoFenceConfig?,
        @SerializedName("slug") var slug: String = "",
        @SerializedName("recordedTracks") var recordedTracks: Boolean? = null
    )

    /**
     * categoryId is text with a default of "0", and the home widget defaults on.
     */
    data class Events(
        @SerializedName("categoryId") val categoryId: String = "0",
        @SerializedName("enableHomeWidget") val enableHomeWidget: Boolean = true
    )

    /**
     * Each URL template defaults to an empty string rather than null, so readers test for
     * emptiness instead of null.
     */
    data class ContentTemplateUrls(
        @SerializedName("post") val post: String = "",
        @SerializedName("checkin") val checkin: String = "",
        @SerializedName("event") val event: String = "",
        @SerializedName("vipRegistrationUrl") val vipRegistrationUrl: String = "",
        @SerializedName("feedbackUrl") val feedbackUrl: String = "",
        @SerializedName("nowPlayingInfoUrl") val nowPlayingInfoUrl: String = ""
    )

    /**
     * The player does not pause on mute by default, and playerLayout defaults to empty.
     */
    data class PlayerSettings(
        @SerializedName("pausePlayerOnMute") val pausePlayerOnMute: Boolean = false,
        @SerializedName("playerLayout") val playerLayout: String = ""
    )

    /**
     * Each label defaults to its English text, so a Kotlin-built instance with no arguments shows
     * these names.
     */
    data class NavigationLabels(
        @SerializedName("home") val home: String = "Home",
        @SerializedName("showSchedule") val showSchedule: String = "Shows",
        @SerializedName("allShows") val allShows: String = "All Shows",
        @SerializedName("podcasts") val podcasts: String = "Podcasts",
        @SerializedName("uploads") val uploads: String = "Uploads",
        @SerializedName("galleries") val galleries: String = "Galleries",
        @SerializedName("videos") val videos: String = "Videos",
        @SerializedName("messageTheStation") val messageTheStation: String = "Message the Station",
        @SerializedName("recentlyPlayed") val recentlyPlayed: String = "Recently Played",
        @SerializedName("checkIn") val checkIn: String = "Check-in",
        @SerializedName("events") val events: String = "Events",
        @SerializedName("contactStation") val contactStation: String = "Contact Station",
        @SerializedName("more") val more: String = "More",
        @SerializedName("news") val news: String = "News",
        @SerializedName("recentSocialPosts") val recentSocialPosts: String = "Recent Social Posts"
    )

    /**
     * Each of the three slots is independently nullable and defaults to null.
     */
    data class CustomTabs(
        @SerializedName("customTab1") val customTab1: CustomTab? = null,
        @SerializedName("customTab2") val customTab2: CustomTab? = null,
        @SerializedName("customTab3") val customTab3: CustomTab? = null
    )

    /**
     * url and icon are required, title defaults to "Custom Tab 1" for whichever slot holds the
     * tab, and openInAppBrowser defaults to false.
     */
    data class CustomTab(
        val title: String = "Custom Tab 1",
        val url: String,
        val icon: String,
        val openInAppBrowser: Boolean = false
    )

    /**
     * Both account ids default to the string "-1", and both home widgets default off.
     */
    data class RecentSocialPosts(
        val facebookPageId: String = "-1",
        val twitterAccountId: String = "-1",
        val showFacebookPostsWidgetOnHome: Boolean = false,
        val showTwitterPostsWidgetOnHome: Boolean = false
    )
}
