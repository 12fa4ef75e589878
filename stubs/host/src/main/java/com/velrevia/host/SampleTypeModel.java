// Stand-in for the VELREVIA host program: the type model of the sample repository the console host opens.
package com.velrevia.host;

import com.velrevia.repository.cockpit.interFace.declaration.frame.project.CMTIDsProject;
import com.velrevia.repository.cockpit.interFace.declaration.frame.project.COTIDsProject;
import com.velrevia.repository.cockpit.interFace.declaration.frame.section.CMTIDsSection;
import com.velrevia.repository.cockpit.interFace.declaration.frame.stakeholder.CMTIDsStakeholder;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType.EnumIDType;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.AbstractRepositoryDataTypeEnumeration;
import com.velrevia.repository.lib.high.registration.data.lib.RDTBoolean;
import com.velrevia.repository.lib.high.registration.data.lib.RDTCounter64Bit;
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
import com.velrevia.repository.lib.high.registration.data.lib.RDTPrefixIDFormat;
import com.velrevia.repository.lib.high.registration.data.lib.RDTSingleChoice;
import com.velrevia.repository.lib.high.registration.data.lib.RDTUID;
import com.velrevia.repository.lib.high.registration.data.lib.RDTURL;
import com.velrevia.repository.lib.high.registration.data.lib.RDTUserReference;
import com.velrevia.repository.standin.StandinID;
import com.velrevia.repository.standin.StandinModuleType;
import com.velrevia.repository.standin.StandinObjectType;
import com.velrevia.repository.standin.StandinRelationType;
import com.velrevia.repository.standin.StandinTypeManager;
import com.velrevia.repository.standin.TypeModelBuilder;

/**
 * Root (root module) holds Projects and Sections; a Project holds Sections (Section module) and Stakeholders (Stakeholder
 * module); a Section holds Sections. Sections carry a property of every data type; the relation "responsible"
 * links a Stakeholder to the Sections it is responsible for.
 */
public final class SampleTypeModel {

	public static final IRepositoryModuleTypeID ROOT_MODULE_TYPE_ID = StandinID.moduleType("velrevia.sample.root");

	public static final IRepositoryObjectTypeID ROOT = StandinID.objectType("velrevia.sample.root.repository");
	public static final IRepositoryObjectTypeID PROJECT = COTIDsProject.OBJECT_TYPE_ID;
	public static final IRepositoryObjectTypeID SECTION = StandinID.objectType("velrevia.cockpit.frame.section.section");
	public static final IRepositoryObjectTypeID STAKEHOLDER = StandinID.objectType("velrevia.cockpit.frame.stakeholder.stakeholder");

	public static final IRepositoryAttributeSetTypeID ROOT_PROJECTS = StandinID.attributeSetType("velrevia.sample.root.projects");
	public static final IRepositoryAttributeSetTypeID ROOT_SECTIONS = StandinID.attributeSetType("velrevia.sample.root.sections");
	public static final IRepositoryAttributeSetTypeID PROJECT_ID = StandinID.attributeSetType("velrevia.cockpit.frame.project.id");
	public static final IRepositoryAttributeSetTypeID PROJECT_MAIN = StandinID.attributeSetType("velrevia.cockpit.frame.project.main");
	public static final IRepositoryAttributeSetTypeID PROJECT_SECTIONS = StandinID.attributeSetType("velrevia.cockpit.frame.section.projectsections");
	public static final IRepositoryAttributeSetTypeID PROJECT_STAKEHOLDERS = StandinID.attributeSetType("velrevia.cockpit.frame.stakeholder.projectstakeholders");
	public static final IRepositoryAttributeSetTypeID SECTION_ID = StandinID.attributeSetType("velrevia.cockpit.frame.section.id");
	public static final IRepositoryAttributeSetTypeID SECTION_MAIN = StandinID.attributeSetType("velrevia.cockpit.frame.section.main");
	public static final IRepositoryAttributeSetTypeID SECTION_SECTIONS = StandinID.attributeSetType("velrevia.cockpit.frame.section.sections");
	public static final IRepositoryAttributeSetTypeID STAKEHOLDER_ID = StandinID.attributeSetType("velrevia.cockpit.frame.stakeholder.id");
	public static final IRepositoryAttributeSetTypeID STAKEHOLDER_MAIN = StandinID.attributeSetType("velrevia.cockpit.frame.stakeholder.main");

