/*
 * Converts the complementary forms response into a list of Form entities with FormFieldsMapper.
 * Success is reported only when the status is 2xx and a body exists. Every failure path, including
 * an exception thrown by the mapper, ends in the generic screen message and is logged under the
 * interactor's TAG.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import com.selvoro.globovendassdk.domain.entity.Form
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selvoro.globovendassdk.data.model.ScreenMessage
import com.selvoro.globovendassdk.data.service.network.mapper.FormFieldsMapper
import com.selvoro.globovendassdk.data.service.network.response.ComplementaryFormsResponse

internal class BFFFormsCallback(
    private val interactor: BFFFormsInteractor,
    private val callback: RequestService.Callback<List<Form>>
) :
    Callback<ComplementaryFormsResponse> {
    override fun onResponse(
        call: Call<ComplementaryFormsResponse>,
        response: Response<ComplementaryFormsResponse>
    ) {
        try {
            if (response.isSuccessful) {
                response.body()?.let {
                    // Mapping runs inside the try, so a mapper exception is caught below and
                    // reported as an error. The early return keeps the run branch from also firing
                    // should the lambda's value be null.
                    callback.requestSuccess(FormFieldsMapper.mapFormList(it))
                    return
                } ?: run {
                    callback.requestError(ScreenMessage.createFromSource())
                }
            } else {
                callback.requestError(ScreenMessage.createFromSource())
            }
        } catch (e: Exception) {
            Log.e(interactor.TAG, e.message.toString(), e)
            callback.requestError(ScreenMessage.createFromSource())
        }
    }

    override fun onFailure(call: Call<ComplementaryFormsResponse>, t: Throwable) {
        Log.e(interactor.TAG, t.message.toString(), t)
        callback.requestError(ScreenMessage.createFromSource())
    }
}
