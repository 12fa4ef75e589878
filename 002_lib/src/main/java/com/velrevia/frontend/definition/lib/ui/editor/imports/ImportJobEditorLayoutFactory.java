package com.velrevia.frontend.definition.lib.ui.editor.imports;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendAttributeSetType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.frontend.definition.lib.ui.editor.general.references.ContentReferenceAccessType;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.IImportEditorContentReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobObjectTypeCategoryReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobPropertyReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobRelationsReference;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.lib.ui.editor.ObjectTypeCategoryLabels;
import com.velrevia.lib.ui.editor.WidgetReference;
import com.velrevia.lib.ui.editor.WidgetTypeID;
import com.velrevia.lib.ui.editor.datatype.IWidgetTypeID;
import com.velrevia.lib.ui.editor.layoutspecification.IWidgetSpecification;
import com.velrevia.lib.ui.editor.layoutspecification.WidgetSpecification;
import com.velrevia.lib.ui.editor.parameters.FileWidgetParameters;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;
import com.velrevia.lib.ui.editor.parameters.editor.TableWidgetParameters;
import com.velrevia.lib.ui.editor.parameters.importdialog.EntryWidgetParameters;
import com.velrevia.lib.ui.editor.specification.sequential.EntrySpecification;
import com.velrevia.lib.ui.editor.specification.sequential.PageSpecification;
import com.velrevia.lib.ui.editor.specification.sequential.Sequence;
import com.velrevia.repository.interFace.data.IRepositoryReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryDataTypeID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IProperty;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.lib.high.genericmodifications.implementation.type.manager.GenericModificationTypeManager;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationAttributeSetType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationRelationType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.manager.IGenericModificationTypeManager;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationsReference;
import com.velrevia.repository.lib.high.registration.data.lib.RDTBoolean;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDateUTC64Bitmsec;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDisplayName;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDuration64Bitmsec;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFile;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFloat64BitIEEE754;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFreeString;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFreeText;
import com.velrevia.repository.lib.high.registration.data.lib.RDTInteger32Bit;
import com.velrevia.repository.lib.high.registration.data.lib.RDTInteger64Bit;
import com.velrevia.repository.lib.high.registration.data.lib.RDTLocale;
import com.velrevia.repository.lib.high.registration.data.lib.RDTMultipleChoice;
import com.velrevia.repository.lib.high.registration.data.lib.RDTSingleChoice;
import com.velrevia.repository.lib.high.registration.data.lib.RDTUID;
import com.velrevia.repository.lib.high.registration.data.lib.RDTURL;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImportJobEditorLayoutFactory {

	/**
	 * Keys are of two kinds: data type classes, for properties, and relation cardinalities, for
	 * relation entries. A key not found gives a null widget type.
	 */
	private static final HashMap<Object, WidgetTypeID> WIDGET_TYPE_MAP = fillDefaultWidgetMap();

	/** Generates a simple, default layout from a given object type.
	 */
	public static List<WidgetReference> generateDefaultLayout(IImportedObject importedObject, IRepositoryObjectType repositoryObjectType) {
		List<WidgetReference> pages = new ArrayList<WidgetReference>();

		// A null object type gives an empty page list.
		if (repositoryObjectType == null) {
			return pages;
		}

		IIterator_<? extends IRepositoryAttributeSetType> i = repositoryObjectType.getAttributeSetTypes().iterator();

		while (i.hasNext()) {
			IRepositoryAttributeSetType attributeSetType = i.next();

			WidgetReference page = new WidgetReference(WidgetTypeID.DIALOGPAGE,
					ImportJobEditorLayoutFactory.getPageWidgetParameters(attributeSetType, repositoryObjectType));

			WidgetReference table = new WidgetReference(WidgetTypeID.TABLE, ImportJobEditorLayoutFactory.getTableWidgetParameters(
					attributeSetType, repositoryObjectType));

			page.addChild(table);

			// The category chooser and its separator open the table of every page, so with
			// category support they repeat on each page.
			if (repositoryObjectType.canBeSpecialisedByCategories() == IRepositoryObjectType.EnumCategorySupportType.YES) {
				Collection<IImportEditorContentReference> contentReferences = new ArrayList<IImportEditorContentReference>();
				contentReferences.add(new ImportJobObjectTypeCategoryReference(importedObject, ContentReferenceAccessType.STANDALONE));

				WidgetReference widgetReference = new WidgetReference(contentReferences, WidgetTypeID.SINGLECHOICE, new WidgetParameters(
						ObjectTypeCategoryLabels.LABEL_CATEGORY, "", true, 0, 1));
				table.addChild(widgetReference);
				
				WidgetReference horizontalSeparatorReference = new WidgetReference(WidgetTypeID.HORIZONTAL_SEPARATOR, new WidgetParameters("", "", false, 0, 1));
				table.addChild(horizontalSeparatorReference);				
			}

			// Only the id of the last property or relation role of the set survives the loops
			// below; with neither, it stays "" and the page is shown.
			String id = "";
			IIterator_<? extends IRepositoryPropertyType> j = attributeSetType.getPropertyTypes().iterator();

			while (j.hasNext()) {
				IRepositoryPropertyType repositoryPropertyType = j.next();

				IRepositoryDataType dataType = repositoryPropertyType.getDataType();

				id = repositoryPropertyType.getRepositoryPropertyTypeID().toCanonicalString();

				Collection<IProperty> contentReferences = new ArrayList<IProperty>();
				contentReferences.add(importedObject.getProperty(repositoryPropertyType.getRepositoryPropertyTypeID()));

				// Properties without a data type get no widget. getWidgetTypeID reads the data
				// type's class, so this check must stay in front of it.
				if (dataType != null) {

					WidgetReference widgetReference = new WidgetReference(contentReferences, ImportJobEditorLayoutFactory.getWidgetTypeID(
							repositoryPropertyType.getRepositoryPropertyTypeID(), repositoryObjectType), ImportJobEditorLayoutFactory
								.getPropertyWidgetParameters(repositoryPropertyType.getRepositoryPropertyTypeID(), repositoryObjectType));

					table.addChild(widgetReference);
				}
			}

			IIterator_<? extends ICrossLinkRepositoryRelationContributionType> j1 = attributeSetType
					.getCrossLinkRelationContributionTypesToConcreteRelationTypes().iterator();

			while (j1.hasNext()) {

				ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType = j1.next();

				id = repositoryRelationContributionType.getRepositoryRelationContributionRoleID().toCanonicalString();

				// The reference covers only this contribution's role and the imported object's ID.
				ICrossLinkRepositoryRelationsReference repositoryRelationsReference = CrossLinkRepositoryRelationsReference
						.createWithOnlyOneContribution(repositoryRelationContributionType.getRelatedRelationType().getRepositoryRelationTypeID(),
								repositoryRelationContributionType.getRepositoryRelationContributionRoleID(), importedObject.getObjectID());

				Collection<IRepositoryReference> contentReferences = new ArrayList<IRepositoryReference>();

				contentReferences.add(repositoryRelationsReference);

				// The cardinality picks a choice widget: C0_0, C0_1 and C1_1 give SINGLECHOICE,
				// C0_n and C1_n give MULTIPLECHOICE.
				WidgetReference widgetReference = new WidgetReference(contentReferences, WIDGET_TYPE_MAP.get(repositoryRelationContributionType
						.getCardinality()), ImportJobEditorLayoutFactory.getRelationWidgetParameters(repositoryRelationContributionType,
						repositoryObjectType, importedObject));

				table.addChild(widgetReference);

			}

			// pages whose last entry id contains "uid" are not shown
			int j2 = id.indexOf("uid");

			if (j2 == -1) {
				pages.add(page);
			}
		}

		return pages;
	}
	
	/**
	 * Builds one dialog page per page specification, in the order of the specification. Unlike
	 * generateDefaultLayout, this has no null check on the object type.
	 */
	public static List<WidgetReference> generateLayout(IImportedObject importedObject,
			IRepositoryObjectType repositoryObjectType, Sequence layoutSpecification) {
		List<WidgetReference> pages = new ArrayList<WidgetReference>();

		{ // pages
			Iterator<PageSpecification> pageSpecIterator = layoutSpecification.getPageSpecifications().iterator();
			
			while (pageSpecIterator.hasNext()) {
				PageSpecification pageSpec = pageSpecIterator.next();
				
				{ // page
					WidgetReference page = new WidgetReference(WidgetTypeID.DIALOGPAGE, pageSpec.getWidgetParameters());
					
					Iterator<EntrySpecification> entriesIterator = pageSpec.getEntrySpecifications().iterator();
					while (entriesIterator.hasNext()) { // entries
						EntrySpecification entry = entriesIterator.next();
						
						EntryWidgetParameters parameters = entry.getWidgetParameters();
						
						IWidgetSpecification childWidgetSpec = entry.getWidgetSpecification();
						// Entries of other specification kinds add nothing, yet the page is still
						// added below, even with no entries.
						if (childWidgetSpec instanceof WidgetSpecification) { //only WidgetSpecification supported for ImportEditor
							WidgetSpecification subWidgetSpec = (WidgetSpecification) childWidgetSpec;
	
							Tuple<IWidgetTypeID, WidgetParameters> subWidgetTypeAndParameters = ImportJobEditorLayoutFactory.determineWidgetTypeAndParameters(subWidgetSpec, repositoryObjectType);

							// Entries shown with an incoming or as-is widget become a row. Others
							// become a single widget with STANDALONE references.
							if (parameters.isWithIncomingOrAsIsWidget()) {
								// The row gets the TO_COMPARE references first, then the TO_BE
								// ones, both built from the same spec.
								Collection<Object> contentReferences = new ArrayList<Object>();
								contentReferences.addAll(ImportJobEditorLayoutFactory.createContentReferences(subWidgetSpec, importedObject, repositoryObjectType, ContentReferenceAccessType.TO_COMPARE));
								contentReferences.addAll(ImportJobEditorLayoutFactory.createContentReferences(subWidgetSpec, importedObject, repositoryObjectType, ContentReferenceAccessType.TO_BE));
								
								// The row widget is WIDGETROW, so the real widget type is passed
								// on in the parameters as sub type.
								subWidgetTypeAndParameters.getT2().setWidgetSubTypeID(subWidgetTypeAndParameters.getT1());
								
								WidgetReference row = new WidgetReference(contentReferences, WidgetTypeID.WIDGETROW, subWidgetTypeAndParameters.getT2());
								page.addChild(row);
							} else { // widget entry in the default editor
								Collection<IImportEditorContentReference> contentReferences = ImportJobEditorLayoutFactory.createContentReferences(subWidgetSpec, importedObject, repositoryObjectType, ContentReferenceAccessType.STANDALONE);

								WidgetReference widgetReference = new WidgetReference(contentReferences, subWidgetTypeAndParameters.getT1(), subWidgetTypeAndParameters.getT2());
								page.addChild(widgetReference);
							}
						}
					}
					
					pages.add(page);
				}
			}			
		}

		return pages;
	}

	/** Determine the widget type ID and the widget parameters to be used
	 * 
	 * @param widgetSpec
	 * @param repositoryObjectType
	 * @return (widget type ID, widget parameters)
	 */
	private static Tuple<IWidgetTypeID, WidgetParameters> determineWidgetTypeAndParameters( WidgetSpecification widgetSpec, IRepositoryObjectType repositoryObjectType) {
		IWidgetTypeID widgetTypeID = widgetSpec.getWidgetTypeID();
		// Parameters come from copy() only when the spec names a widget type, because
		// setWidgetSubTypeID below changes them; without a type they are built fresh from the
		// property.
		WidgetParameters widgetParameters = widgetTypeID != null ? widgetSpec.getWidgetParameters().copy() : null;
		
		if (widgetTypeID == null) { 
			if (!widgetSpec.getPropertyTypeIDs().isEmpty()) {
				
				// Only the first property type ID decides the widget type and parameters; any
				// further IDs only add content references.
				final String namePropertyTypeIDString = widgetSpec.getPropertyTypeIDs().iterator().next();
				IRepositoryPropertyTypeID namePropertyTypeID = new IRepositoryPropertyTypeID() {
					@Override
					public String toCanonicalString() {
						return namePropertyTypeIDString;
					}
				};
				
				widgetParameters = getPropertyWidgetParameters(namePropertyTypeID, repositoryObjectType);
				widgetTypeID = getWidgetTypeID(namePropertyTypeID, repositoryObjectType);
			} else {
				// With assertions off, both widget type and parameters stay null here.
				assert false;
			}
		}
		
		return new Tuple<IWidgetTypeID, WidgetParameters>(widgetTypeID, widgetParameters);
	}
	
	
	/**
	 * Collects references in a fixed order: the category first, then the properties, then the
	 * relations. All of them use the given access mode.
	 */
	private static Collection<IImportEditorContentReference> createContentReferences(WidgetSpecification widgetSpec, IImportedObject importedObject, IRepositoryObjectType repositoryObjectType, ContentReferenceAccessType mode) {
		
		final Collection<IImportEditorContentReference> contentReferences = new ArrayList<IImportEditorContentReference>();
		
		{ // object type category reference
			if (widgetSpec.isObjectTypeCategoryContained()) {
				// A category reference is only valid for object types that support categories.
				assert repositoryObjectType.canBeSpecialisedByCategories() == IRepositoryObjectType.EnumCategorySupportType.YES;
				ImportJobObjectTypeCategoryReference objectTypeCategoryReference = new ImportJobObjectTypeCategoryReference(importedObject, mode);
				contentReferences.add(objectTypeCategoryReference);
			}
		}
		
		{ 	// property references
			Iterator<String> propertyTypeIDIterator = widgetSpec.getPropertyTypeIDs().iterator();
			while (propertyTypeIDIterator.hasNext()) {
				
				final String id = propertyTypeIDIterator.next();
				// The id is used verbatim as the canonical string, so surrounding whitespace is
				// not allowed.
				assert id.length() == id.trim().length();
				
				IRepositoryPropertyTypeID propertyTypeID = new IRepositoryPropertyTypeID() {
					@Override
					public String toCanonicalString() {
						return id;
					}
				};
				
				ImportJobPropertyReference reference = new ImportJobPropertyReference(importedObject.getProperty(propertyTypeID), mode);
				contentReferences.add(reference);
			}
		}

		{ 	// relation type references and contribution type references
			// The map allows one role ID per relation type, so a spec can reference at most one
			// contribution of each relation type.
			Iterator<Map.Entry<String, String>> relationTypeIDs2relationContributionRoleIDsEntryIterator = widgetSpec.getRelationTypeIDs2relationContributionRoleIDs().entrySet().iterator();
			while (relationTypeIDs2relationContributionRoleIDsEntryIterator.hasNext()) {
				final Map.Entry<String, String> entry = relationTypeIDs2relationContributionRoleIDsEntryIterator.next();
			
				final String relationTypeID = entry.getKey();
				assert relationTypeID.length() == relationTypeID.trim().length();
				IRepositoryRelationTypeID repositoryRelationTypeID = new IRepositoryRelationTypeID() {
					@Override
					public String toCanonicalString() {
						return relationTypeID;
					}
				};
				
				final String roleID= entry.getValue();				
				assert roleID.length() == roleID.trim().length();
				IRepositoryRelationContributionRoleID repositoryRelationContributionRoleID = new IRepositoryRelationContributionRoleID() {
					@Override
					public String toCanonicalString() {
						return roleID;
					}
				};

				
				ImportJobRelationsReference reference = new ImportJobRelationsReference(repositoryRelationTypeID, repositoryRelationContributionRoleID, importedObject, mode);
				contentReferences.add(reference);
			}			
		}
		
		return contentReferences;
	}
	
	/**
	 * Expects the property type to belong to one of the object type's attribute sets; the widget
	 * type follows from its data type.
	 */
	private static IWidgetTypeID getWidgetTypeID(IRepositoryPropertyTypeID repositoryPropertyTypeID,
			IRepositoryObjectType repositoryObjectType) {
		IRepositoryAttributeSetType repositoryAttributeSetType = repositoryObjectType
				.getAttributeSetType(repositoryPropertyTypeID);

		IRepositoryPropertyType repositoryPropertyType = repositoryAttributeSetType.getPropertyType(repositoryPropertyTypeID);

		IRepositoryDataType dataType = repositoryPropertyType.getDataType();

		// The match is on the exact runtime class, so a data type class that is not itself a key
		// yields null.
		WidgetTypeID widgetTypeID = WIDGET_TYPE_MAP.get(dataType.getClass());
		return widgetTypeID;
	}
	
	private static TableWidgetParameters getTableWidgetParameters( IRepositoryAttributeSetType attributeSetType, IRepositoryObjectType repositoryObjectType) {
		IRepositoryTypeManagerRO repositoryTypeManager = repositoryObjectType.getRepositoryTypeManagerRO();
		IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);
		IFrontendAttributeSetType frontendAttributeSetType = frontendTypeManager.getFrontendAttributeSetType(attributeSetType);

		String label = frontendAttributeSetType.getLabel().getText();
		// Only a null label text falls back to the attribute set ID; an empty text is kept.
		if (label == null) {
			label = attributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString();
		}

		return new TableWidgetParameters(label, "", true, 1);
	}

	private static WidgetParameters getPageWidgetParameters(IRepositoryAttributeSetType attributeSetType,
			IRepositoryObjectType repositoryObjectType) {

		IRepositoryTypeManagerRO repositoryTypeManager = repositoryObjectType.getRepositoryTypeManagerRO();
		IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);
		IFrontendAttributeSetType frontendAttributeSetType = frontendTypeManager.getFrontendAttributeSetType(attributeSetType);

		String label = frontendAttributeSetType.getLabel().getText();
		if (label == null) {
			label = attributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString();
		}

		return new WidgetParameters(label, "", true);
	}

	private static WidgetParameters getRelationWidgetParameters(
			ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType, IRepositoryObjectType repositoryObjectType,
			IImportedObject importedObject) {

		IRepositoryTypeManagerRO repositoryTypeManager = repositoryObjectType.getRepositoryTypeManagerRO();
		IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);

		ICollection_<? extends ICrossLinkRepositoryRelationContributionType> relationContributionTypes = repositoryRelationContributionType
				.getRelatedRelationType().getAllRelationContributionTypes();

		ICrossLinkRepositoryRelationContributionType secondRelationContributionType = repositoryRelationContributionType;

		IIterator_<? extends ICrossLinkRepositoryRelationContributionType> it = relationContributionTypes.iterator();
		while (it.hasNext()) {
			ICrossLinkRepositoryRelationContributionType relationContributionType = it.next();
			// Keeps the last contribution whose object type differs from the imported object's
			// type; when every side has that type, the given contribution is kept. Label and
			// modifiability come from this other side.
			if (!IRepositoryObjectTypeID.IS_EQUAL_OBJECT_TYPE_ID_HASHER.isEqual(
					relationContributionType.getRelatedObjectType().getRepositoryObjectTypeID(),
					importedObject.getObjectType().getObjectType().getRepositoryObjectTypeID())) {
				secondRelationContributionType = relationContributionType;
			}
		}

		IRepositoryObjectType objectType = secondRelationContributionType.getRelatedObjectType();

		IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType(objectType);
		String label = frontendObjectType.getLabel().getText();
		// This fallback takes the relation type ID of the original contribution, not of the other
		// side chosen above.
		if (label == null) {
			label = repositoryRelationContributionType.getRelatedRelationType().getRepositoryRelationTypeID().toCanonicalString();
		}

		ICrossLinkRepositoryRelationType relationType = secondRelationContributionType.getRelatedRelationType();

		IGenericModificationTypeManager genericModificationTypeManager = GenericModificationTypeManager
				.getGenericModificationTypeManager(repositoryTypeManager);

		IGenericModificationRelationType genericModificationRelationType = genericModificationTypeManager
				.getGenericModificationRelationType(relationType);

		// Relation widgets are editable only when the other side's relation type can be created
		// and deleted generically.
		boolean relationTypeModifiable = genericModificationRelationType.isCreatableAndDeletableGenerically();

		return new WidgetParameters(label, "", relationTypeModifiable);
	}

	private static WidgetParameters getPropertyWidgetParameters(IRepositoryPropertyTypeID propertyTypeID,
			IRepositoryObjectType repositoryObjectType) {

		IRepositoryTypeManagerRO repositoryTypeManager = repositoryObjectType.getRepositoryTypeManagerRO();
		IRepositoryAttributeSetType repositoryAttributeSetType = repositoryObjectType.getAttributeSetType(propertyTypeID);

		IRepositoryPropertyType repositoryPropertyType = repositoryAttributeSetType.getPropertyType(propertyTypeID);

		IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);
		IFrontendPropertyType frontendPropertyType = frontendTypeManager.getFrontendPropertyType(repositoryPropertyType);
		IFrontendLabel label = frontendPropertyType.getLabel();

		IGenericModificationTypeManager genericModificationTypeManager = GenericModificationTypeManager
				.getGenericModificationTypeManager(repositoryTypeManager);

		IGenericModificationAttributeSetType genericModificationAttributeSetType = genericModificationTypeManager
				.getGenericModificationAttributeSetType(repositoryAttributeSetType);

		// Unlike the page, table and relation labels, this one has no fallback when the text is
		// null.
		String widgetLabel = label.getText();
		// Modifiability is taken from the attribute set the property belongs to, not from the
		// property itself.
		boolean modifiable = genericModificationAttributeSetType.arePropertiesModifiableGenerically();

		// File properties get FileWidgetParameters in SHOW_ALL mode. All other data types get
		// plain WidgetParameters with the same label, modifiable flag and numbers.
		boolean isFileProperty = IRepositoryDataTypeID.IS_EQUAL_DATA_TYPE_ID_HASHER.isEqual(repositoryPropertyType.getDataType()
				.getRepositoryDataTypeID(), RDTFile.DATA_TYPE_ID);

		if (!isFileProperty) {
			return new WidgetParameters(widgetLabel, widgetLabel, modifiable, 1, 1, true);
		} else {
			return new FileWidgetParameters(widgetLabel, widgetLabel, modifiable, false, 1, 1, true,
					FileWidgetParameters.Mode.SHOW_ALL);
		}
	}

	
	/**
	 * Builds a new map on every call; WIDGET_TYPE_MAP holds the one made at class load. Number,
	 * UID and display name types all use FREESTRING.
	 */
	public static HashMap<Object, WidgetTypeID> fillDefaultWidgetMap() {

		HashMap<Object, WidgetTypeID> map = new HashMap<Object, WidgetTypeID>();
		map.put(RDTBoolean.class, WidgetTypeID.BOOLEAN);
		map.put(RDTDuration64Bitmsec.class, WidgetTypeID.DURATION);
		map.put(RDTFreeString.class, WidgetTypeID.FREESTRING);
		map.put(RDTFreeText.class, WidgetTypeID.FREETEXT);
		map.put(RDTDateUTC64Bitmsec.class, WidgetTypeID.DATE);
		map.put(RDTDisplayName.class, WidgetTypeID.FREESTRING);
		map.put(RDTInteger32Bit.class, WidgetTypeID.FREESTRING);
		map.put(RDTInteger64Bit.class, WidgetTypeID.FREESTRING);
		map.put(RDTFloat64BitIEEE754.class, WidgetTypeID.FREESTRING);
		map.put(RDTLocale.class, WidgetTypeID.LANGUAGE);
		map.put(RDTUID.class, WidgetTypeID.FREESTRING);
		map.put(RDTURL.class, WidgetTypeID.URL);
		map.put(RDTFile.class, WidgetTypeID.FILE);
		map.put(RDTMultipleChoice.class, WidgetTypeID.MULTIPLECHOICE);
		map.put(RDTSingleChoice.class, WidgetTypeID.SINGLECHOICE);

		map.put(RepositoryRelationContributionTypeCardinality.C0_0, WidgetTypeID.SINGLECHOICE);
		map.put(RepositoryRelationContributionTypeCardinality.C0_1, WidgetTypeID.SINGLECHOICE);
		map.put(RepositoryRelationContributionTypeCardinality.C0_n, WidgetTypeID.MULTIPLECHOICE);

		map.put(RepositoryRelationContributionTypeCardinality.C1_1, WidgetTypeID.SINGLECHOICE);
		map.put(RepositoryRelationContributionTypeCardinality.C1_n, WidgetTypeID.MULTIPLECHOICE);

		return map;
	}

}
