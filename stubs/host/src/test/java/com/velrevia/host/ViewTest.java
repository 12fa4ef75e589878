package com.velrevia.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ViewTest {

	@Test
	public void contextMenuDeletesThroughATransactionAndShowsTheRepositorysRefusals() throws Exception {
		final String output = HostRun.run("menu S3", "menu S2 G1", "run delete S3 P1", "run delete S3", "tree ProjectNavigatorFilterRule", "run delete root", "run delete P1");

		assertTrue(output, output.startsWith("New [no icon]\n  bla [no icon]\nDelete object [delete.gif]\nNew [no icon]\nDelete objects [delete.gif]\n"
				+ "error: The object cannot be deleted because it has child objects.\n"));
		assertTrue(output, output.contains("\n    S1 Introduction [section_overdue.gif]\n      Ann Analyst (K1) [stakeholder.gif]\n    S2 Appendix [section.gif]\n"));
		assertFalse(output, output.contains("S3 Scope"));
		assertTrue(output, output.contains("\nerror: The root object cannot be deleted.\nerror: The object cannot be deleted because it has child objects.\n\nObject: Demo project (P1)\n"));
	}

	@Test
	public void dragAndDropMovesObjectsOntoAnAttributeSetOnly() throws Exception {
		final String output = HostRun.run("drag S3 S2 drop root", "drag K1 drop S1", "drag S3 copy P1");

		assertTrue(output, output.equals("Performing Drop: \nDropping 'S3 Scope' 'S2 Appendix' \ninto 'Sections' at position 0.\ndropped: true\n"
				+ "error: drop refused on the object S1\nerror: drag refused\n"));
	}
}
