package com.velrevia.host;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The import review of sample-import.model: modes, compare values, a refused value, relations, messages, accepting. */
public class ImportTest {

	private static void assertHas(final String output, final String expected) {
		assertTrue("expected \"" + expected + "\" in:\n" + output, output.contains(expected));
	}

	@Test
	public void reviewAndAcceptAnImport() throws Exception {
		final String output = HostRun.run("import sample-import.model", "import-messages", "import-mode N1 2", "import-messages", "import-compare 0", "import-compare 1",
				"import-set S1 weight 500000", "import-set S1 weight", "import-set S1 name Introduction revised", "import-relations N2", "import-relations S1",
				"import-relations N1", "import-relations S1", "import-accept", "import-mode N1 1", "import-relations N1", "import-accept", "show N1", "show S1",
				"import sample-import.model", "import-relations N2");

		final String[] parts = output.split("\\(tree view changed\\)");
		final String review = parts[0];
		assertHas(review, "  N1 Imported section [section_overdue.gif] mode 1 (new), merge not possible\n"
				+ "  S1 Introduction [section_overdue.gif] mode 2 (merge), merge possible\n"
				+ "    N2 Imported subsection [section_overdue.gif] mode 1 (new), merge not possible\n"
				+ "  Warning, Invalid operation: The related object does not match an existing object.\n");
		assertHas(review, "Warning, Conflicting data: The value of this property in the repository differs from the value it was based on. Current value in the repository: 1,250");
		assertHas(review, "  N1 Imported section [section_overdue.gif] mode 2 (merge), merge not possible\n");
		assertHas(review, "  Error, Invalid operation: The object is to be merged, but no merge target is set.\n");
		assertHas(review, "compare mode 0: repository values\n  N1 Imported section: not in the repository\n  S1 Introduction, Name: Introduction -> Introduction\n");
		assertHas(review, "compare mode 1: imported values\n  N1 Imported section, Name: Imported section -> Imported section\n");
		assertHas(review, "  S1 Introduction, Name: Introduction (imported) -> Introduction\n");
		assertHas(review, "error: Weight: 500000 is refused: The number is greater than the allowed maximum.\nerror: import-set: argument 3 missing\n"
				+ "  S1 Introduction revised, Name: Introduction revised\n");
		assertHas(review, "  responsible:\n    imported: Bob Builder (K2) (new), to be created\n");
		assertHas(review, "  responsible:\n    existing: Ann Analyst (K1)\n  responsible:\n  responsible:\n    existing: Ann Analyst (K1)\n");
		assertHas(review, "Import: the import is not applied\n  error: The object is to be merged, but no merge target is set.\n");
		assertHas(review, "  responsible:\n    unmatched: Stakeholder K9 (new) (The related object does not match an existing object.)\n");

		final String after = parts[1];
		assertHas(after, "import applied\nN1 Imported section [section_overdue.gif]\n  ID: N1\n  Name: Imported section\n  Keyword: imported\n");
		assertHas(after, "S1 Introduction revised [section_overdue.gif]\n  ID: S1\n  Name: Introduction revised\n  Keyword: intro\n");
		assertHas(after, "  Weight: 1,250\n");
		assertHas(after, "    N2 Imported subsection [section_overdue.gif] mode 2 (merge), merge possible\n");
		assertHas(after, "  responsible:\n    existing: Bob Builder (K2)\n");
	}
}
