// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.dnd;

import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.lib.extensioning.Bundles;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;

import java.util.Collection;

/**
 * Drag and drop between views, as the tree views do it: the contributors of every IDragNDropContributorExtension
 * registered on EXTENSION_POINT_ID (element "dragndropcontributor", attribute "class"). The drag data travels
 * encoded in a data type that the drag contributor offers and the drop contributor accepts, as a transfer would
 * carry it.
 */
public final class DragNDropContributors {

	public static final String EXTENSION_POINT_ID = "com.velrevia.lib.ui.dragndropcontributors";

	private DragNDropContributors() {
	}

	/** Drag data on its way: the data type it is encoded in and the encoded data. */
	public static final class Transfer {

		private final IDataType dataType;
		private final Object encodedData;

		Transfer(final IDataType dataType, final Object encodedData) {
			this.dataType = dataType;
			this.encodedData = encodedData;
		}

		public IDataType getDataType() {
			return this.dataType;
		}

		public Object getEncodedData() {
			return this.encodedData;
		}
	}

	private static ICollection_<IDragNDropContributorExtension> getExtensions() {
		final ICollectionRW_<IDragNDropContributorExtension> extensions = new ArrayList_<IDragNDropContributorExtension>();
		for (final Object extension : Bundles.createExtensionObjects(EXTENSION_POINT_ID, "dragndropcontributor", "class", IDragNDropContributorExtension.class)) {
			extensions.add((IDragNDropContributorExtension) extension);
		}
		return extensions;
	}

	public static ICollection_<IDragContributor> getDragContributors() {
		final ICollectionRW_<IDragContributor> contributors = new ArrayList_<IDragContributor>();
		for (final IDragNDropContributorExtension extension : getExtensions()) {
			for (final IDragContributor contributor : extension.getDragContributors()) {
				contributors.add(contributor);
			}
		}
		return contributors;
	}

	public static ICollection_<IDropContributor> getDropContributors() {
		final ICollectionRW_<IDropContributor> contributors = new ArrayList_<IDropContributor>();
		for (final IDragNDropContributorExtension extension : getExtensions()) {
			for (final IDropContributor contributor : extension.getDropContributors()) {
				contributors.add(contributor);
			}
		}
		return contributors;
	}

	/**
	 * Starts a drag: the first drag contributor that offers a data type for the operation and a handler for the
	 * elements gives the data, encoded in its first data type; null when none does.
	 */
	public static Transfer drag(final Collection<Object> draggedElements, final int operation) {
		for (final IDragContributor contributor : getDragContributors()) {
			final IDataType[] dataTypes = contributor.getSupportedDataTypes(operation);
			if (dataTypes.length > 0) {
				final IModelDragHandler handler = contributor.getModelDragHandler(draggedElements, operation);
				if (handler != null) {
					return new Transfer(dataTypes[0], dataTypes[0].encode(handler.getDragData()));
				}
			}
		}
		return null;
	}

	/**
	 * The drop handler of the first drop contributor that accepts the transfer's data type for the operation and
	 * offers a handler for the decoded data on the target; null when none does.
	 */
	public static IModelDropHandler getModelDropHandler(final Transfer transfer, final Object targetElement, final int operation) throws EXDataCreationFailed {
		for (final IDropContributor contributor : getDropContributors()) {
			for (final IDataType dataType : contributor.getSupportedDataTypes(operation)) {
				if (dataType.equals(transfer.getDataType())) {
					final IModelDropHandler handler = contributor.getModelDropHandler(dataType.decode(transfer.getEncodedData()), targetElement, operation);
					if (handler != null) {
						return handler;
					}
				}
			}
		}
		return null;
	}
}
