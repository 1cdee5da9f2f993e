package com.taltenor.vanilla.radioapp.utils

/**
 * value is the content type string that gets logged with contact-station and social-link events.
 */
enum class ContentType(val value: String) {
    SHOW("show"),
    PODCAST("podcast"),
    PHONE("phone"),
    EMAIL("email"),
    WEBSITE("website"),
    STATION("station")
}
