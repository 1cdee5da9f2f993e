package com.taltenor.vanilla.radioapp

/**
 * What an opened push leads to. The names are the raw "type" strings of the push data, which
 * RadioAppNotificationOpenedHandler passes to valueOf; "text" is its default when the push has none.
 */
enum class RadioAppNotificationType {
    post, video, wpb_video, gallery, episode, text
}
