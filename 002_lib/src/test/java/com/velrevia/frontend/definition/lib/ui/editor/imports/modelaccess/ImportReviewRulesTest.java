/*
 * Checks rules of the import review on the ImportFixture state. It covers how an import mode set
 * on a Part passes to its children and which relation set each owner relation of an imported Part
 * falls into. It also covers how a requested relation is added and where property, relation and
 * object messages are stored. JUnit makes a new instance, and so a new fixture, for each test, so
 * edits by setImportMode, addNewRelation or setImportFlag never reach another test.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velrevia.frontend.definition.lib.ui.editor.general.references.ContentReferenceAccessType;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobPropertyReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobRelationReference;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;

import org.junit.Test;

/** The import review's rules: import modes passed on to children, the relation sets of an object, where messages are filed. */
public class ImportReviewRulesTest {

	private final ImportFixture fixture;

	public ImportReviewRulesTest() throws Exception {
		this.fixture = new ImportFixture();
	}

	private int mode(final String id) {
		// The import mode of an imported object as an int, which the tests join into strings such
		// as 221.
		return this.fixture.modelAccess.getImportMode(this.fixture.object(id));
	}

	@Test
	public void mode1GoesToAllChildrenMode2OnlyToChildrenWithAMatchingObject() throws Exception {
		// The string reads A1, A3, B1: A1 and its existing child A3 start in mode 2, and the new
		// B1 in mode 1.
		assertEquals("221", "" + mode("A1") + mode("A3") + mode("B1"));

		this.fixture.modelAccess.setImportMode(this.fixture.object("A1"), 1);
		// Mode 1 on A1 reaches both children, the existing A3 and the new B1.
		assertEquals("111", "" + mode("A1") + mode("A3") + mode("B1"));

		this.fixture.modelAccess.setImportMode(this.fixture.object("A1"), 2);
		// Mode 2 reaches only A3, which has a matching repository object; B1 has none and keeps
		// mode 1.
		assertEquals("221", "" + mode("A1") + mode("A3") + mode("B1"));
	}

	/**
	 * Asserts that the set holds exactly one relation and returns it as an
	 * ImportJobRelationReference.
	 */
	private ImportJobRelationReference only(final ISet_<? extends Object> relations) {
		assertEquals(1, relations.size());
		return (ImportJobRelationReference) relations.iterator().next();
	}

	@Test
	public void relationSetsHoldExistingImportedRequestedAndUnmatchedRelations() throws Exception {
		final CurrentModelAndModificationsAccessAgent agent = this.fixture.agent();
		final IImportedObject a1 = this.fixture.object("A1");
		final IImportedObject b1 = this.fixture.object("B1");
		final IImportedObject b2 = this.fixture.object("B2");

		// A1's existing relation to W1 falls into the must-not-be-deleted set, and A1 has no
		// created relation because the import gives it none.
		assertTrue(only(agent.getRelationsThatMustNotBeDeleted(ImportFixture.OWNER, a1, ImportFixture.OWNED)).isExistingRelation());
		assertTrue(agent.getCreatedRelations(ImportFixture.OWNER, a1, ImportFixture.OWNED).isEmpty());

		// B1's imported relation to W2 is both created and recommended, as the same reference
		// object, and it already carries its relation and related object.
		final ImportJobRelationReference imported = only(agent.getCreatedRelations(ImportFixture.OWNER, b1, ImportFixture.OWNED));
		assertTrue(imported.isImportedRelation());
		assertFalse(imported.getRelationsAndRelatedObjects().isEmpty());
		assertSame(imported, only(agent.getRelationsThatAreRecommendedToBeCreated(ImportFixture.OWNER, b1, ImportFixture.OWNED, false)));

		// X9 matches no object, so B2's relation falls into the must-not-be-created set as
		// unmatched and is not among the created ones.
		assertTrue(only(agent.getRelationsThatMustNotBeCreated(ImportFixture.OWNER, b2, ImportFixture.OWNED)).isUnmatchedImportedRelation());
		assertTrue(agent.getCreatedRelations(ImportFixture.OWNER, b2, ImportFixture.OWNED).isEmpty());

		// A1 is merged: W2 may be related to it; asking for that relation makes a request
		final ImportJobRelationReference w2 = only(agent.getRelationsThatMayBeCreated(ImportFixture.OWNER, a1, ImportFixture.OWNED, false));
		// The only relation offered for creation at A1 is the one to W2, and it is a creation
		// request.
		assertTrue(w2.isRelationCreationRequest());
		// Adding the offered W2 reference makes it a created relation that has no relation or
		// related object yet but holds one creation request, and the relation now counts as
		// modified.
		agent.addNewRelation(ImportFixture.OWNER, ImportFixture.OWNED, a1, w2);
		final ImportJobRelationReference requested = only(agent.getCreatedRelations(ImportFixture.OWNER, a1, ImportFixture.OWNED));
		assertTrue(requested.getRelationsAndRelatedObjects().isEmpty());
		assertEquals(1, requested.getRelationCreationRequests().size());
		assertTrue(agent.relationModified(ImportFixture.OWNER, ImportFixture.OWNED, a1));
	}

