// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.rw;

import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IImportedObjectRO;

/** An object to import, with what the user decides about it (import flag, mode, to-be values, relation requests). */
public interface IImportedObject extends IImportedObjectRO, IObject {

	@Override
	IImportedObject getParent();

	ICollection_<IImportedObject> getChildren();

	@Override
	IProperty getProperty(IRepositoryPropertyTypeID propertyTypeID);

	ICollection_<IProperty> getProperties();

	boolean getImportFlag();

	void setImportFlag(boolean importFlag) throws EXNotReproducibleSnapshot;

	/** 1 create a new object, 2 merge into the matching object. */
	void setImportMode(int importMode) throws EXNotReproducibleSnapshot;

	/** The category the import gives the object; null for the default category. */
	IImportedObjectTypeCategory getImportedObjectTypeCategory();

	boolean isToBeRepositoryObjectTypeCategoryChanged();

	/** The category the user chose (null: the default category); see isToBeRepositoryObjectTypeCategoryChanged. */
	IRepositoryObjectTypeCategoryID getToBeRepositoryObjectTypeCategory();

	void setToBeRepositoryObjectTypeCategory(IRepositoryObjectTypeCategoryID objectTypeCategoryID) throws EXNotReproducibleSnapshot;

	/** The contribution of this object, in the role, to relations of the (instanciable) relation type. */
	ICrossLinkRelationContributionTypeForImportedObject getCrossLinkRelationContributionType(IRepositoryRelationTypeID relationTypeID, IRepositoryRelationContributionRoleID roleID);
}
