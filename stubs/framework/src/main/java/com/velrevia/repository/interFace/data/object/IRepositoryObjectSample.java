// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.object;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

/** A sampled object: object type, object type category (null: default) and property values. */
public interface IRepositoryObjectSample {

	IRepositoryObjectTypeID getObjectTypeID();

	IRepositoryObjectTypeCategoryID getObjectTypeCategoryID();

	IRepositoryPropertySetSample getPropertySetSample();

	/** The object ID: the samples of the properties of the object type's ID attribute set type. */
	IRepositoryPropertySetSample getObjectID(IRepositoryTypeManagerRO typeManager);

	/** The reference to the sampled object (its ID taken from the properties of the ID attribute set type). */
	IRepositoryObjectReference getObjectReference(IRepositoryTypeManagerRO typeManager);
}
