/*
 * Calls getContextMenuEntries on selections of one and of three bare Objects and checks the two
 * entries it returns: a container first and a runnable delete entry second. Labels, the
 * container's child count, the delete icon and the enabled state are all read from the returned
 * array by position.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews.contextmenus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrevia.lib.ui.contextmenus.ContainerContextMenuEntry;
import com.velrevia.lib.ui.contextmenus.IContextMenuEntry;
import com.velrevia.lib.ui.contextmenus.RunnableContextMenuEntry;

import org.junit.Test;

/** The standard entries of selected objects: "New" with its entries and "Delete object" for one, "Delete objects" and an empty "New" for several. */
public class RepositoryObjectStandardContextMenuContributionTest {

	/**
	 * Builds a selection of the given size; the tests vary only its count.
	 */
	private static IContextMenuEntry[] entries(final int selected) {
		final Object[] selection = new Object[selected];
		for (int i = 0; i < selected; i++) {
			selection[i] = new Object(); // the entries are only built here, not run
		}
		return new RepositoryObjectStandardContextMenuContribution().getContextMenuEntries(selection);
	}

	@Test
	public void oneObjectGetsNewWithEntriesAndDeleteObject() {
		final IContextMenuEntry[] entries = entries(1);

		assertEquals(2, entries.length);
		assertEquals("New", entries[0].getLabel());
		// The cast assumes "New" is a ContainerContextMenuEntry; any other class fails the test
		// with ClassCastException.
		assertEquals(1, ((ContainerContextMenuEntry) entries[0]).getChildren().length);
		assertEquals("Delete object", entries[1].getLabel());
		assertEquals("delete.gif", entries[1].getIcon().getName());
		// The delete entry is enabled for a selection of one.
		assertTrue(entries[1] instanceof RunnableContextMenuEntry && entries[1].isEnabled());
	}

	@Test
	public void severalObjectsGetAnEmptyNewAndDeleteObjects() {
		final IContextMenuEntry[] entries = entries(3);

		assertEquals(2, entries.length);
		assertEquals("New", entries[0].getLabel());
		// For several objects the "New" container is still returned but has no children.
		assertEquals(0, ((ContainerContextMenuEntry) entries[0]).getChildren().length);
		assertEquals("Delete objects", entries[1].getLabel());
		assertTrue(entries[1] instanceof RunnableContextMenuEntry && entries[1].isEnabled());
	}
}
