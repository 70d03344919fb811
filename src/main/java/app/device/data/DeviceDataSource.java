/*
 * Declares the device operations the app reaches through Koin, where they are bound to
 * DeviceRepositoryImpl. It carries the same six names as DeviceApi and adds four more; of those
 * four, only checkDeviceId wraps its result in a ResultState. Every method is a suspend function
 * seen from Java, so it takes a Continuation last and returns Object.
 */
package app.device.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.device.model.DeviceActivation;
import br.com.jalvenex.data.device.model.DeviceData;
import br.com.jalvenex.data.device.model.DevicesList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DeviceDataSource {
  /**
   * Suspends and yields a bare String for the given id, with no ResultState to report failure.
   */
  Object getCurrentDeviceId(String id, Continuation<? super String> continuation);

  Object checkDeviceId(String id, Continuation<? super ResultState<DeviceData>> continuation);

  Object getDevices(Continuation<? super ResultState<DevicesList>> continuation);

  Object registerDevice(DeviceData data, Continuation<? super ResultState<DeviceData>> continuation);

  /**
   * Yields a bare DeviceData, unlike the DeviceApi call of the same name, so callers get no
   * success or error wrapper here.
   */
  Object getDeviceInfo(String id, Continuation<? super DeviceData> continuation);

  Object saveAccountDevice(String id, DeviceData data, Continuation<? super Unit> continuation);

  Object renameDevice(String id, String token, String info, Continuation<? super ResultState<Unit>> continuation);

  Object activateDevice(DeviceActivation data, Continuation<? super ResultState<DeviceData>> continuation);

  Object deleteDevice(String id, String qrCode, Continuation<? super ResultState<Unit>> continuation);

  Object deleteDeviceLocal(String id, Continuation<? super Unit> continuation);
}
