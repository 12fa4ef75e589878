/*
 * Frontend wrapper for a repository module type that creates and indexes the frontend object types
 * and cross-link relation types of the module, then passes localized declarations to them.
 * Construction builds both maps once from the repository module. A later loadDeclaration call
 * resolves each declared type ID through the repository type manager and finds the matching
 * wrapper through the FrontendTypeManager. It then hands that wrapper the declaration together
 * with the declaration's locale. One overload also merges the module's own label, while the
 * BaseFrontendDeclaration overload touches only object and relation types.
 */
package com.velrevia.frontend.definition.lib.implementation.type;

import com.velrevia.frontend.definition.lib.implementation.lib.BaseFrontendDeclaration;
import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendModuleTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendObjectTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendRelationTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendModuleType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationType;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FrontendModuleType extends AbstractFrontendType implements IFrontendModuleType {

	/**
	 * Maps each IRepositoryObjectType of the module to the FrontendObjectType created for it.
	 */
	private final Map repositoryObjectType2frontendObjectType;
	/**
	 * Maps each cross-link relation type of the module to its FrontendRelationType. Both maps are
	 * filled only in the constructor and never changed afterwards.
	 */
	private final Map repositoryRelationType2frontendRelationType;
	
	public FrontendModuleType(final FrontendTypeManager frontendTypeManager, final IRepositoryModuleType repositoryModuleType) {
		super(frontendTypeManager, repositoryModuleType);
		
		// Every object type of the module gets its wrapper here, so wrappers exist before any
		// declaration is loaded and loadDeclaration only has to find them.
		final ICollection_ allObjectTypes = repositoryModuleType.getAllObjectTypes();
		repositoryObjectType2frontendObjectType = new HashMap(allObjectTypes.size());
		for (IIterator_ i = allObjectTypes.iterator(); i.hasNext();) {
			final IRepositoryObjectType repositoryObjectType= (IRepositoryObjectType) i.next();
			final FrontendObjectType frontendObjectType = new FrontendObjectType(frontendTypeManager, repositoryObjectType);
			repositoryObjectType2frontendObjectType.put(repositoryObjectType, frontendObjectType);
		}

		// Only cross-link relation types are wrapped; a relation type not returned by
		// getAllCrossLinkRelationTypes gets no entry in this module's map.
		final ICollection_ allRelationTypes = repositoryModuleType.getAllCrossLinkRelationTypes();
		repositoryRelationType2frontendRelationType = new HashMap(allRelationTypes.size());
		for (IIterator_ i = allRelationTypes.iterator(); i.hasNext();) {
			final ICrossLinkRepositoryRelationType repositoryRelationType= (ICrossLinkRepositoryRelationType) i.next();
			final FrontendRelationType frontendRelationType = new FrontendRelationType(frontendTypeManager, repositoryRelationType);
			repositoryRelationType2frontendRelationType.put(repositoryRelationType, frontendRelationType);
		}
		
	}

	public IRepositoryModuleType getRepositoryModuleType() {
		return (IRepositoryModuleType) getRepositoryDeclarationItem();
	}
	
	
	/**
	 * Loads one module declaration under its single locale. It first merges the module label at
	 * inheritance level 0, then processes the object type declarations, then the cross-link
	 * relation type declarations.
	 */
	public void loadDeclaration(final FrontendModuleTypeDeclaration frontendModuleTypeDeclaration) {
		final Locale declarationLocale = frontendModuleTypeDeclaration.getLocale();
		// The constructor's ID seed is replaced whenever the declared text is not null. With a
		// non-null locale, level 0 also beats any label already merged at a positive level.
		loadAbstractDeclaration(declarationLocale, frontendModuleTypeDeclaration, 0);
		
		final ICollection_ frontendObjectTypeDeclarations = frontendModuleTypeDeclaration.getObjectTypeDeclarations();
		for (IIterator_ i = frontendObjectTypeDeclarations.iterator(); i.hasNext();) {
			final FrontendObjectTypeDeclaration frontendObjectTypeDeclaration= (FrontendObjectTypeDeclaration) i.next();
			final IRepositoryObjectTypeID objectTypeID = frontendObjectTypeDeclaration.getRepositoryObjectTypeID();
			// The ID is resolved to the repository object first, because the frontend manager's
			// lookup takes the repository object, not its ID.
			final IRepositoryObjectType repositoryObjectType = getRepositoryTypeManager().getObjectType(objectTypeID);
			// The wrapper is found through the FrontendTypeManager, not through this module's own
			// map.
			final FrontendObjectType frontendObjectType = getFrontendTypeManagerImplementation().getFrontendObjectTypeImplementation(repositoryObjectType);
			frontendObjectType.loadDeclaration(declarationLocale, frontendObjectTypeDeclaration);
		}
		
		final ICollection_ frontendRelationTypeDeclarations = frontendModuleTypeDeclaration.getCrossLinkRelationTypeDeclarations();
		for (IIterator_ i = frontendRelationTypeDeclarations.iterator(); i.hasNext();) {
			final FrontendRelationTypeDeclaration frontendRelationTypeDeclaration= (FrontendRelationTypeDeclaration) i.next();
			final IRepositoryRelationTypeID relationTypeID = frontendRelationTypeDeclaration.getRepositoryRelationTypeID();
			final ICrossLinkRepositoryRelationType repositoryRelationType = getRepositoryTypeManager().getCrossLinkRelationType(relationTypeID);
			final FrontendRelationType frontendRelationType = getFrontendTypeManagerImplementation().getFrontendRelationTypeImplementation(repositoryRelationType);
			// Each relation wrapper receives the module declaration's locale, the same one used
			// for the object types above.
			frontendRelationType.loadDeclaration(declarationLocale, frontendRelationTypeDeclaration);
		}
	}
	
	/**
	 * Applies a BaseFrontendDeclaration like the module overload, except that no module label is
	 * merged and relation declarations come from getRelationTypeDeclarations. Each relation is
	 * still resolved as a cross-link relation type by its ID.
	 */
	public void loadDeclaration(final BaseFrontendDeclaration baseFrontendDeclaration) {
		final Locale declarationLocale = baseFrontendDeclaration.getLocale();
		
		final ICollection_ frontendObjectTypeDeclarations = baseFrontendDeclaration.getObjectTypeDeclarations();
		for (IIterator_ i = frontendObjectTypeDeclarations.iterator(); i.hasNext();) {
			final FrontendObjectTypeDeclaration frontendObjectTypeDeclaration= (FrontendObjectTypeDeclaration) i.next();
			final IRepositoryObjectTypeID objectTypeID = frontendObjectTypeDeclaration.getRepositoryObjectTypeID();
			final IRepositoryObjectType repositoryObjectType = getRepositoryTypeManager().getObjectType(objectTypeID);
			final FrontendObjectType frontendObjectType = getFrontendTypeManagerImplementation().getFrontendObjectTypeImplementation(repositoryObjectType);
			frontendObjectType.loadDeclaration(declarationLocale, frontendObjectTypeDeclaration);
		}
		
		final ICollection_ frontendRelationTypeDeclarations = baseFrontendDeclaration.getRelationTypeDeclarations();
		for (IIterator_ i = frontendRelationTypeDeclarations.iterator(); i.hasNext();) {
			final FrontendRelationTypeDeclaration frontendRelationTypeDeclaration= (FrontendRelationTypeDeclaration) i.next();
			final IRepositoryRelationTypeID relationTypeID = frontendRelationTypeDeclaration.getRepositoryRelationTypeID();
			final ICrossLinkRepositoryRelationType repositoryRelationType = getRepositoryTypeManager().getCrossLinkRelationType(relationTypeID);
			final FrontendRelationType frontendRelationType = getFrontendTypeManagerImplementation().getFrontendRelationTypeImplementation(repositoryRelationType);
			frontendRelationType.loadDeclaration(declarationLocale, frontendRelationTypeDeclaration);
		}
	}
	
	
	/**
	 * Looks only in this module's own map and returns null for an object type that was not among
	 * the module's object types at construction.
	 */
	public FrontendObjectType getFrontendObjectTypeImplementation(IRepositoryObjectType repositoryObjectType) {
		return (FrontendObjectType) repositoryObjectType2frontendObjectType.get(repositoryObjectType);
	}
	
	/**
	 * Same lookup as above for cross-link relation types, returning null for one not wrapped by
	 * this module.
	 */
	public FrontendRelationType getFrontendRelationTypeImplementation(ICrossLinkRepositoryRelationType repositoryRelationType) {
		return (FrontendRelationType) repositoryRelationType2frontendRelationType.get(repositoryRelationType);
	}
	/**
	 * @see com.velrevia.frontend.definition.lib.interFace.type.IFrontendModuleType#getFrontendObjectType(com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType)
	 */
	public IFrontendObjectType getFrontendObjectType(IRepositoryObjectType repositoryObjectType) {
		return getFrontendObjectTypeImplementation(repositoryObjectType);
	}
	/**
	 * @see com.velrevia.frontend.definition.lib.interFace.type.IFrontendModuleType#getFrontendRelationType(com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType)
	 */
	public IFrontendRelationType getFrontendRelationType(ICrossLinkRepositoryRelationType repositoryRelationType) {
		return getFrontendRelationTypeImplementation(repositoryRelationType);
	}
	
	
}
