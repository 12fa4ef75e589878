package com.velrevia.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class RefTest {

	@Test
	public void referencesAnObjectThroughTheProviderAndReadsTheRepositoryBack() throws Exception {
		final String output = HostRun.run("ref S1", "ref-find com.velrevia.host.standin nosuch");

		final Matcher matcher = Pattern.compile("repository type com.velrevia.host.standin, repository (sample\\d+), object velrevia.cockpit.frame.section.section S1\n"
				+ "serialized \\{repositorytypeid=\\[com.velrevia.host.standin\\], repositoryid=\\[sample\\d+\\]\\}, read back the same repository: true\n"
				+ "references equal: true, same hash: true\n"
				+ "error: Error: Repository interface not found\n").matcher(output);
		assertTrue(output, matcher.matches());
		// a later host's provider finds the repository by its ID
		assertEquals("repository type com.velrevia.host.standin, repository " + matcher.group(1) + "\n",
				HostRun.run("ref-find com.velrevia.host.standin " + matcher.group(1)));
	}
}
