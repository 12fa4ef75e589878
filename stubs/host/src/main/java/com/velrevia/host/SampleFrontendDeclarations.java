// Stand-in for the VELREVIA host program: the frontend declarations of the sample repository's module types, handed
// to the repository as module factories of the frontend declaration implementation type (registered in plugin.xml).
package com.velrevia.host;

import java.util.Locale;

import com.velrevia.frontend.definition.lib.implementation.declaration.AbstractFrontendDeclarationModule;
import com.velrevia.frontend.definition.lib.implementation.declaration.AbstractFrontendDeclarationModuleFactory;
import com.velrevia.frontend.definition.lib.implementation.declaration.FrontendDeclarationImplementationType;
import com.velrevia.frontend.definition.lib.implementation.declaration.FrontendDeclarationModuleFactoryParameter;
import com.velrevia.frontend.definition.lib.implementation.declaration.IFrontendDeclarationModule;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.AbstractFrontendDataTypeEnumeration;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTBoolean;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTCounter64Bit;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTDateUTC64Bitmsec;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTDisplayName;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTDuration64Bitmsec;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTFile;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTFloat64BitIEEE754;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTFreeString;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTFreeText;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTInteger32Bit;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTInteger64Bit;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTLocale;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTPrefixIDFormat;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTUID;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTURL;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTUserReference;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendAttributeSetTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendModuleTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendObjectTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendPropertyTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendRelationContributionTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendRelationTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.ConditionValue1IsLowerThanValue2;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.Icon;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.IconConstant;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.IconIf;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.Text;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.TextConcatenation;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.TextConstant;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.TextPropertyValue;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.ValueNow;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.ValuePropertyValue;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.editor.specification.editor.Editor;
import com.velrevia.lib.ui.editor.specification.sequential.Sequence;
import com.velrevia.repository.cockpit.interFace.declaration.frame.project.CMTIDsProject;
import com.velrevia.repository.cockpit.interFace.declaration.frame.section.CMTIDsSection;
import com.velrevia.repository.cockpit.interFace.declaration.frame.stakeholder.CMTIDsStakeholder;
import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManagerFactoryRegistration;
import com.velrevia.repository.interFace.data.module.IRepositoryModuleFactory;
import com.velrevia.repository.interFace.data.module.IRepositoryModuleFactoryRegistration;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationExtension;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationTypeID;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;

public final class SampleFrontendDeclarations {

	static final IStreamResource REPOSITORY_ICON = icon("repository.gif");
	static final IStreamResource PROJECT_ICON = icon("project.gif");
	static final IStreamResource SECTION_ICON = icon("section.gif");
	static final IStreamResource OVERDUE_SECTION_ICON = icon("section_overdue.gif");
	static final IStreamResource STAKEHOLDER_ICON = icon("stakeholder.gif");
	static final IStreamResource RELATION_ICON = icon("relation.gif");

	private static IStreamResource icon(final String name) {
		return new FileResourceInPackage(SampleFrontendDeclarations.class, name);
	}

	private static FrontendLabel label(final String text, final IStreamResource icon) {
		return new FrontendLabel(text, icon);
	}

	/** The frontend data type parameters of the Section's properties, in the order of SampleTypeModel.SECTION_PROPERTIES. */
	private static IFrontendDataTypeParameters[] sectionParameters() {
		return new IFrontendDataTypeParameters[] {
			FDTDisplayName.Parameters.DEFAULTS, FDTFreeString.Parameters.DEFAULTS, FDTFreeText.Parameters.DEFAULTS, FDTBoolean.Parameters.YES_NO,
			new FDTInteger32Bit.Parameters(true, 2, 100), FDTInteger64Bit.Parameters.DEFAULTS, FDTFloat64BitIEEE754.Parameters.DEFAULTS,
			FDTCounter64Bit.Parameters.DEFAULTS, FDTDuration64Bitmsec.Parameters.IS_IN_HOURS, FDTDateUTC64Bitmsec.Parameters.DEFAULTS,
			FDTLocale.Parameters.DEFAULTS, FDTURL.Parameters.DEFAULTS, FDTFile.Parameters.PARAMETERS__SHOW_FILENAME_ONLY, FDTUserReference.Parameters.DEFAULTS,
			choices("open", "Open", "review", "In review", "closed", "Closed"), choices("safety", "Safety", "security", "Security", "usability", "Usability"),
			FDTUID.Parameters.DEFAULTS, FDTPrefixIDFormat.Parameters.DEFAULTS,
		};
	}

