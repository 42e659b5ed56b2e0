/*
 * Wraps one rewarded-video ad from the TTAd SDK behind a singleton. init creates the TTAdNative,
 * AdPreloading requests an ad and stores it in mttRewardVideoAd when the load callback arrives,
 * and AdPreshow either shows that ad or reports failure and requests another. Each show starts a
 * preload for the next ad. isShow records that a shown ad has not yet closed, completed, errored
 * or rewarded, and onResume uses it to show again. init must run before AdPreloading, since the
 * load uses mTTAdNative.
 */
package com.xf.bridge.advert;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xf.bridge.message.JavaMessage;
import com.xf.bridge.tool.PlatformTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告服务管理类
 *
 * Every result reaches JS as "OnPlayAdSuccess". Code 20001 means playing, 20000 means the
 * reward callback fired, and 0 means failure.
 */
public class XfTtAdManager {

	private static String TAG = "XfTtAdManager";

	private static XfTtAdManager mXfTtAdManager;

	private TTAdNative mTTAdNative;
	private TTRewardVideoAd mttRewardVideoAd;

	private boolean isShow = false;

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized XfTtAdManager getInstance() {
		if (mXfTtAdManager == null) {
			mXfTtAdManager = new XfTtAdManager();
		}
		return mXfTtAdManager;
	}

	public void init(Activity activity) {
		//这里会初始化sdk
		TTAdManager ttManager = TTAdManagerHolder.get();
		ttManager.requestPermissionIfNecessary(activity);
		//创建TTAdNative对象
		mTTAdNative = ttManager.createAdNative(activity.getApplicationContext());
	}

