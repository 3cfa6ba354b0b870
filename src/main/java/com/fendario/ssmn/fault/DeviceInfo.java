/*
 * Snapshot of build and telephony properties, all held as strings, that ErrorReporter sends along
 * with stored error records. The static deviceInfo factory reads the android.os.Build constants
 * and a TelephonyManager taken from the given context, turns numbers and booleans into decimal or
 * "true"/"false" text, and fills every field through its setter. The other methods are plain
 * getters and setters. Identifier reads such as getDeviceId, getSimSerialNumber and
 * getSubscriberId need the phone-state permission; without it they throw SecurityException, which
 * ends the whole factory call.
 */
package com.fendario.ssmn.fault;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fendario.ssmn.R;

/**
 * 设备信息实体类
 * 
*/
public final class DeviceInfo {

	/**
	 * Set from the app_name string resource of the context passed to deviceInfo.
	 */
	private String appName;

	private String model;

	/**
	 * Build.VERSION.SDK, the API level as text.
	 */
	private String sdkVersion;

	private String sdkRelease;

	private String codename;

	private String brand;

	private String cpuAbi;

	private String device;

	private String display;

	/**
	 * Build.HOST, cut to at most its first 16 characters.
	 */
	private String host;

	private String manufacturer;

	private String product;

	/**
	 * Build.TIME, the build timestamp in milliseconds, as decimal text.
	 */
	private String time;

	private String user;

	/**
	 * Result of TelephonyManager.getDeviceId(); it may be null, for example on a device without a
	 * phone radio.
	 */
	private String imei;

	/**
	 * The call-state code as decimal text, for example "0" when the phone is idle.
	 */
	private String callState;

	/**
	 * toString() of the cell location, or an empty string when none is reported.
	 */
	private String cellLocation;

	private String softwareVersion;

	private String countryIso;

	private String networkOperator;

	private String operatorName;

	/**
	 * The network type code from TelephonyManager, as decimal text.
	 */
	private String networkType;

	/**
	 * The phone type code from TelephonyManager, as decimal text.
	 */
	private String phoneType;

	private String simCountryIso;

	private String simSerialNumber;

	/**
	 * deviceInfo sets this to an empty string.
	 */
	private String simState;

	private String subscriberId;

	/**
	 * "true" or "false", from hasIccCard().
	 */
	private String hasIccCard;

	/**
	 * "true" or "false", from isNetworkRoaming().
	 */
	private String isNetworkRoaming;

	/**
	 * Each call queries the services again and returns a new object; nothing is cached. The
	 * context must resolve the app_name resource and supply TELEPHONY_SERVICE.
	 */
	public static DeviceInfo deviceInfo(Context context) {
		// 1. 获取TelephonyManager
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		DeviceInfo info = new DeviceInfo();
		info.setAppname(context.getString(R.string.app_name));
		
		// 设备型号
		info.setModel(Build.MODEL);

		// 系统版本
		info.setSdkversion(Build.VERSION.SDK);

		// 获取系统的版本号
		info.setSdkrelease(Build.VERSION.RELEASE);

		info.setCodename(Build.VERSION.CODENAME);

		// 获取品牌
		info.setBrand(Build.BRAND);

		info.setCpu_abi(Build.CPU_ABI);
		info.setDevice(Build.DEVICE);
		info.setDisplay(Build.DISPLAY);
		String host = Build.HOST;
		// Keeps at most 16 characters: a 20-character host keeps its first 16, and a shorter one
		// is kept whole. length() would throw if Build.HOST were null.
		if(host.length() > 16){
			host = host.substring(0, 16);
		}
		info.setHost(host);
		info.setManufacturer(Build.MANUFACTURER);
		info.setProduct(Build.PRODUCT);
		info.setTime(Build.TIME+"");
		info.setUser(Build.USER);
		info.setImei(tm.getDeviceId());
		tm.getCallState();
		info.setCallstate(tm.getCallState() + "");
		// getCellLocation() is called again in the else branch, so the stored text comes from that
		// second reading.
		if (tm.getCellLocation() == null) {
			info.setCelllocation("");
		} else {
			info.setCelllocation(tm.getCellLocation().toString());
		}
		info.setSoftwareversion(tm.getDeviceSoftwareVersion());
		info.setCountryiso(tm.getNetworkCountryIso());
		info.setNetworkoperator(tm.getNetworkOperator());
		info.setOperatorname(tm.getNetworkOperatorName());
		tm.getNetworkType();
		info.setNetworktype(tm.getNetworkType() + "");
		tm.getPhoneType();
		info.setPhonetype(tm.getPhoneType() + "");
		info.setSimcountryiso(tm.getSimCountryIso());
		info.setSimserianumber(tm.getSimSerialNumber());
		tm.getSimState();
		info.setSimstate("");
		info.setSubscriberid(tm.getSubscriberId());
		info.setHasicccard(tm.hasIccCard() + "");
		info.setIsnetworkroaming(tm.isNetworkRoaming() + "");

		return info;
	}

