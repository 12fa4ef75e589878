/*
 * Starts the frontend interface bundle once for the class, then checks RepositoryInterfaceManager
 * on EclipseFrontendRepositoryReference values built from a type and an ID string. Two references
 * are equal, with equal hash codes, only when both strings match. A reference encoded to RAMData
 * through DTEclipseFrontendRepositoryReference is then decoded through DTRepositoryInterface,
 * which has to find a repository interface for it; no provider knows one, so decoding fails with
 * EXDataCreationFailed caused by EXRepositoryInterfaceNotFound, the exception
 * getRepositoryInterface throws directly.
 */
package com.velrevia.frontend.eclipse.interFace.repositoryproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.codecs.ram.RAMData;
import com.velrevia.lib.codec.data.codecs.ram.RAMDataCoDecForData;
import com.velrevia.lib.extensioning.Bundles;
import com.velrevia.repository.interFace.manager.EXRepositoryInterfaceNotFound;

public class RepositoryInterfaceManagerTest {

	@BeforeClass
	public static void startBundle() {
		Bundles.start("com.velrevia.frontend.eclipse.interFace");
	}

	@Test
	public void referencesAreEqualByRepositoryTypeAndID() {
		final RepositoryInterfaceManager manager = new RepositoryInterfaceManager();
		final EclipseFrontendRepositoryReference reference = new EclipseFrontendRepositoryReference("type", "id");
		final EclipseFrontendRepositoryReference sameRepository = new EclipseFrontendRepositoryReference("type", "id");

		assertTrue(manager.areRepositoryInterfaceReferencesEqual(reference, sameRepository));
		assertEquals(manager.getHashCodeForRepositoryInterfaceReference(reference), manager.getHashCodeForRepositoryInterfaceReference(sameRepository));
		// Changing either the ID or the type alone is enough to make references unequal.
		assertFalse(manager.areRepositoryInterfaceReferencesEqual(reference, new EclipseFrontendRepositoryReference("type", "other")));
		assertFalse(manager.areRepositoryInterfaceReferencesEqual(reference, new EclipseFrontendRepositoryReference("other", "id")));
	}

	@Test
	public void aSerializedRepositoryNoProviderKnowsIsNotReadBack() throws Exception {
		final RAMData serialized = RAMDataCoDecForData.encodeIntoRAMData(DTEclipseFrontendRepositoryReference.getInstance(),
				new EclipseFrontendRepositoryReference("type", "id"));
		try {
			// Decoding through the interface data type needs a live repository interface for the
			// reference, which no provider supplies here.
			RAMDataCoDecForData.decodeFromRAMData(DTRepositoryInterface.getInstance(), serialized);
			fail();
		}
		catch (final EXDataCreationFailed e) {
			assertTrue(e.getCause() instanceof EXRepositoryInterfaceNotFound);
		}
		try {
			new RepositoryInterfaceManager().getRepositoryInterface(new EclipseFrontendRepositoryReference("type", "id"));
			fail();
		}
		catch (final EXRepositoryInterfaceNotFound expected) {
			// no provider knows the repository
		}
	}
}
