/*
 * Retrofit asks this factory once for each service method. For LiveData<ApiResponse<T>> it unwraps
 * both type layers down to T and returns a LiveDataCallAdapter for T, which enqueues the call and
 * posts the wrapped result.
 */
package com.taltenor.vanilla.radioapp.utils

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.api.ApiResponse
import retrofit2.CallAdapter
import retrofit2.CallAdapter.Factory
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Retrofit service methods return LiveData<ApiResponse<T>>. Any other return type is left to
 * the next factory.
 */
class LiveDataCallAdapterFactory : Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (Factory.getRawType(returnType) != LiveData::class.java) {
            return null
        }
        // Example: for LiveData<ApiResponse<List<Links>>>, observableType is
        // ApiResponse<List<Links>> and rawObservableType is ApiResponse.
        val observableType = Factory.getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = Factory.getRawType(observableType)
        // A LiveData of any other type fails here rather than being passed to the next factory.
        if (rawObservableType != ApiResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }
        // Continuing the example, bodyType is List<Links>.
        val bodyType = Factory.getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType)
    }
}