	/**
	 * The getters and setters below only read and write fields. The factory fills them, and
	 * readers such as the fault request take them from here.
	 */
	public String getAppname() {
		return appName;
	}

	public String getBrand() {
		return brand;
	}

	public String getCallstate() {
		return callState;
	}

	public String getCelllocation() {
		return cellLocation;
	}

	public String getCodename() {
		return codename;
	}

	public String getCountryiso() {
		return countryIso;
	}

	public String getCpu_api() {
		return cpuAbi;
	}

	public String getDevice() {
		return device;
	}

	public String getDisplay() {
		return display;
	}

	public String getHasicccard() {
		return hasIccCard;
	}

	public String getHost() {
		return host;
	}

	public String getImei() {
		return imei;
	}

	public String getIsnetworkroaming() {
		return isNetworkRoaming;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getModel() {
		return model;
	}

	public String getNetworkoperator() {
		return networkOperator;
	}

	public String getNetworktype() {
		return networkType;
	}

	public String getOperatorname() {
		return operatorName;
	}

	public String getPhonetype() {
		return phoneType;
	}

	public String getProduct() {
		return product;
	}

	public String getSdkrelease() {
		return sdkRelease;
	}

	public String getSdkversion() {
		return sdkVersion;
	}

	public String getSimcountryiso() {
		return simCountryIso;
	}

	public String getSimserianumber() {
		return simSerialNumber;
	}

	public String getSimstate() {
		return simState;
	}

	public String getSoftwareversion() {
		return softwareVersion;
	}

	public String getSubscriberid() {
		return subscriberId;
	}

	public String getTime() {
		return time;
	}

	public String getUser() {
		return user;
	}

	public void setAppname(String appName) {
		this.appName = appName;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCallstate(String callState) {
		this.callState = callState;
	}

	public void setCelllocation(String cellLocation) {
		this.cellLocation = cellLocation;
	}

	public void setCodename(String codename) {
		this.codename = codename;
	}

	public void setCountryiso(String countryIso) {
		this.countryIso = countryIso;
	}

	public void setCpu_abi(String cpuAbi) {
		this.cpuAbi = cpuAbi;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public void setHasicccard(String hasIccCard) {
		this.hasIccCard = hasIccCard;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setIsnetworkroaming(String isNetworkRoaming) {
		this.isNetworkRoaming = isNetworkRoaming;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNetworkoperator(String networkOperator) {
		this.networkOperator = networkOperator;
	}

	public void setNetworktype(String networkType) {
		this.networkType = networkType;
	}

	public void setOperatorname(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setPhonetype(String phoneType) {
		this.phoneType = phoneType;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setSdkrelease(String sdkRelease) {
		this.sdkRelease = sdkRelease;
	}

	public void setSdkversion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setSimcountryiso(String simCountryIso) {
		this.simCountryIso = simCountryIso;
	}

	public void setSimserianumber(String simSerialNumber) {
		this.simSerialNumber = simSerialNumber;
	}

	public void setSimstate(String simState) {
		this.simState = simState;
	}

	public void setSoftwareversion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public void setSubscriberid(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
