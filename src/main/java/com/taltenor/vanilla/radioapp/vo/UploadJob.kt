package com.taltenor.vanilla.radioapp.vo

/**
 * An upload of a photo or video to the station, kept in preferences as JSON. jobId is the id of
 * its transfer. index and total number the photo within a multi-photo upload.
 */
data class UploadJob(
    val timestamp: Long,
    val items: UploadItems,
    val filePath: String,
    var status: UploadStatus,
    val type: UploadType,
    val jobId: Int,
    val index: Int = 1,
    val total: Int = 1
) {
    /**
     * The uploaded file: its display name, the title given by the user, and its local path.
     */
    data class UploadItems(
        val displayName: String,
        val title: String,
        val path: String
    )

    enum class UploadStatus {
        Queued,
        Uploading,
        Submitted,
        Failed
    }

    enum class UploadType {
        Photo,
        Video,
        Audio
    }

    /**
     * What was tapped on an upload's row.
     */
    enum class UploadJobClickEvent {
        Preview,
        Retry
    }
}
