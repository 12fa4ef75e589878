/*
 * Builds editor widget trees for a repository object, with pages holding tables, tables holding
 * columns, and columns holding field widgets. The tree comes either from the object type's
 * attribute sets (generateDefaultLayout) or from an Editor layout specification (generateLayout).
 * For properties, the widget type is looked up in a shared static map keyed by data type class.
 * For relation contributions it is keyed by cardinality. Labels come from the frontend type
 * manager, falling back to canonical IDs, and editability comes from the generic modification type
 * manager. All methods are static and share only the read-only widget type map.
 */
package com.velrevia.frontend.definition.lib.ui.editor.repository;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendAttributeSetType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.ui.editor.ObjectTypeCategoryLabels;
import com.velrevia.lib.ui.editor.WidgetReference;
import com.velrevia.lib.ui.editor.WidgetTypeID;
import com.velrevia.lib.ui.editor.datatype.IWidgetTypeID;
import com.velrevia.lib.ui.editor.layoutspecification.CustomPropertySpecification;
import com.velrevia.lib.ui.editor.layoutspecification.IWidgetSpecification;
import com.velrevia.lib.ui.editor.layoutspecification.WidgetSpecification;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;
import com.velrevia.lib.ui.editor.parameters.editor.ColumnWidgetParameters;
import com.velrevia.lib.ui.editor.parameters.editor.TableWidgetParameters;
import com.velrevia.lib.ui.editor.specification.editor.ColumnSpecification;
import com.velrevia.lib.ui.editor.specification.editor.Editor;
import com.velrevia.lib.ui.editor.specification.editor.PageSpecification;
import com.velrevia.lib.ui.editor.specification.editor.TableSpecification;
import com.velrevia.repository.interFace.data.IRepositoryReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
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
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectTypeCategoryReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertyReference;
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
import java.util.List;
import java.util.Map;

public class RepositoryEditorLayoutFactory {

	/**
	 * Keyed by Object because it mixes Class keys for property data types with
	 * RepositoryRelationContributionTypeCardinality values for relations. HashMap lookup by Class
	 * matches the exact class only, so a data type class not listed in fillDefaultWidgetMap yields
	 * a null widget type.
	 */
	private static final HashMap<Object, WidgetTypeID> WIDGET_TYPE_MAP = fillDefaultWidgetMap();

