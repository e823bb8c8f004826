/*
 * Static helpers that empty the app's cache, files, database and external cache directories, along
 * with date checks, a device-information map, SHA-256 hashing, email validation and a
 * half-reversing string scramble. Every directory cleaner funnels into the recursive
 * clearDirectory, which empties a directory but keeps the directory itself. The only instance
 * state is the cache directory captured in the constructor, which isCleared inspects. mixHalves
 * depends on reverseRecursive to reverse its second half, and isExpired takes the current time as
 * text from ExamJsonParser.
 */
package com.belvimex.hxticool.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CacheCleaner {

	private File cacheDir;

	public CacheCleaner(Context context) {
		cacheDir = context.getCacheDir();
	}

	/**
	 * 缓存目录已清空
	 */
	public final boolean isCleared() {
		// listFiles returns null when the directory is missing or unreadable, and that case also
		// counts as cleared.
		File[] files = cacheDir.listFiles();
		return files == null || files.length == 0;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getNextJune7Date() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		String date = String.valueOf(year) + "-" + "06" + "-" + "07";

		Date date2 = new Date();
		String date3 = new SimpleDateFormat("yyyy-MM-dd").format(date2);
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date4 = formatter.parse(date);
			Date date5 = formatter.parse(date3);
			// The second test implies the first, so the year rolls over only when this year's June
			// 7 is strictly before today: on June 8 next year's date is returned, while on June 7
			// itself this year's is kept.
			if (date4.getTime() <= date5.getTime()
					&& date4.getTime() < date5.getTime()) {
				date = (year + 1) + "-" + "06" + "-" + "07";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SimpleDateFormat")
	public static Date parseDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date stringDate = null;
		try {
			// On a parse failure the stack trace is printed and null is returned, so callers must
			// check for null.
			stringDate = sdf.parse(date);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return stringDate;
	}

	@SuppressLint("DefaultLocale")
	public static HashMap getDeviceInfo(Context context) {
		HashMap map = new HashMap();
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The map is filled only when READ_PHONE_STATE is not denied; otherwise an empty map is
		// returned.
		if (context
				.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED) {
		// The first six telephony values are stored as returned and may be null, while later
		// entries append "" so a null becomes the text "null". Callers must look entries up by
		// these exact key spellings.
		String deviceId = tm.getDeviceId();
		String softWareVersion = tm.getDeviceSoftwareVersion();
		String line1Number = tm.getLine1Number();
		String networkCountryIso = tm.getNetworkCountryIso();
		String networkOperator = tm.getNetworkOperator();
		String networkOperatorName = tm.getNetworkOperatorName();
		int networkType = tm.getNetworkType();
		int phoneType = tm.getPhoneType();

		String simCountryIso = tm.getSimCountryIso();
		String simOperator = tm.getSimOperator();
		String simOperatorName = tm.getSimOperatorName();
		String simSerialNumber = tm.getSimSerialNumber();
		int simState = tm.getSimState();
		String subscriberId = tm.getSubscriberId();
		String voiceMailNumber = tm.getVoiceMailNumber();
		String cellLocation = String.valueOf(tm.getCellLocation());
		map.put("DeviceId", deviceId);
		map.put("DeviceSoftwareVersion", softWareVersion);
		map.put("Line1Number", line1Number);
		map.put("NetworkCountryIso", networkCountryIso);
		map.put("NetworkOperator", networkOperator);
		map.put("NetworkOperatorName", networkOperatorName);
		map.put("NetworkType", networkType + "");
		map.put("honeType", phoneType + "");
		map.put("SimCountryIso", simCountryIso + "");
		map.put("SimOperator", simOperator + "");
		map.put("SimOperatorName", simOperatorName + "");
		map.put("SimSerialNumber", simSerialNumber + "");
		map.put("SimState", simState + "");
		map.put("SubscriberId", subscriberId + "");
		map.put("VoiceMailNumber", voiceMailNumber + "");
		map.put("celllocaltion", cellLocation);

			map.put("BOARD", Build.BOARD + "");
			map.put("BRAND", Build.BRAND + "");
			map.put("CPU_ABI", Build.CPU_ABI + "");
			map.put("DEVICE", Build.DEVICE + "");
			map.put("DISPLAY", Build.DISPLAY + "");
			map.put("FINGERPRINT", Build.FINGERPRINT + "");
			map.put("HOST", Build.HOST + "");
			map.put("B_ID", Build.ID + "");

			map.put("MANUFACTURER", Build.MANUFACTURER + "");
			map.put("MODEL", Build.MODEL + "");
			map.put("PRODUCT", Build.PRODUCT + "");
			map.put("TAGS", Build.TAGS + "");
			map.put("B_TIME", Build.TIME + "");
			map.put("B_TYPE", Build.TYPE + "");
			map.put("USER", Build.USER + "");
			map.put("SDK", Build.VERSION.SDK + "");
			map.put("CODENAME", Build.VERSION.CODENAME + "");
			map.put("INCREMENTAL", Build.VERSION.INCREMENTAL + "");
			map.put("B_RELEASE", Build.VERSION.RELEASE + "");

		}

		return map;
	}

	private static void clearDirectory(File dir) {

		// Called on a plain file it returns at once, so the loop below can simply delete that file
		// afterwards.
		if (dir == null || !dir.exists() || !dir.isDirectory())
			return;

		for (File file : dir.listFiles()) {
			// Children are emptied before the delete call, because a directory can only be deleted
			// once it is empty.
			clearDirectory(file);
			file.delete();
		}
	}

	public static byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		int len = -1;
		byte[] buf = new byte[1024];
		// Copies in 1 KB chunks until read reports end of stream, so an empty stream yields an
		// empty array.
		while ((len = inStream.read(buf)) != -1) {
			outSteam.write(buf, 0, len);
		}

		// The caller's stream is closed here, and the whole content is printed to standard output
		// as text in the default charset.
		inStream.close();
		outSteam.flush();
		byte[] data = outSteam.toByteArray();
		System.out.println(new String(data));
		return data;
	}

	public static String sha256(String str) {
		String result = "";
		// Uses the platform default charset, so the same text can hash differently on platforms
		// with other defaults.
		byte[] bs = str.getBytes();
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-256");
			md.update(bs);
			byte[] md5bytes = md.digest();

			for (int i = 0; i < md5bytes.length; i++) {
				String hex = Integer.toHexString(0xff & md5bytes[i]);
				// Each byte becomes two lowercase hex digits, so 0x0a is padded from "a" to "0a",
				// and the result is always 64 characters long.
				if (hex.length() == 1) {
					result += "0";
				}
				result += hex;
			}

		} catch (NoSuchAlgorithmException e) {
			// Returns null rather than an empty string when SHA-256 is unavailable.
			return null;
		}

		return result;

	}

	public static void clearCache(Context context) {

		clearDirectory(context.getCacheDir());

	}

	public static void clearDatabases(Context context) {

		// The path is built by hand from the package name and is not obtained from the Context.
		clearDirectory(new File("/data/data/" + context.getPackageName()
				+ "/databases"));

	}

	public static boolean isValidEmail(String email) {

		String regex = "^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]{2,}){1,2})$";

		Pattern pattern = Pattern.compile(regex);

		Matcher matcher = pattern.matcher(email);

		return matcher.matches();
	}

	public static String mixHalves(String str) {
		int a = str.length();
		// Keeps the first half and reverses the second: "abcdef" gives "abc" + "fed". An odd
		// length puts the extra character in the reversed half, so "abcde" gives "abedc". Strings
		// of length 0 or 1 come back unchanged.
		if (a > 1) {
			int half = a / 2;
			String str1 = str.substring(0, half); // 前半个字符串
			String str2 = str.substring(half, a); // 后半个字符串
			str = str1 + reverseRecursive(str2);
		}
		return str;
	}

	public static void clearFilesDir(Context context) {

		clearDirectory(context.getFilesDir());

	}

	public static void clearExternalCache(Context context) {

		// Only runs while external storage is mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			clearDirectory(context.getExternalCacheDir());

	}

	@SuppressLint("SimpleDateFormat")
	public static boolean isExpired(String pastday) {
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date begin = new Date();
		Date end = new Date();
		try {
			// If the first parse fails, the second is skipped and both values stay near the
			// current time, so the result is false. The same holds if only pastday fails to parse.
			begin = dfs.parse(ExamJsonParser.currentDateTime());
			end = dfs.parse(pastday);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		long between1 = (begin.getTime() - end.getTime());
		// Integer division truncates: a gap of 9 minutes 59 seconds gives 9, which is false, and a
		// pastday in the future gives a negative value, which is also false.
		long min = between1 / (1000 * 60);
		return min >= 10;
	}

	/**
	 * Reverses the string by swapping its two halves recursively, so the recursion depth grows
	 * only logarithmically with the length: "def" becomes rr("ef") + "d", which is "fed".
	 */
	private static String reverseRecursive(String str) {
		int a = str.length();
		if (a > 1) {
			int half = a / 2;
			String str1 = str.substring(0, half); // 前半个字符串
			String str2 = str.substring(half, a); // 后半个字符串
			// 交换位置
			return reverseRecursive(str2) + reverseRecursive(str1);
		}
		return str;
	}

}
