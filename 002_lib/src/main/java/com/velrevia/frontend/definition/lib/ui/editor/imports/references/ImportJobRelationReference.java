/*
 * Describes one relation entry in the import editor, built in one of four shapes chosen by
 * constructor: an existing repository relation, an imported relation that shall not be created, an
 * imported relation matched to a related object, or a requested relation with a contribution type.
 * The private Type records the shape and decides which fields are set; the rest stay null. Each
 * instance also carries a RelationSetType and a caller-supplied version stamp. The hasher
 * identifies unmatched imported relations by their single relation, and all other shapes by their
 * related object.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.references;

import com.velrevia.frontend.definition.lib.ui.editor.general.modelaccess.RelatedObject;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IRelationRelatedRequestRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelation;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelationContributionTypeForImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IObject;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

import java.util.ArrayList;
import java.util.Collection;

public class ImportJobRelationReference {

    /**
     * The existing-relation constructor fixes MUST_NOT_DELETE and the unmatched constructor fixes
     * MUST_NOT_CREATE. The other two constructors accept only the MAY_ values their asserts allow.
     */
    public static enum RelationSetType {
        MUST_NOT_CREATE, MUST_NOT_DELETE, MAY_CREATE_RECOMMENDED, MAY_CREATE_DEFAULT, MAY_DELETE
    }

    private static enum Type {
        EXISTING_RELATION, // relation in the repository
        IMPORTED_RELATION, // relation in the import job
        IMPORTED_RELATION_UNMATCHED, // relation in the
                                     // import job that shall not be created
        RELATION_CREATION_REQUEST // relation requested with a given contribution type
    }

    /**
     * Equality splits on the unmatched shape. Unmatched references compare their single relation
     * by identity. Every other shape compares relatedObject2 through RelatedObject's hasher, so an
     * existing relation and an imported one with an equal related object count as the same key.
     */
    public static final IHasher_<ImportJobRelationReference> REFERENCES_EQUAL_RELATION_HASHER = new IHasher_<ImportJobRelationReference>() {

        @Override
        public boolean isEqual(final ImportJobRelationReference object1, final ImportJobRelationReference object2) {

            // An unmatched reference never equals a reference of another shape, and the else
            // branch gives the same result the other way round.
            if (object1.type == Type.IMPORTED_RELATION_UNMATCHED) {
                // Relies on the unmatched constructor storing exactly one tuple, whose getT1 is
                // the relation.
                if ((object2.type == Type.IMPORTED_RELATION_UNMATCHED)
                        && (object1.relationsAndRelatedObjects.iterator().next().getT1() == object2.relationsAndRelatedObjects.iterator().next().getT1())) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if ((object2.type != Type.IMPORTED_RELATION_UNMATCHED) && RelatedObject.IS_EQUAL_RELATED_OBJECT_HASHER.isEqual(object1.relatedObject2, object2.relatedObject2)) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        @Override
        public int getHashCode(final ImportJobRelationReference object) {
            // Unmatched references hash by the relation's own hashCode while isEqual compares it
            // with ==, so identical relations still hash alike.
            if (object.type == Type.IMPORTED_RELATION_UNMATCHED) {
                return object.relationsAndRelatedObjects.iterator().next().getT1().hashCode();
            } else {
                return RelatedObject.IS_EQUAL_RELATED_OBJECT_HASHER.getHashCode(object.relatedObject2);
            }

        }
    };

    /**
     * Stored and returned unchanged; nothing here compares or increments it.
     */
    private final int versionStamp;
    private final RelationSetType relationSetType;
    private final Type type;

    // EXISTING_RELATION, IMPORTED_RELATION, RELATION_CREATION_REQUEST
    private final RelatedObject relatedObject2;

    // IMPORTED_RELATION, IMPORTED_RELATION_UNMATCHED
    private final Collection<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>> relationCreationRequests;

    // IMPORTED_RELATION, IMPORTED_RELATION_UNMATCHED
    private final Collection<Tuple<ICrossLinkRelation, IObject>> relationsAndRelatedObjects;
    /**
     * Assigned null in every constructor, so getContributionType2 returns null for unmatched
     * references.
     */
    private final ICrossLinkRepositoryRelationContributionType contributionType2;

    // RELATION_CREATION_REQUEST:
    private final ICrossLinkRelationContributionTypeForImportedObject contributionType1;

    /**
     * Existing repository relation: always MUST_NOT_DELETE, with only the related object set.
     */
    public ImportJobRelationReference(final RelatedObject existingRelatedObject, final int versionStamp) {
        this.versionStamp = versionStamp;
        this.relationSetType = RelationSetType.MUST_NOT_DELETE;
        this.type = Type.EXISTING_RELATION;
        this.relatedObject2 = existingRelatedObject;

        this.relationCreationRequests = null;
        this.relationsAndRelatedObjects = null;
        this.contributionType2 = null;
        this.contributionType1 = null;
    }

    /**
     * Unmatched imported relation: wraps the relation and its related object in a one-element
     * list, gives an empty creation-request list, and fixes MUST_NOT_CREATE.
     */
    public ImportJobRelationReference(final ICrossLinkRelation importedRelation, final IObject relatedImportedOrContextObject, final int versionStamp) {
        this.versionStamp = versionStamp;
        this.relationSetType = RelationSetType.MUST_NOT_CREATE;
        this.type = Type.IMPORTED_RELATION_UNMATCHED;
        this.relationCreationRequests = new ArrayList<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>>(0);
        this.relationsAndRelatedObjects = new ArrayList<Tuple<ICrossLinkRelation, IObject>>(1);
        this.relationsAndRelatedObjects.add(new Tuple<ICrossLinkRelation, IObject>(importedRelation, relatedImportedOrContextObject));

        this.relatedObject2 = null;
        this.contributionType2 = null;
        this.contributionType1 = null;
    }

    /**
     * Matched imported relation. Null collections are replaced with empty lists so callers can
     * iterate without a null check, while non-null collections are stored as passed, not copied.
     */
    public ImportJobRelationReference(final Collection<Tuple<ICrossLinkRelation, IObject>> relationsAndRelatedObjects,
            final Collection<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>> relationCreationRequests,
            final RelatedObject relatedObject, final RelationSetType relationSetType, final int versionStamp) {
        // Checked only when assertions are enabled; MUST_NOT_CREATE and MUST_NOT_DELETE belong to
        // the other constructors.
        assert ((relationSetType == RelationSetType.MAY_CREATE_RECOMMENDED) || (relationSetType == RelationSetType.MAY_CREATE_DEFAULT) || (relationSetType == RelationSetType.MAY_DELETE));
        this.versionStamp = versionStamp;
        this.relationSetType = relationSetType;
        this.type = Type.IMPORTED_RELATION;
        this.relationsAndRelatedObjects = relationsAndRelatedObjects != null ? relationsAndRelatedObjects : new ArrayList<Tuple<ICrossLinkRelation, IObject>>(0);
        this.relationCreationRequests = relationCreationRequests != null ? relationCreationRequests : new ArrayList<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>>(0);
        this.relatedObject2 = relatedObject;
        this.contributionType2 = null;
        this.contributionType1 = null;
    }

    /**
     * Requested relation with a contribution type; both relation collections stay null for this
     * shape.
     */
    public ImportJobRelationReference(final ICrossLinkRelationContributionTypeForImportedObject contributionType, final RelatedObject relatedObject, final RelationSetType relationSetType,
            final int versionStamp) {
        // Unlike the matched constructor, this one does not accept MAY_CREATE_RECOMMENDED.
        assert ((relationSetType == RelationSetType.MAY_CREATE_DEFAULT) || (relationSetType == RelationSetType.MAY_DELETE));
        this.versionStamp = versionStamp;
        this.relationSetType = relationSetType;
        this.type = Type.RELATION_CREATION_REQUEST;
        this.contributionType1 = contributionType;
        this.relatedObject2 = relatedObject;
        this.relationsAndRelatedObjects = null;
        this.relationCreationRequests = null;
        this.contributionType2 = null;

    }

    public int getVersionStamp() {
        return this.versionStamp;
    }

    public boolean isExistingRelation() {
        if (this.type == Type.EXISTING_RELATION) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isImportedRelation() {
        if (this.type == Type.IMPORTED_RELATION) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isUnmatchedImportedRelation() {
        if (this.type == Type.IMPORTED_RELATION_UNMATCHED) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRelationCreationRequest() {
        if (this.type == Type.RELATION_CREATION_REQUEST) {
            return true;
        } else {
            return false;
        }
    }

    public RelationSetType getRelationSetType() {
        return this.relationSetType;
    }

    public RelatedObject getRelatedObject2() {
        return this.relatedObject2;
    }

    /**
     * Returns null when no related object is set, which is the case for unmatched references.
     */
    public IRepositoryObjectReference getObjectReference2() {
        if (this.relatedObject2 != null) {
            return this.relatedObject2.getObjectReference();
        }
        return null;
    }

    /**
     * For every shape but unmatched, reads the contribution type from relatedObject2, which must
     * then be non-null.
     */
    public ICrossLinkRepositoryRelationContributionType getContributionType2() {
        if (!isUnmatchedImportedRelation()) {
            return this.relatedObject2.getContributionType();
        } else {
            return this.contributionType2;
        }
    }

    /**
     * Null for existing relations and creation requests, and never null for the two imported
     * shapes.
     */
    public Collection<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>> getRelationCreationRequests() {
        return this.relationCreationRequests;
    }

    public Collection<Tuple<ICrossLinkRelation, IObject>> getRelationsAndRelatedObjects() {
        return this.relationsAndRelatedObjects;
    }

    /**
     * Meant for unmatched references, whose list holds exactly one tuple. On existing relations or
     * creation requests the list is null and this throws NullPointerException; on an empty matched
     * list it throws NoSuchElementException.
     */
    public Tuple<ICrossLinkRelation, IObject> getUnmatchedRelationAndRelatedObject() {
        return this.relationsAndRelatedObjects.iterator().next();
    }

    /**
     * Set only by the creation-request constructor; null for the other shapes.
     */
    public ICrossLinkRelationContributionTypeForImportedObject getContributionType() {
        return this.contributionType1;
    }

}
