// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.codec.data.lib.generic;

import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IList_;

/** Collections of values of one element data type: each value a child under the role "element". Decoded as an ArrayList_. */
public abstract class AbstractCollectionDataType extends AbstractStructuredDataType {

	private static final IKey ROLE_ELEMENT = Key.getCanonicalKeyInstance("element");

	protected AbstractCollectionDataType(final IDataType elementType) {
		this.addChildrenType(ROLE_ELEMENT, elementType, PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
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
		final ArrayList_<Object> elements = new ArrayList_<Object>();
		return new AbstractStructuredDataFactory() {

			@Override
			public void setFlag(final IKey role) {
				throw new IllegalArgumentException();
			}

			@Override
			public void addPropertyOrChild(final IKey role, final Object propertyOrChild) {
				elements.add(propertyOrChild);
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
