/*
 * Wraps an object reference together with the relation contribution type through which it was
 * reached. The reference methods are forwarded to the wrapped reference. The relation type id and
 * role id are read from the contribution type on each call. The static hasher compares and hashes
 * by these two ids plus the referenced object.
 */
package com.velrevia.frontend.definition.lib.ui.editor.general.modelaccess;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

public class RelatedObject implements IRepositoryObjectReference {
	
	private final ICrossLinkRepositoryRelationContributionType contributionType;
	private final IRepositoryObjectReference objectReference;
	
	/**
	 * Stores both values as given; the relation type id and role id are derived from
	 * contributionType when asked instead of being copied here.
	 */
	public RelatedObject(ICrossLinkRepositoryRelationContributionType contributionType, IRepositoryObjectReference objectReference) {
		this.contributionType = contributionType;
		this.objectReference = objectReference;
	}


	public ICrossLinkRepositoryRelationContributionType getContributionType() {
		return this.contributionType;
	}

	/**
	 * Reaches the id by going through the related relation type of the contribution type.
	 */
	public IRepositoryRelationTypeID getRelationTypeID() {
		return this.contributionType.getRelatedRelationType().getRepositoryRelationTypeID();
	}


	public IRepositoryRelationContributionRoleID getRoleID() {
		return this.contributionType.getRepositoryRelationContributionRoleID();
	}


	public IRepositoryObjectReference getObjectReference() {
		return this.objectReference;
	}


	/**
	 * Two related objects are equal only when the relation type id, the role id and the referenced
	 * object all match under their own hashers. The contribution type objects themselves are not
	 * compared, so distinct instances with the same ids count as equal.
	 */
	public static final IHasher_<RelatedObject> IS_EQUAL_RELATED_OBJECT_HASHER = new IHasher_<RelatedObject>() {

		@Override
		public boolean isEqual(final RelatedObject object1, final RelatedObject object2) {
			if (IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER.isEqual(object1.getRelationTypeID(),  object2.getRelationTypeID())
					&&
				IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(object1.getRoleID(),  object2.getRoleID())
					&& 
				IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.isEqual(object1.getObjectReference(),  object2.getObjectReference())
			) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public int getHashCode(final RelatedObject object) {
			// Combines the three part hashes with bitwise OR, so objects that are equal under
			// isEqual get the same code; for example, parts 0b0101, 0b0011 and 0b1000 give 0b1111.
			return 
			IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER.getHashCode(object.getRelationTypeID())
				| 
			IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.getHashCode(object.getRoleID())
				|
			IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.getHashCode(object.getObjectReference())
			;
			
		}
	
	};
	

	/**
	 * getObjectID and getObjectTypeID delegate to the wrapped reference, so the wrapper answers
	 * with the referenced object's identity and type.
	 */
	@Override
	public IRepositoryPropertySetSample getObjectID() {
		return this.objectReference.getObjectID();
	}


	@Override
	public IRepositoryObjectTypeID getObjectTypeID() {
		return this.objectReference.getObjectTypeID();
	}

	
	
}