	/**
	 * Creates one FORMPAGE per attribute set type, in iteration order. Each page holds one TABLE,
	 * which holds one COLUMN with a widget per property and per cross-link relation contribution.
	 * A null object type returns an empty list.
	 */
	public static List<WidgetReference> generateDefaultLayout(IRepositoryObjectReference repositoryObjectReference,
			IRepositoryObjectType repositoryObjectType) {

		List<WidgetReference> pages = new ArrayList<WidgetReference>();
		if (repositoryObjectType != null) {
			// Ensures the category chooser and separator are placed only in the table of the first
			// attribute set visited.
			boolean firstPage = true;
			IIterator_<? extends IRepositoryAttributeSetType> attributeSetTypeIterator = repositoryObjectType
					.getAttributeSetTypes().iterator();
			while (attributeSetTypeIterator.hasNext()) {
				IRepositoryAttributeSetType attributeSetType = attributeSetTypeIterator.next();
				WidgetReference page = new WidgetReference(WidgetTypeID.FORMPAGE,
						getPageWidgetParameters(attributeSetType, repositoryObjectType));
				WidgetReference table = new WidgetReference(WidgetTypeID.TABLE,
						getTableWidgetParameters(attributeSetType, repositoryObjectType));
				page.addChild(table);

				// The column is created here but added to the table only after its children are
				// filled. That places it after the category chooser and separator in the table's
				// child order.
				WidgetReference column = new WidgetReference(WidgetTypeID.COLUMN,
						getColumnWidgetParameters(attributeSetType, repositoryObjectType));
				if (firstPage) {
					// Only the YES value of EnumCategorySupportType adds the category widgets. Any
					// other value leaves the first table with just its column.
					if (repositoryObjectType.canBeSpecialisedByCategories() == IRepositoryObjectType.EnumCategorySupportType.YES) {
						Collection<IRepositoryReference> references = new ArrayList<IRepositoryReference>();
						references.add(new RepositoryObjectTypeCategoryReference(
								repositoryObjectReference));
						// Binds a single-choice widget to the object's category through a
						// RepositoryObjectTypeCategoryReference. Its label comes from the shared
						// category label constant.
						WidgetReference widgetReference = new WidgetReference(references,
								WidgetTypeID.SINGLECHOICE, new WidgetParameters(
										ObjectTypeCategoryLabels.LABEL_CATEGORY, "", true, 0, 1)); //$NON-NLS-1$ //$NON-NLS-2$
						table.addChild(widgetReference);

						WidgetReference horizontalSeparatorReference = new WidgetReference(
								WidgetTypeID.HORIZONTAL_SEPARATOR,
								new WidgetParameters("", "", false, 0, 1)); //$NON-NLS-1$ //$NON-NLS-2$
						table.addChild(horizontalSeparatorReference);
					}
					firstPage = false;
				}

				// Holds the canonical ID of the last property or relation role visited in this
				// attribute set, and the check below reads it. Starting from the empty string
				// means an attribute set with no properties and no relations always keeps its
				// page.
				String id = ""; //$NON-NLS-1$
				IIterator_<? extends IRepositoryPropertyType> propertyTypeIterator = attributeSetType
						.getPropertyTypes().iterator();
				while (propertyTypeIterator.hasNext()) {
					IRepositoryPropertyType repositoryPropertyType = propertyTypeIterator.next();
					IRepositoryDataType dataType = repositoryPropertyType.getDataType();
					// The ID is recorded even when the property has no data type, so such a
					// property still takes part in the page check.
					id = repositoryPropertyType.getRepositoryPropertyTypeID().toCanonicalString();
					RepositoryPropertyReference reference = new RepositoryPropertyReference(
							repositoryObjectReference, repositoryPropertyType
									.getRepositoryPropertyTypeID());
					Collection<IRepositoryReference> references = new ArrayList<IRepositoryReference>();
					references.add(reference);
					// A property without a data type gets no widget. getWidgetTypeID would
					// otherwise dereference the null data type.
					if (dataType != null) {
						// Both helpers resolve the property again from the object type by its ID,
						// giving the widget type from the data type class and the label and
						// modifiability from the frontend and generic modification managers.
						WidgetReference widgetReference = new WidgetReference(references,
								getWidgetTypeID(
										repositoryPropertyType.getRepositoryPropertyTypeID(),
										repositoryObjectType),
								getPropertyWidgetParameters(
										repositoryPropertyType.getRepositoryPropertyTypeID(),
										repositoryObjectType));
						column.addChild(widgetReference);
					}
				}

				// Relation contributions are appended to the same column after all properties.
				// Since they come later, the last role ID overrides id whenever the attribute set
				// has any relations.
				IIterator_<? extends ICrossLinkRepositoryRelationContributionType> relationContributionTypeIterator = attributeSetType
						.getCrossLinkRelationContributionTypesToConcreteRelationTypes().iterator();
				while (relationContributionTypeIterator.hasNext()) {
					ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType = relationContributionTypeIterator
							.next();
					id = repositoryRelationContributionType.getRepositoryRelationContributionRoleID()
							.toCanonicalString();
					// The reference names the related relation type and this contribution's role,
					// bound to the edited object's ID as the single contribution.
					ICrossLinkRepositoryRelationsReference repositoryRelationsReference = CrossLinkRepositoryRelationsReference
							.createWithOnlyOneContribution(
									repositoryRelationContributionType.getRelatedRelationType()
											.getRepositoryRelationTypeID(),
									repositoryRelationContributionType
											.getRepositoryRelationContributionRoleID(),
									repositoryObjectReference.getObjectID());
					Collection<IRepositoryReference> references = new ArrayList<IRepositoryReference>();
					references.add(repositoryRelationsReference);
					// The widget type follows the contribution's cardinality. C0_n and C1_n map to
					// MULTIPLECHOICE, and C0_0, C0_1 and C1_1 map to SINGLECHOICE. A cardinality
					// absent from the map yields null.
					WidgetReference widgetReference = new WidgetReference(references,
							WIDGET_TYPE_MAP.get(repositoryRelationContributionType.getCardinality()),
							getRelationWidgetParameters(repositoryRelationContributionType,
									repositoryObjectType, repositoryObjectReference));
					column.addChild(widgetReference);
				}
				table.addChild(column);
				// The page is kept unless the last ID visited contains "uid". For example, with
				// properties "title" then "object.uid" and no relations, id ends as "object.uid"
				// and the page is not returned. Adding one relation with role "owner" would keep
				// the page.
				if (!id.contains("uid")) //$NON-NLS-1$
					pages.add(page);
			}
			return pages;
		} else
			return pages;
	}

