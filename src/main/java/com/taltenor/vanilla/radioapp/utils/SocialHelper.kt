/*
 * Builds the "follow us" row of social-link icons and what each icon opens when clicked. The
 * updateSocialIcons overloads and defaultSocialIcons look up a container and four icon views, from
 * the activity or a binding. They hide the container first, then check each link in turn. A
 * non-null, non-empty link goes to the matching render function and re-shows the container;
 * otherwise only that icon is hidden. Each render function makes its icon visible and sets a click
 * listener that records an event and then launches a view intent.
 */
package com.taltenor.vanilla.radioapp.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.FragmentHomeBinding
import com.taltenor.vanilla.radioapp.vo.AppSettings
import timber.log.Timber

/**
 * Get facebook link
 */
fun Context.getFacebookPageURL(url: String): Uri {
    var uri = Uri.parse(url)
    val packageManager = this.packageManager
    // If the package is not installed, getApplicationInfo throws NameNotFoundException, which is
    // swallowed so the web URI is returned.
    try {
        val isFacebookAppEnabled =
            packageManager.getApplicationInfo("com.facebook.katana", 0).enabled
        if (isFacebookAppEnabled) {
            uri = Uri.parse("fb://facewebmodal/f?href=$url")
        }
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return uri
}

/**
 * Create an Instagram intent
 *
 * @param url The Instagram profile URL to go to
 * @return The intent to open the users Instagram page
 */
fun Context.newInstagramProfileIntent(url: String): Intent {
    val packageManager = this.packageManager
    // The app-specific address is this prefix followed by the last path segment of the given URL.
    val instagramPrefix = "http://instagram.com/_u/"
    var profileUrl = url

    val intent = Intent(Intent.ACTION_VIEW)

    // getPackageInfo throws when the app is absent; execution then falls through to the browser
    // intent built from the unmodified url.
    try {
        val applicationInfo = packageManager.getPackageInfo("com.instagram.android", 0)
        if (applicationInfo != null) {

            if (profileUrl.endsWith("/")) {
                profileUrl = profileUrl.substring(0, profileUrl.length - 1)
            }
            profileUrl = instagramPrefix + profileUrl.substring(profileUrl.lastIndexOf("/") + 1)
            intent.data = Uri.parse(profileUrl)
            // Restricting the intent to this package makes only the installed app handle it, not a
            // browser.
            intent.setPackage("com.instagram.android")
            return intent
        }
    } catch (e: PackageManager.NameNotFoundException) {
    }

    // No Instagram app was found, open the browser
    intent.data = Uri.parse(url)
    return intent
}

/**
 * Render icons for each social platform
 * Once clicked, it will track the user's clicks
 * Open a new intent to each social link if present
 */
fun Context.renderFacebook(view: ImageView?, pageId: String) {
    // Each call replaces any earlier listener on the view, so calling it again does not stack
    // handlers.
    view?.visibility = View.VISIBLE
    view?.setOnClickListener {
        // The event is recorded before any launch, so a click is counted even if no activity
        // opens.
        trackSelectSocialLinkEvent(ContentType.STATION)
        try {
            //This call is to confirm whether FB app is installed on user's phone
            //If not installed, then it will throw an exception on the next line.
            packageManager.getPackageInfo("com.facebook.katana", 0)
            // The same value is appended to the app scheme here and to the web address in the
            // catch. Catching Exception covers both a missing package and a failure to start the
            // app intent.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId)))
        } catch (e: Exception) {
            //As FB app is not installed on user's device, we will try to open browser
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/$pageId")
                )
            )
        }
    }
}


