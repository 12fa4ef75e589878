// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType.EnumIDType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositoryObjectTypeAttributeSetTypes;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositoryObjectTypeID;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositorySnapshotTypeAttributeSetTypes;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositorySnapshotTypeID;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositoryWorkspaceTypeAttributeSetTypes;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositoryWorkspaceTypeID;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.RDTCounter64Bit;

/**
 * Builds the type model of a stand-in repository in code. The constructor makes the root module type with the
 * platform's base object types (velrevia.base.object, the super type of all others, and its sub types
 * velrevia.base.snapshot and velrevia.base.workspace, each with its ID attribute set type). Every object type needs an
 * ID attribute set type (declared with {@link #addIDAttributeSetType} or inherited): the values of its properties are
 * the object ID. Attribute set types get their properties and child object types from the add* calls on the instance
 * the builder returned; sub types of its object type get instances of their own in {@link #build()}.
 */
public final class TypeModelBuilder {

	/** The property of the snapshot's ID attribute set: the number of the snapshot (1, 2, ...). */
	public static final IRepositoryPropertyTypeID SNAPSHOT_NUMBER_PROPERTY_TYPE_ID = StandinID.propertyType("velrevia.base.snapshot.number");

	private final StandinTypeManager typeManager = new StandinTypeManager();
	private final StandinObjectType baseObjectType;
	private boolean built = false;

	public TypeModelBuilder(final IRepositoryModuleTypeID rootModuleTypeID) {
		final StandinModuleType rootModuleType = addModuleType(rootModuleTypeID);
		this.baseObjectType = new StandinObjectType(this.typeManager, rootModuleType, BaseRepositoryObjectTypeID.OBJECT_TYPE_ID, null, null, false);
		register(this.baseObjectType);
		addIDAttributeSetType(this.baseObjectType, BaseRepositoryObjectTypeAttributeSetTypes.NonInherited.ID_ID);
		final StandinObjectType snapshotType = addObjectType(rootModuleType, null, BaseRepositorySnapshotTypeID.OBJECT_TYPE_ID, this.baseObjectType, false);
		addPropertyType(addIDAttributeSetType(snapshotType, BaseRepositorySnapshotTypeAttributeSetTypes.NonInherited.ID_ID), null, SNAPSHOT_NUMBER_PROPERTY_TYPE_ID,
				RDTCounter64Bit.getInstance(), new RDTCounter64Bit.Parameters(true), EnumIDType.NO_ID, true);
		final StandinObjectType workspaceType = addObjectType(rootModuleType, null, BaseRepositoryWorkspaceTypeID.OBJECT_TYPE_ID, this.baseObjectType, false);
		addIDAttributeSetType(workspaceType, BaseRepositoryWorkspaceTypeAttributeSetTypes.NonInherited.ID_ID);
	}

	public StandinModuleType getRootModuleType() {
		return this.typeManager.getRootModuleType();
	}

	/** velrevia.base.object: the super type of all object types. */
	public StandinObjectType getBaseObjectType() {
		return this.baseObjectType;
	}

	public StandinModuleType addModuleType(final IRepositoryModuleTypeID moduleTypeID) {
		checkNotBuilt();
		final StandinModuleType moduleType = new StandinModuleType(this.typeManager, moduleTypeID);
		this.typeManager.moduleTypes.add(moduleType);
		return moduleType;
	}

	/**
	 * An object type of the module type. shortName: its name in model files; superType: null for a direct sub type
	 * of velrevia.base.object.
	 */
	public StandinObjectType addObjectType(final IRepositoryModuleType moduleType, final String shortName, final IRepositoryObjectTypeID objectTypeID,
			final IRepositoryObjectType superType, final boolean instanciable) {
		checkNotBuilt();
		final StandinObjectType objectType = new StandinObjectType(this.typeManager, (StandinModuleType) moduleType, objectTypeID, shortName,
				superType == null ? this.baseObjectType : (StandinObjectType) superType, instanciable);
		register(objectType);
		return objectType;
	}

