// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

import com.velrevia.lib.ui.editor.manager.WidgetAdapterFactoryManager;
import com.velrevia.lib.ui.editor.playground.IEditorPlayground;
import com.velrevia.lib.ui.editor.widgetAdapter.IComplexWidgetAdapter;
import com.velrevia.lib.ui.editor.widgetAdapter.IWidgetAdapterManager;

import java.util.Collection;

public interface IComplexWidgetAdapterFactory extends IWidgetAdapterFactory {

	IComplexWidgetAdapter createWidgetAdapter(IWidgetAdapterManager widgetAdapterManager, Collection<IEditorPlayground> playgrounds,
			WidgetAdapterFactoryManager widgetAdapterFactoryManager, Collection<String> editorDataTypeIDs, IWidgetTypeID subWidgetTypeID);
}
