// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.genericmodifications.interFace.type.manager;

import com.velrevia.lib.listener.IDisposeListener;
import com.velrevia.lib.listener.ListenerManager;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationAttributeSetType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationObjectType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationPropertyType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationRelationType;

/** What generic editors may modify in the types of one repository type manager. */
public interface IGenericModificationTypeManager {

	IGenericModificationObjectType getGenericModificationObjectType(IRepositoryObjectType objectType);

	IGenericModificationAttributeSetType getGenericModificationAttributeSetType(IRepositoryAttributeSetType attributeSetType);

	IGenericModificationPropertyType getGenericModificationPropertyType(IRepositoryPropertyType propertyType);

	IGenericModificationRelationType getGenericModificationRelationType(ICrossLinkRepositoryRelationType relationType);

	/** Listeners told (dispose()) when the type manager goes away. */
	ListenerManager<IDisposeListener> getListenerManager();
}
