/*
 * Declares the device operations that DeviceRepositoryImpl is built on: listing, registering,
 * renaming, activating, fetching and deleting devices. Each method is a Kotlin suspend function
 * seen from Java, so it takes a Continuation last and returns Object. Every outcome arrives
 * wrapped in a ResultState, and rename and delete carry no payload.
 */
package app.device.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.device.model.DeviceActivation;
import br.com.jalvenex.data.device.model.DeviceData;
import br.com.jalvenex.data.device.model.DevicesList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DeviceApi {
  Object getDevices(Continuation<? super ResultState<DevicesList>> continuation);

  Object registerDevice(DeviceData data, Continuation<? super ResultState<DeviceData>> continuation);

  Object renameDevice(String id, String token, String info, Continuation<? super ResultState<Unit>> continuation);

  Object activateDevice(DeviceActivation data, Continuation<? super ResultState<DeviceData>> continuation);

  Object getDeviceInfo(String id, Continuation<? super ResultState<DeviceData>> continuation);

  Object deleteDevice(String token, String activationCode, Continuation<? super ResultState<Unit>> continuation);
}
