package com.galvovex.liangshanfabu.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 打印日志信息，输出到logcat，或交给设置的回调处理。
 */
public class LogUtils {

	public interface LogWriter {
		/**
		 * 写出日志
		 *
		 * @param type
		 *            日志标签，包含调用位置
		 * @param content
		 *            日志内容
		 */
		void write(String type, String content);
	}

	/**
	 * 设置当前日志Tag，logcat中的TAG。
	 */
	public static String tag = "LogUtils";

	/**
	 * 设置日志全局开关, 需要时打开
	 */
	public static boolean loggingEnabled = true;

	/**
	 * 设置日志打印开关, loggingEnabled true时起作用
	 */
	public static boolean printEnabled = true;

	public static boolean verboseEnabled = true;// Verbose日志级别开关
	public static boolean debugEnabled = true;// Debug日志级别开关
	public static boolean infoEnabled = true;// Info日志级别开关
	public static boolean warnEnabled = true;// warn日志级别开关
	public static boolean errorEnabled = true;// error日志级别开关

	/**
	 * 日志输出回调，不为空时代替logcat输出。
	 */
	public static LogWriter callback;

	/**
	 * 格式化日志位置信息。
	 * 
	 * @param caller
	 *            要输出日志的跟栈信息。
	 */
	private static String formatLocation(StackTraceElement caller) {
		String clazz = caller.getClassName();
		String info = String.format("%s.%s(L:%d)",
				clazz.substring(clazz.lastIndexOf(".") + 1),
				caller.getMethodName(), caller.getLineNumber());
		return TextUtils.isEmpty(tag) ? info : tag + ":" + info;
	}


	public static void debug(String info) {
		if (loggingEnabled) {
			// The print and debug switches must be on too. A set callback then takes priority over
			// logcat.
			if (!printEnabled || !debugEnabled)
				return;
			StackTraceElement location = getCallerElement();// 輸出行
			String locationTag = formatLocation(location);
			if (callback != null) {
				callback.write(locationTag, info);
			} else {
				Log.d(locationTag, info);
			}
		}
	}

	public static StackTraceElement getCallerElement() {
		// Index 4 is debug's caller only when this is called straight from debug. Adding or
		// removing a wrapper layer shifts the frame.
		return Thread.currentThread().getStackTrace()[4];
	}


}
