// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSet;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryIterator_IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.data.relationcontribution.IRepositoryIterator_ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/** The attribute set of one type of a {@link StandinObject}. */
public final class StandinAttributeSet implements IRepositoryAttributeSet {

	private final StandinObject object;
	private final StandinAttributeSetType attributeSetType;
	private final Map<String, StandinProperty> properties = new HashMap<String, StandinProperty>();

	StandinAttributeSet(final StandinObject object, final StandinAttributeSetType attributeSetType) {
		this.object = object;
		this.attributeSetType = attributeSetType;
	}

	@Override
	public StandinSnapshot getSnapshot() {
		return this.object.getSnapshot();
	}

	@Override
	public StandinObject getObject() {
		return this.object;
	}

	@Override
	public StandinAttributeSetType getAttributeSetType() {
		return this.attributeSetType;
	}

	@Override
	public synchronized StandinProperty getProperty(final IRepositoryPropertyType propertyType) {
		final String propertyTypeID = propertyType.getRepositoryPropertyTypeID().toCanonicalString();
		StandinProperty property = this.properties.get(propertyTypeID);
		if (property == null) {
			property = new StandinProperty(this, this.attributeSetType.getPropertyType(propertyType.getRepositoryPropertyTypeID()));
			this.properties.put(propertyTypeID, property);
		}
		return property;
	}

	@Override
	public IRepositoryPropertySetSample sample() {
		return StandinData.sample(this.object.getData(), this.attributeSetType);
	}

	/** The children held by this attribute set whose type is the given one or a sub type of it. */
	@Override
	public IRepositoryIterator_IRepositoryObject childObjectIterator(final IRepositoryObjectType objectType) {
		final String attributeSetTypeID = this.attributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString();
		final List<IRepositoryObject> children = new ArrayList<IRepositoryObject>();
		for (final StandinObjectData child : getSnapshot().getData().getChildren(this.object.getData().number)) {
			if (attributeSetTypeID.equals(child.parentAttributeSetTypeID) && objectType.isSuperTypeOf(child.type)) {
				children.add(getSnapshot().getObject(child));
			}
		}
		return new StandinObjectIterator(children);
	}

	/** The contributions of the object in relations of the relation contribution type's relation type with its role, when it takes part through this attribute set. */
	@Override
	public IRepositoryIterator_ICrossLinkRepositoryRelationContribution relationContributionIterator(final ICrossLinkRepositoryRelationContributionType relationContributionType) {
		final List<ICrossLinkRepositoryRelationContribution> contributions = new ArrayList<ICrossLinkRepositoryRelationContribution>();
		final String relationTypeID = relationContributionType.getRelatedRelationType().getRepositoryRelationTypeID().toCanonicalString();
		final String roleID = relationContributionType.getRepositoryRelationContributionRoleID().toCanonicalString();
		final StandinRelationContributionType role = findRole(relationTypeID, roleID);
		if (role != null && role.getAttributeSetTypeID().toCanonicalString().equals(this.attributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString())) {
			final Long number = Long.valueOf(this.object.getData().number);
			for (final StandinRelationData relation : getSnapshot().getData().relations) {
				if (relation.type == role.getRelatedRelationType() && number.equals(relation.objectNumbers.get(roleID))) {
					contributions.add(getSnapshot().getRelation(relation).getRelationContribution(role));
				}
			}
		}
		return new StandinRelationContributionIterator(contributions);
	}

	private StandinRelationContributionType findRole(final String relationTypeID, final String roleID) {
		final StandinRelationType relationType = getSnapshot().getTypeManager().relationTypes.get(relationTypeID);
		return relationType == null ? null : relationType.findRelationContributionType(StandinID.role(roleID));
	}

	@Override
	public String toString() {
		return this.object + "/" + this.attributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString();
	}
}
