// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.codec.data.lib.generic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.java.collections.IList_;

/**
 * A data type of values made of flags, properties and children, each under a declared role. A value is encoded as
 * a map from the role keys to lists of encoded values (a flag that is set: an empty list; a property: one value;
 * children: one value each). Decoding hands the decoded roles, in the order they were declared, to a new
 * {@link AbstractStructuredDataFactory}, which then creates the value.
 */
public abstract class AbstractStructuredDataType implements IDataType {

	/** Whether the values of a property or of children may be null. */
	public enum PropertyOrChildrenConstraint {
		MANDATORY_NOT_NULL, OPTIONAL
	}

	/** Collects the decoded roles of one value and creates it. */
	public static abstract class AbstractStructuredDataFactory {

		public abstract void setFlag(IKey role);

		/** Called once for a property, once for each child. */
		public abstract void addPropertyOrChild(IKey role, Object propertyOrChild);

		public abstract Object createDataElement() throws EXDataCreationFailed;

		/** True when the value may be created without the erroneous flag, property or child. */
		public abstract boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException exception);
	}

	private enum Kind {
		FLAG, PROPERTY, CHILDREN
	}

	private static final class Declaration {
		final IKey role;
		final Kind kind;
		final IDataType dataType;
		final PropertyOrChildrenConstraint constraint;

		Declaration(final IKey role, final Kind kind, final IDataType dataType, final PropertyOrChildrenConstraint constraint) {
			this.role = role;
			this.kind = kind;
			this.dataType = dataType;
			this.constraint = constraint;
		}
	}

	private final List<Declaration> declarations = new ArrayList<Declaration>();

	protected void addFlagType(final IKey role) {
		this.declarations.add(new Declaration(role, Kind.FLAG, null, null));
	}

	protected void addPropertyType(final IKey role, final IDataType dataType, final PropertyOrChildrenConstraint constraint) {
		this.declarations.add(new Declaration(role, Kind.PROPERTY, dataType, constraint));
	}

	protected void addChildrenType(final IKey role, final IDataType dataType, final PropertyOrChildrenConstraint constraint) {
		this.declarations.add(new Declaration(role, Kind.CHILDREN, dataType, constraint));
	}

	public abstract boolean isSet(Object data, IKey role) throws IllegalArgumentException;

	public abstract Object getProperty(Object data, IKey role) throws IllegalArgumentException;

	public abstract IList_<Object> getChildren(Object data, IKey role);

	public abstract AbstractStructuredDataFactory createStructuredDataFactory();

	@Override
	public Object encode(final Object data) {
		if (data == null) {
			return null;
		}
		final Map<String, List<Object>> structure = new LinkedHashMap<String, List<Object>>();
		for (final Declaration declaration : this.declarations) {
			final List<Object> values = new ArrayList<Object>();
			if (declaration.kind == Kind.FLAG) {
				if (!isSet(data, declaration.role)) {
					continue;
				}
			} else if (declaration.kind == Kind.PROPERTY) {
				values.add(declaration.dataType.encode(getProperty(data, declaration.role)));
			} else {
				for (final Object child : getChildren(data, declaration.role)) {
					values.add(declaration.dataType.encode(child));
				}
			}
			structure.put(declaration.role.toCanonicalString(), values);
		}
		return structure;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object decode(final Object encodedData) throws EXDataCreationFailed {
		if (encodedData == null) {
			return null;
		}
		final Map<String, List<Object>> structure = (Map<String, List<Object>>) encodedData;
		final AbstractStructuredDataFactory factory = createStructuredDataFactory();
		for (final Declaration declaration : this.declarations) {
			final List<Object> values = structure.get(declaration.role.toCanonicalString());
			if (declaration.kind == Kind.FLAG) {
				if (values != null) {
					factory.setFlag(declaration.role);
				}
			} else if (declaration.kind == Kind.PROPERTY) {
				addDecoded(factory, declaration, values == null ? null : values.get(0));
			} else if (values != null) {
				for (final Object value : values) {
					addDecoded(factory, declaration, value);
				}
			}
		}
		return factory.createDataElement();
	}

	private static void addDecoded(final AbstractStructuredDataFactory factory, final Declaration declaration, final Object encodedValue) throws EXDataCreationFailed {
		EXDataLoadingException problem;
		try {
			final Object value = declaration.dataType.decode(encodedValue);
			if (value != null || declaration.constraint != PropertyOrChildrenConstraint.MANDATORY_NOT_NULL) {
				factory.addPropertyOrChild(declaration.role, value);
				return;
			}
			problem = new EXDataLoadingException(declaration.role, "missing", null);
		} catch (final EXDataCreationFailed e) {
			problem = new EXDataLoadingException(declaration.role, "cannot be created", e);
		}
		if (!factory.isErroneousFlagOrPropertyOrChildToIgnore(declaration.role, problem)) {
			throw new EXDataCreationFailed(problem);
		}
	}
}
