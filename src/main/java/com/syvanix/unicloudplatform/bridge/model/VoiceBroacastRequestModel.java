package com.syvanix.unicloudplatform.bridge.model;

import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;

/**
 * BusinessApi.startVoiceBroadcast / stopVoiceBroadcast 的参数。The hosts read no field of it yet.
 */
public class VoiceBroacastRequestModel extends BusinessRequestModel {
}
