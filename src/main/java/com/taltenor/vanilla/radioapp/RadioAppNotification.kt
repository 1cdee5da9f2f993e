/*
 * Holds the identifiers, type and launch link read from an opened push notification.
 */
package com.taltenor.vanilla.radioapp

data class RadioAppNotification(val notificationId: String, val type: RadioAppNotificationType,
                                val id: String, val playlistID: String,
                                val link: String?)
