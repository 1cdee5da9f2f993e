/*
 * Builds the player's media catalog by downloading one JSON document and turning its entries into
 * MediaMetadataCompat items with album-art bitmaps. load runs updateCatalog, which does all
 * network, parsing and image work on the IO dispatcher. The radio path reads AppSettings streams,
 * and the podcast path reads a PodcastJsonCatalog's episodes. Both paths build JsonMusic values,
 * pass them through the MediaMetadataCompat.Builder.from extension, and cache the parsed JSON in
 * LocalExoPlayer.audioRecords. Items from the optional mediaSource always come before the
 * downloaded ones, and load sets the source state from whether updateCatalog returned a list or
 * null.
 */
package com.taltenor.vanilla.radioapp.player.library

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer
import com.taltenor.vanilla.radioapp.utils.AppUserSession
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.getCustomStreamUrl
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Episode
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Used as both width and height in Glide's submit, so each album-art bitmap is requested at
 * 144x144 pixels.
 */
const val NOTIFICATION_LARGE_ICON_SIZE = 144 // px

/**
 * Shared options that getBitMapImage applies to every load: the placeholder as fallback, disk
 * caching of decoded resources only, and a 45000 ms timeout.
 */
val glideOptions = RequestOptions()
    .fallback(R.mipmap.placeholder)
    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    .timeout(45000)

/*Transforms a [JsonMusic] into an object that allows us to easily create a MediaBrowserResult*/
fun MediaMetadataCompat.Builder.from(jsonMusic: JsonMusic): MediaMetadataCompat.Builder {
    // JsonMusic.duration is treated as seconds, so 90 becomes 90000, the millisecond value
    // METADATA_KEY_DURATION holds.
    val duration = TimeUnit.SECONDS.toMillis(jsonMusic.duration);
    this.putString(MediaMetadataCompat.METADATA_KEY_GENRE, jsonMusic.genre)
    this.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, jsonMusic.id)
    this.putString(MediaMetadataCompat.METADATA_KEY_TITLE, jsonMusic.title)
    // Several standard keys carry app fields: slug goes under AUTHOR, preroll under WRITER and
    // site under COMPILATION, so any reader must use these same keys.
    this.putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, jsonMusic.slug)
    this.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, jsonMusic.artist)
    this.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, jsonMusic.album)
    this.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
    this.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, jsonMusic.albumArtist)
    this.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, jsonMusic.source)
    this.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, jsonMusic.image)
    this.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, jsonMusic.trackNumber)
    this.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, jsonMusic.totalTrackCount)
    // Custom string key carrying FLAG_PLAYABLE as a long, and every item built here gets it; only
    // code that reads this exact key sees it.
    this.putLong("com.taltenor.vanilla.radioapp.media.METADATA_KEY_APP_FLAGS", MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong());
    this.putString(MediaMetadataCompat.METADATA_KEY_WRITER, jsonMusic.preroll)
    this.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, jsonMusic.description)
    this.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, jsonMusic.title)
    this.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, jsonMusic.artist)
    this.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, jsonMusic.image)
    this.putString(MediaMetadataCompat.METADATA_KEY_COMPILATION, jsonMusic.site)
    // Every item is marked with status 0, the not-downloaded value.
    this.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, 0L)
    return this
}

