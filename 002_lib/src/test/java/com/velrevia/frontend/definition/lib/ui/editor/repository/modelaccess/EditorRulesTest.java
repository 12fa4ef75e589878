/*
 * Each test builds a fresh EditorFixture, a ModelAccess over its repository and that access's
 * current-model agent, then drives the agent or the lock provider directly. Locks belong to a
 * ModelAccess: two accesses on one repository compete for the same property lock until dispose
 * releases the first. The agent keeps a change set of property values and of created or deleted
 * relations, and its cardinality checks count those changes together with the links already
 * loaded. The new-object test allocates an ID through the generic modification type manager and
 * registers the object with addObject before asking for defaults.
 */
package com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess;

import static com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess.EditorFixture.FLAG;
import static com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess.EditorFixture.NAME;
import static com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess.EditorFixture.OWNED;
import static com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess.EditorFixture.OWNER;
import static com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess.EditorFixture.PART_ID;
import static com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess.EditorFixture.TAGS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.velrevia.lib.ui.editor.exception.EEXDataValidation;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXRelationCardinalityViolation;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.lib.high.genericmodifications.implementation.type.manager.GenericModificationTypeManager;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;
import com.velrevia.repository.lib.high.registration.data.lib.AbstractRepositoryStringDataType;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/** What the repository object editor's model access rests on: locks, data checks, relation cardinalities and change sets, a new object's defaults. */
public class EditorRulesTest {

	/**
	 * Rebuilt before each test by open.
	 */
	private EditorFixture fixture;
	private IRepositoryObjectReference a1;
	private ModelAccess modelAccess;
	private CurrentModelAndModificationsAccessAgent agent;

	@Before
	public void open() throws Exception {
		this.fixture = new EditorFixture();
		this.a1 = this.fixture.object("A1");
		this.modelAccess = new ModelAccess(this.fixture.repository);
		this.agent = this.modelAccess.getCurrentModelAndModificationsAccessAgent();
	}

	@Test
	public void aSecondEditorIsDeniedTheModifyLockUntilTheFirstIsDisposed() throws Exception {
		// A second ModelAccess on the same repository acts as another editor.
		final ModelAccess second = new ModelAccess(this.fixture.repository);
		this.modelAccess.getLockAndPermissionProvider().acquireModifyLockForProperty(this.fixture.property(this.a1, NAME));
		try {
			second.getLockAndPermissionProvider().acquireModifyLockForProperty(this.fixture.property(this.a1, NAME));
			fail("second lock granted");
		}
		catch (final EEXLockDenied expected) {
			// the first editor holds it
		}
		// Disposing the first access frees its lock, so the same request from the second now
		// succeeds; if it did not, EEXLockDenied would fail the test.
		this.modelAccess.dispose();
		second.getLockAndPermissionProvider().acquireModifyLockForProperty(this.fixture.property(this.a1, NAME));
	}

	@Test
	public void aValueTheDataTypeRefusesIsNotTaken() throws Exception {
		try {
			// Eight characters against the name's limit of 5: the agent reports EEXDataValidation
			// with the data type's EXStringValueInvalid as its cause.
			this.agent.setPropertyValue(this.fixture.property(this.a1, NAME), "too long");
			fail("long name taken");
		}
		catch (final EEXDataValidation expected) {
			assertTrue(expected.getCause() instanceof AbstractRepositoryStringDataType.EXStringValueInvalid);
		}
		// Five characters is within the limit, so the value is held as a modification and read
		// back unchanged.
		this.agent.setPropertyValue(this.fixture.property(this.a1, NAME), "short");
		assertTrue(this.agent.isPropertyModified(this.fixture.property(this.a1, NAME)));
		assertEquals("short", this.agent.getModifiedPropertyValue(this.fixture.property(this.a1, NAME)));
	}