	/**
	 * @param repositoryObjectReference
	 *            of the object with the repositoryObjectType to be edited
	 * @param repositoryObjectType
	 *            of the object to be edited
	 * @param layoutSpec
	 *            layout specification for the repositoy object type
	 *
	 * @return List<WidgetReference> containing the page widget references generated from the
	 *         layout specification
	 */
	public static List<WidgetReference> generateLayout(
			IRepositoryObjectReference repositoryObjectReference,
			IRepositoryObjectType repositoryObjectType, Editor layoutSpec) {

		// Pages follow the order of the specification's page list. Each page takes its parameters
		// straight from the page spec, and its tables are built recursively by
		// getWidgetReferenceForTableSpec.
		List<WidgetReference> pages = new ArrayList<WidgetReference>();

		for (Object pageSpecObject : layoutSpec.getPageSpecifications()) {
			// The page and table lists are untyped, so every element must be a PageSpecification
			// or TableSpecification, or the cast throws ClassCastException.
			PageSpecification pageSpec = (PageSpecification) pageSpecObject;
			WidgetReference page = new WidgetReference(WidgetTypeID.FORMPAGE, pageSpec
					.getWidgetParameters());

			Collection<?> tables = pageSpec.getTableSpecifications();

			for (Object tableSpecObject : tables) {
				TableSpecification tableSpec = (TableSpecification) tableSpecObject;
				WidgetReference tableWidgetReference = getWidgetReferenceForTableSpec(tableSpec,
						repositoryObjectReference, repositoryObjectType);
				page.addChild(tableWidgetReference);
			}
			pages.add(page);
		}
		return pages;
	}

