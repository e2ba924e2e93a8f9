package server;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/**
 * Stands in for a Minecraft server: loads the plug-in jar that its argument names, ticks 20 times a
 * second, and between ticks runs each console line: "/..." as typed by the op Steve, "stop" to end,
 * anything else as a command from the console.
 */
public class Main {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
		CommandSender player = server.player("Steve", true);
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			Scanner in = new Scanner(System.in);
			while (in.hasNextLine())
				lines.add(in.nextLine());
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			for (String line; (line = lines.poll()) != null;) {
				if (line.equals("stop")) {
					server.disable();
					return;
				}
				server.dispatch(line.startsWith("/") ? player : server.console, line.replaceFirst("^/", ""));
			}
			server.getScheduler().tick();
			Thread.sleep(50);
		}
	}
}
