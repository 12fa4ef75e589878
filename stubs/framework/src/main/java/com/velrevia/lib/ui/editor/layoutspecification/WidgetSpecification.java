// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.layoutspecification;

import com.velrevia.lib.ui.editor.datatype.IWidgetTypeID;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A widget that shows values of the edited object: the object type category (if contained), properties (by property
 * type ID) and relations (relation type ID to the role ID of the edited object's contribution). Without a widget type
 * ID (and parameters) the widget is chosen by the data type of the first property.
 */
public class WidgetSpecification implements IWidgetSpecification {

	private final IWidgetTypeID widgetTypeID;
	private final WidgetParameters widgetParameters;
	private final boolean objectTypeCategoryContained;
	private final List<String> propertyTypeIDs;
	private final Map<String, String> relationTypeIDs2relationContributionRoleIDs;

	public WidgetSpecification(final IWidgetTypeID widgetTypeID, final WidgetParameters widgetParameters, final boolean objectTypeCategoryContained,
		final List<String> propertyTypeIDs, final Map<String, String> relationTypeIDs2relationContributionRoleIDs) {
		this.widgetTypeID = widgetTypeID;
		this.widgetParameters = widgetParameters;
		this.objectTypeCategoryContained = objectTypeCategoryContained;
		this.propertyTypeIDs = List.copyOf(propertyTypeIDs);
		this.relationTypeIDs2relationContributionRoleIDs = Collections.unmodifiableMap(new LinkedHashMap<String, String>(relationTypeIDs2relationContributionRoleIDs));
	}

	/** Null where the data type of the first property chooses the widget. */
	public IWidgetTypeID getWidgetTypeID() {
		return this.widgetTypeID;
	}

	@Override
	public WidgetParameters getWidgetParameters() {
		return this.widgetParameters;
	}

	public boolean isObjectTypeCategoryContained() {
		return this.objectTypeCategoryContained;
	}

	public List<String> getPropertyTypeIDs() {
		return this.propertyTypeIDs;
	}

	public Map<String, String> getRelationTypeIDs2relationContributionRoleIDs() {
		return this.relationTypeIDs2relationContributionRoleIDs;
	}
}
