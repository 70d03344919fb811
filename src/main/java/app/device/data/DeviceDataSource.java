package app.device.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.device.model.DeviceActivation;
import br.com.jalvenex.data.device.model.DeviceData;
import br.com.jalvenex.data.device.model.DevicesList;

import kotlin.Unit;

/**
 * Type under which DeviceModuleDefinition registers DeviceRepositoryImpl. Only getDeviceToken,
 * getDevice, saveDevice and removeDevice deliver plain values; every other call wraps its result
 * in ResultState.
 */
public interface DeviceDataSource {
  Object getDeviceToken(String id, d.v.d_2<? super String> continuation);

  Object loadDevice(String id, d.v.d_2<? super ResultState<DeviceData>> continuation);

  Object listDevicesRemote(d.v.d_2<? super ResultState<DevicesList>> continuation);

  Object saveDeviceData(DeviceData data, d.v.d_2<? super ResultState<DeviceData>> continuation);

  Object getDevice(String id, d.v.d_2<? super DeviceData> continuation);

  Object saveDevice(String id, DeviceData data, d.v.d_2<? super Unit> continuation);

  Object updateDeviceInfo(String id, String token, String info, d.v.d_2<? super ResultState<Unit>> continuation);

  Object activateDeviceRemote(DeviceActivation data, d.v.d_2<? super ResultState<DeviceData>> continuation);

  Object linkDeviceRemote(String id, String qrCode, d.v.d_2<? super ResultState<Unit>> continuation);

  Object removeDevice(String id, d.v.d_2<? super Unit> continuation);
}