	//预加载激励视频广告
	public void AdPreloading(String OpenAdvertData, String mUserId) {

		// Empty ad data or user id ends the call with no request and no callback to JS.
		if(TextUtils.isEmpty(OpenAdvertData))
		{
			return;
		}

		if(TextUtils.isEmpty(mUserId))
		{
			return;
		}

		//注意，每次拉取广告都是用新的对象
		mttRewardVideoAd = null;

		// Because the stored ad was cleared just above, AdPreshow reports failure until
		// onRewardVideoAdLoad stores the new ad.
		Log.i(TAG,"预加载视频" + OpenAdvertData);

		String CodeID = "";
		String RewardName = "";
		String RewardAmount = "";
		Integer RewardCount = 0;

		try{
			CodeID = PlatformTool.GetJsonValue(OpenAdvertData,"CodeID");
			RewardName = PlatformTool.GetJsonValue(OpenAdvertData,"RewardName");
			RewardAmount = PlatformTool.GetJsonValue(OpenAdvertData,"RewardAmount");
			// Integer.valueOf turns a RewardAmount of "10" into 10 for setRewardAmount.
			RewardCount = Integer.valueOf(RewardAmount);
		}catch (Exception e){
			// A parse failure, a RewardAmount that is not an integer string among them, stops the
			// load without any callback.
			return;
		}

		Log.i(TAG,"CodeID=" + CodeID + ",RewardName=" + RewardName + ",RewardAmount=" + RewardAmount);

		//穿山甲广告ID 激励类型
		AdSlot adSlot = new AdSlot.Builder()
				//广告位ID 必须要
				.setCodeId(CodeID)
				.setSupportDeepLink(true)
				//奖励的名称
				.setRewardName(RewardName)
				//奖励的数量
				.setRewardAmount(RewardCount)
				//单位dp
				.setExpressViewAcceptedSize(500, 500).setUserID(mUserId)
				.setOrientation(1).build();
		//加载广告
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener(){
			@Override
			public void onError(int i, String s) {
				// A failed load leaves mttRewardVideoAd null, so the next AdPreshow reports code 0
				// and retries the load.
				Log.e(TAG, "onError: " + i + ", " + s);
			}
			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Log.e(TAG, "rewardVideoAd loaded 广告类型：" + getAdType(ad.getRewardVideoAdType()));

				mttRewardVideoAd = ad;

			}
			@Override
			public void onRewardVideoCached() {
				Log.e(TAG, "rewardVideoAd video cached");
			}
		});
	}

	//展示激励视频广告，未加载好时通知失败并重新预加载
	public void AdPreshow(final Activity activity, final String OpenAdvertData, final String mUserId)
	{
		if(TextUtils.isEmpty(OpenAdvertData))
		{
			return;
		}

		if(TextUtils.isEmpty(mUserId))
		{
			return;
		}

		// The loaded-ad check and the show both run on the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {

				Log.e(TAG, "onOpenAdvert:" + OpenAdvertData);

				if (mttRewardVideoAd != null) {
					Log.e(TAG, "onOpenAdvert 11111");
					TtAdPreshow(activity,OpenAdvertData,mUserId);
				}
				else {
					Log.e(TAG, "onOpenAdvert 22222");
					JSONObject dataObj = new JSONObject();
					try {

						dataObj.putOpt("message","失败");
						dataObj.putOpt("code",0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					JavaMessage.CallJsGL("OnPlayAdSuccess", dataObj);

					// The reload uses the same ad data and user id, so a later AdPreshow can
					// succeed once the load callback stores the ad.
					AdPreloading(OpenAdvertData,mUserId);

				}
			}
		});
	}

	public void TtAdPreshow(final Activity activity,final String OpenAdvertData,final String mUserId)
	{
		//展示广告，并传入广告展示的场景
		mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "");

		mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
			@Override
			public void onAdShow() {

				isShow = true;

				Log.e(TAG, "rewardVideoAd show");

				JSONObject dataObj = new JSONObject();
				try {
					dataObj.putOpt("message","正在播放");
					dataObj.putOpt("code",20001);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				JavaMessage.CallJsGL("OnPlayAdSuccess", dataObj);

				// Preloading here clears mttRewardVideoAd and later replaces it, so the ad playing
				// now is reached only through this listener, and onResume works with whatever the
				// preload has stored.
				AdPreloading(OpenAdvertData,mUserId);
			}

			@Override
			public void onAdVideoBarClick() {
				Log.e(TAG, "rewardVideoAd bar click");
			}

			@Override
			public void onAdClose() {
				Log.e(TAG, "rewardVideoAd close");

				isShow = false;
			}

			@Override
			public void onVideoComplete() {
				Log.e(TAG, "rewardVideoAd complete");

				isShow = false;
			}

			@Override
			public void onVideoError() {
				Log.e(TAG, "rewardVideoAd error");

				JSONObject dataObj = new JSONObject();
				try {
					dataObj.putOpt("message","失败");
					dataObj.putOpt("code",0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				JavaMessage.CallJsGL("OnPlayAdSuccess", dataObj);

				// Reports failure the same way as a missing ad but does not start a load itself.
				isShow = false;
			}

			@Override
			public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
				Log.e(TAG,"rewardVideoAd          verify:" + rewardVerify +
						" amount:" + rewardAmount +
						" name:" + rewardName);

				JSONObject dataObj = new JSONObject();
				try {
					dataObj.putOpt("code", 20000);
					dataObj.putOpt("message","成功");
					// verify is passed through as the SDK gave it, so JS can receive code 20000
					// together with verify false.
					dataObj.putOpt("verify", rewardVerify);
					dataObj.putOpt("amount", rewardAmount);
					dataObj.putOpt("name", rewardName);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				JavaMessage.CallJsGL("OnPlayAdSuccess", dataObj);

				isShow = false;


			}

			@Override
			public void onSkippedVideo() {
				Log.e(TAG, "rewardVideoAd has onSkippedVideo");
			}

		});
	}

	public void onResume(Activity activity,String OpenAdvertData,String mUserId)
	{
		// isShow is only true between onAdShow and a close, completion, error or reward callback;
		// mttRewardVideoAd then holds the ad loaded by the preload that onAdShow started, if it
		// has arrived.
		if(isShow && mttRewardVideoAd != null)
		TtAdPreshow(activity,OpenAdvertData,mUserId);
	}



	/**
	 * 获取广告类型
	 */
	private String getAdType(int rewardVideoAdType) {
		// Only used for the load log line; any type other than 0, 1 or 2 gets the unknown label.
		switch (rewardVideoAdType) {
			case 0:
				return "普通激励视频，type=" + rewardVideoAdType;
			case 1:
				return "Playable激励视频，type=" + rewardVideoAdType;
			case 2:
				return "纯Playable，type=" + rewardVideoAdType;
			default:
				return "未知类型+type=" + rewardVideoAdType;
		}
	}

}
