// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob;

import java.util.Collection;

import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IRelationRelatedRequestRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelationContributionTypeForImportedObject;

/** A relation to create, with the creation requests (and the contribution types they were made on) asking for it. */
public class RelationSampleWithRelationCreationRequests extends RelationSampleWithObjectTypes {

	private final Collection<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>> relationCreationRequests;

	public RelationSampleWithRelationCreationRequests(final IRepositoryRelationTypeID relationTypeID,
			final IMap_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference> roleID2ObjectReference,
			final Collection<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>> relationCreationRequests) {
		super(relationTypeID, roleID2ObjectReference);
		this.relationCreationRequests = relationCreationRequests;
	}

	public Collection<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>> getRelationCreationRequests() {
		return this.relationCreationRequests;
	}
}
