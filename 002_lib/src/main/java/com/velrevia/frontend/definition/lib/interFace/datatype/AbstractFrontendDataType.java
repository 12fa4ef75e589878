/*
 * Base class for frontend data types that keeps the frontend type manager it was created for. It
 * formats whole numbers in the repository locale and supplies an equals-based default hasher for
 * editor values. It also nests the frontend exception type for the repository value-not-set
 * validation error, together with the registration that creates it.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype;

import com.velrevia.frontend.definition.lib.interFace.datatype.lib.Messages;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.AbstractFrontendDataValidationExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class AbstractFrontendDataType implements IFrontendDataType {

	
	private final IFrontendTypeManager frontendTypeManager;

	public AbstractFrontendDataType(IFrontendTypeManager frontendTypeManager) {
		super();
		// The manager must not be null; Assert checks this before the field is set.
		Assert.checkArgumentBeeingNotNull (frontendTypeManager);
		
		this.frontendTypeManager = frontendTypeManager;
	}
	
	public IFrontendTypeManager getFrontendTypeManager (){
		return this.frontendTypeManager;
	}
	
	/**
	 * Formatting uses the repository locale held by the type manager, not the locale of any
	 * presentation context.
	 */
	protected Locale getRepositoryLocale(){
		return this.getFrontendTypeManager().getRepositoryLocale();
	}

	
	/**
	 * Gives the repository EXValueNotSet exception a localized message; the private constructor
	 * means instances come only from the nested FrontendExceptionTypeRegistration.
	 */
	static public class FETValueNotSet extends AbstractFrontendDataValidationExceptionType<AbstractRepositoryDataType.EXValueNotSet> {

		public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {
			@Override
			public IFrontendExceptionType createFrontendExceptionType (IFrontendTypeManager frontendTypeManager){
				return new FETValueNotSet(frontendTypeManager);
			}
		}

		private FETValueNotSet (IFrontendTypeManager frontendTypeManager){
			super (frontendTypeManager);
		}
		
		@Override
		protected Class<AbstractRepositoryDataType.EXValueNotSet> getConcreteRepositoryExceptionType (){
			return AbstractRepositoryDataType.EXValueNotSet.class;
		}

		@Override
		protected String getExceptionMessage (PresentationContext presentationContext, AbstractRepositoryDataType.EXValueNotSet exception){
			// Unlike formatNumber, the message locale comes from the caller's presentation
			// context.
			return Messages.getString("EXValueNotSet", presentationContext.getLocale()); //$NON-NLS-1$
		}

	}

	
	protected String formatNumber(int value){
		// Widening to long lets both overloads share one formatting path.
		return formatNumber((long)value);
	}
	
	protected String formatNumber(long value){
		// A new NumberFormat per call means no shared instance, since NumberFormat is not
		// thread-safe. With zero fraction digits, 1234567 becomes "1,234,567" in an English
		// locale.
		NumberFormat numberFormat = NumberFormat.getNumberInstance(getRepositoryLocale());
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);
		String string = numberFormat.format(value);
		return string;
	}
	
	@Override
	public IHasher_<Object> getEditorValueHasher(){
		return IHasher_.EQUALS_HASHER;
	}

}
