package app.device.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.device.model.DeviceActivation;
import br.com.jalvenex.data.device.model.DeviceData;
import br.com.jalvenex.data.device.model.DevicesList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Type under which DeviceModuleDefinition registers DeviceRepositoryImpl. Only getDeviceToken,
 * getDevice, saveDevice and removeDevice deliver plain values; every other call wraps its result
 * in ResultState.
 */
public interface DeviceDataSource {
  Object getDeviceToken(String id, Continuation<? super String> continuation);

  Object loadDevice(String id, Continuation<? super ResultState<DeviceData>> continuation);

  Object listDevicesRemote(Continuation<? super ResultState<DevicesList>> continuation);

  Object saveDeviceData(DeviceData data, Continuation<? super ResultState<DeviceData>> continuation);

  Object getDevice(String id, Continuation<? super DeviceData> continuation);

  Object saveDevice(String id, DeviceData data, Continuation<? super Unit> continuation);

  Object updateDeviceInfo(String id, String token, String info, Continuation<? super ResultState<Unit>> continuation);

  Object activateDeviceRemote(DeviceActivation data, Continuation<? super ResultState<DeviceData>> continuation);

  Object linkDeviceRemote(String id, String qrCode, Continuation<? super ResultState<Unit>> continuation);

  Object removeDevice(String id, Continuation<? super Unit> continuation);
}
