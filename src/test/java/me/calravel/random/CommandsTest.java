package me.calravel.random;

import org.junit.jupiter.api.Test;

public class CommandsTest extends ServerTest {
	@Test
	void levelShowsTheSelectedClass() {
		String out = run("join @", "cmd @ /skill select pyro", "cmd @ /skill level");
		said(out, "@: You are a level 0 Pyro with 0 souls");
	}
}
