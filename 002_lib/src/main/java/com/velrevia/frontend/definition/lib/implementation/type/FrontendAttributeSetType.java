/*
 * Frontend wrapper for a repository attribute set type that owns one FrontendPropertyType per
 * repository property type of the set. The constructor builds all property wrappers once and
 * indexes them by their repository object, so later lookups return the same wrapper instance.
 * loadDeclaration only merges the set's own label and leaves the property wrappers untouched.
 */
package com.velrevia.frontend.definition.lib.implementation.type;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendAttributeSetTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendAttributeSetType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FrontendAttributeSetType extends AbstractFrontendType implements IFrontendAttributeSetType {

	/**
	 * Keys are the IRepositoryPropertyType objects of the set and values are their
	 * FrontendPropertyType wrappers; lookup relies on the keys' equals and hashCode.
	 */
	private final Map repositoryObjectType2frontendObjectType;
	
	public FrontendAttributeSetType(final FrontendTypeManager frontendTypeManager, final IRepositoryAttributeSetType repositoryAttributeSetType) {
		super(frontendTypeManager, repositoryAttributeSetType);
		
		final ICollection_ allPropertyTypes = repositoryAttributeSetType.getPropertyTypes();
		// Sized to the property count. If two property types compare equal, the later put replaces
		// the earlier wrapper.
		repositoryObjectType2frontendObjectType = new HashMap(allPropertyTypes.size());
		for (IIterator_ i = allPropertyTypes.iterator(); i.hasNext();) {
			final IRepositoryPropertyType repositoryPropertyType= (IRepositoryPropertyType) i.next();
			final FrontendPropertyType frontendPropertyType = new FrontendPropertyType(frontendTypeManager, repositoryPropertyType);
			repositoryObjectType2frontendObjectType.put(repositoryPropertyType, frontendPropertyType);
		}		
	}



	public IRepositoryAttributeSetType getRepositoryAttributeSetType() {
		return (IRepositoryAttributeSetType) getRepositoryDeclarationItem();
	}


	
	
	/**
	 * Returns null for a property type that was not among this set's property types at
	 * construction, since HashMap.get finds no entry for it.
	 */
	public FrontendPropertyType getFrontendPropertyTypeImplementation(IRepositoryPropertyType repositoryPropertyType) {
		return (FrontendPropertyType) repositoryObjectType2frontendObjectType.get(repositoryPropertyType);
	}
	/**
	 * @see com.velrevia.frontend.definition.lib.interFace.type.IFrontendAttributeSetType#getFrontendPropertyType(com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType)
	 */
	public IFrontendPropertyType getFrontendPropertyType(IRepositoryPropertyType repositoryPropertyType) {
		return getFrontendPropertyTypeImplementation(repositoryPropertyType);
	}
		
	
	
	
	
	/**
	 * The caller supplies the inheritance level, which decides whether this label beats one merged
	 * earlier.
	 */
	public void loadDeclaration(final Locale declarationLocale, FrontendAttributeSetTypeDeclaration frontendAttributeSetTypeDeclaration, final int inheritanceLevel) {
		loadAbstractDeclaration(declarationLocale, frontendAttributeSetTypeDeclaration, inheritanceLevel);
	}

	
}
