/*
 * Holds the preference key names for the logged-in user and static getters and setters that read
 * and write them through SPUtil. logout removes each of the seventeen key constants, so any new
 * stored key must also be added there to be cleared on sign-out.
 */
package com.example.jinwawademo;

import android.content.Context;

public class User {
	/**正式发布后请把此值修改为false */
	public static final boolean isTest = false;
	/**
	 * Password length bounds kept as mutable statics; nothing in this class checks them.
	 */
	public static int pwdLengthMin = 6;  //最小密码长度
	public static int pwdLengthMax = 12; //最大密码长度
	public static final String classId = "classId";
	/**
	 * The stored key string is "forceFalg" as written; changing it would orphan values already
	 * saved under it.
	 */
	public static final String forceFlag = "forceFalg";
	public static final String isOnline = "isOnline";//这是设置是否在线。默认离线
	public static final String loginAccount = "loginAccount";//登录账号
	public static final String schoolId = "schoolId";//设置学校Id
	public static final String teacherId = "teacherId";
	public static final String userCarNum = "userCarNum";
	public static final String userCarStyle = "userCarStyle";
	public static final String userId = "userId";
	/**
	 * The nickname is stored under the key "name".
	 */
	public static final String userNickName = "name";
	public static final String userPhone = "userPhone";
	public static final String userPhoneNum = "userPhoneNum";//手机号
	public static final String userPhoto = "userPhoto";
	public static final String userPwd = "userPwd";
	public static final String userSex = "userSex";
	public static final String userSign = "userSign";
	/**
	 * Stored under the key "MiMa", separate from the userPwd entry.
	 */
	public static final String userMiMa = "MiMa";
	public static boolean getIsOnline(Context context){
		return SPUtil.getBoolean(context, isOnline, false);
	}
	public static boolean setIsOnline(Context context,boolean onLine){
		return SPUtil.putBoolean(context, isOnline, onLine);
	}
	public static boolean setMiMa(Context context,String miMa){
		return SPUtil.putString(context, userMiMa, miMa);
	}
	public static String getMiMa(Context context){
		// The two-argument getString passes no default, so the result for a missing key comes from
		// SPUtil, unlike the later getters that pass null.
		return SPUtil.getString(context,  userMiMa);
	}
	public static boolean setTeacherId(Context context,String id){
		return SPUtil.putString(context, teacherId, id);
	}
	public static String getTeacherId(Context context){
		return SPUtil.getString(context,  teacherId);
	}
	public static boolean setSchoolId(Context context,String id){
		return SPUtil.putString(context, schoolId, id);
	}
	public static String getSchoolId(Context context){
		return SPUtil.getString(context,  schoolId);
	}
	public static boolean setClassId(Context context,String id){
		return SPUtil.putString(context, classId, id);
	}
	public static String getClassId(Context context){
		return SPUtil.getString(context,  classId);
	}
	public static boolean setIsforceFlag(Context context,boolean flag){
		return SPUtil.putBoolean(context, forceFlag, flag);
	}
	public static boolean getIsforceFlag(Context context){
		// Also uses the overload without a default, unlike getIsOnline, which passes false.
		return SPUtil.getBoolean(context,  forceFlag);
	}
	public static String getUserLoginAccount(Context context) {
		// Returns null when no account has been saved, including after logout.
		return SPUtil.getString(context, loginAccount, null);
	}

	/**
	 * From here on the setters return nothing, unlike the earlier ones, which pass on SPUtil's
	 * boolean.
	 */
	public static void setUserLoginAccount(Context context, String account) {
		SPUtil.putString(context, loginAccount, account);
	}
	public static String getUserPhone(Context context) {
		return SPUtil.getString(context, userPhone, null);
	}

	public static void setUserPhone(Context context, String phone) {
		SPUtil.putString(context, userPhone, phone);
	}
	public static String getUserPwd(Context context) {
		return SPUtil.getString(context, userPwd, null);
	}

	public static void setUserPwd(Context context, String pwd) {
		SPUtil.putString(context, userPwd, pwd);
	}
	public static String getUserPhoneNum(Context context) {
		return SPUtil.getString(context, userPhoneNum, null);
	}

	public static void setUserPhoneNum(Context context, String phoneNum) {
		SPUtil.putString(context, userPhoneNum, phoneNum);
	}
	public static String getUserCarStyle(Context context) {
		return SPUtil.getString(context, userCarStyle, null);
	}

	public static void setUserCarStyle(Context context, String carStyle) {
		SPUtil.putString(context, userCarStyle, carStyle);
	}
	public static String getUserCarNum(Context context) {
		return SPUtil.getString(context, userCarNum, null);
	}

	public static void setUserCarNum(Context context, String carNum) {
		SPUtil.putString(context, userCarNum, carNum);
	}
	public static String getUserNickName(Context context) {
		return SPUtil.getString(context, userNickName, null);
	}

	public static void setUserNickName(Context context, String nickName) {
		SPUtil.putString(context, userNickName, nickName);
	}
	public static String getUserPhoto(Context context) {
		return SPUtil.getString(context, userPhoto, null);
	}

	public static void setUserPhoto(Context context, String photo) {
		SPUtil.putString(context, userPhoto, photo);
	}
	public static String getUserSex(Context context) {
		return SPUtil.getString(context, userSex, null);
	}

	public static void setUserSex(Context context, String gender) {
		SPUtil.putString(context, userSex, gender);
	}
	public static String getUserSign(Context context) {
		return SPUtil.getString(context,userSign, null);
	}

	public static void setUserSign(Context context, String sign) {
		SPUtil.putString(context,userSign, sign);
	}
	/**
	 * 退出登录帐号，清除本地保存的用户信息
	 */
	public static void logout(Context context) {
		// Removes each key constant declared above, one call per key; isTest and the password
		// bounds are not preference keys and stay as they are.
		SPUtil.remove(context, classId);
		SPUtil.remove(context, forceFlag);
		SPUtil.remove(context, isOnline);
		SPUtil.remove(context, loginAccount);
		SPUtil.remove(context, schoolId);
		SPUtil.remove(context, teacherId);
		SPUtil.remove(context, userCarNum);
		SPUtil.remove(context, userCarStyle);
		SPUtil.remove(context, userId);
		SPUtil.remove(context, userNickName);
		SPUtil.remove(context, userPhone);
		SPUtil.remove(context, userPhoneNum);
		SPUtil.remove(context, userPhoto);
		SPUtil.remove(context, userPwd);
		SPUtil.remove(context, userSex);
		SPUtil.remove(context, userSign);
		SPUtil.remove(context, userMiMa);

	}
}
