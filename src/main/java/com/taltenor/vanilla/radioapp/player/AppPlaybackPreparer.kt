/*
 * Answers media-session prepare requests by finding tracks in the music source held on the
 * LocalExoPlayer singleton and loading them into the ExoPlayer. A media-id request finds the
 * matching MediaMetadataCompat, refreshes the play-session id shared on that singleton, and then
 * asks buildPlaylist what to queue. buildPlaylist puts an optional, randomly chosen preroll ahead
 * of podcast content, stores the current track on the Context and sends an analytics event. A
 * search request queues all of its matches directly, and onPrepare replays the stored current
 * track through the media-id path.
 */
package com.taltenor.vanilla.radioapp.player

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.player.extensions.toMediaSource
import com.taltenor.vanilla.radioapp.player.extensions.toUri
import com.taltenor.vanilla.radioapp.player.library.JsonMusic
import com.taltenor.vanilla.radioapp.player.library.from
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.utils.saveRecentlyPlayedStations
import com.taltenor.vanilla.radioapp.utils.setCurrentTrack
import com.taltenor.vanilla.radioapp.utils.trackPlayLiveStreamEvent
import com.taltenor.vanilla.radioapp.utils.trackPlayPodcastEvent
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import com.taltenor.vanilla.radioapp.vo.Preroll

import java.util.UUID

import timber.log.Timber

