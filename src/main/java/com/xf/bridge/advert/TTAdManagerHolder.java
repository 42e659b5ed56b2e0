package com.xf.bridge.advert;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xf.base.utlis.XfPlatformParam;
import com.xf.bridge.tool.ActivityTool;

/**
 * Starts the ad SDK once, with the ADVERT_APP_KEY meta-data, and hands out its manager.
 */
public class TTAdManagerHolder {

	private static boolean sInit = false;

	public static synchronized TTAdManager get() {
		if (!sInit) {
			TTAdSdk.init(ActivityTool.getCocos2dxActivity(), XfPlatformParam.getAdvertAppKey(ActivityTool.getCocos2dxActivity()));
			sInit = true;
		}
		return TTAdSdk.getAdManager();
	}
}
