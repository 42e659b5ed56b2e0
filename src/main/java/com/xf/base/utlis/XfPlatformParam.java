/*
 * Reads configuration values from the app's own manifest meta-data. Each getter passes a fixed key
 * to getMetaDataString or getMetaDataInt, which look up the package's ApplicationInfo with
 * GET_META_DATA on every call. A failure shows a toast and returns a default instead of throwing.
 */
package com.xf.base.utlis;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class XfPlatformParam{

	public static int getAppId(Context mContext)
	{
		return getMetaDataInt(mContext,"APPID");
	}
	public static String getAppKey(Context mContext)
	{
		return getMetaDataString(mContext,"APPKEY");
	}
	public static int getPackageId(Context mContext)
	{
		return getMetaDataInt(mContext,"PACKAGEID");
	}
	public static int getSdkId(Context mContext)
	{
		return getMetaDataInt(mContext,"SDKID");
	}
	public static String getAdvertAppKey(Context mContext)
	{
		return getMetaDataString(mContext,"ADVERT_APP_KEY");
	}
	public static String getAdvertSubKey(Context mContext)
	{
		return getMetaDataString(mContext,"ADVERT_SUB_KEY");
	}
	public static String getRyTrackingId(Context mContext)
	{
		return getMetaDataString(mContext,"RYTRACKINGID");
	}
	public static String getAppName(Context mContext)
	{
		return getMetaDataString(mContext,"APPNAME");
	}
	public static int getAid(Context mContext)
	{
		return getMetaDataInt(mContext,"AID");
	}
	public static String getChannel(Context mContext)
	{
		return getMetaDataString(mContext,"CHANNEL");
	}
	public static String getAppIdShanYan(Context mContext)
	{
		return getMetaDataString(mContext,"APPID_SHANYAN");
	}
	public static String getAppKeyShanYan(Context mContext)
	{
		return getMetaDataString(mContext,"APPKEY_SHANYAN");
	}
	public static int getKsId(Context mContext) {
		return getMetaDataInt(mContext, "KsId");
	}
	public static String getKsName(Context mContext) {
		return getMetaDataString(mContext, "KsName");
	}
	//****************************基础方法**********************************
	/**读取meta-data字符串**/
	public static String getMetaDataString(Context mContext,String name){
		String str = "";
		try {
			ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			// Bundle.getString returns null for a missing key, and also when the manifest value is
			// numeric, since such values are stored as integers; for example android:value="123"
			// yields null here, not "123".
			str = data.getString(name);
		} catch (Exception e) {
			// Reached when the package lookup fails or the app declares no meta-data, which leaves
			// data null; the result then stays the empty string.
			e.printStackTrace();
			XfToastUtlis.showShort(mContext, "请检查参数配置");
		}
		
		return str;
	}
	/**读取meta-data整型**/
	public static int getMetaDataInt(Context mContext,String name){
		int id = 0;
		try {
			ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			// getInt returns 0 for a missing key or a non-integer value, the same as the failure
			// default, so callers cannot tell those cases apart.
			id = data.getInt(name);
		} catch (Exception e) {
			e.printStackTrace();
			XfToastUtlis.showShort(mContext, "请检查参数配置");
		}
		
		return id;
	}
}