	private static final String[] SECTION_PROPERTY_LABELS = {"Name", "Keyword", "Text", "Done", "Weight", "Size", "Ratio", "Revision", "Effort", "Due",
		"Language", "Link", "Attachment", "Owner", "Status", "Tags", "UID", "ID format"};

	private static IFrontendDataTypeParameters choices(final String... keysAndLabels) {
		final IMapRW_<String, IFrontendLabel> valueLabels = new HashMap_<>(IHasher_.EQUALS_HASHER);
		for (int i = 0; i < keysAndLabels.length; i += 2) {
			valueLabels.put(keysAndLabels[i], label(keysAndLabels[i + 1], null));
		}
		return new AbstractFrontendDataTypeEnumeration.Parameters(valueLabels);
	}

	static ICollection_<FrontendModuleTypeDeclaration> getModuleTypeDeclarations(final IRepositoryModuleTypeID moduleTypeID) {
		final ICollectionRW_<FrontendObjectTypeDeclaration> objectTypes = new ArrayList_<>();
		final ICollectionRW_<FrontendRelationTypeDeclaration> relationTypes = new ArrayList_<>();
		final String moduleLabel;
		final IStreamResource moduleIcon;
		if (IRepositoryModuleTypeID.IS_EQUAL_MODULE_TYPE_ID_HASHER.isEqual(moduleTypeID, CMTIDsProject.MODULE_TYPE_ID)) {
			moduleLabel = "Projects";
			moduleIcon = PROJECT_ICON;
			final ObjectTypeDeclaration project = new ObjectTypeDeclaration(SampleTypeModel.PROJECT, label("Project", PROJECT_ICON), null, null);
			project.attributeSet(SampleTypeModel.PROJECT_ID, "Identification").attributeSet(SampleTypeModel.PROJECT_MAIN, "Project")
				.attributeSet(SampleTypeModel.PROJECT_SECTIONS, "Sections").attributeSet(SampleTypeModel.PROJECT_STAKEHOLDERS, "Stakeholders")
				.property(SampleTypeModel.PROJECT_ID_ID, "ID", FDTUID.Parameters.DEFAULTS).property(SampleTypeModel.PROJECT_NAME, "Name", FDTDisplayName.Parameters.DEFAULTS)
				.property(SampleTypeModel.PROJECT_PREFIX, "ID prefix", FDTPrefixIDFormat.Parameters.DEFAULTS);
			objectTypes.add(project);
			final ObjectTypeDeclaration root = new ObjectTypeDeclaration(SampleTypeModel.ROOT, label("Repository", REPOSITORY_ICON), new TextConstant("Repository"), null);
			objectTypes.add(root.attributeSet(SampleTypeModel.ROOT_PROJECTS, "Projects").attributeSet(SampleTypeModel.ROOT_SECTIONS, "Sections"));
		}
		else if (IRepositoryModuleTypeID.IS_EQUAL_MODULE_TYPE_ID_HASHER.isEqual(moduleTypeID, CMTIDsSection.MODULE_TYPE_ID)) {
			moduleLabel = "Sections";
			moduleIcon = SECTION_ICON;
			final IRepositoryPropertyTypeID due = SampleTypeModel.sectionProperty("due");
			final Text text = new TextConcatenation(new Text[] {new TextPropertyValue(SampleTypeModel.SECTION_ID_ID), new TextConstant(" "),
				new TextPropertyValue(SampleTypeModel.sectionProperty("name"))});
			final Icon icon = new IconIf(new ConditionValue1IsLowerThanValue2(new ValuePropertyValue(due), new ValueNow(false)),
				new IconConstant(OVERDUE_SECTION_ICON), new IconConstant(SECTION_ICON));
			final ObjectTypeDeclaration section = new ObjectTypeDeclaration(SampleTypeModel.SECTION, label("Section", SECTION_ICON), text, icon);
			section.attributeSet(SampleTypeModel.SECTION_ID, "Identification").attributeSet(SampleTypeModel.SECTION_MAIN, "Section")
				.attributeSet(SampleTypeModel.SECTION_SECTIONS, "Subsections").property(SampleTypeModel.SECTION_ID_ID, "ID", FDTUID.Parameters.DEFAULTS);
			final IFrontendDataTypeParameters[] parameters = sectionParameters();
			for (int i = 0; i < parameters.length; i++) {
				section.property(SampleTypeModel.sectionProperty((String) SampleTypeModel.SECTION_PROPERTIES[i][0]), SECTION_PROPERTY_LABELS[i], parameters[i]);
			}
			objectTypes.add(section);
		}
		else if (IRepositoryModuleTypeID.IS_EQUAL_MODULE_TYPE_ID_HASHER.isEqual(moduleTypeID, CMTIDsStakeholder.MODULE_TYPE_ID)) {
			moduleLabel = "Stakeholders";
			moduleIcon = STAKEHOLDER_ICON;
			final ObjectTypeDeclaration stakeholder = new ObjectTypeDeclaration(SampleTypeModel.STAKEHOLDER, label("Stakeholder", STAKEHOLDER_ICON), null, null);
			stakeholder.attributeSet(SampleTypeModel.STAKEHOLDER_ID, "Identification").attributeSet(SampleTypeModel.STAKEHOLDER_MAIN, "Stakeholder")
				.property(SampleTypeModel.STAKEHOLDER_ID_ID, "ID", FDTUID.Parameters.DEFAULTS)
				.property(SampleTypeModel.STAKEHOLDER_NAME, "Name", FDTDisplayName.Parameters.DEFAULTS)
				.property(SampleTypeModel.STAKEHOLDER_LANGUAGE, "Language", FDTLocale.Parameters.DEFAULTS)
				.property(SampleTypeModel.STAKEHOLDER_USER, "User", FDTUserReference.Parameters.DEFAULTS);
			objectTypes.add(stakeholder);
			relationTypes.add(new FrontendRelationTypeDeclaration(SampleTypeModel.RESPONSIBLE, label("responsible", RELATION_ICON)) {
				@Override
				public ICollection_<FrontendRelationContributionTypeDeclaration> getRelationContributionTypeDeclarations() {
					final ICollectionRW_<FrontendRelationContributionTypeDeclaration> contributions = new ArrayList_<>();
					contributions.add(contribution(SampleTypeModel.RESPONSIBLE_STAKEHOLDER, "responsible for"));
					contributions.add(contribution(SampleTypeModel.RESPONSIBLE_SECTION, "responsible stakeholder"));
					return contributions;
				}
			});
		}
		else {
			moduleLabel = "Repository";
			moduleIcon = REPOSITORY_ICON;
		}
		final ICollectionRW_<FrontendModuleTypeDeclaration> declarations = new ArrayList_<>();
		declarations.add(new FrontendModuleTypeDeclaration(moduleTypeID, Locale.ENGLISH, label(moduleLabel, moduleIcon)) {
			@Override
			public ICollection_<FrontendObjectTypeDeclaration> getObjectTypeDeclarations() {
				return objectTypes;
			}

			@Override
			public ICollection_<FrontendRelationTypeDeclaration> getCrossLinkRelationTypeDeclarations() {
				return relationTypes;
			}
		});
		return declarations;
	}

