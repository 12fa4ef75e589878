// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** IDs of the type model made from their canonical strings; IDs of one kind are equal when their canonical strings are. */
public abstract class StandinID {

	private final String canonicalString;

	private StandinID(final String canonicalString) {
		this.canonicalString = canonicalString;
	}

	public static IRepositoryModuleTypeID moduleType(final String canonicalString) {
		return new ModuleType(canonicalString);
	}

	public static IRepositoryObjectTypeID objectType(final String canonicalString) {
		return new ObjectType(canonicalString);
	}

	public static IRepositoryAttributeSetTypeID attributeSetType(final String canonicalString) {
		return new AttributeSetType(canonicalString);
	}

	public static IRepositoryPropertyTypeID propertyType(final String canonicalString) {
		return new PropertyType(canonicalString);
	}

	public static IRepositoryRelationTypeID relationType(final String canonicalString) {
		return new RelationType(canonicalString);
	}

	public static IRepositoryRelationContributionRoleID role(final String canonicalString) {
		return new Role(canonicalString);
	}

	public static IRepositoryObjectTypeCategoryID objectTypeCategory(final String canonicalString) {
		return new ObjectTypeCategory(canonicalString);
	}

	public String toCanonicalString() {
		return this.canonicalString;
	}

	@Override
	public boolean equals(final Object object) {
		return object != null && object.getClass() == getClass() && ((StandinID) object).canonicalString.equals(this.canonicalString);
	}

	@Override
	public int hashCode() {
		return this.canonicalString.hashCode();
	}

	@Override
	public String toString() {
		return this.canonicalString;
	}

	private static final class ModuleType extends StandinID implements IRepositoryModuleTypeID {
		ModuleType(final String canonicalString) {
			super(canonicalString);
		}
	}

	private static final class ObjectType extends StandinID implements IRepositoryObjectTypeID {
		ObjectType(final String canonicalString) {
			super(canonicalString);
		}
	}

	private static final class AttributeSetType extends StandinID implements IRepositoryAttributeSetTypeID {
		AttributeSetType(final String canonicalString) {
			super(canonicalString);
		}
	}

	private static final class PropertyType extends StandinID implements IRepositoryPropertyTypeID {
		PropertyType(final String canonicalString) {
			super(canonicalString);
		}
	}

	private static final class RelationType extends StandinID implements IRepositoryRelationTypeID {
		RelationType(final String canonicalString) {
			super(canonicalString);
		}
	}

	private static final class Role extends StandinID implements IRepositoryRelationContributionRoleID {
		Role(final String canonicalString) {
			super(canonicalString);
		}
	}

	private static final class ObjectTypeCategory extends StandinID implements IRepositoryObjectTypeCategoryID {
		ObjectTypeCategory(final String canonicalString) {
			super(canonicalString);
		}
	}
}
