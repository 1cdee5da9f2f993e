/*
 * Loads a podcast catalog from a JSON feed and turns it into browsable media items. retrieveMedia
 * starts a background task that calls retrieveMediaAsync. Under a lock, that method downloads the
 * list, stores its JSON in the player's audioRecords, fetches each cover through Glide with a
 * placeholder fallback, and publishes the items in mPodcastList. currentState goes from
 * NON_INITIALIZED to INITIALIZING and then to INITIALIZED on success, or back to NON_INITIALIZED
 * on failure so that a later call tries again. Callers get the outcome through
 * Callback.onMusicCatalogReady.
 */
package com.taltenor.vanilla.radioapp.player.library

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.util.concurrent.locks.ReentrantLock

import org.json.JSONException

import timber.log.Timber

class PodcastProvider(val context: Context) {

    private var currentState = State.NON_INITIALIZED
    /**
     * Serializes retrieveMediaAsync, so a second caller waits and then finds the state already
     * settled.
     */
    private val initializationLock = ReentrantLock()

    var mPodcastList: ArrayList<MediaBrowserCompat.MediaItem> = ArrayList()

    enum class State {
        NON_INITIALIZED, INITIALIZING, INITIALIZED
    }

    fun isInitialized(): Boolean {
        return currentState == State.INITIALIZED
    }

    private fun getBitMapImage(image: String): Bitmap {
        var image_url = image
        if (image_url.startsWith("http://")) {
            image_url = image_url.replace("http://", "https://")
        }
        // submit requests a bitmap of the notification icon size, and get blocks the calling
        // thread until Glide loads it or fails. Failures propagate to the caller, which
        // substitutes the placeholder.
        val futureTarget: FutureTarget<Bitmap> = Glide.with(context)
            .applyDefaultRequestOptions(glideOptions)
            .asBitmap()
            .load(image_url)
            .submit(NOTIFICATION_LARGE_ICON_SIZE, NOTIFICATION_LARGE_ICON_SIZE)
        return futureTarget.get()
    }

    fun retrieveMedia(callback: Callback) {
        // A finished catalog is reported at once, on the caller's thread, without any network
        // access.
        if (currentState == State.INITIALIZED) {
            // podcastList already retrieved
            callback.onMusicCatalogReady(true)
            return
        }

        // The system property overrides the built-in base URL, and the feed path is appended with
        // no separator added.
        val siteUrl = System.getProperty("radioapp.backendUrl", context.getString(R.string.site_url))
        val feedUrl = context.getString(R.string.podcast_feed_url)
        val source = siteUrl + feedUrl

        object : AsyncTask<String, Void, ArrayList<MediaBrowserCompat.MediaItem>>() {

            override fun doInBackground(vararg params: String): ArrayList<MediaBrowserCompat.MediaItem>? {
                val catalogUrl = params[0]
                // The callback is invoked from this background thread, not from the main thread.
                retrieveMediaAsync(callback, catalogUrl)
                Timber.d("mPodcastList $mPodcastList")
                return null
            }
        }.execute(source)
    }

    private fun tryDownloadPodcastList(catalogUri: Uri): List<PodcastList> {
        return try {
            val urlConnection = URL(catalogUri.toString())
            val reader =
                BufferedReader(InputStreamReader(urlConnection.openStream()))
            val listType = object : TypeToken<List<PodcastList>>() {}.type
            reader.use { Gson().fromJson<List<PodcastList>>(it, listType) }
        } catch (e: IOException) {
            // Wrapping the IOException lets the RuntimeException handler in retrieveMediaAsync log
            // it and reset the state. Gson's parse errors are also RuntimeExceptions, so they take
            // the same path.
            throw RuntimeException(e)
        }
    }

    class PodcastList {
        /**
         * Gson builds instances through the no-argument constructor, so keys missing from the JSON
         * keep these empty-string defaults.
         */
        var id: String = ""
        var title: String = ""
        var last_updated: String = ""
        var image_url: String = ""
        var count: String = ""
    }

    interface Callback {
        fun onMusicCatalogReady(success: Boolean)
    }

    fun retrieveMediaAsync(callback: Callback?, path: String) {
        initializationLock.lock()
        val mediaItems: ArrayList<MediaBrowserCompat.MediaItem> = arrayListOf()

        try {
            // Only an uninitialized provider downloads. A call made after success skips the block
            // and still reports true from the finally block.
            if (currentState == State.NON_INITIALIZED) {
                currentState = State.INITIALIZING
                var image: Bitmap? = null
                val placeholder: Bitmap = BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.placeholder
                )
                // Retrieve the initial media catalog
                val uri: Uri = Uri.parse(path)
                val podcastList: List<PodcastList> = tryDownloadPodcastList(uri)
                // The raw list is saved as JSON under this key before any artwork is fetched.
                LocalExoPlayer.getInstance().audioRecords["__PODCASTS__"] =
                    Gson().toJson(podcastList)

                // Convert podcastList into metadata list
                for (i in podcastList.indices) {
                    Timber.d("song "+podcastList[i].id)

                    val song: PodcastList = podcastList[i]

                    // An empty URL or any failure while loading the image selects the placeholder,
                    // so every entry gets an icon.
                    if (song.image_url != "") {
                        image = try {
                            getBitMapImage(song.image_url)
                        } catch (ex: java.lang.Exception) {
                            placeholder
                        }
                    } else {
                        image = placeholder
                    }

                    // Each entry uses its id as the media id and its title as both title and
                    // subtitle. Entries are flagged browsable, not playable.
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            MediaDescriptionCompat.Builder()
                                .setMediaId(song.id)
                                .setTitle(song.title)
                                .setIconBitmap(image)
                                .setSubtitle(song.title)
                                .build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
                Timber.d("mediaItems " + mediaItems)
                // The list is replaced only after every entry is built, so readers never see a
                // partial catalog.
                mPodcastList = mediaItems
                currentState = State.INITIALIZED
            }
        } catch (e: RuntimeException) {
            Timber.e("${e}Could not retrieve music list")
        } catch (e: JSONException) {
            Timber.e("${e}Could not retrieve music list")
        } finally {
            if (currentState != State.INITIALIZED) {
                // Something bad happened, so we reset state to NON_INITIALIZED to allow
                // retries (eg if the network connection is temporary unavailable)
                currentState = State.NON_INITIALIZED
            }
            // The lock is released before the callback runs, so the callback can call back into
            // the provider without blocking.
            initializationLock.unlock()
            callback?.onMusicCatalogReady(currentState == State.INITIALIZED)
        }
    }
}
