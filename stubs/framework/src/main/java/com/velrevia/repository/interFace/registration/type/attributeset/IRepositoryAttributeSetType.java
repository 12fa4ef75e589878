// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.attributeset;

import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.IRepositoryDeclarationItem;
import com.velrevia.repository.interFace.registration.type.item.IRepositoryItemType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/**
 * An attribute set type of an object type: its property types, the object types whose objects may be its children
 * and the cross-link relation contribution types its objects may take part in.
 */
public interface IRepositoryAttributeSetType extends IRepositoryDeclarationItem {

	IRepositoryAttributeSetTypeID getRepositoryAttributeSetTypeID();

	/** The object type this attribute set type belongs to. */
	IRepositoryObjectType getObjectType();

	/** The item type (an object type) that declares this attribute set type. */
	IRepositoryItemType getDefiningItemType();

	ICollection_<IRepositoryPropertyType> getPropertyTypes();

	IRepositoryPropertyType getPropertyType(IRepositoryPropertyTypeID propertyTypeID);

	/** The property type with the ID, null when this attribute set type has none. */
	IRepositoryPropertyType findPropertyType(IRepositoryPropertyTypeID propertyTypeID);

	/** The (possibly abstract) object types of the child objects of this attribute set. */
	ICollection_<IRepositoryObjectType> getChildObjectTypes();

	/** The relation contribution types of concrete relation types its objects may take part in. */
	ICollection_<ICrossLinkRepositoryRelationContributionType> getCrossLinkRelationContributionTypesToConcreteRelationTypes();
}
