/*
 * Builds a small type model with TypeModelBuilder, opens a StandinRepository on it with a frontend
 * declaration, wraps its type and module managers in a FrontendTypeManager, and loads four objects
 * and one owner link from a text model. The steps run in the order the code needs: the bundle is
 * started before any type is built, the repository is opened before its managers are handed on,
 * and the model is loaded last so its lines find the declared types. Tests then reach objects by
 * ID through object and build property references through property.
 */
package com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess;

import com.velrevia.frontend.definition.lib.implementation.declaration.FrontendDeclarationImplementationDescription;
import com.velrevia.frontend.definition.lib.implementation.declaration.FrontendDeclarationModuleManagerFactoryParameter;
import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.declaration.IFrontendDeclaration;
import com.velrevia.frontend.definition.lib.plugin.extensions.FrontendDataTypeExtension;
import com.velrevia.lib.extensioning.Bundles;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType.EnumIDType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertyReference;
import com.velrevia.repository.lib.high.registration.data.lib.AbstractRepositoryDataTypeEnumeration;
import com.velrevia.repository.lib.high.registration.data.lib.RDTBoolean;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFreeString;
import com.velrevia.repository.lib.high.registration.data.lib.RDTMultipleChoice;
import com.velrevia.repository.lib.high.registration.data.lib.RDTUID;
import com.velrevia.repository.standin.ModelFileReader;
import com.velrevia.repository.standin.StandinAttributeSetType;
import com.velrevia.repository.standin.StandinID;
import com.velrevia.repository.standin.StandinObjectType;
import com.velrevia.repository.standin.StandinRelationType;
import com.velrevia.repository.standin.StandinRepository;
import com.velrevia.repository.standin.TypeModelBuilder;

import java.io.StringReader;
import java.util.Locale;

/**
 * Test fixture: a stand-in repository (opened as the host opens it) whose root holds Parts (ID, a name of at most 5
 * characters, a flag that is always set, tags) and Persons; a Part has at most one owner Person. Parts A1 (owned by W1)
 * and A2, Persons W1 and W2.
 */
final class EditorFixture {

	/**
	 * Part property type IDs, used both to declare the types below and by tests to address
	 * properties; the Person's ID property type is declared inline because no test names it.
	 */
	static final IRepositoryPropertyTypeID PART_ID = StandinID.propertyType("t.part.id");
	static final IRepositoryPropertyTypeID NAME = StandinID.propertyType("t.part.name");
	static final IRepositoryPropertyTypeID FLAG = StandinID.propertyType("t.part.flag");
	static final IRepositoryPropertyTypeID TAGS = StandinID.propertyType("t.part.tags");
	/**
	 * The owner relation and its two roles: OWNING is the Person end and OWNED the Part end, from
	 * which tests count a Part's owners.
	 */
	static final IRepositoryRelationTypeID OWNER = StandinID.relationType("t.owner");
	static final IRepositoryRelationContributionRoleID OWNING = StandinID.role("t.owner.person");
	static final IRepositoryRelationContributionRoleID OWNED = StandinID.role("t.owner.part");

	/**
	 * Each EditorFixture opens its own repository from a type model built in its constructor.
	 */
	final StandinRepository repository;
	/**
	 * Kept so tests can allocate new Part IDs through the generic modification type manager.
	 */
	final StandinObjectType part;

