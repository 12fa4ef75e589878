// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.attributeset;

import com.velrevia.repository.interFace.data.IRepositoryDataItem;
import com.velrevia.repository.interFace.data.object.IRepositoryIterator_IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.data.relationcontribution.IRepositoryIterator_ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/** The attribute set of one type of an object: its properties, child objects and relation contributions. */
public interface IRepositoryAttributeSet extends IRepositoryDataItem {

	IRepositoryObject getObject();

	IRepositoryAttributeSetType getAttributeSetType();

	IRepositoryProperty getProperty(IRepositoryPropertyType propertyType);

	/** The values of all its properties. */
	IRepositoryPropertySetSample sample() throws EXNotReproducibleSnapshot;

	/** The child objects of the given (possibly abstract) object type. */
	IRepositoryIterator_IRepositoryObject childObjectIterator(IRepositoryObjectType objectType) throws EXNotReproducibleSnapshot;

	/** The contributions of its object to relations with the given relation contribution type. */
	IRepositoryIterator_ICrossLinkRepositoryRelationContribution relationContributionIterator(ICrossLinkRepositoryRelationContributionType relationContributionType)
			throws EXNotReproducibleSnapshot;
}
