/*
 * Robolectric tests of LogUtils, with the output read back from ShadowLog by tag. One logging path
 * takes a LogTag from getLogTag(name, enabled) and writes "Method: m, Message: …". The other takes
 * a StackTraceElement from getStackTraceElement, tags with the caller's simple class name and adds
 * the line. setLogTag is shared static state, and its false setting silences both paths.
 */
package com.jalvotec.baize_android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {
	
	/**
	 * Writes seven entries in a fixed order, and timeConsume logs at INFO, matching the levels
	 * array below.
	 */
	private static void logAllByTag(LogUtils.LogTag tag) {
		LogUtils.v(tag, "m", "v");
		LogUtils.d(tag, "m", "d");
		LogUtils.i(tag, "m", "i");
		LogUtils.w(tag, "m", "w");
		LogUtils.e(tag, "m", "e");
		LogUtils.e(tag, "m", new IllegalStateException("boom"));
		LogUtils.timeConsume(tag, "m", 42);
	}
	
	/**
	 * Uses the same levels as logAllByTag without timeConsume, so it writes six entries.
	 */
	private static void logAllByElement(StackTraceElement element) {
		LogUtils.v(element, "v");
		LogUtils.d(element, "d");
		LogUtils.i(element, "i");
		LogUtils.w(element, "w");
		LogUtils.e(element, "e");
		LogUtils.e(element, new IllegalStateException("boom"));
	}
	
	@Test
	public void tagLoggingWritesEachLevelUnderTheTag() {
		logAllByTag(LogUtils.getLogTag("Tagged", true));
		List<LogItem> logs = ShadowLog.getLogsForTag("Tagged");
		int[] levels = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ERROR, Log.INFO};
		assertEquals(levels.length, logs.size());
		for (int i = 0; i < levels.length; i++) {
			assertEquals(levels[i], logs.get(i).type);
		}
		assertEquals("Method: m, Message: v", logs.get(0).msg);
		// An exception entry starts with its toString, and the stack trace follows.
		assertTrue(logs.get(5).msg.startsWith("Method: m, Message: java.lang.IllegalStateException: boom"));
		assertEquals("Method: m, time consume: 42 ms", logs.get(6).msg);
	}
	
	@Test
	public void callSiteLoggingTagsTheCallersClassAndLine() {
		// Both calls must stay on one physical line, because the expected number comes from the
		// Throwable and the captured element has to report the same line.
		StackTraceElement here = LogUtils.getStackTraceElement(); int line = new Throwable().getStackTrace()[0].getLineNumber();
		logAllByElement(here);
		// The tag is the caller's simple class name, not LogUtils.
		List<LogItem> logs = ShadowLog.getLogsForTag("LogUtilsTest");
		assertEquals(6, logs.size());
		String prefix = "Method: callSiteLoggingTagsTheCallersClassAndLine, Line: " + line + ", Message: ";
		for (LogItem log : logs) {
			assertTrue(log.msg, log.msg.startsWith(prefix));
		}
		assertEquals(prefix + "d", logs.get(1).msg);
		assertTrue(logs.get(5).msg.startsWith(prefix + "java.lang.IllegalStateException: boom"));
	}
	
	@Test
	public void callSiteHelpersDescribeTheCallingLine() {
		// Both calls stay on one line so the two line numbers are equal.
		int line = new Throwable().getStackTrace()[0].getLineNumber(); int got = LogUtils._LINE_();
		assertEquals(line, got);
		assertEquals("LogUtilsTest.java", LogUtils._FILE_());
		assertEquals("callSiteHelpersDescribeTheCallingLine", LogUtils._FUNC_());
		// Expects a timestamp shaped like 2024-01-31 12:34:56.789.
		assertTrue(LogUtils._TIME_().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
	}
	
	@Test
	public void stackTraceStringCarriesTheBuild() {
		String trace = LogUtils.getStackTraceString(new IllegalStateException("boom"));
		// The trace begins with a newline, then Build.DISPLAY, then the exception's toString.
		assertTrue(trace.startsWith("\n" + Build.DISPLAY + ", java.lang.IllegalStateException: boom\n"));
		assertTrue(trace.contains("stackTraceStringCarriesTheBuild"));
	}
	
	@Test
	public void switchesSilenceLogging() {
		logAllByTag(LogUtils.getLogTag("Off", false));
		assertTrue(ShadowLog.getLogsForTag("Off").isEmpty());
		// The switch is static and outlives this test, so the finally block restores it for the
		// other tests.
		LogUtils.setLogTag(false);
		try {
			logAllByTag(LogUtils.getLogTag("On", true));
			logAllByElement(LogUtils.getStackTraceElement());
		} finally {
			LogUtils.setLogTag(true);
		}
		assertTrue(ShadowLog.getLogsForTag("On").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("LogUtilsTest").isEmpty());
	}
	
	@Test
	public void nullTagLogsAsLogUtils() {
		logAllByTag(null);
		// A null tag still logs all seven entries, under the fallback tag "LogUtils".
		assertEquals(7, ShadowLog.getLogsForTag("LogUtils").size());
	}
	
	@Test
	public void simpleClassNameKeepsTheLastPart() {
		assertEquals("Foo", LogUtils.getSimpleClassName("a.b.Foo"));
		// "..." ends in a dot, so the last part is empty, and null also gives "" rather than an
		// exception.
		assertEquals("", LogUtils.getSimpleClassName("..."));
		assertEquals("", LogUtils.getSimpleClassName(null));
	}
}