	EditorFixture() throws Exception {
		Bundles.start("com.velrevia.frontend.definition.lib");
		final TypeModelBuilder builder = new TypeModelBuilder(StandinID.moduleType("t.root"));
		// Root is built like any object type and only becomes the root through setRootObjectType
		// below.
		final StandinObjectType root = builder.addObjectType(builder.getRootModuleType(), "Root", StandinID.objectType("t.root"), null, true);
		this.part = builder.addObjectType(builder.getRootModuleType(), "Part", StandinID.objectType("t.part"), null, true);
		final StandinObjectType person = builder.addObjectType(builder.getRootModuleType(), "Person", StandinID.objectType("t.person"), null, true);
		builder.setRootObjectType(root);
		// Each attribute set on the root is typed to hold one object type, and addChildObjectType
		// makes that type a child there, so Parts and Persons hang under the root object.
		builder.addChildObjectType(builder.addAttributeSetType(root, StandinID.attributeSetType("t.root.parts"), this.part), this.part);
		builder.addChildObjectType(builder.addAttributeSetType(root, StandinID.attributeSetType("t.root.persons"), person), person);

		// The RDTUID property with EnumIDType.ID is the Part's object ID; a newly allocated Part
		// is expected to default it to "1".
		builder.addPropertyType(builder.addIDAttributeSetType(this.part, StandinID.attributeSetType("t.part.id")), "id", PART_ID, RDTUID.getInstance(),
				new RDTUID.Parameters(true, 1, 20), EnumIDType.ID, false);
		final StandinAttributeSetType partMain = builder.addAttributeSetType(this.part, StandinID.attributeSetType("t.part.main"));
		// A free string with parameters (false, 0, 5): "abc" and "short" fit, while "too long" has
		// 8 characters and is refused.
		builder.addPropertyType(partMain, "name", NAME, RDTFreeString.getInstance(), new RDTFreeString.Parameters(false, 0, 5), EnumIDType.NO_ID, false);
		// A2 loads with flag=false, and a new Part's default for this property is Boolean.FALSE.
		builder.addPropertyType(partMain, "flag", FLAG, RDTBoolean.getInstance(), new RDTBoolean.Parameters(true), EnumIDType.NO_ID, false);
		// Multiple choice over the items "a" and "b"; no loaded Part sets it, and a new Part
		// defaults to an empty set.
		builder.addPropertyType(partMain, "tags", TAGS, RDTMultipleChoice.getInstance(), new AbstractRepositoryDataTypeEnumeration.EnumerationParameters(false, "a", "b"),
				EnumIDType.NO_ID, false);
		builder.addPropertyType(builder.addIDAttributeSetType(person, StandinID.attributeSetType("t.person.id")), "id", StandinID.propertyType("t.person.id"),
				RDTUID.getInstance(), new RDTUID.Parameters(true, 1, 20), EnumIDType.ID, false);
		builder.addAttributeSetType(person, StandinID.attributeSetType("t.person.main"));

		// Named "owner" so the model line "relation owner W1 A1" resolves to this type.
		final StandinRelationType owner = builder.addCrossLinkRelationType(builder.getRootModuleType(), "owner", OWNER, null, true);
		// Person end, C0_n: a Person may own any number of Parts.
		builder.addRole(owner, OWNING, person, RepositoryRelationContributionTypeCardinality.C0_n, StandinID.attributeSetType("t.person.main"));
		// Part end, C0_1: at most one owner, the limit a second owner beside W1 breaks in the
		// cardinality test.
		builder.addRole(owner, OWNED, this.part, RepositoryRelationContributionTypeCardinality.C0_1, StandinID.attributeSetType("t.part.main"));

		// The frontend declaration description is why the module manager can be cast to
		// IFrontendDeclaration below.
		this.repository = StandinRepository.open(builder.build(),
				new FrontendDeclarationImplementationDescription(new FrontendDeclarationModuleManagerFactoryParameter()));
		// The instance is not kept; the constructor is called only for what it does with the
		// managers it is given.
		new FrontendTypeManager(this.repository.getTypeManager(), (IFrontendDeclaration) this.repository.getModuleManager(), Locale.ENGLISH,
				new FrontendDataTypeExtension().getFrontendDataTypeRegistrations());
		// One object or link per line: A1 with name abc and flag true, A2 with flag false, Persons
		// W1 and W2, and W1 as owner of A1.
		this.repository.loadModel(ModelFileReader.read(this.repository.getTypeManager(),
				new StringReader("object Part A1 name=abc flag=true\nobject Part A2 flag=false\nobject Person W1\nobject Person W2\nrelation owner W1 A1\n")));
	}

	/**
	 * Opens the current snapshot on every call and wraps the object found there by its ID string,
	 * such as "A1" or "W2".
	 */
	IRepositoryObjectReference object(final String id) throws Exception {
		return new RepositoryObjectReference(this.repository.openCurrentSnapshot().findObjectByID(id));
	}

	/**
	 * Only pairs the reference with the type ID; nothing here checks that the object's type has
	 * that property.
	 */
	RepositoryPropertyReference property(final IRepositoryObjectReference object, final IRepositoryPropertyTypeID propertyTypeID) {
		return new RepositoryPropertyReference(object, propertyTypeID);
	}
}