	@Test
	public void aSecondOwnerBreaksTheCardinalityUntilTheFirstIsDeleted() throws Exception {
		final IRepositoryPropertySetSample a1ID = this.a1.getObjectID();
		// A1 starts with the one owner W1 from the loaded model, so this passes.
		this.agent.checkRelationCardinality(OWNER, OWNED, a1ID);
		// W2 as a second owner gives A1 two owners against the C0_1 limit.
		this.agent.addNewRelation(OWNER, OWNED, a1ID, this.fixture.object("W2"));
		try {
			this.agent.checkRelationCardinality(OWNER, OWNED, a1ID);
			fail("two owners accepted");
		}
		catch (final EEXRelationCardinalityViolation expected) {
			// at most one owner
		}
		// Deleting W1 in the change set leaves W2 alone, back within the limit.
		this.agent.addDeletedRelation(OWNER, OWNED, a1ID, this.fixture.object("W1"));
		this.agent.checkRelationCardinality(OWNER, OWNED, a1ID);
	}

	@Test
	public void addingWhatWasDeletedCancelsTheDeletionAndTheOtherWayRound() throws Exception {
		final IRepositoryPropertySetSample a1ID = this.a1.getObjectID();
		// W1 owns A1 in the loaded model, so deleting the link records one deleted relation.
		this.agent.addDeletedRelation(OWNER, OWNED, a1ID, this.fixture.object("W1"));
		assertEquals(1, this.agent.getDeletedRelations(OWNER, a1ID, OWNED).size());
		assertTrue(this.agent.relationModified(OWNER, OWNED, a1ID));
		// Adding the same link back cancels the pending deletion instead of recording a creation,
		// so both lists are empty and the relation counts as unmodified.
		this.agent.addNewRelation(OWNER, OWNED, a1ID, this.fixture.object("W1"));
		assertEquals(0, this.agent.getDeletedRelations(OWNER, a1ID, OWNED).size());
		assertEquals(0, this.agent.getCreatedRelations(OWNER, a1ID, OWNED).size());
		assertFalse(this.agent.relationModified(OWNER, OWNED, a1ID));

		final IRepositoryPropertySetSample a2ID = this.fixture.object("A2").getObjectID();
		// A2 has no owner, so adding W2 records one creation; deleting that link afterwards
		// removes the creation instead of recording a deletion.
		this.agent.addNewRelation(OWNER, OWNED, a2ID, this.fixture.object("W2"));
		assertEquals(1, this.agent.getCreatedRelations(OWNER, a2ID, OWNED).size());
		this.agent.addDeletedRelation(OWNER, OWNED, a2ID, this.fixture.object("W2"));
		assertEquals(0, this.agent.getCreatedRelations(OWNER, a2ID, OWNED).size());
		assertEquals(0, this.agent.getDeletedRelations(OWNER, a2ID, OWNED).size());
	}

	@Test
	public void aNewObjectGetsTheNextFreeIDAndTheTypesDefaultValues() throws Exception {
		// The ID is allocated from the Part type before the object exists; addObject then
		// registers the object under the repository root.
		final IRepositoryObjectReference newPart = new RepositoryObjectReference(this.fixture.part.getRepositoryObjectTypeID(),
				GenericModificationTypeManager.getGenericModificationTypeManager(this.fixture.repository.getTypeManager())
						.getGenericModificationObjectType(this.fixture.part).allocateNewObjectID());
		this.modelAccess.addObject(newPart, new RepositoryObjectReference(this.fixture.repository.openCurrentSnapshot().getRepositoryRootObject()));

		assertEquals("1", this.agent.getDefaultValueForProperty(this.fixture.property(newPart, PART_ID)));
		// Asked a second time, the default must be the same ID rather than a newly allocated one.
		assertEquals("1", this.agent.getDefaultValueForProperty(this.fixture.property(newPart, PART_ID))); // kept for the editor
		// Name has no default, flag defaults to FALSE and tags to an empty set, following the
		// types declared in EditorFixture.
		assertEquals(null, this.agent.getDefaultValueForProperty(this.fixture.property(newPart, NAME)));
		assertEquals(Boolean.FALSE, this.agent.getDefaultValueForProperty(this.fixture.property(newPart, FLAG)));
		assertEquals(Collections.emptySet(), this.agent.getDefaultValueForProperty(this.fixture.property(newPart, TAGS)));
		// Only the parent's type is compared, through the canonical strings of the type IDs.
		assertEquals(this.fixture.repository.openCurrentSnapshot().getRepositoryRootObject().getObjectType().getRepositoryObjectTypeID().toCanonicalString(),
				this.agent.getParentObjectReferenceForNewObject(newPart).getObjectTypeID().toCanonicalString());
	}
}
