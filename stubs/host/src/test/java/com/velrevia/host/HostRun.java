package com.velrevia.host;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

/** Runs the console host on the sample model with the given commands and returns what it printed. */
final class HostRun {

	static String run(final String... commands) throws Exception {
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		final ConsoleHost host = new ConsoleHost(Paths.get("sample.model"), new PrintStream(output, true, "UTF-8"));
		host.run(new BufferedReader(new StringReader(String.join("\n", commands))));
		return output.toString(StandardCharsets.UTF_8.name());
	}

	private HostRun() {
	}
}
