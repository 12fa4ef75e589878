package com.velrevia.host;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PrefixWidgetTest {

	@Test
	public void editsTheIDFormatThroughThePrefixWidget() throws Exception {
		final String output = HostRun.run("edit S1", "set idformat.mode 2", "set idformat.prefix REQ", "set idformat.digits 3", "set idformat.prefix R Q", "save",
				"show S1", "edit S3", "set idformat.mode 1");

		assertTrue(output, output.contains("  ID format [idformat, prefixidformat]:\n    Mode: Individual [1=Standard, 2=Individual]\n    Prefix: INT\n"));
		assertTrue(output, output.contains("  Prefix: REQ\n  Number of digits: 000 [1=0, 2=00, 3=000, 4=0000, 5=00000, 6=000000]\n  Example: REQ_000 (read only)\n"));
		assertTrue(output, output.contains("  error: The ID prefix must hold letters, digits, '-' and '_' only: R Q\n"));
		assertTrue(output, output.contains("  ID format: REQ, 3 digits\n"));
		assertTrue(output, output.contains("    Mode: Inherited [0=Inherited, 1=Standard, 2=Individual]\n    Prefix: REQ (read only)\n"));
		assertTrue(output, output.contains("  Mode: Standard [0=Inherited, 1=Standard, 2=Individual]\n  Prefix: SEC (read only)\n"));
	}
}
