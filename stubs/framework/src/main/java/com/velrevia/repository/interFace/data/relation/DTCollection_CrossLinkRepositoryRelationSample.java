// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.relation;

import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTString;
import com.velrevia.lib.codec.data.lib.generic.AbstractCollectionDataType;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.DTRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationSample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;

/**
 * Collections of cross-link relation samples of the repository of a type manager: per sample the relation type ID
 * and per role the role ID and the object (as a reference of the role's related object type). Decoded as an
 * ArrayList_.
 */
public class DTCollection_CrossLinkRepositoryRelationSample extends AbstractCollectionDataType {

	private static final IKey ROLE_RELATION_TYPE_ID = Key.getCanonicalKeyInstance("relationtypeid");
	private static final IKey ROLE_ROLE = Key.getCanonicalKeyInstance("role");
	private static final IKey ROLE_ROLE_ID = Key.getCanonicalKeyInstance("roleid");
	private static final IKey ROLE_OBJECT = Key.getCanonicalKeyInstance("object");

	public static DTCollection_CrossLinkRepositoryRelationSample getInstance(final IRepositoryTypeManagerRO typeManager) {
		return new DTCollection_CrossLinkRepositoryRelationSample(typeManager);
	}

	private DTCollection_CrossLinkRepositoryRelationSample(final IRepositoryTypeManagerRO typeManager) {
		super(new DTRelationSample(typeManager));
	}

	/** The object of one role of a relation sample. */
	private static final class RoleObject {
		final String roleID;
		final IRepositoryObjectReference object;

		RoleObject(final String roleID, final IRepositoryObjectReference object) {
			this.roleID = roleID;
			this.object = object;
		}
	}

	/** One relation sample: relation type ID and a RoleObject per role. */
	private static final class DTRelationSample extends AbstractStructuredDataType {

		private final IRepositoryTypeManagerRO typeManager;

		DTRelationSample(final IRepositoryTypeManagerRO typeManager) {
			this.typeManager = typeManager;
			this.addPropertyType(ROLE_RELATION_TYPE_ID, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
			this.addChildrenType(ROLE_ROLE, new DTRoleObject(typeManager), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		}

		@Override
		public Object getProperty(final Object data, final IKey role) {
			return ((ICrossLinkRepositoryRelationSample) data).getRelationTypeID().toCanonicalString();
		}

		@Override
		public boolean isSet(final Object data, final IKey role) {
			throw new IllegalArgumentException();
		}

		@Override
		public IList_<Object> getChildren(final Object data, final IKey role) {
			final ICrossLinkRepositoryRelationSample sample = (ICrossLinkRepositoryRelationSample) data;
			final ICrossLinkRepositoryRelationType relationType = this.typeManager.getCrossLinkRelationType(sample.getRelationTypeID());
			final ArrayList_<Object> roleObjects = new ArrayList_<Object>();
			for (final IRepositoryRelationContributionRoleID roleID : sample.getRelationContributionRoleIDs()) {
				final ICrossLinkRepositoryRelationContributionType contributionType = relationType.getRelationContributionType(roleID);
				roleObjects.add(new RoleObject(roleID.toCanonicalString(),
						new RepositoryObjectReference(contributionType.getRelatedObjectType().getRepositoryObjectTypeID(), sample.getObjectID(roleID))));
			}
			return roleObjects;
		}

		@Override
		public AbstractStructuredDataFactory createStructuredDataFactory() {
			final String[] relationTypeID = new String[1];
			final ArrayList_<RoleObject> roleObjects = new ArrayList_<RoleObject>();
			return new AbstractStructuredDataFactory() {

				@Override
				public void setFlag(final IKey role) {
					throw new IllegalArgumentException();
				}

				@Override
				public void addPropertyOrChild(final IKey role, final Object propertyOrChild) {
					if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_RELATION_TYPE_ID)) {
						relationTypeID[0] = (String) propertyOrChild;
					} else {
						roleObjects.add((RoleObject) propertyOrChild);
					}
				}

				@Override
				public Object createDataElement() throws EXDataCreationFailed {
					final IRepositoryRelationTypeID relationTypeIDToFind = () -> relationTypeID[0];
					final ICrossLinkRepositoryRelationType relationType = DTRelationSample.this.typeManager.findCrossLinkRelationType(relationTypeIDToFind);
					if (relationType == null) {
						throw new EXDataCreationFailed("Unknown relation type " + relationTypeID[0]);
					}
					final IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleID2ObjectID = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample>(
							IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
					for (final RoleObject roleObject : roleObjects) {
						final IRepositoryRelationContributionRoleID roleIDToFind = () -> roleObject.roleID;
						final ICrossLinkRepositoryRelationContributionType contributionType = relationType.findRelationContributionType(roleIDToFind);
						if (contributionType == null) {
							throw new EXDataCreationFailed("Unknown role " + roleObject.roleID + " of relation type " + relationTypeID[0]);
						}
						roleID2ObjectID.put(contributionType.getRepositoryRelationContributionRoleID(), roleObject.object.getObjectID());
					}
					return new CrossLinkRepositoryRelationSample(relationType.getRepositoryRelationTypeID(), roleID2ObjectID);
				}

				@Override
				public boolean isErroneousFlagOrPropertyOrChildToIgnore(final IKey role, final EXDataLoadingException exception) {
					return false;
				}
			};
		}
	}

	/** A RoleObject: the role ID and the object as a DTRepositoryObjectReference. */
	private static final class DTRoleObject extends AbstractStructuredDataType {

		DTRoleObject(final IRepositoryTypeManagerRO typeManager) {
			this.addPropertyType(ROLE_ROLE_ID, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
			this.addPropertyType(ROLE_OBJECT, DTRepositoryObjectReference.getInstance(typeManager), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		}

		@Override
		public Object getProperty(final Object data, final IKey role) {
			final RoleObject roleObject = (RoleObject) data;
			return IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_ROLE_ID) ? roleObject.roleID : roleObject.object;
		}

		@Override
		public boolean isSet(final Object data, final IKey role) {
			throw new IllegalArgumentException();
		}

		@Override
		public IList_<Object> getChildren(final Object data, final IKey role) {
			throw new IllegalArgumentException();
		}

		@Override
		public AbstractStructuredDataFactory createStructuredDataFactory() {
			final Object[] parts = new Object[2];
			return new AbstractStructuredDataFactory() {

				@Override
				public void setFlag(final IKey role) {
					throw new IllegalArgumentException();
				}

				@Override
				public void addPropertyOrChild(final IKey role, final Object propertyOrChild) {
					parts[IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_ROLE_ID) ? 0 : 1] = propertyOrChild;
				}

				@Override
				public Object createDataElement() {
					return new RoleObject((String) parts[0], (IRepositoryObjectReference) parts[1]);
				}

				@Override
				public boolean isErroneousFlagOrPropertyOrChildToIgnore(final IKey role, final EXDataLoadingException exception) {
					return false;
				}
			};
		}
	}
}
