package com.taltenor.vanilla.radioapp.api

import retrofit2.Response

/**
 * Common class used by API responses.
 * @param <T> the type of the response object
 */
@Suppress("unused") // T is used in extending classes
sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            // Throwable.message can be null, hence the fallback text.
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                // A 204 or null body becomes ApiEmptyResponse, so ApiSuccessResponse always holds
                // a non-null body.
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse<T>(body)
                }
            } else {
                // string() consumes the error body; it can be read only once.
                val msg = response.errorBody()?.string()
                // Falls back to the HTTP status message when the error body is absent or empty.
                val errorMsg = if (msg.isNullOrEmpty()) {
                    response.message()
                } else {
                    msg
                }
                ApiErrorResponse(errorMsg ?: "unknown error")
            }
        }
    }
}

/**
 * Successful response with a 204 code or a null body.
 */
class ApiEmptyResponse<T> : ApiResponse<T>()

/**
 * Failed request or unsuccessful HTTP response, carrying the error text.
 */
data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
