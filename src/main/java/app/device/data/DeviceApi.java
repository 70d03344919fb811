package app.device.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.device.model.DeviceActivation;
import br.com.jalvenex.data.device.model.DeviceData;
import br.com.jalvenex.data.device.model.DevicesList;

import kotlin.Unit;

/**
 * Remote calls that DeviceServiceFactory hands to DeviceRepositoryImpl. Every result comes wrapped
 * in ResultState, even the Unit results of updateDeviceInfo and linkDevice.
 */
public interface DeviceApi {
  Object listDevices(d.v.d_2<? super ResultState<DevicesList>> continuation);

  Object updateDevice(DeviceData data, d.v.d_2<? super ResultState<DeviceData>> continuation);

  Object updateDeviceInfo(String id, String token, String info, d.v.d_2<? super ResultState<Unit>> continuation);

  Object activateDevice(DeviceActivation data, d.v.d_2<? super ResultState<DeviceData>> continuation);

  Object fetchDevice(String id, d.v.d_2<? super ResultState<DeviceData>> continuation);

  Object linkDevice(String token, String activationCode, d.v.d_2<? super ResultState<Unit>> continuation);
}
