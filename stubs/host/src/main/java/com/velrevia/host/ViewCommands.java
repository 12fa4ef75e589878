// Stand-in for the VELREVIA host program: the tree views' context menu and drag and drop as console commands.
package com.velrevia.host;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.swt.dnd.DND;

import com.velrevia.frontend.definition.lib.Messages;
import com.velrevia.lib.ui.contextmenus.ContainerContextMenuEntry;
import com.velrevia.lib.ui.contextmenus.ContextMenuContributors;
import com.velrevia.lib.ui.contextmenus.IContextMenuEntry;
import com.velrevia.lib.ui.contextmenus.RunnableContextMenuEntry;
import com.velrevia.lib.ui.dnd.DragNDropContributors;
import com.velrevia.lib.ui.dnd.IModelDropHandler;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.standin.StandinSnapshot;

/**
 * menu ID...: the context menu entries of the selected objects (sub menus indented); "root" names the root object.
 * run ENTRY ID...: runs the entry the project names ENTRY (its message key, e.g. delete; "_plural" is added for several
 * objects as the project does) or labels ENTRY.
 * drag ID... drop|copy ID: moves (or copies) the objects onto the target object's first attribute set whose child
 * object types take all of them; when none does, the drop goes to the target object itself.
 */
final class ViewCommands implements ConsoleHost.ICommands {

	/** Where the project keeps the names of its context menu entries. */
	private static final String ENTRY_KEY_PREFIX = "RepositoryObjectStandardContextMenuContribution.";
	/** The name of the root object in the commands. */
	private static final String ROOT = "root";
	/** Where performDrop drops within the target. */
	private static final int DROP_POSITION = 0;

	private final ConsoleHost host;

	ViewCommands(final ConsoleHost host) {
		this.host = host;
	}

	@Override
	public boolean execute(final String[] words) throws Exception {
		switch (words[0]) {
		case "menu":
			ConsoleHost.argument(words, 1);
			printEntries(ContextMenuContributors.getContextMenuEntries(selection(words, 1, words.length)), "");
			return true;
		case "run":
			run(ConsoleHost.argument(words, 1), selection(words, 2, Math.max(words.length, 3)));
			return true;
		case "drag":
			drag(words);
			return true;
		default:
			return false;
		}
	}

	/** The objects with the IDs words[from..to-1] (ROOT: the root object, which has no ID), all of the current snapshot. */
	private Object[] selection(final String[] words, final int from, final int to) {
		final StandinSnapshot snapshot = this.host.getRepository().openCurrentSnapshot();
		final Object[] objects = new Object[to - from];
		for (int i = from; i < to; i++) {
			final String id = ConsoleHost.argument(words, i);
			objects[i - from] = id.equals(ROOT) ? snapshot.getRepositoryRootObject() : snapshot.findObjectByID(id);
			if (objects[i - from] == null) {
				throw new IllegalArgumentException("no object with ID " + id);
			}
		}
		return objects;
	}

	private void printEntries(final List<IContextMenuEntry> entries, final String indent) {
		String group = null;
		for (final IContextMenuEntry entry : entries) {
			if (group != null && !entry.getGroupID().equals(group)) {
				this.host.getOut().println(indent + "--");
			}
			group = entry.getGroupID();
			this.host.getOut().println(indent + entry.getLabel() + " [" + (entry.getIcon() == null ? "no icon" : entry.getIcon().getName()) + "]"
					+ (entry.isEnabled() ? "" : " (disabled)"));
			if (entry instanceof ContainerContextMenuEntry) {
				printEntries(Arrays.asList(((ContainerContextMenuEntry) entry).getChildren()), indent + "  ");
			}
		}
	}

