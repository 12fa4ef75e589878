package com.velrevia.host;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EditorTest {

	@Test
	public void modifiesAndSavesAnObjectAndPrintsEachRefusal() throws Exception {
		final String output = HostRun.run("edit S1", "set weight abc", "set keyword this is far too long", "set weight 7.5", "set done false", "set due 2021-03-04",
				"set status closed", "category nosuch", "category appendix", "unlink responsible K1", "link responsible K2", "link responsible K1", "edit S1",
				"set name Other", "close", "save", "show S1", "tree ProjectNavigatorFilterRule", "edit S1");

		assertTrue(output, output.startsWith("editor S1 Introduction\npage ID\n"));
		assertTrue(output, output.contains("  Weight [weight, FREESTRING]: 12.5\n"));
		assertTrue(output, output.contains("error: Weight: abc is not a number\nerror: The text is longer than allowed.\nWeight [weight, FREESTRING]: 7.5 *\n"));
		assertTrue(output, output.contains("error: category: nosuch is not one of [__StringRepresentingTheDefaultObjectTypeCatgeoryIDInsteadOfNull__, chapter, appendix]\n"));
		assertTrue(output, output.contains("Stakeholder [responsible, SINGLECHOICE]: Bob Builder (K2) (Demo project (P1)) *\nerror: The cardinality of a relation is violated."));
		assertTrue(output, output.contains("error: The lock for modifying \"S1 Introduction\" was denied."));
		assertTrue(output, output.contains("closed S1 Introduction, current editor S1 Introduction\n(tree view changed)\nsaved S1 Introduction\n"));
		assertTrue(output, output.contains("  Done: No\n  Weight: 750\n"));
		assertTrue(output, output.contains("  Due: Mar 4, 2021\n"));
		assertTrue(output, output.contains("  Status: Closed\n"));
		assertTrue(output, output.contains("    S1 Introduction [section_overdue.gif]\n      Bob Builder (K2) [stakeholder.gif]\n"));
		assertTrue(output, output.substring(output.lastIndexOf("editor S1 Introduction\n")).contains("\n  Category [category, SINGLECHOICE]: Appendix [")); // saved
	}

	@Test
	public void createsAnObjectWithTheAllocatedIDAndDefaultValues() throws Exception {
		final String output = HostRun.run("new NOSUCH Section", "new P1 Section", "set name Fresh", "save", "new P1 Stakeholder", "set name Eve", "save", "show 1",
				"show 2");

		assertTrue(output, output.startsWith("error: no object with ID NOSUCH\neditor Section\n"));
		assertTrue(output, output.contains("  ID [id, FREESTRING]: 1\n"));
		assertTrue(output, output.contains("(tree view changed)\nsaved 1 Fresh\n"));
		assertTrue(output, output.contains("  ID: 1\n  Name: Fresh\n  Keyword: not set\n"));
		assertTrue(output, output.contains("  Tags: none selected\n"));
		assertTrue(output, output.contains("saved Eve (2)\n1 Fresh [") && output.endsWith("Eve (2) [stakeholder.gif]\n  ID: 2\n  Name: Eve\n  Language: not set\n  User: not set\n"));
	}

	@Test
	public void objectActionsOpenTheEditorsAndAreDisabledOnTheRoot() throws Exception {
		final String output = HostRun.run("action edit root", "action new root", "action edit S1", "close", "action new S1", "set name Sibling", "save",
				"tree ProjectNavigatorFilterRule");

		assertTrue(output, output.startsWith("action Edit disabled\naction New disabled\naction Edit enabled\neditor S1 Introduction\n"));
		assertTrue(output, output.contains("closed S1 Introduction\naction New enabled\neditor Section\n"));
		assertTrue(output, output.contains("saved 1 Sibling\n"));
		assertTrue(output, output.contains("\n  Demo project (P1) [project.gif]\n    S1 Introduction"));
		assertTrue(output, output.contains("\n    1 Sibling [section_overdue.gif]\n"));
	}
}
