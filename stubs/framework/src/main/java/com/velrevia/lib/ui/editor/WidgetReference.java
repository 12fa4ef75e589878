// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor;

import com.velrevia.lib.ui.editor.datatype.IWidgetTypeID;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * One widget of an editor's layout: its kind, its parameters, the content references (of the model access) whose
 * values it shows, and its child widgets.
 */
public class WidgetReference {

	private final List<Object> contentReferences;
	private final IWidgetTypeID widgetTypeID;
	private final WidgetParameters widgetParameters;
	private final List<WidgetReference> children = new ArrayList<WidgetReference>();

	public WidgetReference(final IWidgetTypeID widgetTypeID, final WidgetParameters widgetParameters) {
		this(Collections.emptyList(), widgetTypeID, widgetParameters);
	}

	public WidgetReference(final Collection<? extends Object> contentReferences, final IWidgetTypeID widgetTypeID, final WidgetParameters widgetParameters) {
		this.contentReferences = new ArrayList<Object>(contentReferences);
		this.widgetTypeID = widgetTypeID;
		this.widgetParameters = widgetParameters;
	}

	public void addChild(final WidgetReference child) {
		this.children.add(child);
	}

	public List<WidgetReference> getChildren() {
		return Collections.unmodifiableList(this.children);
	}

	public List<Object> getContentReferences() {
		return Collections.unmodifiableList(this.contentReferences);
	}

	public IWidgetTypeID getWidgetTypeID() {
		return this.widgetTypeID;
	}

	public WidgetParameters getWidgetParameters() {
		return this.widgetParameters;
	}
}
