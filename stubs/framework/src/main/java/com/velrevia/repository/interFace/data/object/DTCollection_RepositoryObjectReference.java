// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.object;

import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

/** Collections of object references of the repository of a type manager; decoded as an ArrayList_. */
public class DTCollection_RepositoryObjectReference extends AbstractStructuredDataType {

	private static final IKey ROLE_ELEMENT = Key.getCanonicalKeyInstance("element");

	public static DTCollection_RepositoryObjectReference getInstance(final IRepositoryTypeManagerRO typeManager) {
		return new DTCollection_RepositoryObjectReference(typeManager);
	}

	private DTCollection_RepositoryObjectReference(final IRepositoryTypeManagerRO typeManager) {
		this.addChildrenType(ROLE_ELEMENT, DTRepositoryObjectReference.getInstance(typeManager), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
	}

	@Override
	public Object getProperty(final Object data, final IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	public boolean isSet(final Object data, final IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	public IList_<Object> getChildren(final Object data, final IKey role) {
		final ArrayList_<Object> elements = new ArrayList_<Object>();
		elements.addAll((ICollection_<?>) data);
		return elements;
	}

	@Override
	public AbstractStructuredDataFactory createStructuredDataFactory() {
		final ICollectionRW_<IRepositoryObjectReference> elements = new ArrayList_<IRepositoryObjectReference>();
		return new AbstractStructuredDataFactory() {

			@Override
			public void setFlag(final IKey role) {
				throw new IllegalArgumentException();
			}

			@Override
			public void addPropertyOrChild(final IKey role, final Object propertyOrChild) {
				elements.add((IRepositoryObjectReference) propertyOrChild);
			}

			@Override
			public Object createDataElement() {
				return elements;
			}

			@Override
			public boolean isErroneousFlagOrPropertyOrChildToIgnore(final IKey role, final EXDataLoadingException exception) {
				return false;
			}
		};
	}
}