	/**
	 * Turns a table spec into a TABLE widget and walks its children in order. Columns, custom
	 * properties, widget specs and nested tables (through recursion) each become a child widget.
	 * Children of any other type are skipped. The instanceof checks run in the order written, so a
	 * child matching several types takes the first branch.
	 */
	private static WidgetReference getWidgetReferenceForTableSpec(TableSpecification tableSpec,
			IRepositoryObjectReference repositoryObjectReference,
			IRepositoryObjectType repositoryObjectType) {
		WidgetReference tableWidgetReference = new WidgetReference(WidgetTypeID.TABLE, tableSpec
				.getWidgetParameters());
		List<IWidgetSpecification> children = tableSpec.getChildSpecifications();

		for (IWidgetSpecification child : children) {
			if (child instanceof ColumnSpecification) {
				ColumnSpecification columnSpec = (ColumnSpecification) child;
				WidgetReference columnWidgetReference = new WidgetReference(WidgetTypeID.COLUMN,
						columnSpec.getWidgetParameters());
				tableWidgetReference.addChild(columnWidgetReference);

				Collection<IWidgetSpecification> columnChildren = columnSpec.getChildSpecifications();

				// Inside a column, only custom property specs and widget specs produce children.
				// Any other child type, including a nested table, is skipped.
				for (IWidgetSpecification columnChild : columnChildren) {
					if (columnChild instanceof CustomPropertySpecification) {
						CustomPropertySpecification columnChildSpec = (CustomPropertySpecification) columnChild;
						// A custom property spec becomes a COLUMN-type widget built from its own
						// parameters, with no content references bound to the object.
						WidgetReference columnChildWidgetReference = new WidgetReference(
								WidgetTypeID.COLUMN, columnChildSpec.getWidgetParameters());
						columnWidgetReference.addChild(columnChildWidgetReference);
					} else if (columnChild instanceof WidgetSpecification) {
						WidgetReference widgetReference = getWidgetReferenceForWidgetSpec(
								(WidgetSpecification) columnChild, repositoryObjectReference,
								repositoryObjectType);
						columnWidgetReference.addChild(widgetReference);
					}
				}
			} else if (child instanceof CustomPropertySpecification) {
				// At table level, a custom property spec likewise becomes an empty COLUMN widget
				// carrying only its parameters.
				CustomPropertySpecification columnSpec = (CustomPropertySpecification) child;
				WidgetReference columnWidgetReference = new WidgetReference(WidgetTypeID.COLUMN,
						columnSpec.getWidgetParameters());
				tableWidgetReference.addChild(columnWidgetReference);
			} else if (child instanceof WidgetSpecification) {
				WidgetReference widgetReference = getWidgetReferenceForWidgetSpec(
						(WidgetSpecification) child, repositoryObjectReference, repositoryObjectType);
				tableWidgetReference.addChild(widgetReference);
			} else if (child instanceof TableSpecification) {
				WidgetReference childTableWidgetReference = getWidgetReferenceForTableSpec(
						(TableSpecification) child, repositoryObjectReference, repositoryObjectType);
				tableWidgetReference.addChild(childTableWidgetReference);
			}
		}
		return tableWidgetReference;
	}

