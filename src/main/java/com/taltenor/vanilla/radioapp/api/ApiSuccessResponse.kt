package com.taltenor.vanilla.radioapp.api

/**
 * Successful response carrying a non-empty body.
 */
data class ApiSuccessResponse<T>(val body: T)
    : ApiResponse<T>() {
    /**
     * linkHeader is ignored; this builds the same object as the one-argument constructor.
     */
    constructor(body: T, linkHeader: String) : this(body)
}
