package com.velrevia.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreeTest {

	@Test
	public void onlyCurrentSnapshotShowsModulesAttributeSetsAndProperties() throws Exception {
		final String output = HostRun.run("tree OnlyCurrentSnapshotTreeRule");

		assertTrue(output, output.startsWith("Repository [repository.gif]\n  Repository [repository.gif]\n    ID [id.gif]\n  Projects [project.gif]\n    Projects [no icon]\n      Demo project (P1) [project.gif]\n        Repository [repository.gif]\n"));
		assertTrue(output, output.contains("\n                  Keyword: intro (Text) [freestring.gif]\n"));
		assertTrue(output, output.contains("\n                  responsible [relation.gif]\n                    Ann Analyst (K1) [stakeholder.gif]\n"));
	}

	@Test
	public void repositoryTreeBrowserSkipsTheModulesBelowObjects() throws Exception {
		final String output = HostRun.run("tree RepositoryTreeBrowserFilterRule");

		assertTrue(output, output.startsWith("Repository [repository.gif]\n  Repository [repository.gif]\n    ID [id.gif]\n  Projects [project.gif]\n"));
		assertTrue(output, output.contains("\n      Demo project (P1) [project.gif]\n        ID [id.gif]\n        Identification [no icon]\n          ID: P1 (Unique ID) [uid.gif]\n"));
	}

	@Test
	public void projectNavigatorShowsObjectsAndTheProjectsStakeholders() throws Exception {
		final String output = HostRun.run("tree ProjectNavigatorFilterRule");

		assertTrue(output, output.startsWith("Repository [repository.gif]\n  Demo project (P1) [project.gif]\n    S1 Introduction [section_overdue.gif]\n      Ann Analyst (K1) [stakeholder.gif]\n"));
		assertTrue(output, output.contains("\n    Stakeholders [no icon]\n      Ann Analyst (K1) [stakeholder.gif]\n        S1 Introduction [section_overdue.gif]\n      Bob Builder (K2) [stakeholder.gif]\n"));
		assertFalse(output, output.contains("Keyword"));
	}

	@Test
	public void projectViewHidesTheRootsProjectModuleAndSkipsItsSectionModule() throws Exception {
		final String output = HostRun.run("tree ProjectViewFilterRule", "tree NoSuchRule");

		assertTrue(output, output.equals("Repository [repository.gif]\n  Repository [repository.gif]\n  G1 Glossary [section_overdue.gif]\nerror: no filter rule NoSuchRule\n"));
	}
}
