/*
 * Presents a repository IMessageSet as an editor message set. Simple queries such as emptiness,
 * highest or unique level and unique category go straight to the wrapped set and are translated
 * with EditorMessageLevel and EditorMessageCategory. The flat message list and the
 * level-to-category-to-messages tree are converted on first request and then kept. Each exception
 * becomes an EditorMessage fetched from the shared EditorMessageStorage. Icons and decorators
 * prefer the unique category and fall back to the highest level.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.lib.java.collections.ISortedSetRW_;
import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.collections.SortedSet_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.ISortedMapRW_;
import com.velrevia.lib.java.maps.ISortedMap_;
import com.velrevia.lib.java.maps.SortedMap_;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.IEditorMessageCategory;
import com.velrevia.lib.ui.editor.datatype.IEditorMessageSet;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.IMessageSet;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EditorMessageSet implements IEditorMessageSet {

	private final IMessageSet messageSet;
	private final EditorMessageStorage messageStorage;
	/**
	 * Both fields start as null and are filled lazily by getMessages and getCategorized; once
	 * built, a result is kept for the life of this object and is not rebuilt from the wrapped set.
	 */
	private ISortedSet_<? extends IEditorMessage> allMessages;
	private ISortedMap_<IMessageLevel, ISortedMap_<EditorMessageCategory, ISortedSet_<EditorMessage>>> categorized;
	
	
	public EditorMessageSet(final IMessageSet messageSet, final EditorMessageStorage messageFactory) {
		super();
		this.messageSet = messageSet;
		this.messageStorage = messageFactory; 
	}

	public boolean isEmpty() {
		return messageSet.isEmpty();
	}

	public IMessageLevel getHighestLevel() {
		return EditorMessageLevel.getEditorMessageLevel(messageSet.getHighestLevel());
	}

	public IMessageLevel getUniqueLevel() {
		return EditorMessageLevel.getEditorMessageLevel(messageSet.getUniqueLevel());
	}

	public IEditorMessageCategory getUnqiueCategory() {
		return EditorMessageCategory.getEditorMessageCategory(messageSet.getUniqueCategory()); 
	}

	public ISortedSet_<? extends IEditorMessage> getMessages() {
		if(allMessages == null) {
			allMessages = convertMessages(messageSet.getMessages());
		}
		return allMessages;
	}

	public ISortedMap_<IMessageLevel, ? extends ISortedMap_<? extends IEditorMessageCategory, ? extends ISortedSet_<? extends IEditorMessage>>> getCategorized() {
		if(categorized  == null) {
			categorized = convertMessags(messageSet.getCategorized());
		}
		return categorized;
	}
	
	/**
	 * Builds the outer map sorted with IMessageLevel.COMPARATOR; each exception level key is
	 * translated with EditorMessageLevel, and its category map is converted by the overload below.
	 */
	private ISortedMap_<IMessageLevel, ISortedMap_<EditorMessageCategory, ISortedSet_<EditorMessage>>> convertMessags(final ISortedMap_<ExceptionLevel, ? extends ISortedMap_<ExceptionCategory, ? extends ISortedSet_<RepositoryAccessException>>> repositoryAccessExceptions) {
		final ISortedMapRW_<IMessageLevel, ISortedMap_<EditorMessageCategory, ISortedSet_<EditorMessage>>> editorMessages = new SortedMap_<IMessageLevel, ISortedMap_<EditorMessageCategory, ISortedSet_<EditorMessage>>>(IMessageLevel.COMPARATOR);
		
		for (final IEntry_<? extends ExceptionLevel, ? extends ISortedMap_<ExceptionCategory, ? extends ISortedSet_<RepositoryAccessException>>> innerMap : repositoryAccessExceptions) {
			editorMessages.put(EditorMessageLevel.getEditorMessageLevel(innerMap.getKey()), convertMessages(innerMap.getValue()));
		}

		return editorMessages;
	}
	
	/**
	 * Same step one level down: category keys become the shared EditorMessageCategory instances,
	 * and each exception set is converted into a set of editor messages.
	 */
	private ISortedMap_<EditorMessageCategory, ISortedSet_<EditorMessage>> convertMessages(final ISortedMap_<ExceptionCategory, ? extends ISortedSet_<RepositoryAccessException>> repositoryAccessExceptions) {
		final ISortedMapRW_<EditorMessageCategory, ISortedSet_<EditorMessage>> editorMessages = new SortedMap_<EditorMessageCategory, ISortedSet_<EditorMessage>>(EditorMessageCategory.COMPARATOR);
		
		for (final IEntry_<? extends ExceptionCategory, ? extends ISortedSet_<RepositoryAccessException>> innerMap : repositoryAccessExceptions) {
			editorMessages.put(EditorMessageCategory.getEditorMessageCategory(innerMap.getKey()), convertMessages(innerMap.getValue()));
		}

		return editorMessages;
	}

	/**
	 * Messages are obtained from messageStorage rather than constructed here, and the result is
	 * ordered by EditorMessage.COMPARATOR, that is, by the wrapped exceptions.
	 */
	private ISortedSet_<EditorMessage> convertMessages(final ISortedSet_<RepositoryAccessException> repositoryAccessExceptions) {
		final ISortedSetRW_<EditorMessage> editorMessages = new SortedSet_<EditorMessage>(EditorMessage.COMPARATOR);
		
		for (final RepositoryAccessException repositoryAccessException : repositoryAccessExceptions) {
			editorMessages.add(messageStorage.getEditorMessageForRepositoryAccessException(repositoryAccessException));
		}

		return editorMessages;
	}
	
	
	/**
	 * The unique category's decorator wins. When there is no unique category or it yields no
	 * decorator, the highest level's decorator is used, and the result is null when neither yields
	 * one.
	 */
	public IStreamResource getDecorator7x8() {
		IStreamResource decorator = null;
		final IEditorMessageCategory unqiueCategory = getUnqiueCategory();
		if (unqiueCategory != null) {
			decorator = unqiueCategory.getDecorator7x8();
		}
		if (decorator == null) {
			final IMessageLevel highestMessageLevel = getHighestLevel();
			decorator = highestMessageLevel == null ? null : highestMessageLevel.getDecorator7x8();
		}
		return decorator;
	}

	/**
	 * Same fallback order as getDecorator7x8, applied to the 16x16 icon.
	 */
	public IStreamResource getIcon16x16() {
		IStreamResource icon16x16 = null;
		final IEditorMessageCategory unqiueCategory = getUnqiueCategory();
		if (unqiueCategory != null) {
			icon16x16 = unqiueCategory.getIcon16x16();
		}
		if (icon16x16 == null) {
			final IMessageLevel highestMessageLevel = getHighestLevel();
			icon16x16 = highestMessageLevel == null ? null : highestMessageLevel.getIcon16x16();
		}
		return icon16x16;
	}

	/**
	 * The returned provider builds the text only when getText is called, from the cached message
	 * list. Each message text is followed by a newline, so messages "A" and "B" give "A\nB\n", and
	 * an empty set gives an empty string.
	 */
	public ITextProvider getToolTipText() {
		return new ITextProvider() {
			
			public String getText(PresentationContext presentationContext) {
				String toolTipText = "";
				for (IEditorMessage message : getMessages()) {
					toolTipText += message.getMessageText(presentationContext) + "\n";
				}
				return toolTipText;
			}
		};
	}
}
