/*
 * Adapts a read-only repository interface to a tree view. The repository object itself is the
 * invisible root, its available snapshots form the first level, and every deeper level is
 * delegated to RepositoryDataItemNode objects that are evaluated against the one snapshot this
 * agent holds open. That snapshot is opened at construction and reopened whenever the repository
 * reports a new current snapshot. The constructor registers a listener under one key on both the
 * repository and its frontend type manager; dispose() removes both registrations. One tree view
 * listener can be attached; it is told about changes, shutdown and refresh times.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.IListIterator_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.treeviews.ITreeViewListener;
import com.velrevia.repository.interFace.data.IRepositoryDataItem;
import com.velrevia.repository.interFace.data.RepositorySamples;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSet;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceListener;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.RepositoryInterfaces;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides access to the content model of a Repository. The model represents a
 * single repository snapshot in a tree.
 */
public class RepositoryTreeViewModelAccessAgent implements ITreeViewModelAccessAgent {
	/**
	 * One key serves both listener registrations so that dispose() can remove each of them by the
	 * same key.
	 */
	private final ListenerKey listenerKey = new ListenerKey();

	private final IRepositoryInterfaceListener repositoryInterfaceListener = new IRepositoryInterfaceListener() {
		public void dispose() {
			// The view is told before the snapshot fields are cleared and before this agent
			// unregisters.
			if (treeViewListener != null)
				treeViewListener.treeViewIsShuttingDown(repositoryInterface);

			// Only the references are dropped here, so later node queries run with a null
			// snapshot.
			if (currentSnapshot != null) {
				currentSnapshotID = null;
				currentSnapshot = null;
			}

			// The qualified call is needed because an unqualified dispose() here would call this
			// anonymous listener's own method again.
			RepositoryTreeViewModelAccessAgent.this.dispose();
		}

		public void repositoryNewCurrentSnapshot(IRepositoryObjectSample newCurrentSnapshotInformation) {
			try {
				// The notification's argument is not used; the current snapshot information is
				// sampled again from the repository.
				IRepositoryObjectSample repositoryObjectSample = repositoryInterface.sampleCurrentSnapshotInformation();
				IRepositoryPropertySetSample snapshotID = RepositorySamples.getSnapshotID(repositoryObjectSample, getRepositoryTypeManager());
				// openSnapshot reuses the open snapshot when the ID is unchanged, so a repeated
				// notification does not reopen it.
				openSnapshot(snapshotID);
			} catch (EXNotReproducibleSnapshot e) {
				// The failure is only logged; the view is still told below that the tree changed.
				logger.error(e);
			}
			if (treeViewListener != null)
				treeViewListener.treeViewChanged();
		}

		public void repositorySnapshotListModified() {
			// we're not interested
		}
	};

	private final IRepositoryInterfaceRO repositoryInterface;
	/**
	 * Null while no snapshot is open; it is set only after repositoryInterface.openSnapshot has
	 * returned.
	 */
	private IRepositoryPropertySetSample currentSnapshotID;
	private IRepositorySnapshotRO currentSnapshot;
	private PresentationContext presentationContext;
	/**
	 * Only reported back through checkSnapshotIDEquality().
	 */
	private final boolean multipleSnapshots;
	/**
	 * Earliest refresh time reported so far; Long.MAX_VALUE means none, and updateTimeOfRefresh
	 * only ever lowers it.
	 */
	private long timeOfRefresh;
	/**
	 * Null until setupTreeViewListener is called and again after dispose().
	 */
	private ITreeViewListener treeViewListener;

	private static final ILogger logger = Logger.getLogger(RepositoryTreeViewModelAccessAgent.class);

	public RepositoryTreeViewModelAccessAgent(IRepositoryInterfaceRO repositoryInterface) {
		// Single-snapshot mode is the default.
		this(repositoryInterface, false);
	}

	public RepositoryTreeViewModelAccessAgent(IRepositoryInterfaceRO repositoryInterface, boolean multipleSnapshots) {
		super();

		this.repositoryInterface = repositoryInterface;

		this.repositoryInterface.getListenerManager().addListener(listenerKey, repositoryInterfaceListener);
		FrontendTypeManager.getFrontendTypeManager(repositoryInterface.getTypeManager()).getListenerManager().addListener(listenerKey,
				repositoryInterfaceListener);

		this.presentationContext = PresentationContext.getVirtualMachineUserLocaleForNow();

		this.multipleSnapshots = multipleSnapshots;

		// The reset lets any later updateTimeOfRefresh value below Long.MAX_VALUE be recorded and
		// reported.
		timeOfRefresh = Long.MAX_VALUE;
		// If opening fails, construction still succeeds, with currentSnapshot left null for the
		// node methods.
		try {
			IRepositoryObjectSample repositoryObjectSample = repositoryInterface.sampleCurrentSnapshotInformation();
			IRepositoryPropertySetSample snapshotID = RepositorySamples.getSnapshotID(repositoryObjectSample, getRepositoryTypeManager());
			openSnapshot(snapshotID);
		} catch (EXNotReproducibleSnapshot e) {
			logger.error(e);
		}
	}

