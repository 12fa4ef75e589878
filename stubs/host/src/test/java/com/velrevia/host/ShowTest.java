package com.velrevia.host;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShowTest {

	@Test
	public void showsLabelAndPropertiesAsTheFrontendFormatsThem() throws Exception {
		final String output = HostRun.run("show S1", "show S2", "show NOSUCH", "show K1");

		assertTrue(output, output.startsWith("S1 Introduction [section_overdue.gif]\n"));
		assertTrue(output, output.contains("  Done: Yes\n"));
		assertTrue(output, output.contains("  Due: Jan 31, 2020\n"));
		assertTrue(output, output.contains("  Language: English (United Kingdom)\n"));
		assertTrue(output, output.contains("  Status: In review\n"));
		assertTrue(output, output.contains("  Tags: Safety, Usability\n"));
		assertTrue(output, output.contains("  ID format: INT, 4 digits\n"));
		assertTrue(output, output.contains("S2 Appendix [section.gif] expires 2999-12-31 00:00 UTC\n  ID: S2\n  Name: Appendix\n  Keyword: not set\n"));
		assertTrue(output, output.contains("error: no object with ID NOSUCH\nAnn Analyst (K1) [stakeholder.gif]\n"));
	}
}
