/*
 * Wraps android.util.Log so that a message is printed only when the shared static switch set by
 * setLogTag is on. Messages are formatted as "Method: …, Message: …". One family of methods takes
 * a LogTag, which pairs a tag string with its own on/off flag, and falls back to LOG_FLAG when the
 * tag is null. The other family takes a StackTraceElement, usually from getStackTraceElement. It
 * adds the line number, uses the simple class name as the tag and checks only the shared switch.
 */
package com.jalvotec.baize_android.utils;

import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {
	
	private static final String TAG = "LogUtils";
	
	/**
	 * Instances come only from getLogTag, since the constructor is private to the outer class.
	 */
	public static class LogTag {
		
		private String tagString;
		private boolean log;
		
		private LogTag(String tag, boolean log) {
			this.tagString = tag;
			this.log = log;
		}

		public String getTagString() {
			return tagString;
		}
		
	}
	
	/**
	 * Fallback tag used whenever a caller passes a null LogTag; its flag is on.
	 */
	private static final LogTag LOG_FLAG = new LogTag(TAG, true);
	/**
	 * Global switch shared by every tag; when false, nothing is logged through either family.
	 */
	private static boolean LOG_TAG = true;
    
	public static void setLogTag(boolean showLog) {
		LOG_TAG = showLog;
	}
	
	/**
	 * Index 0 of a new exception's trace is this method itself, so index 1 is the frame that
	 * called it. The _FILE_, _FUNC_ and _LINE_ helpers use the same rule.
	 */
	public static StackTraceElement getStackTraceElement() {
		return new Exception().getStackTrace()[1];
	}
	
	public static String _FILE_() {
		return new Exception().getStackTrace()[1].getFileName();
	}

	public static String _FUNC_() {
		return new Exception().getStackTrace()[1].getMethodName();
	}
	
	public static int _LINE_() {
		return new Exception().getStackTrace()[1].getLineNumber();
	}
	
	/**
	 * A new formatter is built on each call, giving local time to the millisecond, such as
	 * "2000-01-02 03:04:05.678".
	 */
	public static String _TIME_() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		return sdf.format(now);
	}
	
	/**
	 * Keeps the text after the last dot, so "com.a.Outer$Inner" gives "Outer$Inner". When
	 * StringUtils.isEmpty reports the name empty, it returns "".
	 */
	public static String getSimpleClassName(String className) {
		String simpleClassName = "";
		if (!StringUtils.isEmpty(className)) {
			String [] split = className.split("\\.");
			int length = split.length;
			if (length > 0) {
				simpleClassName = split[length - 1];
			}
		}
		return simpleClassName;
	}
	
	
	public static final LogTag getLogTag(String tag, boolean log) {
		return new LogTag(tag, log);
	}
	
	/**
	 * Logs only when both the global switch and this tag's own flag are on.
	 */
	public static final void v(LogTag tag, String method, Object message) {
        if(tag == null) {
            tag = LOG_FLAG;
        }
        
		if (LOG_TAG && tag.log) {
			String msg = "Method: " + method + ", "
					+"Message: " + message;
			Log.v(tag.tagString, msg);
		}
	}
	
	/**
	 * The caller measures the elapsed time; this logs it at info level as "time consume: N ms".
	 */
	public static final void timeConsume(LogTag tag, String method, long time) {
        if(tag == null) {
            tag = LOG_FLAG;
        }
        
		if (LOG_TAG && tag.log) {
			String msg = "Method: " + method + ", "
					+"time consume: " + time + " ms";
			Log.i(tag.tagString, msg);
		}
	}
	
	public static final void d(LogTag tag, String method, Object message) {
        if(tag == null) {
            tag = LOG_FLAG;
        }
        
		if (LOG_TAG && tag.log) {
			String msg = "Method: " + method + ", "
					+"Message: " + message;
			Log.d(tag.tagString, msg);
		}
	}
	
	public static final void i(LogTag tag, String method, Object message) {
        if(tag == null) {
            tag = LOG_FLAG;
        }
        
		if (LOG_TAG && tag.log) {
			String msg = "Method: " + method + ", "
					+"Message: " + message;
			Log.i(tag.tagString, msg);
		}
	}
	
	public static final void w(LogTag tag, String method, Object message) {
        if(tag == null) {
            tag = LOG_FLAG;
        }
        
		if (LOG_TAG && tag.log) {
			String msg = "Method: " + method + ", "
					+"Message: " + message;
			Log.w(tag.tagString, msg);
		}
	}
	
	public static final void e(LogTag tag, String method, Object message) {
        if(tag == null) {
            tag = LOG_FLAG;
        }
        
		String msg = "Method: " + method + ", "
				+"Message: " + message;
		if (LOG_TAG && tag.log) {
			Log.e(tag.tagString, msg);
		}
	}
	
	/**
	 * A Throwable-typed argument selects this overload, which logs the full stack trace instead of
	 * the exception's toString.
	 */
	public static final void e(LogTag tag, String method, Throwable message) {
        if(tag == null) {
            tag = LOG_FLAG;
        }
        
		String msg = "Method: " + method + ", "
				+"Message: " + Log.getStackTraceString(message);
		if (LOG_TAG && tag.log) {
			Log.e(tag.tagString, msg);
		}
	}
	
	/**
	 * The tag's per-tag flag plays no part here; only the global switch decides.
	 */
	public static final void d(StackTraceElement traceElement, Object message) {
		String msg = "Method: "+traceElement.getMethodName()+", "
				+"Line: "+traceElement.getLineNumber()+", "
				+"Message: " + message;
		if (LOG_TAG) {
			String className = traceElement.getClassName();
			Log.d(getSimpleClassName(className), msg);
		}
	}
	
	public static final void v(StackTraceElement traceElement, Object message) {
		String msg = "Method: "+traceElement.getMethodName()+", "
				+"Line: "+traceElement.getLineNumber()+", "
				+"Message: " + message;
		if (LOG_TAG) {
			String className = traceElement.getClassName();
			Log.v(getSimpleClassName(className), msg);
		}
	}
	
	public static final void i(StackTraceElement traceElement, Object message) {
		String msg = "Method: "+traceElement.getMethodName()+", "
				+"Line: "+traceElement.getLineNumber()+", "
				+"Message: " + message;
		if (LOG_TAG) {
			String className = traceElement.getClassName();
			Log.i(getSimpleClassName(className), msg);
		}
	}
	
	public static final void w(StackTraceElement traceElement, Object message) {
		String msg = "Method: "+traceElement.getMethodName()+", "
				+"Line: "+traceElement.getLineNumber()+", "
				+"Message: " + message;
		if (LOG_TAG) {
			String className = traceElement.getClassName();
			Log.w(getSimpleClassName(className), msg);
		}
	}
	
	public static final void e(StackTraceElement traceElement, Object message) {
		String msg = "Method: "+traceElement.getMethodName()+", "
				+"Line: "+traceElement.getLineNumber()+", "
				+"Message: " + message;
		if (LOG_TAG) {
			String className = traceElement.getClassName();
			Log.e(getSimpleClassName(className), msg);
		}
	}
	
	/**
	 * Same as the Throwable overload above, but it uses the trace element's method, line and class
	 * for the text and tag.
	 */
	public static final void e(StackTraceElement traceElement, Throwable message) {
		String msg = "Method: "+traceElement.getMethodName()+", "
				+"Line: "+traceElement.getLineNumber()+", "
				+"Message: " + Log.getStackTraceString(message);
		if (LOG_TAG) {
			String className = traceElement.getClassName();
			Log.e(getSimpleClassName(className), msg);
		}
	}
	
	/**
	 * Builds text only and logs nothing: a newline, then Build.DISPLAY, then the trace.
	 */
	public static String getStackTraceString(Throwable tr) {
		return "\n" + Build.DISPLAY + ", " + Log.getStackTraceString(tr);
	}

	
}
