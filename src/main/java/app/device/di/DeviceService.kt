/*
 * Declares Retrofit suspend endpoints for the account's devices: listing, reading, registering,
 * updating, deleting and activating them. Update and delete require a non-null PIN token header,
 * while activation accepts a nullable one. Single-device calls put the device id into the path.
 */
package app.device.di

import br.com.jalvenex.data.device.model.DeviceActivation
import br.com.jalvenex.data.device.model.DeviceData
import br.com.jalvenex.data.device.model.DevicesList
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DeviceService {
    @POST("account/devices")
    suspend fun registerDevice(@Body device: DeviceData): DeviceData

    @GET("account/devices")
    suspend fun getDevices(): DevicesList

    @GET("account/devices/{id}")
    suspend fun getDevice(@Path("id") deviceId: String): DeviceData

    @PUT("account/devices/{id}")
    suspend fun updateDevice(
        @Header("X-Pin-Token") pinToken: String,
        @Path("id") deviceId: String,
        @Body device: DeviceData
    )

    @DELETE("account/devices/{id}")
    suspend fun deleteDevice(
        @Header("X-Pin-Token") pinToken: String,
        @Path("id") deviceId: String
    )

    /**
     * When pinToken is null, Retrofit leaves the X-Pin-Token header out of the request.
     */
    @POST("account/devices/activate")
    suspend fun activateDevice(
        @Body activation: DeviceActivation,
        @Header("X-Pin-Token") pinToken: String?
    ): DeviceData
}