fun Context.renderTwitter(view: ImageView?, url: String) {
    view?.visibility = View.VISIBLE
    view?.setOnClickListener {
        trackSelectSocialLinkEvent(ContentType.STATION)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Without a resolvable handler the click does nothing. Checking first avoids the exception
        // startActivity throws when no activity matches.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}

fun Context.renderInstagram(view: ImageView?, url: String) {
    view?.visibility = View.VISIBLE
    view?.setOnClickListener {
        trackSelectSocialLinkEvent(ContentType.STATION)
        // Gets an app-targeted intent when the app is installed, otherwise a plain browser intent
        // for the same URL.
        val intent = newInstagramProfileIntent(url)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}

/**
 * Follows the same flow as renderTwitter: track, build a plain view intent, and launch only if
 * something resolves it.
 */
fun Context.renderYouTube(view: ImageView?, url: String) {
    view?.visibility = View.VISIBLE
    view?.setOnClickListener {
        trackSelectSocialLinkEvent(ContentType.STATION)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}

fun Activity.updateSocialIcons(streamsList: List<AppSettings.Streams>?) {
    // findViewById returns null when the current layout has no such id. Every later access is
    // null-safe, so a missing view is skipped rather than crashing.
    val followusonLayout: LinearLayout? = findViewById(R.id.followusonLayout)
    val facebook: ImageView? = findViewById(R.id.facebook)
    val twitter: ImageView? = findViewById(R.id.twitter)
    val instagram: ImageView? = findViewById(R.id.instagram)
    val youTube: ImageView? = findViewById(R.id.youTube)

    // Hiding first means the container ends up visible only if at least one link is rendered
    // below.
    followusonLayout?.visibility = View.GONE

    // Only streams whose dividerStatus is 0 are candidates. If none remain, nothing else changes:
    // the container stays hidden and the icons keep their previous visibility.
    val radioList = streamsList?.filter { it.dividerStatus == 0 }
    if (!radioList.isNullOrEmpty()) {
        // If no station comes back, every link below reads as null, so all four icons are hidden.
        val recentStation = RecentlyPlayedStationsHelper.getInstance()
            .getTopRecentlyPlayedStation(radioList)
        Timber.d("recentStation ${recentStation?.name}")

        // A link counts as present only if it is non-null and not exactly empty; a whitespace-only
        // value still renders.
        recentStation?.socialLinks?.facebook.let {
            if (facebook != null && it != null && it != "") {
                renderFacebook(facebook, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                facebook?.visibility = View.GONE
            }
        }
        recentStation?.socialLinks?.twitter.let {
            if (twitter != null && it != null && it != "") {
                renderTwitter(twitter, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                twitter?.visibility = View.GONE
            }
        }
        recentStation?.socialLinks?.instagram.let {
            if (instagram != null && it != null && it != "") {
                renderInstagram(instagram, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                instagram?.visibility = View.GONE
            }
        }
        recentStation?.socialLinks?.youtube.let {
            if (youTube != null && it != null && it != "") {
                renderYouTube(youTube, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                youTube?.visibility = View.GONE
            }
        }
    }


}

/**
 * Same logic as the list overload, but the views come from the binding. A null binding leaves
 * every view null, so only the station lookup and logging run.
 */
fun Activity.updateSocialIcons(binding: FragmentHomeBinding?, streamsList: List<AppSettings.Streams>?) {
    val followusonLayout =binding?.followusonLayout
       val facebook =binding?.facebook
     val twitter: ImageView? =binding?.twitter
       val instagram: ImageView? =binding?.instagram
      val youTube: ImageView? =binding?.youTube

    followusonLayout?.visibility = View.GONE

    val radioList = streamsList?.filter { it.dividerStatus == 0 }
    if (!radioList.isNullOrEmpty()) {
        val recentStation = RecentlyPlayedStationsHelper.getInstance()
            .getTopRecentlyPlayedStation(radioList)
        Timber.d("recentStation ${recentStation?.name}")

        recentStation?.socialLinks?.facebook.let {
            if (facebook != null && it != null && it != "") {
                renderFacebook(facebook, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                facebook?.visibility = View.GONE
            }
        }
        recentStation?.socialLinks?.twitter.let {
            if (twitter != null && it != null && it != "") {
                renderTwitter(twitter, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                twitter?.visibility = View.GONE
            }
        }
        recentStation?.socialLinks?.instagram.let {
            if (instagram != null && it != null && it != "") {
                renderInstagram(instagram, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                instagram?.visibility = View.GONE
            }
        }
        recentStation?.socialLinks?.youtube.let {
            if (youTube != null && it != null && it != "") {
                renderYouTube(youTube, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                youTube?.visibility = View.GONE
            }
        }
    }


}

/**
 * Uses the given stream directly, with no divider filter or recent-station lookup. A null stream
 * or null socialLinks leaves the container hidden and the icons untouched.
 */
fun Activity.updateSocialIcons(stream: AppSettings.Streams?) {
    val followusonLayout: LinearLayout? = findViewById(R.id.followusonLayout)
    val facebook: ImageView? = findViewById(R.id.facebook)
    val twitter: ImageView? = findViewById(R.id.twitter)
    val instagram: ImageView? = findViewById(R.id.instagram)
    val youTube: ImageView? = findViewById(R.id.youTube)

    followusonLayout?.visibility = View.GONE

    stream?.socialLinks?.let {
        it.facebook.let {
            if (facebook != null && it != null && it != "") {
                renderFacebook(facebook, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                facebook?.visibility = View.GONE
            }
        }
        it.twitter.let {
            if (twitter != null && it != null && it != "") {
                renderTwitter(twitter, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                twitter?.visibility = View.GONE
            }
        }
        it.instagram.let {
            if (instagram != null && it != null && it != "") {
                renderInstagram(instagram, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                instagram?.visibility = View.GONE
            }
        }
        it.youtube.let {
            if (youTube != null && it != null && it != "") {
                renderYouTube(youTube, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                youTube?.visibility = View.GONE
            }
        }

    }
}

/**
 * Applies the same per-link rules to a links object passed in directly rather than taken from a
 * stream.
 */
fun Activity.defaultSocialIcons(socialLinks: AppSettings.SocialLinks?) {
    val followusonLayout: LinearLayout? = findViewById(R.id.followusonLayout)
    val facebook: ImageView? = findViewById(R.id.facebook)
    val twitter: ImageView? = findViewById(R.id.twitter)
    val instagram: ImageView? = findViewById(R.id.instagram)
    val youTube: ImageView? = findViewById(R.id.youTube)

    followusonLayout?.visibility = View.GONE

    socialLinks?.let {
        it.facebook.let {
            if (facebook != null && it != null && it != "") {
                renderFacebook(facebook, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                facebook?.visibility = View.GONE
            }
        }
        it.twitter.let {
            if (twitter != null && it != null && it != "") {
                renderTwitter(twitter, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                twitter?.visibility = View.GONE
            }
        }
        it.instagram.let {
            if (instagram != null && it != null && it != "") {
                renderInstagram(instagram, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                instagram?.visibility = View.GONE
            }
        }
        it.youtube.let {
            if (youTube != null && it != null && it != "") {
                renderYouTube(youTube, it)
                followusonLayout?.visibility = View.VISIBLE
            } else {
                youTube?.visibility = View.GONE
            }
        }

    }
}
