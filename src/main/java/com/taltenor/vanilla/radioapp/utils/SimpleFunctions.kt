package com.taltenor.vanilla.radioapp.utils

import com.taltenor.vanilla.radioapp.vo.AppSettings

import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.Collections

import timber.log.Timber

/**
 * Encode / escape characters in query string
 */
fun endcodeQueryString(queryString: String): String {

    // Only these three characters are escaped, and "%" is left as is. For example, "a=b&c" becomes
    // "a%3Db%26c".
    return queryString.replace("=", "%3D")
        .replace("&", "%26")
        .replace(",", "%2C")

}

/**
 * A web view's URL decoded and moved to https, for comparing two URLs; one that can't be decoded,
 * such as a "%" not followed by two hex digits, is compared as it is.
 */
fun normalizedUrl(s: String?): String {
    val decoded = try { URLDecoder.decode(s, "UTF-8") } catch (e: IllegalArgumentException) { s.orEmpty() }
    return decoded.replace("http://", "https://")
}

fun isStreamHasShows(streams: List<AppSettings.Streams>?): Boolean{
    streams?.forEach {
        if(!it.showSchedule.isNullOrEmpty()){
            return true
        }
    }
    return false

}


/**
 * Append query string with simple url
 */
fun appendCustomQueryToVastUrl(uri: String?, appendQuery: String): String {
    // "what%3D" is an encoded "what=". appendQuery is inserted unchanged, and uri is expected to
    // already hold a query because of the leading "&".
    return uri + "&cust_params=what%3D" + appendQuery
}

/**
 * Append query string with simple url
 */
fun appendQueryStringToVastUrl(uri: String?, appendQuery: String): String {
    return uri + "&cust_params=" + appendQuery
}


/**
 * escaping all special characters from string, removing white spaces or space and join all words with underscore
 */
fun String.toSlug(): String {

    // Example: "Hi, There!" becomes "hi  there " after the replacements, then splits on spaces and
    // joins to "hi__there_".
    return this.lowercase()
        .replace("\n", " ")
        .replace("[^a-z\\d\\s]".toRegex(), " ")
        .split(" ")
        .joinToString("_")
        .replace("-+".toRegex(), "-")
}

/**
 * add query string with current query string
 */
@Throws(URISyntaxException::class)
fun appendUri(uri: String?, appendQuery: String): String {

    // An unparsable uri throws URISyntaxException.
    val oldUri = URI(uri)

    val oldQuery: String? = oldUri.rawQuery

    var newQuery = oldQuery

    // A URI without a query gets the appended query alone
    newQuery = if (newQuery == null) appendQuery else newQuery + "&$appendQuery"
    Timber.d("newQuery $newQuery")

    // The raw query and fragment are appended as they are, so encoded characters stay encoded.
    val newUri: URI = URI(
        oldUri.scheme, oldUri.authority,
        oldUri.path, null, null
    )

    return newUri.toString() + "?" + newQuery + (oldUri.rawFragment?.let { "#$it" } ?: "")
}

/**
 * Find the station with the given id in the list of stations
 */
fun getStationById(streams: List<AppSettings.Streams>, mediaId: String): AppSettings.Streams? {
    streams.forEach {
        if (mediaId == it.id) {
            return it
        }
    }
    return null
}

/**
 * For Station name sorting in AlphaBeticalOrder
 */
fun stationsSortByName(streams: List<AppSettings.Streams>): List<AppSettings.Streams> {

    // The passed list is sorted in place and returned, so it must be mutable. A null name throws.
    Collections.sort(streams) { streamA, streamB ->
        streamA.name!!.lowercase().compareTo(streamB.name!!.lowercase())
    }
    return streams
}


/**
 * Ids keep stream order. A null id throws.
 */
fun getColumn(streams: List<AppSettings.Streams>): ArrayList<String>{

    var arrayList: ArrayList<String> = ArrayList()
    for (steam: AppSettings.Streams in streams){
        arrayList.add(steam.id!!)
    }

    return arrayList;
}
