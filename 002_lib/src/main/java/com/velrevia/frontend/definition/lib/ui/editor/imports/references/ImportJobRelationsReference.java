/*
 * Immutable holder grouping a relation type ID, a contribution role ID and an imported object with
 * a ContentReferenceAccessType. It implements only the marker interface, so it exposes its access
 * type through isToBeReference rather than getReferenceType. It defines no hasher or equals of its
 * own, so instances compare by identity.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.references;

import com.velrevia.frontend.definition.lib.ui.editor.general.references.ContentReferenceAccessType;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;

public class ImportJobRelationsReference implements IImportEditorContentReference {

    private final ContentReferenceAccessType referenceType;
    private final IRepositoryRelationTypeID repositoryRelationTypeID;
    private final IRepositoryRelationContributionRoleID roleID;
    private final IImportedObject object;

    public ImportJobRelationsReference(final IRepositoryRelationTypeID repositoryRelationTypeID, final IRepositoryRelationContributionRoleID roleID, final IImportedObject object,
            final ContentReferenceAccessType referenceType) {
        this.repositoryRelationTypeID = repositoryRelationTypeID;
        this.roleID = roleID;
        this.object = object;
        this.referenceType = referenceType;
    }

    public IRepositoryRelationTypeID getRepositoryRelationTypeID() {
        return this.repositoryRelationTypeID;
    }

    public IRepositoryRelationContributionRoleID getRoleID() {
        return this.roleID;
    }

    public IImportedObject getObject() {
        return this.object;
    }

    /**
     * Returns the access type given to the constructor, not a boolean, despite the is-prefix.
     */
    public ContentReferenceAccessType isToBeReference() {
        return this.referenceType;
    }

}
