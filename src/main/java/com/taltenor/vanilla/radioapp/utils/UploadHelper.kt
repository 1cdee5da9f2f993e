/*
 * Resolves document, content and file Uris to filesystem paths, shows a simple error dialog, and
 * stores the upload job map in private SharedPreferences as Gson JSON. getPath rewrites storage,
 * downloads and media document Uris into a queryable form. It then reads the _data column through
 * the content resolver, or returns the path of a file Uri. The job map is saved as one JSON string
 * and read back by getUploadJobs. Clearing the preferences also empties the in-memory
 * UploadJobsQueue singleton.
 */
package com.taltenor.vanilla.radioapp.utils

import android.app.AlertDialog
import android.content.ContentUris
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltenor.vanilla.radioapp.vo.UploadJob
import java.net.URISyntaxException

@Throws(URISyntaxException::class)
fun getPath(
        url: Uri,
        context: Context
): String? {
    // uri is reassigned when a document Uri is rewritten. selection and selectionArgs stay null
    // unless a media document narrows the query by id.
    var uri = url;
    var selection: String? = null
    var selectionArgs: Array<String>? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
                    context,
                    uri
            )
    ) {// ExternalStorageProvider
        if (isExternalStorageDocument(uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // A document id has the form type:path, so primary:Music/a.mp3 yields Music/a.mp3
            // appended to the external storage root; the id must contain a colon.
            val split = docId.split(":".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
        } else if (isDownloadsDocument(uri)) {// DownloadsProvider
            val id = DocumentsContract.getDocumentId(uri)
            // Download ids must be numeric, or no path is resolved and null is returned. The
            // rebuilt content Uri is then queried below.
            uri =
                    ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null
                    )
        } else if (isMediaDocument(uri)) {// MediaProvider
            val docId = DocumentsContract.getDocumentId(uri)
            // For a media id such as image:42, split[0] picks the collection and split[1] fills
            // the _id=? selection. An unknown type leaves uri unchanged but still adds the
            // selection.
            val split = docId.split(":".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            val type = split[0];
            if ("image".equals(type)) {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else if ("video".equals(type)) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else if ("audio".equals(type)) {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

            selection = "_id=?"
            selectionArgs = arrayOf(split[1])
        }
    }
    // Reached both for rewritten document Uris and for plain Uris; schemes other than content and
    // file return null.
    if ("content".equals(uri.scheme, ignoreCase = true)) {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        // Any query failure, including a missing _data column in getColumnIndexOrThrow, is caught
        // and falls through to null. The cursor is closed in every case.
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null) {
                val index = cursor.getColumnIndexOrThrow(column)
                if (cursor.moveToFirst()) {
                    return cursor.getString(index)
                }
            }
        } catch (ex: Exception) {
        } finally {
            cursor?.close()
        }

    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
        return uri.path
    }
    return null
}

/**
 * Each authority check is an exact string comparison, so a Uri with a null authority matches none
 * of them.
 */
fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
}

fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
}

fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
}


/**
 * Shows a non-cancelable alert with only a title and an OK button that just dismisses it; from
 * Lollipop on it uses the Material alert theme.
 */
fun showErrorDialog(
        title: String,
        context: Context
) {
    val builder: AlertDialog.Builder
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        builder = AlertDialog.Builder(
                context,
                android.R.style.Theme_Material_Dialog_Alert
        )
    } else {
        builder = AlertDialog.Builder(context)
    }
    builder.setCancelable(false)
            .setTitle(title)
            .setNeutralButton(
                    android.R.string.ok
            ) { _, _ ->

            }
            .show()
}


/**
 * Serves as both the SharedPreferences file name and the key of the single JSON entry inside it.
 */
const val UPLOAD_JOB_PREFERENCES = "UploadJobPreferences"
private fun Context.getUploadJobPrefernces(): SharedPreferences {
    return this.getSharedPreferences(
            UPLOAD_JOB_PREFERENCES,
            Context.MODE_PRIVATE
    )
}

private fun Context.editUploadJobPrefernces(): SharedPreferences.Editor {
    return this.getUploadJobPrefernces().edit()
}


/**
 * Returns null when nothing has been saved. Otherwise the TypeToken lets Gson rebuild Int keys and
 * UploadJob values, and LinkedHashMap keeps the saved order.
 */
fun Context.getUploadJobs(): LinkedHashMap<Int, UploadJob>? {
    val temp =
            this.getUploadJobPrefernces().getString(
                    UPLOAD_JOB_PREFERENCES,
                    null
            )
    var jobs: LinkedHashMap<Int, UploadJob>? = null
    if (temp != null) {
        val type =
                object :
                        TypeToken<LinkedHashMap<Int, UploadJob>>() {}.type
        jobs =
                Gson().fromJson<LinkedHashMap<Int, UploadJob>>(
                        temp,
                        type
                )

    }

    return jobs
}

fun Context.saveUploadJobsPrefernces(jobs: LinkedHashMap<Int, UploadJob>) {
    // apply updates the in-memory preferences at once and writes to disk in the background.
    val jobString = Gson().toJson(jobs)
    this.editUploadJobPrefernces().putString(UPLOAD_JOB_PREFERENCES, jobString)
            .apply()
}

fun Context.clearUploadSharedPrefernces() {
    // commit writes synchronously. The queue is emptied as well, so the stored jobs and the
    // in-memory jobs agree.
    this.editUploadJobPrefernces().clear().commit()
    UploadJobsQueue.getInstance().deleteAllItems()
}
