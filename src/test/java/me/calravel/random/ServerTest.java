package me.calravel.random;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Console;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the plugin in the stand-in server, from an empty plugins/Skills, and drives it with console
 * lines. In a line, @ stands for this test's player and @2 for a second one; the names differ from
 * test to test, as cooldowns outlive a server.
 */
public abstract class ServerTest {
	private static int players;
	protected String me;
	protected Console console;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void startEmpty() throws Exception {
		me = "p" + (++players);
		deleteAll(new File("plugins/Skills"));
		console = new Console(new PrintStream(out, true, "UTF-8"));
	}

	/** Stops the server, sets config.yml keys and starts it again on the same data. */
	protected void restart(Object... keysAndValues) throws Exception {
		File file = new File("plugins/Skills/config.yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			config.set((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		config.save(file);
		console = new Console(new PrintStream(out, true, "UTF-8"));
	}

	/** Runs the lines and returns what they printed. */
	protected String run(String... lines) {
		out.reset();
		for (String line : lines) {
			console.run(line.replace("@2", me + "b").replace("@", me));
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	protected void said(String output, String line) {
		assertTrue(output.contains(line.replace("@2", me + "b").replace("@", me)), () -> "expected \"" + line + "\" in:\n" + output);
	}

	protected void notSaid(String output, String line) {
		assertFalse(output.contains(line.replace("@2", me + "b").replace("@", me)), () -> "unexpected \"" + line + "\" in:\n" + output);
	}

	protected FileConfiguration data(String file) {
		return YamlConfiguration.loadConfiguration(new File("plugins/Skills/" + file));
	}

	private static void deleteAll(File f) throws IOException {
		File[] inside = f.listFiles();
		for (int i = 0; inside != null && i < inside.length; i++) {
			deleteAll(inside[i]);
		}
		if (f.exists() && !f.delete()) {
			throw new IOException("cannot delete " + f);
		}
	}
}