	/**
	 * Gathers the content references for one widget spec in a fixed order: the category reference
	 * if requested, one property reference per property ID, then one relations reference per
	 * relation map entry. The widget type and parameters come from the spec if it names a widget
	 * type. Otherwise they are derived from the first property ID. With neither, the result is
	 * null.
	 */
	private static WidgetReference getWidgetReferenceForWidgetSpec(WidgetSpecification widgetSpec,
			IRepositoryObjectReference repositoryObjectReference,
			IRepositoryObjectType repositoryObjectType) {
		WidgetReference widgetReference = null;

		IRepositoryPropertyTypeID namePropertyTypeID = null;
		Collection<IRepositoryReference> contentReferences = new ArrayList<IRepositoryReference>();

		if (widgetSpec.isObjectTypeCategoryContained()) {
			// Checked only when the JVM runs with assertions enabled. Otherwise a category
			// reference is added regardless of the type's category support.
			assert (repositoryObjectType.canBeSpecialisedByCategories() == IRepositoryObjectType.EnumCategorySupportType.YES);
			contentReferences.add(new RepositoryObjectTypeCategoryReference(
					repositoryObjectReference));
		}

		// Property IDs arrive as strings and are wrapped in an ad hoc ID whose canonical string is
		// the trimmed text. For example, " title " becomes "title", so surrounding blanks in the
		// spec do not affect resolution.
		for (Object idObject : widgetSpec.getPropertyTypeIDs()){
			String id = (String) idObject;
			IRepositoryPropertyTypeID propertyTypeID = new IRepositoryPropertyTypeID() {
				@Override
				public String toCanonicalString() {
					return id.trim();
				}
			};
			// Only the first property ID is kept. It decides the widget type and parameters when
			// the spec gives no explicit widget type.
			if (namePropertyTypeID == null) {
				namePropertyTypeID = propertyTypeID;
			}
			contentReferences.add(new RepositoryPropertyReference(repositoryObjectReference,
					propertyTypeID));
		}

		// Each map entry pairs a relation type ID (key) with a role ID (value). Both are plain
		// strings, trimmed the same way as property IDs.
		for (Object relationEntryObject : widgetSpec.getRelationTypeIDs2relationContributionRoleIDs()
				.entrySet()){
			@SuppressWarnings("rawtypes")
			Map.Entry entry = (Map.Entry) relationEntryObject;
			final String relationTypeID = (String) entry.getKey();
			IRepositoryRelationTypeID repositoryRelationTypeID = new IRepositoryRelationTypeID() {

				@Override
				public String toCanonicalString() {
					return relationTypeID.trim();
				}
			};
			final String roleID = (String) entry.getValue();
			IRepositoryRelationContributionRoleID repositoryRelationContributionRoleID = new IRepositoryRelationContributionRoleID() {

				@Override
				public String toCanonicalString() {
					return roleID.trim();
				}
			};
			ICrossLinkRepositoryRelationsReference repositoryRelationsReference = CrossLinkRepositoryRelationsReference
					.createWithOnlyOneContribution(repositoryRelationTypeID,
							repositoryRelationContributionRoleID, repositoryObjectReference
									.getObjectID());
			contentReferences.add(repositoryRelationsReference);
		}

		// An explicit widget type in the spec wins. Its parameters are then taken from the spec
		// unchanged, even when property IDs are present.
		if (widgetSpec.getWidgetTypeID() != null) {
			widgetReference = new WidgetReference(contentReferences, widgetSpec.getWidgetTypeID(),
					widgetSpec.getWidgetParameters());
		} else if (namePropertyTypeID != null) {
			WidgetParameters propertyWidgetParameters = getPropertyWidgetParameters(
					namePropertyTypeID, repositoryObjectType);
			IWidgetTypeID widgetTypeID = getWidgetTypeID(namePropertyTypeID, repositoryObjectType);
			widgetReference = new WidgetReference(contentReferences, widgetTypeID,
					propertyWidgetParameters);
		}

		return widgetReference;
	}

	/**
	 * Resolves the property through its attribute set, then maps the data type's runtime class.
	 * For example, an RDTInteger32Bit property yields FREESTRING.
	 */
	private static IWidgetTypeID getWidgetTypeID(
			IRepositoryPropertyTypeID repositoryPropertyTypeID,
			IRepositoryObjectType repositoryObjectType) {
		IRepositoryAttributeSetType repositoryAttributeSetType = repositoryObjectType
				.getAttributeSetType(repositoryPropertyTypeID);
		IRepositoryPropertyType repositoryPropertyType = repositoryAttributeSetType
				.getPropertyType(repositoryPropertyTypeID);
		IRepositoryDataType dataType = repositoryPropertyType.getDataType();
		WidgetTypeID widgetTypeID = WIDGET_TYPE_MAP.get(dataType.getClass());
		return widgetTypeID;
	}

	/**
	 * The column label is the frontend attribute set label, or the attribute set's canonical ID
	 * when that label text is null. getTableWidgetParameters and getPageWidgetParameters resolve
	 * their labels the same way.
	 */
	private static ColumnWidgetParameters getColumnWidgetParameters(
			IRepositoryAttributeSetType attributeSetType, IRepositoryObjectType repositoryObjectType) {
		IRepositoryTypeManagerRO repositoryTypeManager = repositoryObjectType
				.getRepositoryTypeManagerRO();
		IFrontendTypeManager frontendTypeManager = FrontendTypeManager
				.getFrontendTypeManager(repositoryTypeManager);
		IFrontendAttributeSetType frontendAttributeSetType = frontendTypeManager
				.getFrontendAttributeSetType(attributeSetType);
		String label = frontendAttributeSetType.getLabel().getText();
		if (label == null) {
			label = attributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString();
		}
		return new ColumnWidgetParameters(label, "", true, true, true, true, 0, 1); //$NON-NLS-1$
	}

