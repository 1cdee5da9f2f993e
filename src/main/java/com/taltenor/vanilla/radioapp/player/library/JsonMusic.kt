/*
 * Holds one media item's descriptive fields as plain mutable properties, with no logic of its own.
 */
package com.taltenor.vanilla.radioapp.player.library

/**
 * Not a data class, so equality is by identity, and every argument but preroll (default empty) is
 * required.
 */
class JsonMusic(
    var genre: String,
    var id: String,
    var title: String,
    var slug: String,
    var album: String,
    var artist: String,
    var albumArtist: String,
    var source: String,
    var image: String,
    var trackNumber: Long,
    var totalTrackCount: Long,
    var duration: Long,
    var site: String,
    var description: String,
    var preroll: String = "")