	private static FrontendRelationContributionTypeDeclaration contribution(final IRepositoryRelationContributionRoleID roleID, final String text) {
		return new FrontendRelationContributionTypeDeclaration(roleID, label(text, RELATION_ICON)) {
			@Override
			public FrontendAttributeSetTypeDeclaration getOptionalAttributeSetTypeDeclaration() {
				return null;
			}
		};
	}

	/** An object type's declaration: labels of its attribute sets and properties, the object label's text and icon. */
	private static final class ObjectTypeDeclaration extends FrontendObjectTypeDeclaration {

		private final Text objectLabelText;
		private final Icon objectLabelIcon;
		private final ICollectionRW_<FrontendAttributeSetTypeDeclaration> attributeSets = new ArrayList_<>();
		private final ICollectionRW_<FrontendPropertyTypeDeclaration> properties = new ArrayList_<>();

		ObjectTypeDeclaration(final IRepositoryObjectTypeID objectTypeID, final FrontendLabel label, final Text objectLabelText, final Icon objectLabelIcon) {
			super(objectTypeID, label);
			this.objectLabelText = objectLabelText;
			this.objectLabelIcon = objectLabelIcon;
		}

		ObjectTypeDeclaration attributeSet(final IRepositoryAttributeSetTypeID attributeSetTypeID, final String text) {
			this.attributeSets.add(new FrontendAttributeSetTypeDeclaration(attributeSetTypeID, label(text, null)));
			return this;
		}

