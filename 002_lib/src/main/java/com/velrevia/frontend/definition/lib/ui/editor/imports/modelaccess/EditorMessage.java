/*
 * Wraps one RepositoryAccessException as an editor message and derives its icon, level and text on
 * demand. The icon comes from RepositoryAccessExceptionLabelProvider. The text comes from the
 * frontend exception that the type manager supplies for the wrapped exception. Icon and text are
 * computed once and then cached in the instance, while the level is looked up anew on each call.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.frontend.definition.lib.interFace.exception.IFrontendException;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.RepositoryAccessExceptionLabelProvider;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.IComparator_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EditorMessage implements IEditorMessage {
	
	/**
	 * Orders and hashes messages only by their wrapped exceptions, so two instances wrapping
	 * exceptions that RepositoryAccessException.COMPARATOR ranks equal compare as equal here too.
	 */
	public static IComparator_<EditorMessage> COMPARATOR = new IComparator_<EditorMessage>() {
		public int sgn(EditorMessage object1, EditorMessage object2) {
			return RepositoryAccessException.COMPARATOR.sgn(object1.repositoryAccessException, object2.repositoryAccessException);
		}


		public int getHashCode(EditorMessage object) {
			return RepositoryAccessException.COMPARATOR.getHashCode(object.repositoryAccessException);
		}
	};
	
	private final RepositoryAccessException repositoryAccessException;
	private final IFrontendTypeManager frontendTypeManager;

	/**
	 * Each cache has its own filled flag, so a null icon or text is cached as well and is not
	 * computed again on later calls.
	 */
	private IStreamResource icon16x16Cache = null;
	private boolean icon16x16CacheFilled = false;
	private String textCache = null;
	private boolean textCacheFilled = false;
	
	public EditorMessage(RepositoryAccessException repositoryAccessException, IFrontendTypeManager frontendTypeManager) {
		this.repositoryAccessException = repositoryAccessException;
		this.frontendTypeManager = frontendTypeManager;
	}
	

	public IStreamResource getIcon16x16() {
		
		if(! icon16x16CacheFilled) {
			icon16x16Cache = RepositoryAccessExceptionLabelProvider.getIconForException(repositoryAccessException);
			icon16x16CacheFilled = true;
		}
		return icon16x16Cache;
	}

	public IMessageLevel getMessageLevel() {
		return EditorMessageLevel.getEditorMessageLevel(repositoryAccessException.getExceptionLevel());
	}

	/**
	 * The text is computed on the first call with that call's presentationContext; later calls
	 * return the cached text whatever context they pass.
	 */
	public String getMessageText(PresentationContext presentationContext) {
		
		if(! textCacheFilled) {
			IFrontendException frontendException = frontendTypeManager.getFrontendException(repositoryAccessException);	
			textCache = frontendException.getExceptionMessage(presentationContext);
			textCacheFilled = true;
		}
		return textCache;
	}
}