/*Source of [MediaMetadataCompat] objects created from a basic JSON stream.*/
class JsonSource(
    context: Context,
    private val source: String,
    private val mediaSource: com.taltenor.vanilla.radioapp.player.library.MusicSource?,
    private val isRadio: Boolean = true
) : AbstractMusicSource() {

    /**
     * Replaced as a whole by load, and iterator walks whichever list is current, which is empty
     * until load finishes.
     */
    private var catalog: List<MediaMetadataCompat> = emptyList()
    private val mContext = context

    init {
        Timber.d("source URL $source")
        // Starts as initializing, and load moves it to either initialized or error.
        state = STATE_INITIALIZING
    }

    /**
     * Bound to the constructor's context and used only by getBitMapImage, which blocks on it from
     * the IO dispatcher.
     */
    private val glide: RequestManager = Glide.with(context)

    override fun iterator(): Iterator<MediaMetadataCompat> = catalog.iterator()

    /**
     * A non-null list, even an empty one, counts as success. For example, radio JSON with no
     * streams still yields the mediaSource items and an initialized state.
     */
    override suspend fun load() {
        updateCatalog(source)?.let { updatedCatalog ->
            catalog = updatedCatalog
            state = STATE_INITIALIZED
        } ?: run {
            // The items of the source this one was built on stay playable.
            catalog = mediaSource?.toList() ?: emptyList()
            state = STATE_ERROR
        }
    }

    /**
     * Function to connect to a remote URI and download/process the JSON file that corresponds to
     * [MediaMetadataCompat] objects.
     */
    private suspend fun updateCatalog(catalogUri: String): List<MediaMetadataCompat>? {
        // App-wide singletons that this method writes into: stationId, appTheme and audioRecords.
        val localExoPlayer: LocalExoPlayer = LocalExoPlayer.instance
        val oneTimeRunUtil: OneTimeRunUtil = OneTimeRunUtil.getInstance()
        val results = ArrayList<MediaMetadataCompat>()
        // Set inside the IO block and read after it, so an IOException turns into a null return
        // instead of a partial list.
        var loadFailed = false
        withContext(Dispatchers.IO) {
            try {
                /*get the default image as bitmap*/
                val defaultImage: Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.placeholder)
                val mediaMetadataCompats = ArrayList<JsonMusic>()
                /*Add Vanilla Player Files to media library*/
                if (mediaSource != null) {
                    // Items from mediaSource come first in the result.
                    results.addAll(mediaSource.toList())
                }
                /*check if its the podcast or radio player*/
                if (isRadio) {
                    /*This is a Radio Player*/
                    /* connect to the URI and collect all the playable streams*/
                    val parsedCatalogUri = Uri.parse(catalogUri);
                    // If this result is null or has no streams, the radio path adds nothing and
                    // caches nothing.
                    val appSettings: AppSettings? = downloadRadioJson(parsedCatalogUri)
                    if (appSettings != null) {
                        if (!appSettings.streams.isNullOrEmpty()) {
                            /*Set the theme for all radio streams*/
                            oneTimeRunUtil.appTheme = appSettings.theme
                            localExoPlayer.stationId = appSettings.info.blogId
                            // The index z becomes the track number, so dividers leave gaps. For
                            // example, streams [A, divider, B] give B track number 2.
                            for (z in appSettings.streams!!.indices) {
                                val stream: AppSettings.Streams = appSettings.streams!![z]
                                /*skip divider entries*/
                                if (stream.dividerStatus != 1) {
                                    var streamUrl: String = stream.streamUrl!!;
                                    /*------------------------------- check for custom query from remote url ------------------------*/
                                    val appUserSession: AppUserSession? = oneTimeRunUtil.appUserSession
                                    if (appUserSession != null) {
                                        val sessionValue: String? = appUserSession.value
                                        if (sessionValue != null) {
                                            // The session value is appended as a query parameter
                                            // named by appUserSession.type. With type "uid" and
                                            // value "42", a URL ending in /live becomes
                                            // /live?uid=42.
                                            streamUrl = Uri.parse(streamUrl).buildUpon()
                                                .appendQueryParameter(appUserSession.type, sessionValue).build()
                                                .toString()
                                            /*get new Stream Url*/
                                            val customStreamUrl: String? = mContext.getCustomStreamUrl(streamUrl)
                                            // getCustomStreamUrl may replace the whole URL. When
                                            // it returns null, the URL with the added parameter is
                                            // kept.
                                            if (customStreamUrl != null) {
                                                streamUrl = customStreamUrl
                                            }

                                        }
                                    }
                                    /*------------------------------------- end query checking --------------------------------------*/
                                    mediaMetadataCompats.add(
                                        JsonMusic("__RADIO__", stream.id!!, stream.name,
                                            stream.slug, "__RADIO__", stream.name, stream.name, streamUrl,
                                            stream.imageUrl!!, z.toLong(), 0, 0, stream.streamUrl!!, "" , "")
                                    )
                                }
                            }
                            //cache the response
                            val responseJson: String = Gson().toJson(appSettings)
                            // The whole AppSettings is re-serialized and stored under "__RADIO__",
                            // overwriting any earlier radio entry.
                            localExoPlayer.audioRecords["__RADIO__"] = responseJson
                        }
                    }
                }else{
                        /*Get all podcast episodes*/
                        val parsedCatalogUri = Uri.parse(catalogUri);
                        // A failed open or read here throws IOException, which the outer catch
                        // turns into a null result.
                        val podcastJsonCatalog = downloadPodcastJson(parsedCatalogUri)
                        for (i in podcastJsonCatalog.episodes.indices) {
                            // Each episode's index i becomes its track number, and its duration
                            // goes through toLong, which from() then reads as seconds.
                            Timber.d("Episodes ${podcastJsonCatalog.episodes[i]}")
                            val episode: Episode = podcastJsonCatalog.episodes[i]
                            // The preroll object is flattened to a JSON string so it fits a string
                            // field; from() stores it under METADATA_KEY_WRITER.
                            val prerollJson: String = Gson().toJson(episode.preroll)
                            mediaMetadataCompats.add(
                                JsonMusic("__PODCASTS__", episode.id, episode.name,
                                    episode.podcast_slug, podcastJsonCatalog.id, podcastJsonCatalog.title, podcastJsonCatalog.title,
                                    episode.audio_url, episode.image_url, i.toLong(),
                                    0L, episode.duration.toLong(), episode.link_url, episode.description, prerollJson)
                            )

                        }
                        //cache the response
                        val responseJson: String = Gson().toJson(podcastJsonCatalog)
                        // Keyed by the podcast id, so each podcast keeps its own cache entry and
                        // reloading the same podcast overwrites it.
                        localExoPlayer.audioRecords[podcastJsonCatalog.id] = responseJson
                }
                // Converted items are appended after the mediaSource items, in the order they
                // appeared in the JSON.
                results.addAll(mediaMetadataCompats.map { song ->
                        Timber.d("Song Info ${song.id}  ${song.image}")
                        val bitmap: Bitmap
                        // An empty image skips Glide entirely. Any exception from loading, such as
                        // a timeout, falls back to the placeholder, so one bad image does not fail
                        // the catalog.
                        if(song.image != ""){
                            bitmap = try {
                                getBitMapImage(song.image)
                            }catch (e:Exception){
                                defaultImage
                            }
                        }else{
                            bitmap = defaultImage
                        }
                        MediaMetadataCompat.Builder().from(song)
                            .apply {
                                // The bitmap is stored alongside the art and icon URIs that from()
                                // already set.
                                putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                            }
                            .build()
                })
            } catch (e: IOException) {
                // a failed download is reported to load as null
                loadFailed = true
            }
        }
        // After an IOException null is returned so that load reports the failure.
        return if (loadFailed) null else results
    }

    /*Load bitmap image through Glide*/
    private fun getBitMapImage(image: String): Bitmap {
        var imageLink: String = image;
        if(imageLink.startsWith("http://")){
            imageLink = imageLink.replace("http://", "https://")
        }
        val futureTarget: FutureTarget<Bitmap> = glide
            .applyDefaultRequestOptions(glideOptions)
            .asBitmap()
            .load(imageLink)
            .submit(NOTIFICATION_LARGE_ICON_SIZE, NOTIFICATION_LARGE_ICON_SIZE)
        // get blocks the calling IO thread until Glide delivers the bitmap or fails, and a failure
        // surfaces as an exception to the caller.
        return futureTarget.get();
    }

    /**
     * use closes the reader and the underlying stream after Gson reads the whole response. Errors
     * from opening or reading propagate to updateCatalog.
     */
    private fun downloadPodcastJson(catalogUri: Uri): PodcastJsonCatalog {
        val url = URL(catalogUri.toString())
        val localInputStream: InputStream = url.openStream()
        val bufferReader = BufferedReader(InputStreamReader(localInputStream))
        val gson = Gson()
        /*get json to object*/
        return bufferReader.use { gson.fromJson(it, PodcastJsonCatalog::class.java) }
    }

    /**
     * Same steps as downloadPodcastJson but parsed into AppSettings, and the caller checks the
     * result for null.
     */
    private fun downloadRadioJson(catalogUri: Uri): AppSettings? {
        val url = URL(catalogUri.toString())
        val localInputStream: InputStream = url.openStream()
        val bufferReader = BufferedReader(InputStreamReader(localInputStream))
        val gson = Gson()
        /*get json to object*/
        return bufferReader.use { gson.fromJson(it, AppSettings::class.java) }
    }

}
