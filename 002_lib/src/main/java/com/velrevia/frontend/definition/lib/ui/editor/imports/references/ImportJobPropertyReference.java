/*
 * Immutable pair of an import-job property and a ContentReferenceAccessType, with hashers that
 * treat two references as equal when both fields are the identical instances. The Object-typed
 * hasher casts and delegates to the typed one, so the same identity rule applies in untyped
 * collections.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.references;

import com.velrevia.frontend.definition.lib.ui.editor.general.references.ContentReferenceAccessType;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IProperty;

public class ImportJobPropertyReference implements IImportEditorPropertyOrCategoryReference {

    public static final IHasher_<ImportJobPropertyReference> REFERENCING_EQUAL_PROPERTIES_HASHER = new IHasher_<ImportJobPropertyReference>() {

        @Override
        public int getHashCode(final ImportJobPropertyReference object) {
            // Identity hashes of both fields are XORed, so equal references (same property, same
            // access type) always hash alike.
            return System.identityHashCode(object.property) ^ System.identityHashCode(object.referenceType);
        }

        @Override
        public boolean isEqual(final ImportJobPropertyReference object1, final ImportJobPropertyReference object2) {
            // Reference comparison only: two different IProperty instances with equal content give
            // two distinct keys.
            if ((object1.property == object2.property) && (object1.referenceType == object2.referenceType)) {
                return true;
            }
            return false;
        }

    };

    public static final IHasher_<Object> PROPERTY_REFERENCE_AS_JAVA_OBJECT_HASHER = new IHasher_<Object>() {

        @Override
        public int getHashCode(final Object object) {
            // The cast fails with ClassCastException for anything that is not a property
            // reference.
            return ImportJobPropertyReference.REFERENCING_EQUAL_PROPERTIES_HASHER.getHashCode((ImportJobPropertyReference) object);
        }

        @Override
        public boolean isEqual(final Object object1, final Object object2) {
            // Both arguments must be ImportJobPropertyReference; a mixed pair throws rather than
            // returning false.
            return ImportJobPropertyReference.REFERENCING_EQUAL_PROPERTIES_HASHER.isEqual((ImportJobPropertyReference) object1, (ImportJobPropertyReference) object2);
        }

    };

    private final IProperty property;
    private final ContentReferenceAccessType referenceType;

    public ImportJobPropertyReference(final IProperty property, final ContentReferenceAccessType referenceType) {
        this.property = property;
        this.referenceType = referenceType;
    }

    public IProperty getProperty() {
        return this.property;
    }

    @Override
    public ContentReferenceAccessType getReferenceType() {
        return this.referenceType;
    }

}