	public Object getInvisibleRoot() {
		return repositoryInterface;
	}

	public boolean hasChildNodes(Object parentNode) {
		// Identity comparison: the root is the exact interface object returned by
		// getInvisibleRoot().
		if (parentNode == repositoryInterface) {
			IList_<IRepositoryObjectSample> repositorySnapshotList = repositoryInterface.getAvailableSnapshotInformations();
			return !repositorySnapshotList.asJavaList().isEmpty();
		} else if (parentNode instanceof RepositoryDataItemNode) {
			RepositoryDataItemNode repositoryDataItem = (RepositoryDataItemNode) parentNode;

			try {
				return repositoryDataItem.hasChildNodes(currentSnapshot);
			} catch (EXNotReproducibleSnapshot e) {

				// Snapshot nodes stay expandable even when their snapshot cannot be reproduced;
				// getChildNodes then gives them a placeholder child.
				if (repositoryDataItem instanceof RepositoryObjectSampleNode)
					return true;
				else
					return false;
			}
		} else
			return false;
	}

	public Object[] getChildNodes(Object parentNode) {
		// Top level: a new RepositoryObjectSampleNode for each available snapshot, built on every
		// call and carrying its snapshot ID.
		if (parentNode == repositoryInterface) {
			List<RepositoryObjectSampleNode> children = new ArrayList<RepositoryObjectSampleNode>();
			IList_<IRepositoryObjectSample> repositorySnapshotList = repositoryInterface.getAvailableSnapshotInformations();
			for (IListIterator_ iterator = repositorySnapshotList.iterator(); iterator.hasNext();) {
				IRepositoryObjectSample repositoryObjectSample = (IRepositoryObjectSample) iterator.next();

				IRepositoryPropertySetSample snapshotID = RepositorySamples.getSnapshotID(repositoryObjectSample, getRepositoryTypeManager());
				children.add(new RepositoryObjectSampleNode(repositoryObjectSample, this, snapshotID));
			}
			return children.toArray();
		} else if (parentNode instanceof RepositoryDataItemNode) {
			RepositoryDataItemNode repositoryDataItem = (RepositoryDataItemNode) parentNode;

			try {
				// Children are resolved against the currently open snapshot, whatever snapshot ID
				// the node itself carries.
				return repositoryDataItem.getChildNodes(currentSnapshot);
			} catch (EXNotReproducibleSnapshot e) {
				// A single placeholder child tagged with the parent's snapshot ID stands in when
				// the snapshot cannot be reproduced.
				return new Object[] { new EmptyRepositoryNode(this, repositoryDataItem.getSnapshotID()) };
			}
		} else
			return null;
	}

	public Object getParentNode(Object childNode) {
		// Snapshot nodes hang directly under the invisible root.
		if (childNode instanceof RepositoryObjectSampleNode)
			return repositoryInterface;
		else if (childNode instanceof RepositoryDataItemNode) {
			RepositoryDataItemNode repositoryDataItem = (RepositoryDataItemNode) childNode;

			try {
				return repositoryDataItem.getParentNode(currentSnapshot);
			} catch (EXNotReproducibleSnapshot e) {
				return null;
			}
		} else
			return null;
	}

	public PresentationContext getPresentationContext() {
		return presentationContext;
	}

	public void setPresentationContext(PresentationContext presentationContext) {
		this.presentationContext = presentationContext;
		// A new presentation context resets the refresh time, so the next reported time is
		// accepted again.
		timeOfRefresh = Long.MAX_VALUE;
	}

	public String getNodeText(Object node) {
		if (node instanceof RepositoryDataItemNode) {
			RepositoryDataItemNode repositoryDataItem = (RepositoryDataItemNode) node;
			try {
				return repositoryDataItem.getNodeText(currentSnapshot);
			} catch (EXNotReproducibleSnapshot e) {
				// Empty text on failure, whereas nodes of other types get null.
				return "";
			}
		} else
			return null;
	}

	public IStreamResource getNodeImage(Object node) {
		if (node instanceof RepositoryDataItemNode) {
			RepositoryDataItemNode repositoryDataItem = (RepositoryDataItemNode) node;

			try {
				return repositoryDataItem.getNodeImage(currentSnapshot);
			} catch (EXNotReproducibleSnapshot e) {
				return null;
			}
		} else
			return null;
	}

	/**
	 * Determines if two different node objects should be treated as the same
	 * node.
	 */
	public boolean areEqualNodes(Object node1, Object node2) {
		// Relies on node1's equals; a null node1 never matches, not even a null node2.
		if (node1 != null && node1.equals(node2))
			return true;
		else
			return false;
	}

	/**
	 * Hash code consistent with
	 * {@link #areEqualNodes(java.lang.Object, java.lang.Object)}.
	 */
	public int getHashCodeForNode(Object node) {
		// A null node throws NullPointerException here.
		return node.hashCode();
	}

