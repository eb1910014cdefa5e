/*
 * Returns an uppercase hex device identifier. It starts from the Android secure ID, then replaces
 * it with the Wi-Fi MAC address, or with the address read from the eth0 sysfs file when Wi-Fi
 * reports none; the MAC sources have their colons stripped.
 */
package com.jalvotec.baize_android.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceMacAddressUtil {
	private static final LogUtils.LogTag LOG_TAG = LogUtils.getLogTag(DeviceMacAddressUtil.class.getSimpleName(), true);
	
	/**
	 * 获取设备MAC地址
	 */
	public static String getMacAddress(Context context) {
		// A null context yields null rather than an exception.
		if (context == null)
			return null;
		String macAddress = Settings.Secure.getString(context.getContentResolver(),
												Settings.Secure.ANDROID_ID).toUpperCase();
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if(wifiMgr != null) {
			// Wi-Fi is switched on before reading the connection info.
			wifiMgr.setWifiEnabled(true);
			WifiInfo info = wifiMgr.getConnectionInfo();
			String s = info.getMacAddress();
			if(TextUtils.isEmpty(s)) {
				s = getSTBMacAddress();
				if (!TextUtils.isEmpty(s)) {
					// Unlike the Wi-Fi branch, this keeps the file's letter case, so
					// "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
					macAddress = s.replace(":", "");
				} else {
					LogUtils.e(LOG_TAG, "getMacAddress", "ethernet disable");
				}
			} else {
				macAddress = info.getMacAddress().replace(":", "").toUpperCase();
			}
		
			LogUtils.i(LOG_TAG, "getMacAddress", "macAddress:" + macAddress);	
		}
		return macAddress;
	}
	
	public static String getSTBMacAddress() {
		// Returns the text of eth0's address file as read by FileUtils.
		return FileUtils.readFile("/sys/class/net/eth0/address", "UTF-8").toString();
	}
}
