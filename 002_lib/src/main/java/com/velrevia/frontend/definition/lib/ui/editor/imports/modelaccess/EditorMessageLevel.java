/*
 * Maps each repository ExceptionLevel to an editor IMessageLevel through a table built once at
 * class load; the class offers only the static lookup and cannot be instantiated.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;

import java.util.HashMap;
import java.util.Map;

public class EditorMessageLevel  {
	
	private static final Map<ExceptionLevel, IMessageLevel> ALL_LEVELS = new HashMap<ExceptionLevel, IMessageLevel>();
	static {
		for (final ExceptionLevel exceptionLevel : ExceptionLevel.values()) {
			IMessageLevel editorMessageLevel;

			switch (exceptionLevel) {
				case EXCEPTION:
					editorMessageLevel = IMessageLevel.NORMAL;
					break;
				case WARNING:
					editorMessageLevel = IMessageLevel.WARNING;
					break;
				case INFORMATION:
					editorMessageLevel = IMessageLevel.INFORMATION;
					break;

				// Any level without a case here is stored with a null value, so the lookup returns
				// null for it.
				default:
					editorMessageLevel = null;
					break;
			}

			ALL_LEVELS.put(exceptionLevel, editorMessageLevel);
		}
	}

	public static IMessageLevel getEditorMessageLevel(final ExceptionLevel exceptionLevel) {
		return ALL_LEVELS.get(exceptionLevel);
	}

	
	private EditorMessageLevel() {
		super();
	}
}