		ObjectTypeDeclaration property(final IRepositoryPropertyTypeID propertyTypeID, final String text, final IFrontendDataTypeParameters parameters) {
			this.properties.add(new FrontendPropertyTypeDeclaration(propertyTypeID, label(text, null), parameters));
			return this;
		}

		@Override
		public Text getObjectLabelText() {
			return this.objectLabelText;
		}

		@Override
		public Icon getObjectLabelIcon() {
			return this.objectLabelIcon;
		}

		@Override
		public Editor getFormEditorLayoutSpecification() {
			return null;
		}

		@Override
		public Sequence getSequentialLayoutSpecification() {
			return null;
		}

		@Override
		public IMap_<IRepositoryObjectTypeID, FrontendAttributeSetTypeDeclaration> getOptionalParentAttributeSetTypeDeclarations() {
			return new HashMap_<>(IRepositoryObjectTypeID.IS_EQUAL_OBJECT_TYPE_ID_HASHER);
		}

		@Override
		public ICollection_<FrontendAttributeSetTypeDeclaration> getAttributeSetTypeDeclarations() {
			return this.attributeSets;
		}

		@Override
		public ICollection_<FrontendPropertyTypeDeclaration> getPropertyTypeDeclarations() {
			return this.properties;
		}
	}

	/** The module of one module type: hands its declarations to the frontend declaration module manager. */
	private static final class Module extends AbstractFrontendDeclarationModule implements IFrontendDeclarationModule {

		private final ICollection_<FrontendModuleTypeDeclaration> declarations;

		Module(final IRepositoryModuleType moduleType, final FrontendDeclarationModuleFactoryParameter factoryParameter) {
			super(moduleType, factoryParameter, moduleType.getRepositoryModuleTypeID());
			this.declarations = getModuleTypeDeclarations(moduleType.getRepositoryModuleTypeID());
		}

		@Override
		public ICollection_<FrontendModuleTypeDeclaration> getFrontendModuleTypeDeclarations() {
			return this.declarations;
		}
	}

	/** Registered on com.velrevia.repository.implementations: one module factory of the frontend declarations per module type. */
	public static final class Extension implements IRepositoryImplementationExtension {

		@Override
		public ICollection_<IRepositoryModuleManagerFactoryRegistration> getModuleManagerFactoryRegistrations() {
			return new ArrayList_<>(0);
		}

		@Override
		public ICollection_<IRepositoryModuleFactoryRegistration> getModuleFactoryRegistrations() {
			final ICollectionRW_<IRepositoryModuleFactoryRegistration> registrations = new ArrayList_<>();
			for (final IRepositoryModuleTypeID moduleTypeID : new IRepositoryModuleTypeID[] {SampleTypeModel.ROOT_MODULE_TYPE_ID, CMTIDsProject.MODULE_TYPE_ID,
				CMTIDsSection.MODULE_TYPE_ID, CMTIDsStakeholder.MODULE_TYPE_ID}) {
				registrations.add(new IRepositoryModuleFactoryRegistration() {
					@Override
					public IRepositoryImplementationTypeID getRepositoryImplementationTypeID() {
						return FrontendDeclarationImplementationType.FRONTEND_DECLARATION_ID;
					}

					@Override
					public IRepositoryModuleTypeID getRepositoryModuleTypeID() {
						return moduleTypeID;
					}

					@Override
					public IRepositoryModuleFactory getModuleFactory() {
						return new AbstractFrontendDeclarationModuleFactory() {
							@Override
							public IFrontendDeclarationModule createFrontendDeclarationModule(final IRepositoryModuleType moduleType,
									final FrontendDeclarationModuleFactoryParameter factoryParameter) {
								return new Module(moduleType, factoryParameter);
							}
						};
					}
				});
			}
			return registrations;
		}
	}

	private SampleFrontendDeclarations() {
	}
}
