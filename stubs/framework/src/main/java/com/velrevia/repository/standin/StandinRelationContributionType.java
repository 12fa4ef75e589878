// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/**
 * A role of a cross-link relation type: the related object type, the cardinality and the attribute set type (of the
 * related object's type) through which the object takes part in relations with this role.
 */
public final class StandinRelationContributionType implements ICrossLinkRepositoryRelationContributionType {

	private final StandinRelationType relationType;
	private final IRepositoryRelationContributionRoleID roleID;
	private final StandinObjectType relatedObjectType;
	private final RepositoryRelationContributionTypeCardinality cardinality;
	private final IRepositoryAttributeSetTypeID attributeSetTypeID;

	StandinRelationContributionType(final StandinRelationType relationType, final IRepositoryRelationContributionRoleID roleID, final StandinObjectType relatedObjectType,
			final RepositoryRelationContributionTypeCardinality cardinality, final IRepositoryAttributeSetTypeID attributeSetTypeID) {
		this.relationType = relationType;
		this.roleID = roleID;
		this.relatedObjectType = relatedObjectType;
		this.cardinality = cardinality;
		this.attributeSetTypeID = attributeSetTypeID;
	}

	StandinRelationContributionType copyFor(final StandinRelationType subRelationType) {
		return new StandinRelationContributionType(subRelationType, this.roleID, this.relatedObjectType, this.cardinality, this.attributeSetTypeID);
	}

	/** The attribute set type of the related object through which it takes part in the relations. */
	public IRepositoryAttributeSetTypeID getAttributeSetTypeID() {
		return this.attributeSetTypeID;
	}

	@Override
	public IRepositoryDeclarationItemID getRepositoryDeclarationItemID() {
		return this.roleID;
	}

	@Override
	public IRepositoryRelationContributionRoleID getRepositoryRelationContributionRoleID() {
		return this.roleID;
	}

	@Override
	public StandinRelationType getRelatedRelationType() {
		return this.relationType;
	}

	@Override
	public StandinObjectType getRelatedObjectType() {
		return this.relatedObjectType;
	}

	@Override
	public RepositoryRelationContributionTypeCardinality getCardinality() {
		return this.cardinality;
	}

	@Override
	public String toString() {
		return this.relationType + "/" + this.roleID.toCanonicalString();
	}
}
