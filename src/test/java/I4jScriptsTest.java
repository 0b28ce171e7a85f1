/*
 * Runs compiled installer scripts through Install4jHost and checks what each script returns, or
 * which variables and components it leaves behind. Most checks build a fresh host per call, so
 * settings never carry from one script to the next. The screen test reuses a single host on
 * purpose, so variables set by earlier scripts are seen by later ones. The uninstall test points
 * user.home and the HTTP proxy properties at a temporary folder and a local socket, and puts them
 * back afterwards.
 */
import static org.junit.Assert.assertEquals;

import com.install4j.api.Util;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class I4jScriptsTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/**
	 * Prefixes the bare script number, so "127" loads I4jScript_Internal_127, and evaluates it in
	 * a new host built from args.
	 */
	private static Object run(String script, String... args) throws Exception {
		return new Install4jHost(args).run("I4jScript_Internal_" + script);
	}

	@Test
	public void languageConditions() throws Exception {
		// Script 127 is true only for English and 128 only for German, so each language flips both
		// results.
		assertEquals(Arrays.asList(true, false), Arrays.asList(run("127", "sys.languageId=en"), run("128", "sys.languageId=en")));
		assertEquals(Arrays.asList(false, true), Arrays.asList(run("127", "sys.languageId=de"), run("128", "sys.languageId=de")));
	}

	@Test
	public void languageComponentsAreSelected() throws Exception {
		for (String script : new String[] {"I4jScript_Internal_129", "I4jScript_Internal_130"}) {
			// Both hosts are recreated on each pass, so components selected by script 129 are not
			// left over when 130 runs.
			Install4jHost de = new Install4jHost("sys.languageId=de"), en = new Install4jHost("sys.languageId=en");
			// Script 129 returns null and 130 returns true, but both must select the same
			// components.
			assertEquals(script.endsWith("130") ? true : null, de.run(script));
			en.run(script);
			// selectedComponents is a TreeSet, so its string form lists the IDs in sorted order.
			assertEquals("[18, 78]", de.selectedComponents.toString());
			assertEquals("[72, 77]", en.selectedComponents.toString());
		}
	}

	@Test
	public void screensAreSkippedWhenScreen4IsHiddenWithDefaults() throws Exception {
		Install4jHost host = new Install4jHost("hide=4");
		// With screen 4 hidden, scripts 131 to 133 all return false on the same host, and they
		// leave variables behind on it.
		assertEquals(Arrays.asList(false, false, false), Arrays.asList(host.run("I4jScript_Internal_131"), host.run("I4jScript_Internal_132"), host.run("I4jScript_Internal_133")));
		assertEquals("Leisenfels Data Digester", host.variables.get("sys.programGroupName"));
		// No createDesktopLinkAction argument is given here, so 136 is true only because of
		// variables the earlier scripts set on this host.
		assertEquals(Arrays.asList(true, false), Arrays.asList(host.run("I4jScript_Internal_136"), host.run("I4jScript_Internal_137")));
		for (String script : new String[] {"131", "132", "133"}) {
			// With no hidden screen the same scripts are true, and a confirmed update installation
			// turns each one false.
			assertEquals(true, run(script));
			assertEquals(false, run(script, "sys.confirmedUpdateInstallation=true"));
		}
	}

	@Test
	public void dockCheckboxFollowsMacOS() throws Exception {
		assertEquals(Util.isMacOS(), run("134"));
	}

	@Test
	public void installActionsRunAsChosen() throws Exception {
		assertEquals(Arrays.asList(true, false), Arrays.asList(run("135"), run("135", "sys.programGroupDisabled=true")));
		assertEquals(Arrays.asList(true, false), Arrays.asList(run("136", "createDesktopLinkAction=true"), run("136")));
		assertEquals(Arrays.asList(true, false), Arrays.asList(run("137", "addToDockAction=true"), run("137")));
		// The trailing -q makes the host unattended, which stops the launcher action even when it
		// is chosen.
		assertEquals(Arrays.asList(true, false, false), Arrays.asList(run("138", "executeLauncherAction=true"), run("138", "executeLauncherAction=true", "-q"), run("138")));
	}

	@Test
	public void onlineEvaluationUsersOnUninstall() throws Exception {
		// The short name and version 2.5.1 lead script 139 to the "-2.5.x" folder checked below.
		String[] compiler = {"compiler:sys.shortName=datadigester", "compiler:sys.version=2.5.1"};
		String userHome = System.getProperty("user.home");
		// Moves the home directory into the temporary folder, so the license lookup never touches
		// the real home.
		System.setProperty("user.home", home.getRoot().getPath());
		System.setProperty("http.proxyHost", "127.0.0.1");
		// Port 0 lets the system pick a free port, which is then published as http.proxyPort.
		try (ServerSocket proxy = new ServerSocket(0)) {
			// Each connection is read once and answered with a 200 response whose body is
			// "online". Once the socket closes, accept throws, the exception is ignored, and the
			// loop ends.
			new Thread(() -> {
				while (!proxy.isClosed()) {
					try (Socket client = proxy.accept()) {
						client.getInputStream().read(new byte[4096]);
						client.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nonline".getBytes("US-ASCII"));
					} catch (Exception closed) {
					}
				}
			}).start();
			System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
			// The proxy answers "online", but no evaluation license file exists yet, so the result
			// is false.
			assertEquals(false, run("139", compiler));
			File license = new File(home.getRoot(), ".datadigester-2.5.x/license/evaluation.txt");
			license.getParentFile().mkdirs();
			// An empty file is enough, because only its presence is needed.
			Files.write(license.toPath(), new byte[0]);
			assertEquals(true, run("139", compiler));
			// Unattended mode turns the result false even with the license and the proxy in place.
			assertEquals(false, run("139", compiler[0], compiler[1], "-q"));
			proxy.close();
			assertEquals(false, run("139", compiler)); // the proxy port is closed: offline
		} finally {
			// Restored in finally, so a failed assertion does not leave later tests with a changed
			// home or proxy.
			System.setProperty("user.home", userHome);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void cleanUninstall() throws Exception {
		// Script 140 is true only when cleanuninstall is set.
		assertEquals(Arrays.asList(true, false), Arrays.asList(run("140", "cleanuninstall=true"), run("140")));
	}
}