	public static final IRepositoryPropertyTypeID PROJECT_ID_ID = StandinID.propertyType("velrevia.cockpit.frame.project.id");
	public static final IRepositoryPropertyTypeID PROJECT_NAME = StandinID.propertyType("velrevia.cockpit.frame.project.name");
	public static final IRepositoryPropertyTypeID PROJECT_PREFIX = StandinID.propertyType("velrevia.cockpit.frame.project.prefix");
	public static final IRepositoryPropertyTypeID SECTION_ID_ID = StandinID.propertyType("velrevia.cockpit.frame.section.id");
	public static final IRepositoryPropertyTypeID STAKEHOLDER_ID_ID = StandinID.propertyType("velrevia.cockpit.frame.stakeholder.id");
	public static final IRepositoryPropertyTypeID STAKEHOLDER_NAME = StandinID.propertyType("velrevia.cockpit.frame.stakeholder.name");
	public static final IRepositoryPropertyTypeID STAKEHOLDER_LANGUAGE = StandinID.propertyType("velrevia.cockpit.frame.stakeholder.language");
	public static final IRepositoryPropertyTypeID STAKEHOLDER_USER = StandinID.propertyType("velrevia.cockpit.frame.stakeholder.user");

	public static final IRepositoryRelationTypeID RESPONSIBLE = StandinID.relationType("velrevia.cockpit.frame.stakeholder.responsible");
	public static final IRepositoryRelationContributionRoleID RESPONSIBLE_STAKEHOLDER = StandinID.role("velrevia.cockpit.frame.stakeholder.responsible.stakeholder");
	public static final IRepositoryRelationContributionRoleID RESPONSIBLE_SECTION = StandinID.role("velrevia.cockpit.frame.stakeholder.responsible.section");

	/** The Section's properties: short name (as in model files), data type, its parameters (all but name and ID unset allowed). */
	static final Object[][] SECTION_PROPERTIES = {
		{"name", RDTDisplayName.getInstance(), new RDTDisplayName.Parameters(true, 1, 80)},
		{"keyword", RDTFreeString.getInstance(), new RDTFreeString.Parameters(false, 0, 12)},
		{"text", RDTFreeText.getInstance(), new RDTFreeText.Parameters(false, 0, 4000)},
		{"done", RDTBoolean.getInstance(), new RDTBoolean.Parameters(false)},
		{"weight", RDTInteger32Bit.getInstance(), new RDTInteger32Bit.Parameters(false, 0, 100000)},
		{"size", RDTInteger64Bit.getInstance(), new RDTInteger64Bit.Parameters(false)},
		{"ratio", RDTFloat64BitIEEE754.getInstance(), new RDTFloat64BitIEEE754.Parameters(false)},
		{"revision", RDTCounter64Bit.getInstance(), new RDTCounter64Bit.Parameters(false)},
		{"effort", RDTDuration64Bitmsec.getInstance(), new RDTDuration64Bitmsec.Parameters(false, 0, Long.MAX_VALUE)},
		{"due", RDTDateUTC64Bitmsec.getInstance(), RDTDateUTC64Bitmsec.Parameters.PARAMETERS__IS_SET_POTENTIALLY__FULL_RANGE__DATE_ONLY},
		{"language", RDTLocale.getInstance(), new RDTLocale.Parameters(false, true)},
		{"link", RDTURL.getInstance(), new RDTURL.Parameters(false)},
		{"attachment", RDTFile.getInstance(), new RDTFile.Parameters(false)},
		{"owner", RDTUserReference.getInstance(), new RDTUserReference.Parameters(false)},
		{"status", RDTSingleChoice.getInstance(), new AbstractRepositoryDataTypeEnumeration.EnumerationParameters(false, "open", "review", "closed")},
		{"tags", RDTMultipleChoice.getInstance(), new AbstractRepositoryDataTypeEnumeration.EnumerationParameters(false, "safety", "security", "usability")},
		{"uid", RDTUID.getInstance(), new RDTUID.Parameters(false, 0, 40)},
		{"idformat", RDTPrefixIDFormat.getInstance(), new RDTPrefixIDFormat.PrefixIDFormatParameters(false, "SEC")},
	};

	public static IRepositoryPropertyTypeID sectionProperty(final String shortName) {
		return StandinID.propertyType("velrevia.cockpit.frame.section." + shortName);
	}

