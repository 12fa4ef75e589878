/*
 * Enforces the repository's modify permissions for edits in the import-job editor; the lock
 * acquire and release methods do nothing. A property or category check takes the current snapshot
 * from ModelAccess and resolves the import-job item to its repository counterpart through
 * ImportJobHelper and that snapshot. It then asks the repository's locks-and-permissions manager,
 * and rethrows repository exceptions as editor exceptions. An item that has no repository
 * counterpart passes without a check. The relation permission methods are empty, so they let every
 * relation change through.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.frontend.definition.lib.interFace.type.exceptions.RepositoryAccessExceptionLabelProvider;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobObjectTypeCategoryReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobPropertyReference;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXPermissionDenied;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.modelaccess.agent.ILockAndPermissionProvider;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.ILocksAndPermissionsManagerDeprecated;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXPermissionDenied;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ImportJobHelper;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IProperty;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;

public class LockAndPermissionProvider
    implements
        ILockAndPermissionProvider<ImportJobPropertyReference, ImportJobObjectTypeCategoryReference> {

    private final IRepositoryInterfaceRO repositoryInterface;
    /**
     * Supplies the snapshot for each permission check; it must return a non-null snapshot at check
     * time, or the argument assertion in the shared template fails.
     */
    private final ModelAccess modelAccess;

    public LockAndPermissionProvider(final IRepositoryInterfaceRO repositoryInterface,
            final ModelAccess modelAccess) {
        this.repositoryInterface = repositoryInterface;
        this.modelAccess = modelAccess;
    }

    /**
     * Delegates to the shared template with the property-specific checker, so snapshot retrieval
     * and exception translation are the same as for categories.
     */
    @Override
    public void checkPermissionForModifyProperty(
            final ImportJobPropertyReference propertyReference)
        throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXPermissionDenied {

        checkPermissionForModifyPropertyOrObjectTypeCategory(propertyReference,
                this.modifyPropertyPermissionChecker);
    }

    /**
     * Maps the imported property to a repository property reference, resolves it in the given
     * snapshot, then asks the manager whether that repository property may be modified. The
     * declared lookup failures are left to the shared template, which treats them as permitted.
     */
    private final IPermissionChecker<ImportJobPropertyReference> modifyPropertyPermissionChecker = new IPermissionChecker<ImportJobPropertyReference>() {

        @Override
		public void doCheckPermission(final ImportJobPropertyReference propertyReference,
                final IRepositorySnapshotRO snapshot)
            throws EXPermissionDenied,
                ImportJobHelper.RelatedObjectNotMatched,
                EXObjectReferenceCannotBeResolved,
                EXNotReproducibleSnapshot {

            final IProperty property = propertyReference.getProperty();

            final IRepositoryPropertyReference repositoryPropertyReference = ImportJobHelper
                    .getPropertyReference(property);
            final IRepositoryProperty repositoryProperty = RepositoryReferences
                    .getPropertyFromReference(repositoryPropertyReference, snapshot);

            // The manager is fetched from the outer instance's repository interface on each check
            // rather than kept in a field.
            final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = LockAndPermissionProvider.this.repositoryInterface
                    .getLocksAndPermissionsManagerDeprecated();
            locksAndPermissionsMgr
                    .checkPermissionForModifyCockpitDataProperty(repositoryProperty);
        }
    };

    /**
     * Same delegation as for properties, using the category checker.
     */
    @Override
    public void checkPermissionForModifyObjectTypeCategory(
            final ImportJobObjectTypeCategoryReference objectTypeCategoryReference)
        throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXPermissionDenied {

        checkPermissionForModifyPropertyOrObjectTypeCategory(objectTypeCategoryReference,
                this.modifyObjectTypeCategoryPermissionChecker);
    }

    /**
     * Same steps as the property checker, but resolves the imported object that owns the category
     * and checks category modify permission on the repository object.
     */
    private final IPermissionChecker<ImportJobObjectTypeCategoryReference> modifyObjectTypeCategoryPermissionChecker = new IPermissionChecker<ImportJobObjectTypeCategoryReference>() {

        @Override
		public void doCheckPermission(
                final ImportJobObjectTypeCategoryReference objectTypeCategoryReference,
                final IRepositorySnapshotRO snapshot)
            throws EXPermissionDenied,
                ImportJobHelper.RelatedObjectNotMatched,
                EXObjectReferenceCannotBeResolved,
                EXNotReproducibleSnapshot {

            final IImportedObject object = objectTypeCategoryReference.getObject();

            final IRepositoryObjectReference repositoryObjectReference = ImportJobHelper
                    .getObjectReference(object);
            final IRepositoryObject repositoryObject = RepositoryReferences
                    .getObjectFromReference(repositoryObjectReference, snapshot);

            final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = LockAndPermissionProvider.this.repositoryInterface
                    .getLocksAndPermissionsManagerDeprecated();
            locksAndPermissionsMgr
                    .checkPermissionForModifyCockpitDataObjectTypeCategory(repositoryObject);
        }
    };

    /**
     * Shared template: reads the snapshot once per call and hands it to the checker, so resolution
     * and the permission check work against the same snapshot. EXPermissionDenied becomes
     * EEXPermissionDenied carrying an icon chosen for that exception, and
     * EXNotReproducibleSnapshot is wrapped as EEXNotReproducibleSnapshot. Both failures to resolve
     * a repository counterpart return normally.
     */
    private <REFERENCE> void checkPermissionForModifyPropertyOrObjectTypeCategory(
            final REFERENCE reference, final IPermissionChecker<REFERENCE> permissionChecker)
        throws EEXPermissionDenied,
            EEXNotReproducibleSnapshot,
            EEXSnapshotClosed {
        try {
            final IRepositorySnapshotRO snapshot = this.modelAccess.getSnapshot();
            // A null snapshot fails here, before the checker touches the reference.
            Assert.checkArgumentBeeingNotNull(snapshot);

            permissionChecker.doCheckPermission(reference, snapshot);
        } catch (final EXPermissionDenied e) {
            throw new EEXPermissionDenied(e,
                    RepositoryAccessExceptionLabelProvider.getIconForException(e));
        } catch (final EXNotReproducibleSnapshot e) {
            throw new EEXNotReproducibleSnapshot(e);
        } catch (final EXObjectReferenceCannotBeResolved e) {
            // no repository counterpart to check; treated as permitted
        } catch (final ImportJobHelper.RelatedObjectNotMatched e) {
            // no repository counterpart to check; treated as permitted
        }
    }

    /**
     * Empty body: returning normally grants every relation create or delete.
     */
    public void checkPermissionForCreateOrDeleteRelation(final Object relationTypeID,
            final Object roleID, final Object objectID)
        throws EEXNotReproducibleSnapshot {

    }

    /**
     * Same as the three-argument form; no relation change is refused by this provider.
     */
    @Override
    public void checkPermissionForCreateOrDeleteRelation(final Object relationTypeID,
            final Object roleID, final Object importedObject, final Object objectReference)
        throws EEXNotReproducibleSnapshot, EEXPermissionDenied {

    }

    /**
     * Import-job edits take no repository locks, so acquiring never fails and the release methods
     * below have nothing to undo.
     */
    @Override
    public void acquireModifyLockForProperty(final ImportJobPropertyReference reference)
        throws EEXNotReproducibleSnapshot {

    }

    /**
     * Empty, like the property lock, although the signature declares EEXLockDenied and
     * EEXSnapshotClosed.
     */
    @Override
    public void acquireModifyLockForObjectTypeCategory(
            final ImportJobObjectTypeCategoryReference reference)
        throws EEXNotReproducibleSnapshot,
            EEXLockDenied,
            EEXSnapshotClosed {

    }

    /**
     * Relation locks are not taken either; both overloads return at once.
     */
    public void acquireLockForCreateOrDeleteRelation(final Object relationTypeID,
            final Object roleID, final Object objectID1, final Object objectReference)
        throws EEXNotReproducibleSnapshot {

    }

    public void acquireLockForCreateOrDeleteRelation(final Object relationSample)
        throws EEXNotReproducibleSnapshot {

    }

    public void releaseAllLocks() {
        // nothing to do here
    }

    @Override
    public void releaseModifyLockForProperty(final ImportJobPropertyReference propertyReference) {
        // nothing to do here
    }

    @Override
    public void releaseModifyLockForObjectTypeCategory(
            final ImportJobObjectTypeCategoryReference objectTypeCategoryReference) {
        // nothing to do here
    }

    public void releaseRelationLock(final Object relationTypeID, final Object roleID,
            final Object objectID1, final Object objectReference) {
        // nothing to do here
    }

    public void releaseRelationLock(final Object relationSample) {
        // nothing to do here
    }

    /**
     * Unlike locking, view-mode support is decided by the repository's locks-and-permissions
     * manager, not by import-job state.
     */
    public boolean shallEditorsSupportViewMode() {
        final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = this.repositoryInterface
                .getLocksAndPermissionsManagerDeprecated();
        return locksAndPermissionsMgr.shallEditorsSupportViewMode();
    }

    /**
     * Strategy for one kind of reference: it receives the snapshot from the caller and throws raw
     * repository exceptions, which checkPermissionForModifyPropertyOrObjectTypeCategory translates
     * or swallows.
     */
    private interface IPermissionChecker<REFERENCE> {

        public void doCheckPermission(REFERENCE reference, IRepositorySnapshotRO snapshot)
            throws EXPermissionDenied,
                ImportJobHelper.RelatedObjectNotMatched,
                EXObjectReferenceCannotBeResolved,
                EXNotReproducibleSnapshot;
    }

}