	private void run(final String name, final Object[] selection) throws Exception {
		final IContextMenuEntry entry = findEntry(ContextMenuContributors.getContextMenuEntries(selection), name);
		if (!(entry instanceof RunnableContextMenuEntry) || !entry.isEnabled()) {
			throw new IllegalArgumentException("no entry " + name + " to run for this selection");
		}
		try {
			showingSystemOut(() -> {
				((RunnableContextMenuEntry) entry).run(null);
				return null;
			});
		}
		catch (final RuntimeException e) {
			// the contributor hands the repository's refusal on wrapped
			if (e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			}
			throw e;
		}
	}

	private static IContextMenuEntry findEntry(final List<IContextMenuEntry> entries, final String name) {
		final List<String> labels = Arrays.asList(name, Messages.getString(ENTRY_KEY_PREFIX + name), Messages.getString(ENTRY_KEY_PREFIX + name + "_plural"));
		for (final IContextMenuEntry entry : entries) {
			if (labels.contains(entry.getLabel())) {
				return entry;
			}
			if (entry instanceof ContainerContextMenuEntry) {
				final IContextMenuEntry child = findEntry(Arrays.asList(((ContainerContextMenuEntry) entry).getChildren()), name);
				if (child != null) {
					return child;
				}
			}
		}
		return null;
	}

	/** drag ID... drop|copy ID */
	private void drag(final String[] words) throws Exception {
		int keyword = 1;
		while (keyword < words.length && !words[keyword].equals("drop") && !words[keyword].equals("copy")) {
			keyword++;
		}
		if (keyword == 1 || keyword != words.length - 2) {
			throw new IllegalArgumentException("usage: drag <ID>... drop|copy <ID>");
		}
		final int operation = words[keyword].equals("drop") ? DND.DROP_MOVE : DND.DROP_COPY;
		final List<String> ids = new ArrayList<>(Arrays.asList(words));
		ids.remove(keyword);
		final Object[] objects = selection(ids.toArray(new String[0]), 1, ids.size());
		final Collection<Object> dragged = new ArrayList<>(Arrays.asList(objects).subList(0, objects.length - 1));
		final IRepositoryObject targetObject = (IRepositoryObject) objects[objects.length - 1];

		final DragNDropContributors.Transfer transfer = DragNDropContributors.drag(dragged, operation);
		if (transfer == null) {
			throw new IllegalArgumentException("drag refused");
		}
		final Object target = dropTarget(targetObject, dragged);
		final IModelDropHandler handler = DragNDropContributors.getModelDropHandler(transfer, target, operation);
		if (handler == null) {
			throw new IllegalArgumentException("drop refused on " + (target == targetObject ? "the object " : "an attribute set of ") + words[words.length - 1]);
		}
		final boolean dropped = showingSystemOut(() -> handler.performDrop(DROP_POSITION));
		this.host.getOut().println("dropped: " + dropped);
	}

	/** The target object's first attribute set whose child object types take all the dragged objects, else the object. */
	private static Object dropTarget(final IRepositoryObject targetObject, final Collection<Object> dragged) {
		for (final IRepositoryAttributeSetType attributeSetType : targetObject.getObjectType().getAttributeSetTypes()) {
			boolean takesAll = true;
			for (final Object element : dragged) {
				boolean takes = false;
				for (final IRepositoryObjectType childType : attributeSetType.getChildObjectTypes()) {
					takes |= childType.isSuperTypeOf(((IRepositoryObject) element).getObjectType());
				}
				takesAll &= takes;
			}
			if (takesAll) {
				return targetObject.getAttributeSet(attributeSetType);
			}
		}
		return targetObject;
	}

	private interface IAction<T> {
		T run() throws Exception;
	}

	/** Runs the action with System.out going to the host's output: the project's entries and drop handler print there. */
	private <T> T showingSystemOut(final IAction<T> action) throws Exception {
		final PrintStream systemOut = System.out;
		System.setOut(this.host.getOut());
		try {
			return action.run();
		}
		finally {
			System.out.flush();
			System.setOut(systemOut);
		}
	}
}
