// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.exceptions;

import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.IEXCrossLinkRelationRelatedWithContributionsOfSpecialType;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IObjectRO;

/**
 * The related imported object is not imported (its import flag is not set): the relation is not created. Each role holds the object ID
 * of a matched object, or the import job's object (IObjectRO) where there is none.
 */
public class EXRelatedObjectNotImported extends RepositoryAccessException implements IEXCrossLinkRelationRelatedWithContributionsOfSpecialType {

	private final IRepositoryRelationTypeID relationTypeID;
	private final IMap_<IRepositoryRelationContributionRoleID, Object> roleID2Object;

	public EXRelatedObjectNotImported(final IRepositoryRelationTypeID relationTypeID, final IMap_<IRepositoryRelationContributionRoleID, Object> roleID2Object) {
		super("Related object not imported: " + relationTypeID + ", " + roleID2Object, ExceptionLevel.WARNING, ExceptionCategory.NON_BLOCKING_INVALID_OPERATION);
		this.relationTypeID = relationTypeID;
		this.roleID2Object = roleID2Object;
	}

	@Override
	public IRepositoryRelationTypeID getRelationTypeID() {
		return this.relationTypeID;
	}

	@Override
	public ISet_<IRepositoryRelationContributionRoleID> getAffectedRelatationContributions() {
		return this.roleID2Object.keySet();
	}

	@Override
	public Class<?> getObjectIDType(final IRepositoryRelationContributionRoleID roleID) {
		return this.roleID2Object.getByKey(roleID) instanceof IObjectRO ? IObjectRO.class : IRepositoryPropertySetSample.class;
	}

	@Override
	public Object getObjectID(final IRepositoryRelationContributionRoleID roleID) {
		return this.roleID2Object.getByKey(roleID);
	}
}