	private void register(final StandinObjectType objectType) {
		if (this.typeManager.objectTypes.containsKey(objectType.getRepositoryObjectTypeID().toCanonicalString())) {
			throw new IllegalArgumentException("Object type " + objectType + " is built already");
		}
		this.typeManager.objectTypes.put(objectType.getRepositoryObjectTypeID().toCanonicalString(), objectType);
		objectType.getModuleType().objectTypes.add(objectType);
	}

	/** An attribute set type the object type declares itself. */
	public StandinAttributeSetType addAttributeSetType(final IRepositoryObjectType objectType, final IRepositoryAttributeSetTypeID attributeSetTypeID) {
		return addAttributeSetType(objectType, attributeSetTypeID, objectType);
	}

	/**
	 * An attribute set type of the object type declared by another type (its defining item type, e.g. an object type
	 * of another module type that contributes the attribute set type to this one).
	 */
	public StandinAttributeSetType addAttributeSetType(final IRepositoryObjectType objectType, final IRepositoryAttributeSetTypeID attributeSetTypeID,
			final IRepositoryObjectType definingObjectType) {
		checkNotBuilt();
		final StandinAttributeSetType attributeSetType = new StandinAttributeSetType((StandinObjectType) objectType, attributeSetTypeID, definingObjectType);
		((StandinObjectType) objectType).declaredAttributeSetTypes.add(attributeSetType);
		return attributeSetType;
	}

	/** The attribute set type (declared by the object type itself) whose properties make up the object ID of its objects and those of its sub types. */
	public StandinAttributeSetType addIDAttributeSetType(final IRepositoryObjectType objectType, final IRepositoryAttributeSetTypeID attributeSetTypeID) {
		final StandinAttributeSetType attributeSetType = addAttributeSetType(objectType, attributeSetTypeID);
		((StandinObjectType) objectType).declaredIDAttributeSetType = attributeSetType;
		return attributeSetType;
	}

	/**
	 * A property type of an attribute set type returned by addAttributeSetType/addIDAttributeSetType. shortName: its
	 * name in model files (unique within the object types that have it); parameters: the data type's Parameters class.
	 */
	public StandinPropertyType addPropertyType(final IRepositoryAttributeSetType attributeSetType, final String shortName, final IRepositoryPropertyTypeID propertyTypeID,
			final AbstractRepositoryDataType<?> dataType, final IRepositoryDataTypeParameters parameters, final EnumIDType idType, final boolean categoryIndependentlyFix) {
		checkNotBuilt();
		final StandinAttributeSetType declaration = ((StandinAttributeSetType) attributeSetType).getDeclaration();
		final StandinPropertyType propertyType = new StandinPropertyType(declaration, propertyTypeID, shortName, dataType, parameters, idType, categoryIndependentlyFix);
		declaration.addPropertyType(propertyType);
		return propertyType;
	}

	/** Objects of the (possibly abstract) child object type and its sub types may be children in the attribute set. */
	public void addChildObjectType(final IRepositoryAttributeSetType attributeSetType, final IRepositoryObjectType childObjectType) {
		checkNotBuilt();
		((StandinAttributeSetType) attributeSetType).getDeclaration().addChildObjectType(childObjectType);
	}

	/** The (instanciable) type of the root object; the repository makes the root object (its ID attribute set type should have no properties). */
	public void setRootObjectType(final IRepositoryObjectType rootObjectType) {
		checkNotBuilt();
		this.typeManager.rootObjectType = (StandinObjectType) rootObjectType;
	}