	public static StandinTypeManager build() {
		final TypeModelBuilder builder = new TypeModelBuilder(ROOT_MODULE_TYPE_ID);
		final StandinModuleType projectModule = builder.addModuleType(CMTIDsProject.MODULE_TYPE_ID);
		final StandinModuleType sectionModule = builder.addModuleType(CMTIDsSection.MODULE_TYPE_ID);
		final StandinModuleType stakeholderModule = builder.addModuleType(CMTIDsStakeholder.MODULE_TYPE_ID);

		final StandinObjectType root = builder.addObjectType(builder.getRootModuleType(), "Repository", ROOT, null, true);
		final StandinObjectType project = builder.addObjectType(projectModule, "Project", PROJECT, null, true);
		final StandinObjectType section = builder.addObjectType(sectionModule, "Section", SECTION, null, true);
		final StandinObjectType stakeholder = builder.addObjectType(stakeholderModule, "Stakeholder", STAKEHOLDER, null, true);
		builder.setRootObjectType(root);

		builder.addChildObjectType(builder.addAttributeSetType(root, ROOT_PROJECTS, project), project);
		builder.addChildObjectType(builder.addAttributeSetType(root, ROOT_SECTIONS, section), section);

		addID(builder, project, PROJECT_ID, PROJECT_ID_ID);
		final IRepositoryAttributeSetType projectMain = builder.addAttributeSetType(project, PROJECT_MAIN);
		builder.addPropertyType(projectMain, "name", PROJECT_NAME, RDTDisplayName.getInstance(), new RDTDisplayName.Parameters(true, 1, 80), EnumIDType.NO_ID, false);
		builder.addPropertyType(projectMain, "prefix", PROJECT_PREFIX, RDTPrefixIDFormat.getInstance(), new RDTPrefixIDFormat.PrefixIDFormatParameters(false, "PRJ"), EnumIDType.NO_ID, false);
		builder.addChildObjectType(builder.addAttributeSetType(project, PROJECT_SECTIONS, section), section);
		builder.addChildObjectType(builder.addAttributeSetType(project, PROJECT_STAKEHOLDERS, stakeholder), stakeholder);

		addID(builder, section, SECTION_ID, SECTION_ID_ID);
		final IRepositoryAttributeSetType sectionMain = builder.addAttributeSetType(section, SECTION_MAIN);
		for (final Object[] property : SECTION_PROPERTIES) {
			builder.addPropertyType(sectionMain, (String) property[0], sectionProperty((String) property[0]), (AbstractRepositoryDataType<?>) property[1],
					(IRepositoryDataTypeParameters) property[2], EnumIDType.NO_ID, false);
		}
		builder.addChildObjectType(builder.addAttributeSetType(section, SECTION_SECTIONS), section);
		builder.addObjectTypeCategory(section, StandinID.objectTypeCategory("chapter"), "Chapter", null);
		builder.addObjectTypeCategory(section, StandinID.objectTypeCategory("appendix"), "Appendix", null);

		addID(builder, stakeholder, STAKEHOLDER_ID, STAKEHOLDER_ID_ID);
		final IRepositoryAttributeSetType stakeholderMain = builder.addAttributeSetType(stakeholder, STAKEHOLDER_MAIN);
		builder.addPropertyType(stakeholderMain, "name", STAKEHOLDER_NAME, RDTDisplayName.getInstance(), new RDTDisplayName.Parameters(true, 1, 80), EnumIDType.NO_ID, false);
		builder.addPropertyType(stakeholderMain, "language", STAKEHOLDER_LANGUAGE, RDTLocale.getInstance(), new RDTLocale.Parameters(false, false), EnumIDType.NO_ID, false);
		builder.addPropertyType(stakeholderMain, "user", STAKEHOLDER_USER, RDTUserReference.getInstance(), new RDTUserReference.Parameters(false), EnumIDType.NO_ID, false);

		final StandinRelationType responsible = builder.addCrossLinkRelationType(stakeholderModule, "responsible", RESPONSIBLE, null, true);
		builder.addRole(responsible, RESPONSIBLE_STAKEHOLDER, stakeholder, RepositoryRelationContributionTypeCardinality.C0_n, STAKEHOLDER_MAIN);
		builder.addRole(responsible, RESPONSIBLE_SECTION, section, RepositoryRelationContributionTypeCardinality.C0_1, SECTION_MAIN);

		return builder.build();
	}

	private static void addID(final TypeModelBuilder builder, final StandinObjectType objectType, final IRepositoryAttributeSetTypeID idAttributeSetTypeID,
			final IRepositoryPropertyTypeID idPropertyTypeID) {
		builder.addPropertyType(builder.addIDAttributeSetType(objectType, idAttributeSetTypeID), "id", idPropertyTypeID, RDTUID.getInstance(),
				new RDTUID.Parameters(true, 1, 20), EnumIDType.ID, false);
	}

	private SampleTypeModel() {
	}
}
