package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.frontend.definition.lib.implementation.declaration.FrontendDeclarationImplementationDescription;
import com.velrevia.frontend.definition.lib.implementation.declaration.FrontendDeclarationModuleManagerFactoryParameter;
import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.declaration.IFrontendDeclaration;
import com.velrevia.frontend.definition.lib.plugin.extensions.FrontendDataTypeExtension;
import com.velrevia.lib.extensioning.Bundles;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IProperty;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType.EnumIDType;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFreeString;
import com.velrevia.repository.lib.high.registration.data.lib.RDTUID;
import com.velrevia.repository.standin.ModelFileReader;
import com.velrevia.repository.standin.StandinAttributeSetType;
import com.velrevia.repository.standin.StandinID;
import com.velrevia.repository.standin.StandinObjectType;
import com.velrevia.repository.standin.StandinRelationType;
import com.velrevia.repository.standin.StandinRepository;
import com.velrevia.repository.standin.TypeModelBuilder;
import com.velrevia.repository.standin.imports.StandinImportJob;

import java.io.StringReader;
import java.util.Locale;

/**
 * Test fixture: a stand-in repository (opened as the host opens it) whose root holds Parts (ID, a name of at most 5
 * characters; a Part holds Parts) and Persons; a Part has at most one owner Person. Repository: Part A1 (owned by W1)
 * with child Part A3, Part A2, Persons W1 and W2. The import review (ModelAccess) of an import of A1 with its child A3
 * (both existing) and its new child B1 (owned by W2), and the new Part B2 owned by X9 (neither imported nor existing).
 */
final class ImportFixture {

	/**
	 * IDs the tests need for the name property, the owner relation and the Part-side role of
	 * owner.
	 */
	static final IRepositoryPropertyTypeID NAME = StandinID.propertyType("i.part.name");
	static final IRepositoryRelationTypeID OWNER = StandinID.relationType("i.owner");
	static final IRepositoryRelationContributionRoleID OWNED = StandinID.role("i.owner.part");

	final StandinRepository repository;
	final StandinImportJob job;
	final ModelAccess modelAccess;

	ImportFixture() throws Exception {
		Bundles.start("com.velrevia.frontend.definition.lib");
		final TypeModelBuilder builder = new TypeModelBuilder(StandinID.moduleType("i.root"));
		final StandinObjectType root = builder.addObjectType(builder.getRootModuleType(), "Root", StandinID.objectType("i.root"), null, true);
		final StandinObjectType part = builder.addObjectType(builder.getRootModuleType(), "Part", StandinID.objectType("i.part"), null, true);
		final StandinObjectType person = builder.addObjectType(builder.getRootModuleType(), "Person", StandinID.objectType("i.person"), null, true);
		builder.setRootObjectType(root);
		// Parts and Persons are both children of the root, each through its own attribute set, and
		// Parts also hold Parts through i.part.parts.
		builder.addChildObjectType(builder.addAttributeSetType(root, StandinID.attributeSetType("i.root.parts"), part), part);
		builder.addChildObjectType(builder.addAttributeSetType(root, StandinID.attributeSetType("i.root.persons"), person), person);
		builder.addPropertyType(builder.addIDAttributeSetType(part, StandinID.attributeSetType("i.part.id")), "id", StandinID.propertyType("i.part.id"), RDTUID.getInstance(),
				new RDTUID.Parameters(true, 1, 20), EnumIDType.ID, false);
		final StandinAttributeSetType partMain = builder.addAttributeSetType(part, StandinID.attributeSetType("i.part.main"));
		// Names allow at most 5 characters, so B2's toolong (7) is too long, while abc, xyz and
		// new fit.
		builder.addPropertyType(partMain, "name", NAME, RDTFreeString.getInstance(), new RDTFreeString.Parameters(false, 0, 5), EnumIDType.NO_ID, false);
		builder.addChildObjectType(builder.addAttributeSetType(part, StandinID.attributeSetType("i.part.parts"), part), part);
		builder.addPropertyType(builder.addIDAttributeSetType(person, StandinID.attributeSetType("i.person.id")), "id", StandinID.propertyType("i.person.id"),
				RDTUID.getInstance(), new RDTUID.Parameters(true, 1, 20), EnumIDType.ID, false);
		builder.addAttributeSetType(person, StandinID.attributeSetType("i.person.main"));
		// owner links a Person to a Part: a Person may own any number of Parts (C0_n) and a Part
		// has at most one owner (C0_1). Each role sits in the main attribute set of its side.
		final StandinRelationType owner = builder.addCrossLinkRelationType(builder.getRootModuleType(), "owner", OWNER, null, true);
		builder.addRole(owner, StandinID.role("i.owner.person"), person, RepositoryRelationContributionTypeCardinality.C0_n, StandinID.attributeSetType("i.person.main"));
		builder.addRole(owner, OWNED, part, RepositoryRelationContributionTypeCardinality.C0_1, StandinID.attributeSetType("i.part.main"));

		this.repository = StandinRepository.open(builder.build(),
				new FrontendDeclarationImplementationDescription(new FrontendDeclarationModuleManagerFactoryParameter()));
		new FrontendTypeManager(this.repository.getTypeManager(), (IFrontendDeclaration) this.repository.getModuleManager(), Locale.ENGLISH,
				new FrontendDataTypeExtension().getFrontendDataTypeRegistrations());
		// The current model has A1 named abc with child A3 and owner W1, A2 without a parent, and
		// Persons W1 and W2.
		this.repository.loadModel(ModelFileReader.read(this.repository.getTypeManager(), new StringReader(
				"object Part A1 name=abc\nobject Part A3 parent=A1\nobject Part A2\nobject Person W1\nobject Person W2\nrelation owner W1 A1\n")));
		// The import repeats A1 under a new name and repeats A3. It adds B1 under A1 owned by W2,
		// and B2 with an over-long name owned by X9. A2 and the Persons are not imported.
		this.job = new StandinImportJob(this.repository, ModelFileReader.read(this.repository.getTypeManager(), new StringReader(
				"object Part A1 name=xyz\nobject Part A3 parent=A1\nobject Part B1 parent=A1 name=new\nobject Part B2 name=toolong\n"
						+ "relation owner W2 B1\nrelation owner X9 B2\n")));
		// Created last, since it reads both the job and a snapshot of the model loaded above.
		this.modelAccess = new ModelAccess(this.job, this.repository.openCurrentSnapshot());
	}

	IImportedObject object(final String id) {
		return this.job.findImportedObject(id);
	}

	IProperty name(final String id) {
		// The name property of an imported object, which the message tests wrap in property
		// references.
		return object(id).getProperty(NAME);
	}

	CurrentModelAndModificationsAccessAgent agent() {
		// The agent through which tests ask for relation sets and messages and make edits in the
		// review.
		return this.modelAccess.getCurrentModelAndModificationsAccessAgent();
	}
}
