/*
 * Builds two class-wide collections the first time the class is initialized: the base frontend
 * declarations, one per language class (BaseFrontendDeclaration_ENGLISH, then
 * BaseFrontendDeclaration_GERMAN), and the registrations of the base frontend exception types.
 * Each static block fills a local read-write ArrayList_ and only then assigns it to a final field
 * typed as the read-only ICollection_. The class has no methods, so callers just read the two
 * fields. The JVM runs the two static blocks in the order they appear, so the declarations list is
 * assigned before the exception list is built.
 */
package com.velrevia.frontend.definition.lib.implementation.lib;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETAttributeSetReferenceCannotBeResolved;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETAttributeSetTypeNotModifiable;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETCannotDeleteObjectPartOfRelation;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETCannotDeleteObjectWithChildren;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETCannotDeleteRootObject;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETConflictingCrossLinkRelationsChanged;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETCrossLinkRCTypeCardinalityViolated;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETDifferentPropertyValues;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETException;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETIDLockDenied;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETIDLockMissing;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETIncompatibleProperty;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETInvalidObjectMerge;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETJvmExternalResourceInteraction;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETLockDenied;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETLockForCrossLinkRelationDenied;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETLockForCrossLinkRelationMissing;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETLockForObjectOperationDenied;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETLockForObjectOperationMissing;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETMergeTargetNotSet;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETMissingCrossLinkTargets;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETMissingObject;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETMissingParent;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETMissingProperty;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETObjectIDNotUnique;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETObjectIDPropertyAlreadyInUse;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETObjectNamePropertyAlreadyInUse;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETObjectNotInstanciable;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETObjectReferenceCannotBeResolved;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETObjectSampleCannotBeOfType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETObjectTypeCategoryDoesNotExist;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETObjectTypeDoesNotExist;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETObjectsOfUnknownType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETOccurrenceContainingObjectNotImported;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETOccurrenceContainingObjectNotMatched;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETOccurrenceObjectIDsDiffer;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETOccurrenceRelationTypeIDsDiffer;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETOccurringObjectNotImported;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETOccurringObjectNotMatched;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETParentChildRCTypeCardinalityViolated;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETParentNotImported;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETParentNotSet;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETPermissionDenied;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETPermissionForCrossLinkRelationContributionsMissing;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETPermissionForObjectOperationMissing;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETPermissionForObjectTypeCategoryChangeMissing;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETPermissionForPropertyChangeMissing;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETPropertiesOfUnknownType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETPropertyReferenceCannotBeResolved;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETPropertySampleCannotBeOfType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETPropertySetSampleCannotBeOfType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETPropertyValidation;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETRelatedObjectNotImported;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETRelatedObjectNotMatched;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETRelationAlreadyExists;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETRelationContributionReferenceCannotBeResolved;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETRelationNotInstanciable;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETRelationReferenceCannotBeResolved;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETRelationSampleCannotBeOfType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETRelationTypeDoesNotExist;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETRelationsOfUnknownType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETRepositoryException;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.FETTransactionExecution;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;

/**
 * All state sits in static final fields filled by static initializer blocks, so nothing depends on
 * creating an instance of this class.
 */
public class BaseFrontendDeclarations {
	
