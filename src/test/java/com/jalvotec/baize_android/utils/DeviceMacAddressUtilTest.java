/*
 * Robolectric tests of DeviceMacAddressUtil's identifier lookup, plus FileUtils.readFile. setUp
 * stores the Android ID abc123 and fetches the WifiManager. Each test then sets the Wi-Fi MAC
 * through shadow objects. Expectations that involve eth0 read the host's real sysfs file, so they
 * change with whether the machine running the tests has that interface.
 */
package com.jalvotec.baize_android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceMacAddressUtilTest {
	
	/**
	 * This is the host's own path, not a Robolectric fake, and whether it exists decides which
	 * fallback the eth0 tests expect.
	 */
	private static final File ETH0 = new File("/sys/class/net/eth0/address");
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Context context;
	private WifiManager wifiMgr;
	
	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// The Android ID is the last fallback, and the tests expect it upper-cased as ABC123.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
		wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}
	
	/**
	 * Installs a fresh shadowed WifiInfo carrying mac as the connection info the utility reads.
	 */
	private void setWifiMac(String mac) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		shadowOf(wifiMgr).setConnectionInfo(info);
	}
	
	/** What the machine's eth0 gives, or "" where it has none. */
	private static String eth0Address() throws IOException {
		// trim drops surrounding whitespace, such as the line break at the end of the file.
		return ETH0.exists() ? new String(Files.readAllBytes(ETH0.toPath()), StandardCharsets.UTF_8).trim() : "";
	}
	
	@Test
	public void macAddressIsTheWifiMacUpperCasedWithoutColons() {
		// Wi-Fi starts off so the final assertion can show that the lookup turned it back on.
		wifiMgr.setWifiEnabled(false);
		setWifiMac("0a:1b:2c:3d:4e:5f");
		assertEquals("0A1B2C3D4E5F", DeviceMacAddressUtil.getMacAddress(context));
		assertTrue(wifiMgr.isWifiEnabled());
	}
	
	@Test
	public void emptyWifiMacFallsBackToEth0ThenAndroidId() throws IOException {
		setWifiMac("");
		// Colons are stripped, so an eth0 of 00:11:22:33:44:55 is expected as 001122334455. With
		// no eth0 the Android ID is expected instead, and exactly then the "ethernet disable"
		// message must be logged.
		String eth0 = eth0Address().replace(":", "");
		assertEquals(eth0.isEmpty() ? "ABC123" : eth0, DeviceMacAddressUtil.getMacAddress(context));
		boolean disabledLogged = ShadowLog.getLogsForTag("DeviceMacAddressUtil").stream()
				.anyMatch(log -> log.msg.equals("Method: getMacAddress, Message: ethernet disable"));
		assertEquals(eth0.isEmpty(), disabledLogged);
	}
	
	@Test
	public void noWifiManagerOrContext() {
		// Hides only the Wi-Fi service, so the lookup falls through to the Android ID.
		Context noWifi = new ContextWrapper(context) {
			@Override
			public Object getSystemService(String name) {
				return Context.WIFI_SERVICE.equals(name) ? null : super.getSystemService(name);
			}
		};
		assertEquals("ABC123", DeviceMacAddressUtil.getMacAddress(noWifi));
		// A null context gives null rather than an exception.
		assertNull(DeviceMacAddressUtil.getMacAddress(null));
	}
	
	@Test
	public void stbMacAddressIsEth0() throws IOException {
		// Unlike getMacAddress, the raw eth0 text, colons included, is expected here.
		assertEquals(eth0Address(), DeviceMacAddressUtil.getSTBMacAddress());
	}
	
	@Test
	public void readFileJoinsLinesAndGivesEmptyWhenMissing() throws IOException {
		File file = folder.newFile();
		Files.write(file.toPath(), "a\n\nb\n".getBytes(StandardCharsets.UTF_8));
		assertEquals("a\n\nb", FileUtils.readFile(file.getPath(), "UTF-8").toString());
		assertEquals("", FileUtils.readFile(new File(folder.getRoot(), "missing").getPath(), "UTF-8").toString());
	}
}