	/** A cross-link relation type of the module type. shortName: its name in model files; superType: null for none. */
	public StandinRelationType addCrossLinkRelationType(final IRepositoryModuleType moduleType, final String shortName, final IRepositoryRelationTypeID relationTypeID,
			final ICrossLinkRepositoryRelationType superType, final boolean instanciable) {
		checkNotBuilt();
		if (this.typeManager.relationTypes.containsKey(relationTypeID.toCanonicalString())) {
			throw new IllegalArgumentException("Relation type " + relationTypeID.toCanonicalString() + " is built already");
		}
		final StandinRelationType relationType = new StandinRelationType(this.typeManager, (StandinModuleType) moduleType, relationTypeID, shortName,
				(StandinRelationType) superType, instanciable);
		this.typeManager.relationTypes.put(relationTypeID.toCanonicalString(), relationType);
		relationType.getModuleType().relationTypes.add(relationType);
		return relationType;
	}

	/**
	 * A role of the relation type (roles are in the order added; a sub relation type declares a role of its super type
	 * again to make its related object type more special): objects of the related object type (or its sub types) take
	 * part through their attribute set type with the given ID, as often as the cardinality allows.
	 */
	public StandinRelationContributionType addRole(final ICrossLinkRepositoryRelationType relationType, final IRepositoryRelationContributionRoleID roleID,
			final IRepositoryObjectType relatedObjectType, final RepositoryRelationContributionTypeCardinality cardinality, final IRepositoryAttributeSetTypeID attributeSetTypeID) {
		checkNotBuilt();
		final StandinRelationContributionType role = new StandinRelationContributionType((StandinRelationType) relationType, roleID, (StandinObjectType) relatedObjectType,
				cardinality, attributeSetTypeID);
		((StandinRelationType) relationType).declaredRoles.add(role);
		return role;
	}

	/** An object type category for objects of the object type (and its sub types); icon may be null. */
	public StandinObjectTypeCategory addObjectTypeCategory(final IRepositoryObjectType objectType, final IRepositoryObjectTypeCategoryID categoryID, final String displayName,
			final IStreamResource icon, final IRepositoryPropertyTypeID... visiblePropertyTypeIDs) {
		checkNotBuilt();
		final StandinObjectTypeCategory category = new StandinObjectTypeCategory((StandinObjectType) objectType, categoryID, displayName, icon, visiblePropertyTypeIDs);
		((StandinObjectType) objectType).declaredCategories.add(category);
		this.typeManager.categories.put(categoryID.toCanonicalString(), category);
		return category;
	}

	/** Completes the type model (inherited attribute set types and roles, the relation contribution types of the attribute set types); the builder is done then. */
	public StandinTypeManager build() {
		checkNotBuilt();
		if (this.typeManager.rootObjectType == null) {
			throw new IllegalStateException("No root object type is set");
		}
		this.built = true;
		for (final StandinObjectType objectType : this.typeManager.objectTypes.values()) {
			objectType.build();
		}
		for (final StandinRelationType relationType : this.typeManager.relationTypes.values()) {
			relationType.build();
		}
		for (final StandinRelationType relationType : this.typeManager.relationTypes.values()) {
			if (relationType.isInstanciable()) {
				for (final Object role : relationType.getAllRelationContributionTypes()) {
					addRelationContributionType((StandinRelationContributionType) role);
				}
			}
		}
		return this.typeManager;
	}

	private void addRelationContributionType(final StandinRelationContributionType role) {
		for (final StandinObjectType objectType : this.typeManager.objectTypes.values()) {
			if (role.getRelatedObjectType().isSuperTypeOf(objectType)) {
				final StandinAttributeSetType attributeSetType = objectType.getAttributeSetType(role.getAttributeSetTypeID());
				if (attributeSetType == null) {
					throw new IllegalStateException("Role " + role + ": object type " + objectType + " has no attribute set type " + role.getAttributeSetTypeID().toCanonicalString());
				}
				attributeSetType.relationContributionTypes.add(role);
			}
		}
	}

	private void checkNotBuilt() {
		if (this.built) {
			throw new IllegalStateException("The type model is built already");
		}
	}
}