class AppPlaybackPreparer(private val exoPlayer: ExoPlayer,
                          private val dataSourceFactory: DataSource.Factory,
                          private val mContext: Context): MediaSessionConnector.PlaybackPreparer {

    override fun onCommand(player: Player?, command: String?, extras: Bundle?, cb: ResultReceiver?) {
        TODO("not implemented")
    }

    /**
     * Advertises play and prepare by media id or by search; URI-based actions are not in the mask.
     */
    override fun getSupportedPrepareActions(): Long = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
            PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
            PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
            PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH

    override fun getCommands(): Array<String>? =
            null

    /**
     * Nothing happens when no current track is stored. Otherwise the stored trackId must still
     * match an entry in the music source, or the media-id path only logs a warning.
     */
    override fun onPrepare() {
        // A play request on an idle player prepares the current track: the stored default radio
        // until something else has been played.
        mContext.getCurrentTrack()?.let { onPrepareFromMediaId(it.trackId, null) }
    }

    override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {

    }

    /**
     * Nothing happens if the singleton has no media source; otherwise the lookup runs inside
     * whenReady's callback. The match is the first item whose METADATA_KEY_MEDIA_ID equals mediaId
     * exactly, and extras are ignored.
     */
    override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {

        val localExoPlayerInstance = LocalExoPlayer.getInstance()

        val musicSource = localExoPlayerInstance.mediaSource
        musicSource?.whenReady {
            musicSource.firstOrNull { it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId }
                .let {
                    if (it == null) {
                        Timber.w("Content not found: MediaID=$mediaId")
                    } else {
                        // let's assign the random id for the first time
                        if(localExoPlayerInstance.playSessionId == null)
                            localExoPlayerInstance.playSessionId = UUID.randomUUID()

                        // A new id is drawn whenever the media id differs from the last one.
                        // Example: playing A gives id1, A again keeps id1, B gives id2, and A
                        // after that gives id3.
                        if(localExoPlayerInstance.playSessionIdForMediaID != mediaId)
                            localExoPlayerInstance.playSessionId = UUID.randomUUID()

                        localExoPlayerInstance.playSessionIdForMediaID = mediaId


                        // The playlist is either [preroll, item] or [item]. Seeking to window 0 at
                        // position 0 starts playback with the preroll when there is one, and
                        // replays content from its start on a repeat request.
                        val playlist = buildPlaylist(it)
                        val mediaSource = playlist.toMediaSource(dataSourceFactory)
                        playlist.indexOf(it)
                        exoPlayer.prepare(mediaSource)
                        exoPlayer.seekTo(0, 0)
                    }
                }
        }
    }

    /**
     * A null query becomes "" and null extras become Bundle.EMPTY. An empty result leaves the
     * player untouched. Matches are queued without prerolls, session ids, current-track updates,
     * analytics or a seek.
     */
    override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
      val musicSource = LocalExoPlayer.getInstance().mediaSource
      musicSource?.whenReady {
          val searchMedia = musicSource.search(query ?: "", extras ?: Bundle.EMPTY)
          if (searchMedia.isNotEmpty()) {
              val mediaSource = searchMedia.toMediaSource(dataSourceFactory)
              exoPlayer.prepare(mediaSource)
          }
      }
    }



    /**
     * Content is always the last item. Each call also stores the current track and sends an
     * analytics event, and for radio it records the station as recently played.
     */
    private fun buildPlaylist(item: MediaMetadataCompat): List<MediaMetadataCompat> {
        // This is replaced by the preroll source when one is picked, so the stored track's
        // streamUrl then points at the ad while its later URI field keeps the content address.
        var streamUrl = item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).toUri().toString()

        var preroll: Preroll? = null

        val myLargeIcon = BitmapFactory.decodeResource(mContext.resources, R.mipmap.preroll)

        var isItAPodcast: Boolean

        val result = mutableListOf<MediaMetadataCompat>()


        // If there is a preroll, we add it as the first element.
        if (item.getString(MediaMetadataCompat.METADATA_KEY_GENRE) != "__RADIO__") {
            //It's not a Radio Station Play..It's podcast
            // And it may have pre-roll, Let's check if pre-roll is not null
            isItAPodcast = true

            // METADATA_KEY_WRITER holds a JSON list of prerolls, and null or empty skips the ad
            // slot. If the JSON is malformed, Gson throws and the exception escapes buildPlaylist.
            if(item.getString(MediaMetadataCompat.METADATA_KEY_WRITER) != null && item.getString(MediaMetadataCompat.METADATA_KEY_WRITER) != "") {
                val listType = object : TypeToken<List<Preroll>>() {}.type
                val prerollList: List<Preroll> = Gson().fromJson(item.getString(MediaMetadataCompat.METADATA_KEY_WRITER), listType)

                Timber.d("description.mediaId ${item.description.mediaId}")
                Timber.d("Preroll Got it size ${prerollList}")

                if (prerollList.isNotEmpty() && prerollList[0] != null) {
                    if (prerollList[0].source != "") {
                        val prerollParsed = prerollList.shuffled().take(1)[0]
                        preroll = prerollParsed


                        if (prerollParsed.source != "" && prerollParsed.source != null) {
                            Timber.d("preroll.source ${prerollParsed.source}")
                            streamUrl = prerollParsed.source

                            prerollParsed.run {

                                // The ad's media id is the content id plus "-preroll", so it never
                                // matches the content entry. Because of the !! operators, a
                                // missing genre, album, album artist or compilation throws here.
                                val preRollItem = JsonMusic(
                                        item.getString(MediaMetadataCompat.METADATA_KEY_GENRE)!!,
                                        "${item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)}-preroll",
                                        mContext.getString(R.string.advertisement_title),
                                        item.getString(MediaMetadataCompat.METADATA_KEY_AUTHOR),
                                        item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)!!,
                                        "",
                                        item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST)!!,
                                        prerollParsed.source,
                                        "${item.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)}",
                                        1L, 0, item.getLong(MediaMetadataCompat.METADATA_KEY_DURATION), item.getString(MediaMetadataCompat.METADATA_KEY_COMPILATION)!!,
                                        "${""}", item.getString(MediaMetadataCompat.METADATA_KEY_WRITER))

                                val mediaMetaData = MediaMetadataCompat.Builder().from(preRollItem)
                                mediaMetaData.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, myLargeIcon)
                                result += mediaMetaData.build()


                            }
                        }
                    }
                }
            }

            //------------------End of AdSlot -----------

        } else {
            isItAPodcast = false

            // Radio items get no preroll. The station is added before saving, so the save includes
            // it.
            RecentlyPlayedStationsHelper.getInstance().addStation("${item.description.mediaId}")
            mContext.saveRecentlyPlayedStations()

            //It's a Radio Station, not a Podcast, so no need to add Pre-roll
        }

        // Set Current Track

        val track = MusicTrack(
                "${item.getString(MediaMetadataCompat.METADATA_KEY_TITLE)}",
                item.getString(MediaMetadataCompat.METADATA_KEY_AUTHOR),
                "${item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)}",
                streamUrl,
                item.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI).toUri().toString(),
                "${item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)}",
                isItAPodcast,
                "${item.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION)}",
                item.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).toInt(),
                "${item.getString(MediaMetadataCompat.METADATA_KEY_COMPILATION)}",
                "${item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)}",
                item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).toUri().toString(),
                "${item.description.mediaId}",
                preroll
        )
        // The string templates above turn a missing metadata string into the text "null" rather
        // than null.
        mContext.setCurrentTrack(track)

        Timber.d("New track.streamUrl ${track.streamUrl}")


        // Podcast events pass track.streamUrl, which is the preroll URL when one was added.
        if (isItAPodcast)
            mContext.trackPlayPodcastEvent(track.trackId, track.streamUrl, track.title, track.podcastId)
        else
            mContext.trackPlayLiveStreamEvent(track.trackId, track.title)

        // Now lets add actual Content
        result += item



        return result
    }


}
