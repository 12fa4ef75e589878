/*
 * Frontend counterpart of one repository cross-link relation type. The constructor creates one
 * FrontendRelationContributionType per repository contribution type and keeps them in a map.
 * loadDeclaration applies the common declaration data, then hands each contribution declaration to
 * the matching contribution type. It then repeats the whole declaration on each direct repository
 * subrelation type's frontend type with the level raised by one, so the declaration spreads
 * through the subtype tree. Unlike the object type, it keeps no label or layout fields of its own.
 */
package com.velrevia.frontend.definition.lib.implementation.type;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendRelationContributionTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendRelationTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationContributionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationType;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Represents the Frontend metadata relation type for an existing Repository metadata relation type.
 */
public class FrontendRelationType extends FrontendItemType implements IFrontendRelationType{
	/**
	 * Raw map from repository contribution type to its FrontendRelationContributionType, filled
	 * only in the constructor. A key outside getAllRelationContributionTypes() yields null.
	 */
	private final Map repositoryRelationContributionType2frontendRelationContributionType;
	

	public FrontendRelationType(final FrontendTypeManager frontendTypeManager, final ICrossLinkRepositoryRelationType repositoryRelationType) {
		super(frontendTypeManager, repositoryRelationType);
		
		final ICollection_<? extends ICrossLinkRepositoryRelationContributionType>  allRelationContributionTypes = repositoryRelationType.getAllRelationContributionTypes();
		// The map is sized to the number of contribution types, since each one gets exactly one
		// entry.
		this.repositoryRelationContributionType2frontendRelationContributionType = new HashMap<>( allRelationContributionTypes.size());
		
		final IIterator_<? extends ICrossLinkRepositoryRelationContributionType>  relationContributionTypeIterator = allRelationContributionTypes.iterator();
		while (relationContributionTypeIterator.hasNext()) {
			final ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType = relationContributionTypeIterator.next();
			final FrontendRelationContributionType frontendRelationContributionType = new FrontendRelationContributionType(frontendTypeManager, repositoryRelationContributionType);
			this.repositoryRelationContributionType2frontendRelationContributionType.put( repositoryRelationContributionType, frontendRelationContributionType);
		}
	}

	@Override
	public ICrossLinkRepositoryRelationType getRepositoryRelationType() {
		// The constructor passes an ICrossLinkRepositoryRelationType to the superclass, and this
		// cast expects that same object back.
		return (ICrossLinkRepositoryRelationType) getRepositoryItemType();
	}
	
	public FrontendRelationContributionType getFrontendRelationContributionTypeImplementation(final ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType) {
		// Returns null for a contribution type this relation type did not have at construction.
		return (FrontendRelationContributionType) this.repositoryRelationContributionType2frontendRelationContributionType.get( repositoryRelationContributionType);
	}
	
	@Override
	public IFrontendRelationContributionType getFrontendRelationContributionType(final ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType) {
		return getFrontendRelationContributionTypeImplementation(repositoryRelationContributionType);
	}
	
	/**
	 * The public entry point uses level 0, which marks the declaration as this relation type's
	 * own.
	 */
	public void loadDeclaration(final Locale declarationLocale, final FrontendRelationTypeDeclaration frontendRelationTypeDeclaration) {
		loadDeclaration(declarationLocale, frontendRelationTypeDeclaration, 0);
	}
	
	/**
	 * Steps run in this order: common data, contributions, then subrelation types. Each
	 * contribution may also load an attribute set onto its related object type, always at level 0.
	 */
	private void loadDeclaration(final Locale declarationLocale, final FrontendRelationTypeDeclaration frontendRelationTypeDeclaration, final int inheritanceLevel) {
		final ICrossLinkRepositoryRelationType repositoryRelationType = getRepositoryRelationType();

		loadAbstractDeclaration(declarationLocale, frontendRelationTypeDeclaration, inheritanceLevel);

		final ICollection_<FrontendRelationContributionTypeDeclaration> frontendRelationContributionTypeDeclarations = frontendRelationTypeDeclaration.getRelationContributionTypeDeclarations();
		final IIterator_<FrontendRelationContributionTypeDeclaration> relationContributionTypeDeclarationIterator = frontendRelationContributionTypeDeclarations.iterator();
		while (relationContributionTypeDeclarationIterator.hasNext()) {
			final FrontendRelationContributionTypeDeclaration frontendRelationContributionTypeDeclaration = relationContributionTypeDeclarationIterator.next();
			
			final IRepositoryRelationContributionRoleID relationContributionRoleID = frontendRelationContributionTypeDeclaration.getRepositoryRelationContributionRoleID();

			// The role ID is resolved on this relation type. When the declaration is inherited,
			// the same role ID picks the subtype's own contribution type and, through the
			// subtype's map, its own frontend contribution.
			final ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType = repositoryRelationType.getRelationContributionType(relationContributionRoleID);
			final FrontendRelationContributionType frontendRelationContributionType = getFrontendRelationContributionTypeImplementation(repositoryRelationContributionType);
			
			// The contribution gets the same level as this relation type, so for a subtype it is
			// marked as inherited.
			frontendRelationContributionType.loadDeclaration(declarationLocale, frontendRelationContributionTypeDeclaration, inheritanceLevel);
		}

		final ICollection_<? extends ICrossLinkRepositoryRelationType> directRepositorySubRelationTypes = repositoryRelationType.getDirectSubRelationTypes();
		final IIterator_<? extends ICrossLinkRepositoryRelationType> subRelationTypeIterator = directRepositorySubRelationTypes.iterator();
		while (subRelationTypeIterator.hasNext()) {
			// NOTE: Even if there is a relation type subtyping, there is no way to define a sub frontend type explicitly.
			// The sub frontend type will always be the matching frontend relation type (i.e. the frontend relation type for the same repository relation type)
			final ICrossLinkRepositoryRelationType directRepositorySubRelationType = subRelationTypeIterator.next();
			// Recursion is depth first. A declaration on relation R gives R level 0, its
			// subrelation S level 1, and S's subrelation T level 2.
			final FrontendRelationType directFrontendSubRelationType = getFrontendTypeManagerImplementation().getFrontendRelationTypeImplementation(directRepositorySubRelationType);
			
			// The same declaration object is passed on, so its contribution declarations are
			// applied again to each subrelation type.
			directFrontendSubRelationType.loadDeclaration(declarationLocale, frontendRelationTypeDeclaration, inheritanceLevel+1);
		}
	}
}