	private static TableWidgetParameters getTableWidgetParameters(
			IRepositoryAttributeSetType attributeSetType, IRepositoryObjectType repositoryObjectType) {
		IRepositoryTypeManagerRO repositoryTypeManager = repositoryObjectType
				.getRepositoryTypeManagerRO();
		IFrontendTypeManager frontendTypeManager = FrontendTypeManager
				.getFrontendTypeManager(repositoryTypeManager);
		IFrontendAttributeSetType frontendAttributeSetType = frontendTypeManager
				.getFrontendAttributeSetType(attributeSetType);
		String label = frontendAttributeSetType.getLabel().getText();
		if (label == null) {
			label = attributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString();
		}
		// The table shares the attribute set label with its page and column. Only the parameter
		// class and trailing arguments differ.
		return new TableWidgetParameters(label, "", true, 1); //$NON-NLS-1$
	}

	private static WidgetParameters getPageWidgetParameters(
			IRepositoryAttributeSetType attributeSetType,
			IRepositoryObjectType repositoryObjectType) {
		IRepositoryTypeManagerRO repositoryTypeManager = repositoryObjectType
				.getRepositoryTypeManagerRO();
		IFrontendTypeManager frontendTypeManager = FrontendTypeManager
				.getFrontendTypeManager(repositoryTypeManager);
		IFrontendAttributeSetType frontendAttributeSetType = frontendTypeManager
				.getFrontendAttributeSetType(attributeSetType);
		String label = frontendAttributeSetType.getLabel().getText();
		if (label == null) {
			label = attributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString();
		}
		// The page uses the plain three-argument WidgetParameters form, unlike the column and
		// table helpers.
		return new WidgetParameters(label, "", true); //$NON-NLS-1$
	}

	/**
	 * Labels a relation widget after the object type on the other side of the relation. It scans
	 * every contribution of the related relation type. The last one whose object type differs from
	 * the edited object's type becomes the opposite side. If all contributions share the edited
	 * type, as in a self relation, the given contribution is kept.
	 */
	private static WidgetParameters getRelationWidgetParameters(
			ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType,
			IRepositoryObjectType repositoryObjectType,
			IRepositoryObjectReference repositoryObjectReference) {
		IRepositoryTypeManagerRO repositoryTypeManager = repositoryObjectType
				.getRepositoryTypeManagerRO();

		IFrontendTypeManager frontendTypeManager = FrontendTypeManager
				.getFrontendTypeManager(repositoryTypeManager);

		ICollection_<? extends ICrossLinkRepositoryRelationContributionType> relationContributionTypes = repositoryRelationContributionType.getRelatedRelationType().getAllRelationContributionTypes();
		ICrossLinkRepositoryRelationContributionType secondRelationContributionType = repositoryRelationContributionType;
		IIterator_<? extends ICrossLinkRepositoryRelationContributionType> contributionTypeIterator = relationContributionTypes.iterator();
		// Example: editing a Person in a Person–Company relation, the Company contribution fails
		// the equality test. Its Company type then supplies the label.
		while (contributionTypeIterator.hasNext()) {
			ICrossLinkRepositoryRelationContributionType relationContributionType = contributionTypeIterator.next();
			if (!IRepositoryObjectTypeID.IS_EQUAL_OBJECT_TYPE_ID_HASHER.isEqual(
					relationContributionType.getRelatedObjectType().getRepositoryObjectTypeID(),
					repositoryObjectReference.getObjectTypeID()))
			{
				// if the opposite contribution is in the same object type, this is not unique
				secondRelationContributionType = relationContributionType;
			}
		}

		IRepositoryObjectType objectType = secondRelationContributionType.getRelatedObjectType();

		// If the opposite object type's frontend label text is null, the relation type's canonical
		// ID is used instead.
		IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType(objectType);
		String label = frontendObjectType.getLabel().getText();
		if (label == null) {
			label = repositoryRelationContributionType.getRelatedRelationType().getRepositoryRelationTypeID().toCanonicalString();
		}

		ICrossLinkRepositoryRelationType relationType = secondRelationContributionType.getRelatedRelationType();

		// The widget is editable only when the relation type allows generic creation and deletion
		// of its relations.
		IGenericModificationTypeManager genericModificationTypeManager = GenericModificationTypeManager.getGenericModificationTypeManager(repositoryTypeManager);
		IGenericModificationRelationType genericModificationRelationType = genericModificationTypeManager.getGenericModificationRelationType(relationType);
		boolean relationTypeModifiable = genericModificationRelationType.isCreatableAndDeletableGenerically();

		return new WidgetParameters(label, "", relationTypeModifiable); //$NON-NLS-1$
	}