	/**
	 * Declared final with no initializer, so Java requires the static block below to assign it
	 * exactly once. The field reads null only to code that runs during this class's own
	 * initialization, before that block finishes.
	 */
	public static final ICollection_<BaseFrontendDeclaration> BASE_FRONTEND_DECLARATIONS;
	static {
		// Filled through the read-write ICollectionRW_ type and then published as ICollection_.
		// The same list object is stored, not a copy, so callers holding the field see only the
		// ICollection_ methods unless they cast.
		final ICollectionRW_<BaseFrontendDeclaration> baseFrontendDeclarationsTemp = new ArrayList_<BaseFrontendDeclaration>();
		// Each language-specific object is wrapped in the common BaseFrontendDeclaration. English
		// is added first and German second; another language would go on a further line before the
		// assignment below.
		baseFrontendDeclarationsTemp.add(new BaseFrontendDeclaration(new BaseFrontendDeclaration_ENGLISH()));
		baseFrontendDeclarationsTemp.add(new BaseFrontendDeclaration(new BaseFrontendDeclaration_GERMAN()));
		// Assigned only after every add, so the final field is set once and holds the full list
		// when the block ends.
		BASE_FRONTEND_DECLARATIONS = baseFrontendDeclarationsTemp;
	}

	/**
	 * One registration per add call below, each stored as IFrontendExceptionTypeRegistration. This
	 * field is built by the second static block, which Java runs after the first because static
	 * initializers run in textual order.
	 */
	public static final ICollection_<IFrontendExceptionTypeRegistration> BASE_FRONTEND_EXCEPTION_TYPE_REGISTRATIONS;
	static {
		// Uses the same build-then-publish pattern as above. If any registration constructor
		// throws, class initialization fails with ExceptionInInitializerError, and later uses of
		// this class fail with NoClassDefFoundError. Both fields are then unusable, not just this
		// one.
		final ICollectionRW_<IFrontendExceptionTypeRegistration> baseFrontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();

		// Each entry is a new instance of an FET class's nested FrontendExceptionTypeRegistration,
		// made with its no-argument constructor. Creating it loads and initializes that nested
		// class, so every class listed must be on the classpath when this class is first used.
		// Blank lines group the entries by name; this first group holds FETException,
		// FETRepositoryException and FETTransactionExecution.
		baseFrontendExceptionTypeRegistrations.add(new FETException.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETRepositoryException.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETTransactionExecution.FrontendExceptionTypeRegistration());

		// Object group, named for object type existence, instantiation, ID uniqueness, sample
		// type, and ID or name property use.
		baseFrontendExceptionTypeRegistrations.add(new FETObjectTypeDoesNotExist.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETObjectNotInstanciable.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETObjectTypeCategoryDoesNotExist.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETObjectIDNotUnique.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETObjectSampleCannotBeOfType.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETObjectIDPropertyAlreadyInUse.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETObjectNamePropertyAlreadyInUse.FrontendExceptionTypeRegistration());

		// Relation group, parallel to the object group: type existence, instantiation, an already
		// existing relation, and sample type.
		baseFrontendExceptionTypeRegistrations.add(new FETRelationTypeDoesNotExist.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETRelationNotInstanciable.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETRelationAlreadyExists.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETRelationSampleCannotBeOfType.FrontendExceptionTypeRegistration());

		// Attribute-set and property group: a non-modifiable attribute-set type, plus the
		// property-set and property sample-type checks.
		baseFrontendExceptionTypeRegistrations.add(new FETAttributeSetTypeNotModifiable.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETPropertySetSampleCannotBeOfType.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETPropertySampleCannotBeOfType.FrontendExceptionTypeRegistration());

		// Reference-resolution group, with one ...ReferenceCannotBeResolved class for each of
		// object, relation, relation contribution, attribute set and property.
		baseFrontendExceptionTypeRegistrations.add(new FETObjectReferenceCannotBeResolved.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETRelationReferenceCannotBeResolved.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETRelationContributionReferenceCannotBeResolved.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETAttributeSetReferenceCannotBeResolved.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETPropertyReferenceCannotBeResolved.FrontendExceptionTypeRegistration());		
		
		// Delete group, made of the FETCannotDelete... classes for objects with children, objects
		// part of a relation, and the root object.
		baseFrontendExceptionTypeRegistrations.add(new FETCannotDeleteObjectWithChildren.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETCannotDeleteObjectPartOfRelation.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETCannotDeleteRootObject.FrontendExceptionTypeRegistration());

		// Occurrence group: differing relation type IDs or object IDs, and a containing or
		// occurring object that is not matched or not imported.
		baseFrontendExceptionTypeRegistrations.add(new FETOccurrenceRelationTypeIDsDiffer.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETOccurrenceObjectIDsDiffer.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETOccurrenceContainingObjectNotMatched.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETOccurrenceContainingObjectNotImported.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETOccurringObjectNotMatched.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETOccurringObjectNotImported.FrontendExceptionTypeRegistration());

		// Permission group: FETPermissionDenied first, then the ...Missing variants for object
		// operations, property changes, object type category changes and cross-link relation
		// contributions.
		baseFrontendExceptionTypeRegistrations.add(new FETPermissionDenied.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETPermissionForObjectOperationMissing.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETPermissionForPropertyChangeMissing.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETPermissionForObjectTypeCategoryChangeMissing.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETPermissionForCrossLinkRelationContributionsMissing.FrontendExceptionTypeRegistration());

		// Lock group: FETLockDenied first, then Denied and Missing pairs for object operations,
		// cross-link relations and IDs.
		baseFrontendExceptionTypeRegistrations.add(new FETLockDenied.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETLockForObjectOperationDenied.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETLockForObjectOperationMissing.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETLockForCrossLinkRelationDenied.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETLockForCrossLinkRelationMissing.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETIDLockDenied.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETIDLockMissing.FrontendExceptionTypeRegistration());
		
		// Cardinality group for cross-link and parent-child RC types, plus conflicting cross-link
		// relation changes.
		baseFrontendExceptionTypeRegistrations.add(new FETCrossLinkRCTypeCardinalityViolated.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETParentChildRCTypeCardinalityViolated.FrontendExceptionTypeRegistration()); 
		baseFrontendExceptionTypeRegistrations.add(new FETConflictingCrossLinkRelationsChanged.FrontendExceptionTypeRegistration());

		// Property group: validation, ID and name property use, differing values, and incompatible
		// and missing properties.
		baseFrontendExceptionTypeRegistrations.add(new FETPropertyValidation.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETObjectIDPropertyAlreadyInUse.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETObjectNamePropertyAlreadyInUse.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETDifferentPropertyValues.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETIncompatibleProperty.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETMissingProperty.FrontendExceptionTypeRegistration());

		// Missing-element group for objects, parents and cross-link targets.
		baseFrontendExceptionTypeRegistrations.add(new FETMissingObject.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETMissingParent.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETMissingCrossLinkTargets.FrontendExceptionTypeRegistration());

		// Merge group: an invalid object merge and a merge target that is not set.
		baseFrontendExceptionTypeRegistrations.add(new FETInvalidObjectMerge.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETMergeTargetNotSet.FrontendExceptionTypeRegistration());

		// Parent and related-object group: a parent not set or not imported, and a related object
		// not imported or not matched.
		baseFrontendExceptionTypeRegistrations.add(new FETParentNotSet.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETParentNotImported.FrontendExceptionTypeRegistration()); 
		baseFrontendExceptionTypeRegistrations.add(new FETRelatedObjectNotImported.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETRelatedObjectNotMatched.FrontendExceptionTypeRegistration());

		// Unknown-type group for objects, relations and properties.
		baseFrontendExceptionTypeRegistrations.add(new FETObjectsOfUnknownType.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETRelationsOfUnknownType.FrontendExceptionTypeRegistration());
		baseFrontendExceptionTypeRegistrations.add(new FETPropertiesOfUnknownType.FrontendExceptionTypeRegistration());

		// FETJvmExternalResourceInteraction is the last entry and sits in a group of its own.
		baseFrontendExceptionTypeRegistrations.add(new FETJvmExternalResourceInteraction.FrontendExceptionTypeRegistration());
		
		// Published only after the last add, so once class initialization has completed, readers
		// never see a partly built list.
		BASE_FRONTEND_EXCEPTION_TYPE_REGISTRATIONS = baseFrontendExceptionTypeRegistrations;
	}
}
