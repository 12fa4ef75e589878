/*
 * Chooses the text, 16x16 icon and decorator shown for repository exceptions. Categories and
 * levels are each mapped by a switch to a freshly built label. The icon and decorator helpers call
 * these mappings with a fixed presentation context and take only the images from the result. For a
 * message set, a category decorator wins, and the highest level is used only when no category
 * decorator is found.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabelWithDecorator;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabelWithDecorator;
import com.velrevia.lib.icons.Decorators7x8;
import com.velrevia.lib.icons.Icons16x16;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.IMessageSet;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class RepositoryAccessExceptionLabelProvider {

	/**
	 * Captured once at class initialization. It is used only where the label text is discarded, so
	 * its locale does not affect the images returned.
	 */
	private static final PresentationContext DUMMY_PRESENTATION_CONTEXT = PresentationContext.getVirtualMachineUserLocaleForNow();
	
	/**
	 * The icon for a single exception comes from its category's label.
	 */
	public static IStreamResource getIconForException(RepositoryAccessException exception) {
		ExceptionCategory exceptionCategory = exception.getExceptionCategory(); 

		IFrontendLabelWithDecorator frontendLabel = getExceptionCategoryLabel(exceptionCategory, DUMMY_PRESENTATION_CONTEXT);
		return frontendLabel.getIcon16x16();
	}
	
	/**
	 * Returns the decorator of the unique category if there is one, otherwise the decorator of the
	 * highest level, and otherwise null, for example for a set with neither.
	 */
	public static IStreamResource getDecoratorForMessageSet(IMessageSet messageSet) {
		IStreamResource decorator = null;
		
		ExceptionCategory category = messageSet.getUniqueCategory();
		
		if(category != null) {
			decorator = getExceptionCategoryLabel(category, DUMMY_PRESENTATION_CONTEXT).getDecorator8x8();
		}
		
		// This also covers a category whose label has no decorator, not only a missing category.
		if(decorator == null) {
			ExceptionLevel level =  messageSet.getHighestLevel();
			if(level != null) {
				decorator = getExceptionLevelLabel(level, DUMMY_PRESENTATION_CONTEXT).getDecorator8x8();
			}
		}
		
		return decorator;
	}

	/**
	 * Maps EXCEPTION, WARNING and INFORMATION to error, warning and info images with matching
	 * text, and any other level to null. The level must not be null, because a switch on a null
	 * enum throws NullPointerException.
	 */
	public static IFrontendLabelWithDecorator getExceptionLevelLabel(
			final ExceptionLevel exceptionLevel,
			final PresentationContext presentationContext) {
		IFrontendLabelWithDecorator label = null;
		switch (exceptionLevel) {
		case EXCEPTION:
			label = new FrontendLabelWithDecorator(
					Messages.getString("RepositoryExceptionLabelProvider.LevelLabel.Exception", presentationContext.getLocale()), //$NON-NLS-1$
					Icons16x16.ERROR, Decorators7x8.ERROR);
			break;
		case WARNING:
			label = new FrontendLabelWithDecorator(
					Messages.getString("RepositoryExceptionLabelProvider.LevelLabel.Warning", presentationContext.getLocale()), //$NON-NLS-1$
					Icons16x16.WARNING, Decorators7x8.WARNING);
			break;
		case INFORMATION:
			label = new FrontendLabelWithDecorator(
					Messages.getString("RepositoryExceptionLabelProvider.LevelLabel.Information", presentationContext.getLocale()), //$NON-NLS-1$
					Icons16x16.INFO, Decorators7x8.INFO);
			break;
		default:
			break;
		}
		return label;
	}

	/**
	 * Builds a new label on each call, and categories not listed here return null. A null category
	 * throws NullPointerException in the switch.
	 */
	public static IFrontendLabelWithDecorator getExceptionCategoryLabel(
			final ExceptionCategory exceptionCategory, 
			final PresentationContext presentationContext) {
		IFrontendLabelWithDecorator label = null;

		switch (exceptionCategory) {
		// Both invalid-operation categories share the same text; only the images tell them apart,
		// error for blocking and info for non-blocking.
		case BLOCKING_INVALID_OPERATION:
			label = new FrontendLabelWithDecorator(
					Messages.getString("RepositoryExceptionLabelProvider.CategoryLabel.InvalidOperation", presentationContext.getLocale()), //$NON-NLS-1$
					Icons16x16.ERROR, Decorators7x8.ERROR);
			break;
		case NON_BLOCKING_INVALID_OPERATION:
			label = new FrontendLabelWithDecorator(
					Messages.getString("RepositoryExceptionLabelProvider.CategoryLabel.InvalidOperation", presentationContext.getLocale()), //$NON-NLS-1$
					Icons16x16.INFO, Decorators7x8.INFO);
			break;
		case TRANSACTION_EXECUTION:
			label = new FrontendLabelWithDecorator(
					Messages.getString("RepositoryExceptionLabelProvider.CategoryLabel.TransactionExecution", presentationContext.getLocale()), //$NON-NLS-1$
					Icons16x16.ERROR, Decorators7x8.ERROR);
			break;
		// Permission and lock denials get their own icons but keep the error decorator used by the
		// other failing categories.
		case PERMISSION_DENIED: 
			label = new FrontendLabelWithDecorator(
					Messages.getString("RepositoryExceptionLabelProvider.CategoryLabel.PermissionDenied", presentationContext.getLocale()), //$NON-NLS-1$
					Icons16x16.PERMISSION, Decorators7x8.ERROR);
			break;
		case INVALID_DATA:
			label = new FrontendLabelWithDecorator(
					Messages.getString("RepositoryExceptionLabelProvider.CategoryLabel.InvalidData", presentationContext.getLocale()), //$NON-NLS-1$
					Icons16x16.ERROR, Decorators7x8.ERROR);
			break;
		case INVALID_PROPERTY_DATA:
			label = new FrontendLabelWithDecorator(
					Messages.getString("RepositoryExceptionLabelProvider.CategoryLabel.InvalidPropertyData", presentationContext.getLocale()), //$NON-NLS-1$
					Icons16x16.ERROR, Decorators7x8.ERROR);
			break;
		case LOCK_DENIED:
			label = new FrontendLabelWithDecorator(
					Messages.getString("RepositoryExceptionLabelProvider.CategoryLabel.LockDenied", presentationContext.getLocale()), //$NON-NLS-1$
					Icons16x16.LOCK, Decorators7x8.ERROR);
			break;
		// Modified data uses the ConflictingData text key with a warning decorator, and a missing
		// lock gets only info images.
		case MODIFIED_DATA:
			label = new FrontendLabelWithDecorator(
					Messages.getString("RepositoryExceptionLabelProvider.CategoryLabel.ConflictingData", presentationContext.getLocale()), //$NON-NLS-1$
					Icons16x16.MODIFIED, Decorators7x8.WARNING);
			break;
		case LOCK_MISSING: 
			label = new FrontendLabelWithDecorator(
					Messages.getString("RepositoryExceptionLabelProvider.CategoryLabel.LockMissing", presentationContext.getLocale()), //$NON-NLS-1$
					Icons16x16.INFO, Decorators7x8.INFO);
			break;
		default:
			break;
		}
		return label;
	}
}
