// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.ArrayList;
import java.util.List;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/**
 * A cross-link relation type of the stand-in's type model (made by {@link TypeModelBuilder}). A sub relation type has
 * an instance of each role of its super type that it does not declare again (with a more special related object type).
 */
public final class StandinRelationType implements ICrossLinkRepositoryRelationType {

	private final StandinTypeManager typeManager;
	private final StandinModuleType moduleType;
	private final IRepositoryRelationTypeID relationTypeID;
	private final String shortName;
	private final StandinRelationType superType;
	private final boolean instanciable;
	private final ArrayList_<ICrossLinkRepositoryRelationType> directSubTypes = new ArrayList_<ICrossLinkRepositoryRelationType>();
	final List<StandinRelationContributionType> declaredRoles = new ArrayList<StandinRelationContributionType>();
	/** made by build() */
	private final ArrayList_<ICrossLinkRepositoryRelationContributionType> roles = new ArrayList_<ICrossLinkRepositoryRelationContributionType>();

	StandinRelationType(final StandinTypeManager typeManager, final StandinModuleType moduleType, final IRepositoryRelationTypeID relationTypeID, final String shortName,
			final StandinRelationType superType, final boolean instanciable) {
		this.typeManager = typeManager;
		this.moduleType = moduleType;
		this.relationTypeID = relationTypeID;
		this.shortName = shortName;
		this.superType = superType;
		this.instanciable = instanciable;
		if (superType != null) {
			superType.directSubTypes.add(this);
		}
	}

	/** The roles: those of the super type (declared again or inherited) in its order, then the new ones. */
	void build() {
		final List<StandinRelationContributionType> newRoles = new ArrayList<StandinRelationContributionType>(this.declaredRoles);
		if (this.superType != null) {
			for (final ICrossLinkRepositoryRelationContributionType superRole : this.superType.roles) {
				final StandinRelationContributionType declared = findDeclaredRole(superRole.getRepositoryRelationContributionRoleID());
				this.roles.add(declared != null ? declared : ((StandinRelationContributionType) superRole).copyFor(this));
				newRoles.remove(declared);
			}
		}
		for (final StandinRelationContributionType role : newRoles) {
			this.roles.add(role);
		}
	}

	private StandinRelationContributionType findDeclaredRole(final IRepositoryRelationContributionRoleID roleID) {
		for (final StandinRelationContributionType role : this.declaredRoles) {
			if (IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(role.getRepositoryRelationContributionRoleID(), roleID)) {
				return role;
			}
		}
		return null;
	}

	/** The name model files use for this type. */
	public String getShortName() {
		return this.shortName;
	}

	public boolean isInstanciable() {
		return this.instanciable;
	}

	public StandinRelationType getSuperRelationType() {
		return this.superType;
	}

	@Override
	public IRepositoryDeclarationItemID getRepositoryDeclarationItemID() {
		return this.relationTypeID;
	}

	@Override
	public StandinModuleType getModuleType() {
		return this.moduleType;
	}

	@Override
	public IRepositoryRelationTypeID getRepositoryRelationTypeID() {
		return this.relationTypeID;
	}

	@Override
	public StandinTypeManager getRepositoryTypeManagerRO() {
		return this.typeManager;
	}

	@Override
	public ICollection_<ICrossLinkRepositoryRelationContributionType> getAllRelationContributionTypes() {
		return this.roles;
	}

	@Override
	public StandinRelationContributionType getRelationContributionType(final IRepositoryRelationContributionRoleID roleID) {
		final StandinRelationContributionType role = findRelationContributionType(roleID);
		if (role == null) {
			throw new IllegalArgumentException("Relation type " + this + " has no role " + roleID.toCanonicalString());
		}
		return role;
	}

	@Override
	public StandinRelationContributionType findRelationContributionType(final IRepositoryRelationContributionRoleID roleID) {
		for (final ICrossLinkRepositoryRelationContributionType role : this.roles) {
			if (IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(role.getRepositoryRelationContributionRoleID(), roleID)) {
				return (StandinRelationContributionType) role;
			}
		}
		return null;
	}

	@Override
	public ICollection_<ICrossLinkRepositoryRelationType> getDirectSubRelationTypes() {
		return this.directSubTypes;
	}

	@Override
	public ICollection_<ICrossLinkRepositoryRelationType> getAllInstanciableRelationTypesOfThisType() {
		final ArrayList_<ICrossLinkRepositoryRelationType> types = new ArrayList_<ICrossLinkRepositoryRelationType>();
		addInstanciableRelationTypes(types);
		return types;
	}

	private void addInstanciableRelationTypes(final ArrayList_<ICrossLinkRepositoryRelationType> types) {
		if (this.instanciable) {
			types.add(this);
		}
		for (final ICrossLinkRepositoryRelationType subType : this.directSubTypes) {
			((StandinRelationType) subType).addInstanciableRelationTypes(types);
		}
	}

	@Override
	public String toString() {
		return this.relationTypeID.toCanonicalString();
	}
}
