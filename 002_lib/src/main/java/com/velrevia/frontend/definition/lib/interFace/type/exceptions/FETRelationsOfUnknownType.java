/*
 * Maps a cross-link import/export exception about relations of an unknown type to a localized
 * message. The bundle text for the key serves as a pattern, and the unknown relation type ID's
 * canonical string is bound into it. Instances come from the nested registration or from the
 * public constructor.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.importexport.exceptions.EXCrossLinkRelationsOfUnknownType;

import org.eclipse.osgi.util.NLS;

public class FETRelationsOfUnknownType extends AbstractFrontendRepositoryAccessExceptionType<EXCrossLinkRelationsOfUnknownType> {

	public static class FrontendExceptionTypeRegistration implements
	IFrontendExceptionTypeRegistration {
		@Override
		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETRelationsOfUnknownType(frontendTypeManager);
		}
	}

	/**
	 * Public, unlike the constructors of the sibling types, so this type can also be built
	 * directly from a frontend type manager.
	 */
	public FETRelationsOfUnknownType(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXCrossLinkRelationsOfUnknownType> getConcreteRepositoryExceptionType() {
		return EXCrossLinkRelationsOfUnknownType.class;
	}

	@Override
	protected String getExceptionMessage(PresentationContext presentationContext, EXCrossLinkRelationsOfUnknownType exception) {
		// NLS.bind fills the pattern's {0} placeholder with the canonical ID string, so the ID can
		// sit anywhere in the localized sentence.
		return NLS.bind(Messages.getString("EXRelationsOfUnknownType", presentationContext.getLocale()), exception.getUnknownRelationTypeID().toCanonicalString());
	}
}
