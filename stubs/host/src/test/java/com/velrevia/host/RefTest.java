package com.velrevia.host;

import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

public class RefTest {

	@Test
	public void referencesAnObjectThroughTheProviderAndReadsTheRepositoryBack() throws Exception {
		final String output = HostRun.run("ref S1", "ref-find com.velrevia.host.standin nosuch");

		assertTrue(output, Pattern.compile("repository type com.velrevia.host.standin, repository sample\\d+, object velrevia.cockpit.frame.section.section S1\n"
				+ "serialized \\{repositorytypeid=\\[com.velrevia.host.standin\\], repositoryid=\\[sample\\d+\\]\\}, read back the same repository: true\n"
				+ "references equal: true, same hash: true\n"
				+ "error: Error: Repository interface not found\n").matcher(output).matches());
	}
}
