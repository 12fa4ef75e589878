/*
 * Immutable pair of an imported object and a ContentReferenceAccessType, with two hashers that
 * define equality by identity of both fields. The typed hasher does the work. The Object-typed
 * hasher casts its arguments and delegates to it, so the same rule applies in collections keyed by
 * plain Object. No equals or hashCode is overridden, so these hashers are the only value-based
 * comparison.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.references;

import com.velrevia.frontend.definition.lib.ui.editor.general.references.ContentReferenceAccessType;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;

public class ImportJobObjectTypeCategoryReference implements IImportEditorPropertyOrCategoryReference {

    public static final IHasher_<ImportJobObjectTypeCategoryReference> REFERENCING_EQUAL_OBJECTTYPECATEGORIES_HASHER = new IHasher_<ImportJobObjectTypeCategoryReference>() {

        @Override
        public int getHashCode(final ImportJobObjectTypeCategoryReference object) {
            // XOR of identity hash codes keeps the hash consistent with isEqual, which compares
            // both fields with ==; any equals or hashCode overrides on the fields are ignored.
            return System.identityHashCode(object.object) ^ System.identityHashCode(object.referenceType);
        }

        @Override
        public boolean isEqual(final ImportJobObjectTypeCategoryReference object1, final ImportJobObjectTypeCategoryReference object2) {

            // Two distinct wrapper instances count as equal when they point at the same imported
            // object with the same access type.
            if ((object1.object == object2.object) && (object1.referenceType == object2.referenceType)) {
                return true;
            }
            return false;
        }

    };

    public static final IHasher_<Object> OBJECTTYPECATEGORY_REFERENCE_AS_JAVA_OBJECT_HASHER = new IHasher_<Object>() {

        @Override
        public int getHashCode(final Object object) {
            // Throws ClassCastException if given anything other than an
            // ImportJobObjectTypeCategoryReference.
            return ImportJobObjectTypeCategoryReference.REFERENCING_EQUAL_OBJECTTYPECATEGORIES_HASHER.getHashCode((ImportJobObjectTypeCategoryReference) object);
        }

        @Override
        public boolean isEqual(final Object object1, final Object object2) {
            return ImportJobObjectTypeCategoryReference.REFERENCING_EQUAL_OBJECTTYPECATEGORIES_HASHER.isEqual((ImportJobObjectTypeCategoryReference) object1, (ImportJobObjectTypeCategoryReference) object2);
        }
    };

    private final IImportedObject object;
    private final ContentReferenceAccessType referenceType;

    public ImportJobObjectTypeCategoryReference(final IImportedObject object, final ContentReferenceAccessType referenceType) {
        this.object = object;
        this.referenceType = referenceType;
    }

    public IImportedObject getObject() {
        return this.object;
    }

    @Override
    public ContentReferenceAccessType getReferenceType() {
        return this.referenceType;
    }

}
