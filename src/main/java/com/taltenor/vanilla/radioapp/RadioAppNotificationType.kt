package com.taltenor.vanilla.radioapp

/**
 * What an opened push leads to. The names are the raw "type" strings of the push data, which
 * RadioAppNotificationOpenedHandler matches ignoring case; "text" is its default when the push has
 * none or one it doesn't know.
 */
enum class RadioAppNotificationType {
    post, video, wpb_video, gallery, episode, text
}
