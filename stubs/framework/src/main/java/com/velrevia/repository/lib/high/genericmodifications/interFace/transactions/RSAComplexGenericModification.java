// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.genericmodifications.interFace.transactions;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.transactions.AbstractRepositoryAction;

import java.util.Collection;
import java.util.Collections;

/**
 * One generic modification of the repository data, applied by a transaction in this order: delete relations,
 * delete objects, create objects (under their parents), create relations, change object type categories (null
 * category: the default one), modify properties. A null collection means "none". The project passes null for the
 * last two parameters; the stand-in ignores them.
 */
public class RSAComplexGenericModification extends AbstractRepositoryAction {

	private final ICollection_<? extends ICrossLinkRepositoryRelationReference> relationsToDelete;
	private final ICollection_<? extends IRepositoryObjectReference> objectsToDelete;
	private final IList_<RepositoryObjectSampleWithParentObjectReference> objectsToCreate;
	private final ICollection_<? extends ICrossLinkRepositoryRelationSample> relationsToCreate;
	private final Collection<Tuple<IRepositoryObjectReference, IRepositoryObjectTypeCategoryID>> objectTypeCategoriesToChange;
	private final IMap_<IRepositoryPropertyReference, IRepositoryPropertySample> propertiesToModify;

	public RSAComplexGenericModification(final ICollection_<? extends ICrossLinkRepositoryRelationReference> relationsToDelete,
			final ICollection_<? extends IRepositoryObjectReference> objectsToDelete, final IList_<RepositoryObjectSampleWithParentObjectReference> objectsToCreate,
			final ICollection_<? extends ICrossLinkRepositoryRelationSample> relationsToCreate,
			final Collection<Tuple<IRepositoryObjectReference, IRepositoryObjectTypeCategoryID>> objectTypeCategoriesToChange,
			final IMap_<IRepositoryPropertyReference, IRepositoryPropertySample> propertiesToModify, final Object unused1, final Object unused2) {
		this.relationsToDelete = relationsToDelete != null ? relationsToDelete : new ArrayList_<ICrossLinkRepositoryRelationReference>();
		this.objectsToDelete = objectsToDelete != null ? objectsToDelete : new ArrayList_<IRepositoryObjectReference>();
		this.objectsToCreate = objectsToCreate != null ? objectsToCreate : new ArrayList_<RepositoryObjectSampleWithParentObjectReference>();
		this.relationsToCreate = relationsToCreate != null ? relationsToCreate : new ArrayList_<ICrossLinkRepositoryRelationSample>();
		this.objectTypeCategoriesToChange = objectTypeCategoriesToChange != null ? objectTypeCategoriesToChange
				: Collections.<Tuple<IRepositoryObjectReference, IRepositoryObjectTypeCategoryID>> emptyList();
		this.propertiesToModify = propertiesToModify != null ? propertiesToModify
				: new HashMap_<IRepositoryPropertyReference, IRepositoryPropertySample>(IRepositoryPropertyReference.REFERENCES_EQUAL_PROPERTY_HASHER);
	}

	public ICollection_<? extends ICrossLinkRepositoryRelationReference> getRelationsToDelete() {
		return this.relationsToDelete;
	}

	public ICollection_<? extends IRepositoryObjectReference> getObjectsToDelete() {
		return this.objectsToDelete;
	}

	public IList_<RepositoryObjectSampleWithParentObjectReference> getObjectsToCreate() {
		return this.objectsToCreate;
	}

	public ICollection_<? extends ICrossLinkRepositoryRelationSample> getRelationsToCreate() {
		return this.relationsToCreate;
	}

	public Collection<Tuple<IRepositoryObjectReference, IRepositoryObjectTypeCategoryID>> getObjectTypeCategoriesToChange() {
		return this.objectTypeCategoriesToChange;
	}

	public IMap_<IRepositoryPropertyReference, IRepositoryPropertySample> getPropertiesToModify() {
		return this.propertiesToModify;
	}
}
