package com.taltenor.vanilla.radioapp.player

import android.content.Context
import android.os.Process
import androidx.annotation.XmlRes
import org.xmlpull.v1.XmlPullParser

/**
 * Tells MusicService which clients may browse its media: the app itself, and the packages listed
 * in the allowed callers XML (`<signature name=".." package=".."/>` entries; no signing keys are
 * checked). The browser service has already checked that the package belongs to the calling uid.
 */
class PackageValidator(context: Context, @XmlRes xmlResId: Int) {

    private val allowedPackages = mutableSetOf<String>()

    init {
        val parser = context.resources.getXml(xmlResId)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "signature") {
                parser.getAttributeValue(null, "package")?.let { allowedPackages += it }
            }
        }
        parser.close()
    }

    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean =
        callingUid == Process.myUid() || callingPackage in allowedPackages
}