	/**
	 * The label is taken from the frontend property type as is, without the canonical-ID fallback
	 * used by the other helpers. Modifiability is decided per attribute set, so all properties of
	 * one set share the same flag.
	 */
	private static WidgetParameters getPropertyWidgetParameters(
			IRepositoryPropertyTypeID propertyTypeID, IRepositoryObjectType repositoryObjectType) {
		IRepositoryTypeManagerRO repositoryTypeManager = repositoryObjectType
				.getRepositoryTypeManagerRO();

		IRepositoryAttributeSetType repositoryAttributeSetType = repositoryObjectType
				.getAttributeSetType(propertyTypeID);
		IRepositoryPropertyType repositoryPropertyType = repositoryAttributeSetType
				.getPropertyType(propertyTypeID);

		IFrontendTypeManager frontendTypeManager = FrontendTypeManager
				.getFrontendTypeManager(repositoryTypeManager);
		IFrontendPropertyType frontendPropertyType = frontendTypeManager.getFrontendPropertyType(repositoryPropertyType);
		IFrontendLabel label = frontendPropertyType.getLabel();

		IGenericModificationTypeManager genericModificationTypeManager = GenericModificationTypeManager
				.getGenericModificationTypeManager(repositoryTypeManager);
		IGenericModificationAttributeSetType genericModificationAttributeSetType = genericModificationTypeManager
				.getGenericModificationAttributeSetType(repositoryAttributeSetType);
		boolean modifiable = genericModificationAttributeSetType.arePropertiesModifiableGenerically();

		return new WidgetParameters(label.getText(), "", modifiable, 0, 1); //$NON-NLS-1$
	}

	/**
	 * Builds a fresh map on each call. The static field holds the instance used by this class.
	 * Numeric, display name and UID data types all share the FREESTRING widget. Relation
	 * cardinalities with an upper bound of at most one map to SINGLECHOICE, and those with n map
	 * to MULTIPLECHOICE.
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
		// These cardinality keys are read only by generateDefaultLayout for relation
		// contributions. Property lookups always use Class keys, so the two key kinds never
		// collide.
		map.put(RepositoryRelationContributionTypeCardinality.C0_0, WidgetTypeID.SINGLECHOICE);
		map.put(RepositoryRelationContributionTypeCardinality.C0_1, WidgetTypeID.SINGLECHOICE);
		map.put(RepositoryRelationContributionTypeCardinality.C0_n, WidgetTypeID.MULTIPLECHOICE);
		map.put(RepositoryRelationContributionTypeCardinality.C1_1, WidgetTypeID.SINGLECHOICE);
		map.put(RepositoryRelationContributionTypeCardinality.C1_n, WidgetTypeID.MULTIPLECHOICE);

		return map;
	}
}