	@Test
	public void messagesAreFiledAtTheirPropertyObjectAndRelation() throws Exception {
		final CurrentModelAndModificationsAccessAgent agent = this.fixture.agent();
		final EditorMessageStorage storage = agent.getEditorMessageStorage();

		// property: B2's name is too long (an error), A1's imported name differs from the repository's (a warning)
		assertSame(IMessageLevel.NORMAL, agent.getPropertyMessages(new ImportJobPropertyReference(this.fixture.name("B2"), ContentReferenceAccessType.TO_BE)).getHighestLevel());
		// The TO_COMPARE side of B2's name holds no messages; they are filed on the TO_BE side.
		assertTrue(agent.getPropertyMessages(new ImportJobPropertyReference(this.fixture.name("B2"), ContentReferenceAccessType.TO_COMPARE)).isEmpty());
		// A1's name messages are all at one level, the warning about the imported name differing
		// from the repository.
		assertSame(IMessageLevel.WARNING, agent.getPropertyMessages(new ImportJobPropertyReference(this.fixture.name("A1"), ContentReferenceAccessType.TO_BE)).getUniqueLevel());
		assertTrue(agent.getPropertyMessages(new ImportJobPropertyReference(this.fixture.name("B1"), ContentReferenceAccessType.TO_BE)).isEmpty());
		assertSame(IMessageLevel.NORMAL, storage.getMessageSetForObject(this.fixture.object("B2")).getHighestLevel());

		// relation: B2's relation to X9 is not matched; B1's relation to W2 is fine
		final IImportedObject b2 = this.fixture.object("B2");
		// B2's single must-not-be-created relation is the unmatched one to X9.
		final Object unmatched = agent.getRelationsThatMustNotBeCreated(ImportFixture.OWNER, b2, ImportFixture.OWNED).iterator().next();
		assertEquals(1, agent.getRelationMessages(ImportFixture.OWNER, ImportFixture.OWNED, b2, unmatched).getMessages().size());
		// That unmatched relation gives one message on the relation itself and one on B2's
		// contribution to owner.
		assertEquals(1, agent.getRelationContributionMessages(ImportFixture.OWNER, ImportFixture.OWNED, b2).getMessages().size());
		final IImportedObject b1 = this.fixture.object("B1");
		final Object imported = agent.getCreatedRelations(ImportFixture.OWNER, b1, ImportFixture.OWNED).iterator().next();
		assertTrue(agent.getRelationMessages(ImportFixture.OWNER, ImportFixture.OWNED, b1, imported).isEmpty());

		// object: B1 is created under A1, which is not imported any more
		assertTrue(storage.getMessageSetForObject(b1).isEmpty());
		// Before this, B1 has no object message. Turning off A1's import leaves B1 created under a
		// parent that is not imported, which adds one NORMAL message to B1, and the storage then
		// holds three messages in all.
		agent.setImportFlag(this.fixture.object("A1"), false);
		assertEquals(1, storage.getMessageSetForObject(b1).getMessages().size());
		assertSame(IMessageLevel.NORMAL, storage.getMessageSetForObject(b1).getHighestLevel());
		assertEquals(3, storage.getMessageSetForAllMessages().getMessages().size());
	}
}
