// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin.imports;

import java.util.LinkedHashMap;
import java.util.Map;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.file.IRepositoryFileID;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IObjectTypeCategoryRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IObjectTypeRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObjectTypeCategory;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IProperty;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.genericmodifications.implementation.type.manager.GenericModificationTypeManager;
import com.velrevia.repository.standin.ModelFile;
import com.velrevia.repository.standin.StandinObjectType;
import com.velrevia.repository.standin.StandinObjectTypeCategory;
import com.velrevia.repository.standin.StandinPropertyType;

/**
 * An object line of the model file. It is imported (import flag set) in mode 2 (merge) when an object with its
 * object ID exists, else in mode 1 (new). Its parent is an imported object, or it is a top object created under its
 * import target (the repository object the line names as parent, the root object when it names none).
 */
public final class StandinImportedObject implements IImportedObject {

	private final StandinImportJob job;
	private final ModelFile.ObjectEntry entry;
	private final IObjectTypeRO objectTypeRO;
	private final IRepositoryObjectReference matchingObject;
	private final Map<String, StandinImportedProperty> properties = new LinkedHashMap<String, StandinImportedProperty>();
	private final ArrayList_<IProperty> propertyList = new ArrayList_<IProperty>();
	private final ArrayList_<IImportedObject> children = new ArrayList_<IImportedObject>();
	private final IImportedObjectTypeCategory importedCategory;
	private final Map<String, StandinRelationContributionTypeForImportedObject> contributionTypes = new LinkedHashMap<String, StandinRelationContributionTypeForImportedObject>();
	private StandinImportedObject parent;
	private IRepositoryObjectReference importTarget;
	private boolean importFlag = true;
	private int importMode;
	private boolean toBeCategoryChanged = false;
	private IRepositoryObjectTypeCategoryID toBeCategory;

	StandinImportedObject(final StandinImportJob job, final ModelFile.ObjectEntry entry, final IRepositoryObjectReference matchingObject) {
		this.job = job;
		this.entry = entry;
		final StandinObjectType objectType = entry.getObjectType();
		this.objectTypeRO = () -> objectType;
		this.matchingObject = matchingObject;
		this.importMode = matchingObject != null ? 2 : 1;
		for (final IRepositoryAttributeSetType attributeSetType : objectType.getAttributeSetTypes()) {
			for (final IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
				final StandinPropertyType standinPropertyType = (StandinPropertyType) propertyType;
				final IRepositoryData value = entry.getValues().get(standinPropertyType);
				final StandinImportedProperty property = new StandinImportedProperty(this, standinPropertyType, value != null ? value
						: GenericModificationTypeManager.getGenericModificationTypeManager(objectType.getRepositoryTypeManagerRO()).getGenericModificationPropertyType(propertyType).getDefaultValue(),
						value != null);
				this.properties.put(propertyType.getRepositoryPropertyTypeID().toCanonicalString(), property);
				this.propertyList.add(property);
			}
		}
		final IRepositoryObjectTypeCategoryID categoryID = entry.getCategoryID();
		if (categoryID == null) {
			this.importedCategory = null;
		} else {
			final StandinObjectTypeCategory category = objectType.getRepositoryTypeManagerRO().findObjectTypeCategory(categoryID);
			final IObjectTypeCategoryRO categoryRO = new IObjectTypeCategoryRO() {

				@Override
				public IRepositoryObjectTypeCategoryID getObjectTypeCategoryID() {
					return categoryID;
				}

				@Override
				public String getDisplayName() {
					return category.getDisplayName();
				}

				@Override
				public IRepositoryFileID getIconFileID() {
					return null;
				}
			};
			this.importedCategory = () -> categoryRO;
		}
	}

	StandinImportJob getJob() {
		return this.job;
	}

	/** The ID as the model file line gives it. */
	public String getIDText() {
		return this.entry.getIDText();
	}

	/** The ID of the parent as the model file line gives it; null when it gives none. */
	String getParentIDText() {
		return this.entry.getParentIDText();
	}

	void setParent(final StandinImportedObject parent) {
		this.parent = parent;
		parent.children.add(this);
	}

	void setImportTarget(final IRepositoryObjectReference importTarget) {
		this.importTarget = importTarget;
	}

	@Override
	public IObjectTypeRO getObjectType() {
		return this.objectTypeRO;
	}

	@Override
	public IRepositoryPropertySetSample getObjectID() {
		return this.entry.getObjectID();
	}

	@Override
	public IRepositoryObjectReference getMatchingObject() {
		return this.matchingObject;
	}

	@Override
	public int getImportMode() {
		return this.importMode;
	}

	@Override
	public void setImportMode(final int importMode) throws EXNotReproducibleSnapshot {
		this.importMode = importMode;
		this.job.fireChanged();
	}

	@Override
	public IRepositoryObjectReference getImportTarget() {
		return this.importTarget;
	}

	@Override
	public StandinImportedObject getParent() {
		return this.parent;
	}

	@Override
	public ICollection_<IImportedObject> getChildren() {
		return this.children;
	}

	@Override
	public StandinImportedProperty getProperty(final IRepositoryPropertyTypeID propertyTypeID) {
		return this.properties.get(propertyTypeID.toCanonicalString());
	}

	@Override
	public ICollection_<IProperty> getProperties() {
		return this.propertyList;
	}

	@Override
	public boolean getImportFlag() {
		return this.importFlag;
	}

	@Override
	public void setImportFlag(final boolean importFlag) throws EXNotReproducibleSnapshot {
		this.importFlag = importFlag;
		this.job.fireChanged();
	}

	@Override
	public IImportedObjectTypeCategory getImportedObjectTypeCategory() {
		return this.importedCategory;
	}

	@Override
	public boolean isToBeRepositoryObjectTypeCategoryChanged() {
		return this.toBeCategoryChanged;
	}

	@Override
	public IRepositoryObjectTypeCategoryID getToBeRepositoryObjectTypeCategory() {
		return this.toBeCategory;
	}

	@Override
	public void setToBeRepositoryObjectTypeCategory(final IRepositoryObjectTypeCategoryID objectTypeCategoryID) throws EXNotReproducibleSnapshot {
		this.toBeCategory = objectTypeCategoryID;
		this.toBeCategoryChanged = true;
		this.job.fireChanged();
	}

	/** One instance per relation type and role (registered with the job's relation type, which holds its requests). */
	@Override
	public StandinRelationContributionTypeForImportedObject getCrossLinkRelationContributionType(final IRepositoryRelationTypeID relationTypeID,
			final IRepositoryRelationContributionRoleID roleID) {
		final String key = relationTypeID.toCanonicalString() + " " + roleID.toCanonicalString();
		StandinRelationContributionTypeForImportedObject contributionType = this.contributionTypes.get(key);
		if (contributionType == null) {
			final StandinImportedRelationType relationType = this.job.getOrAddRelationType(relationTypeID);
			contributionType = new StandinRelationContributionTypeForImportedObject(this, relationType.getRelationType().getRelationContributionType(roleID));
			relationType.addContributionType(contributionType);
			this.contributionTypes.put(key, contributionType);
		}
		return contributionType;
	}

	@Override
	public String toString() {
		return this.entry.getObjectType().getShortName() + " " + getIDText();
	}
}
