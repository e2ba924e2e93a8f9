/*
 * Drives the plug-in through the stub Server, on a fresh temporary folder for each test. Every
 * line that players, the console and broadcasts receive is printed to standard output, captured
 * here, and compared with the expected text. The type helper dispatches one command line and
 * advances the scheduler by a given number of ticks, 20 per second. It then returns and clears
 * what was printed, with the plug-in's prefix replaced by P:. Enabling already prints a line, so
 * most tests first discard it with an empty call.
 */
package me.welsalor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/** The plug-in as a server runs it; "P:" stands for its prefix. */
public class CountdownTest {
	/**
	 * Kept so restore can put standard output back after each test.
	 */
	private static final PrintStream console = System.out;
	private static final String USAGE = "[Steve] P:Usage: /countdown <seconds> <message>\n[Steve] P:Stop with /countdown stop\n";
	private static final String GERMAN = "[Steve] P:Verwendung: /countdown <Sekunden> <Nachricht>\n[Steve] P:Stopp mit /countdown stop\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Every print lands here while a test runs; type empties it after each read.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private CommandSender op;
	private String prefix;

	@Before
	public void enable() throws Exception {
		// Redirected before the plug-in loads so its startup line is captured; autoflush pushes
		// each println into the buffer at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(folder.getRoot());
		prefix = ((Countdown) server.load(getClass().getClassLoader())).prefix;
		// An op holds every permission in the stub, so permission checks pass.
		op = server.player("Steve", true);
	}

	@After
	public void restore() {
		System.setOut(console);
	}

	/** Types the line, lets the ticks pass, and gives what was printed since the last call. */
	private String type(CommandSender sender, String line, int ticks) {
		// A null line skips dispatching, so a call can just let time pass or just collect output.
		if (line != null)
			server.dispatch(sender, line);
		// 20 ticks make one second of countdown.
		for (int i = 0; i < ticks; i++)
			server.getScheduler().tick();
		String printed = new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
		out.reset();
		return printed.replace(prefix, "P:");
	}

	private File config() {
		return new File(folder.getRoot(), "plugins/CountDown/config.yml");
	}

	private void german() throws Exception {
		// Overwrites the file that enabling wrote, so the next load or reload sees German.
		Files.writeString(config().toPath(), "CountDown:\n  Language:\n    english: false\n    german: true\n");
	}

	@Test
	public void enableStartsAndWritesEnglishConfig() throws Exception {
		assertEquals("P:started\n", type(null, null, 0));
		assertEquals("{CountDown={Language={english=true, german=false}}}", new Yaml().load(Files.readString(config().toPath())).toString());
	}

	@Test
	public void usageWithoutArgumentsOrNumber() {
		type(null, null, 0);
		assertEquals(USAGE, type(op, "countdown", 0));
		assertEquals(USAGE, type(op, "countdown abc", 100));
	}

	@Test
	public void countsDownASecondApart() {
		type(null, null, 0);
		// Trace: 3 is broadcast at tick 0, 2 at tick 20, 1 at tick 40, then stopped and finish at
		// tick 60.
		assertEquals("[Steve] P:finish in 3 seconds.\n[all] P:3\n", type(op, "countdown 3", 20));
		assertEquals("[all] P:2\n", type(op, null, 20));
		assertEquals("[all] P:1\n[Steve] P:stopped.\n[all] P:finish!\n", type(op, null, 100));
	}

	@Test
	public void endsWithColouredMessage() {
		type(null, null, 0);
		// Expects &a to become a section-sign colour code and the final broadcast to start with
		// aqua.
		assertEquals("[Steve] P:finish in 1 seconds with the Message: \u00a7aHello World\n[all] P:1\n"
				+ "[Steve] P:stopped.\n[all] \u00a7b\u00a7aHello World\n", type(op, "countdown 1 &aHello World", 100));
	}

	@Test
	public void secondStartIsRefusedAndLeavesTheFirst() {
		// After one tick the 11 is already out, so the next 20 ticks show 10; the refused start
		// must not reset it.
		type(op, "countdown 11 Go", 1);
		assertEquals("[Steve] P:already in progress!\n", type(op, "countdown 5 Boom", 0));
		assertEquals("[all] P:10\n", type(op, null, 20));
		assertTrue(type(op, null, 300).endsWith("[all] P:1\n[Steve] P:stopped.\n[all] \u00a7bGo\n"));
	}

	@Test
	public void stopEndsTheCountdown() {
		type(op, "countdown 3", 1);
		assertEquals("[Steve] P:stopped.\n", type(op, "countdown stop", 100));
		assertEquals("[Steve] P:no CountDown in progress\n", type(op, "countdown stop", 0));
	}

	@Test
	public void consoleStartsACountdown() {
		type(null, null, 0);
		// The console prints without a name tag.
		assertEquals("P:finish in 3 seconds.\n[all] P:3\n", type(server.console, "countdown 3", 1));
	}

	@Test
	public void disableCancelsTheCountdown() {
		type(op, "countdown 3", 1);
		// Disabling without a stop command must still cancel: only the stopped line appears, and
		// no number follows in 100 ticks.
		server.disable();
		assertEquals("P:stopped.\n", type(null, null, 100));
	}

	@Test
	public void checkAnnouncesOnlyTheMarks() {
		type(null, null, 0);
		// Only 1000, 150, 60, 20, 7 and 1 should print; 1050, 975, 75, 15 and 0 stay silent.
		for (int time : new int[] {1050, 1000, 975, 150, 75, 60, 20, 15, 7, 1, 0})
			new Check(time, "").announce();
		assertEquals("[all] 1000\n[all] 150\n[all] 60\n[all] 20\n[all] 7\n[all] 1\n", type(null, null, 0));
	}

	@Test
	public void playerWithoutPermissionGetsOnlyTheUsage() {
		type(null, null, 0);
		// Without permission onCommand returns false, and the stub server sends the plugin.yml
		// usage, which has no prefix.
		assertEquals("[Alex] Usage: /countdown <seconds> <message>\n", type(server.player("Alex", false), "countdown 3", 100));
	}

	@Test
	public void germanConfigIsKept() throws Exception {
		german();
		// A second enable must read the German file and leave it as it is, not restore English
		// defaults.
		server = new Server(folder.getRoot());
		server.load(getClass().getClassLoader());
		type(null, null, 0);
		assertEquals(GERMAN, type(op, "countdown", 0));
		assertEquals("{CountDown={Language={english=false, german=true}}}", new Yaml().load(Files.readString(config().toPath())).toString());
	}

	@Test
	public void reloadReadsTheLanguageAnew() throws Exception {
		type(null, null, 0);
		german();
		// The reload command picks up the changed file without re-enabling.
		assertEquals("[Steve] P:neu geladen.\n", type(op, "countdown reload", 0));
		assertEquals(GERMAN, type(op, "countdown", 0));
	}
}