	private IRepositorySnapshotRO openSnapshot(IRepositoryPropertySetSample snapshotID) throws EXNotReproducibleSnapshot {
		// Because areEqualSnapshotIDs is false when either ID is null, a call while nothing is
		// open always opens a snapshot.
		if (!areEqualSnapshotIDs(snapshotID, currentSnapshotID)) {
			if (currentSnapshot != null) {
				// The old snapshot is closed and both fields are cleared before opening, so a
				// failed open leaves them null instead of pointing at a closed snapshot.
				currentSnapshot.closeSnapshot();
				currentSnapshotID = null;
				currentSnapshot = null;
			}

			currentSnapshot = repositoryInterface.openSnapshot(snapshotID);
			currentSnapshotID = snapshotID;
		}
		return currentSnapshot;
	}

	public IRepositorySnapshotRO getCurrentSnapshot() {
		return currentSnapshot;
	}

	public IRepositoryPropertySetSample getCurrentSnapshotID() {
		return currentSnapshotID;
	}

	public IRepositoryInterfaceRO getRepositoryInterface() {
		return repositoryInterface;
	}

	public IRepositoryTypeManagerRO getRepositoryTypeManager() {
		return repositoryInterface.getTypeManager();
	}

	public IFrontendTypeManager getFrontendTypeManager() {
		return FrontendTypeManager.getFrontendTypeManager(getRepositoryTypeManager());
	}

	public void updateTimeOfRefresh(long newTime) {
		// Keeps the minimum: with 5000 stored, 3000 replaces it and is reported to the view, while
		// 7000 is ignored.
		if (newTime < timeOfRefresh) {
			timeOfRefresh = newTime;
			if (treeViewListener != null)
				treeViewListener.treeViewHasNewExparationTime(timeOfRefresh);
		}
	}

	public boolean areEqualRepositoryInterfaces(IRepositoryInterfaceRO interface1, IRepositoryInterfaceRO interface2) {
		// A null interface on either side counts as different.
		if (interface1 != null && interface2 != null) {
			return RepositoryInterfaces.areRepositoryInterfaceReferencesEqual(
					RepositoryInterfaces.getRepositoryInterfaceReference(interface1), RepositoryInterfaces.getRepositoryInterfaceReference(interface2));
		} else
			return false;
	}

	/**
	 * Determines if the two snapshots represented by the given IDs are the
	 * same.
	 */
	public boolean areEqualSnapshotIDs(IRepositoryPropertySetSample snapshotID1, IRepositoryPropertySetSample snapshotID2) {
		// Two null IDs also compare as different, not equal.
		if (snapshotID1 != null && snapshotID2 != null) {
			return RepositorySamples.isEqual(snapshotID1, snapshotID2);
		} else
			return false;
	}

	public Object getItemForNode(Object node) {
		if (node instanceof RepositoryDataItemNode) {
			RepositoryDataItemNode repositoryDataItem = (RepositoryDataItemNode) node;

			try {
				return repositoryDataItem.getItem(currentSnapshot);
			} catch (EXNotReproducibleSnapshot e) {
				return null;
			}
		} else
			return null;
	}

	public Object getNodeForItem(Object item) {
		if (item instanceof IRepositoryDataItem) {
			IRepositoryDataItem dataItem = (IRepositoryDataItem) item;

			IRepositorySnapshotRO snapshot = dataItem.getSnapshot();
			// A node is built only for an item from this repository and from the snapshot
			// currently open; other items yield null.
			if (areEqualRepositoryInterfaces(repositoryInterface, snapshot.getRepositoryInterface())) {

				IRepositoryPropertySetSample snapshotID = RepositorySamples.getSnapshotID(snapshot.getSnapshotInformation(), getRepositoryTypeManager());
				if (areEqualSnapshotIDs(currentSnapshotID, snapshotID)) {
					try {
						// The checks run in a fixed order; an item matching none of the three
						// types falls through to null.
						if (dataItem instanceof IRepositoryObject) {
							return new RepositoryObjectNode((IRepositoryObject) dataItem, this, currentSnapshotID);
						} else if (dataItem instanceof IRepositoryAttributeSet) {
							return new RepositoryAttributeSetNode((IRepositoryAttributeSet) dataItem, this, currentSnapshotID);
						} else if (dataItem instanceof IRepositoryProperty) {
							return new RepositoryPropertyNode((IRepositoryProperty) dataItem, this, currentSnapshotID);
						}
					} catch (EXNotReproducibleSnapshot e) {
						logger.error(e);
						return null;
					}
				}
			}
		}
		return null;
	}

	public boolean checkSnapshotIDEquality() {
		return multipleSnapshots;
	}

	public void dispose() {
		// Undoes both registrations made in the constructor; clearing the view listener lets
		// setupTreeViewListener accept a new one.
		FrontendTypeManager.getFrontendTypeManager(repositoryInterface.getTypeManager()).getListenerManager().removeListener(listenerKey);
		repositoryInterface.getListenerManager().removeListener(listenerKey);
		treeViewListener = null;
	}

	public void setupTreeViewListener(ITreeViewListener treeViewListener) {
		// A second call while a listener is attached throws rather than replacing it.
		if (this.treeViewListener == null) {
			this.treeViewListener = treeViewListener;
		} else
			throw new IllegalArgumentException("setupTreeViewListener() was called twice");
	}
}
