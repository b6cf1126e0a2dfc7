package com.torritec.sdk.camera360;

import com.torritec.sdk.camera2.CameraFragment;
import com.torritec.sdk.camera360.v2.network.DeviceInfo;

/**
 * Interface for OSC-based camera fragment callbacks.
 */
public interface OscFragmentCallback extends CameraFragment.Callback {

	/**
	 * Invoked when DeviceInfo is retrieved from camera.
	 * @param deviceInfo The device metadata.
	 */
	void onDeviceInfo(DeviceInfo deviceInfo);

}
