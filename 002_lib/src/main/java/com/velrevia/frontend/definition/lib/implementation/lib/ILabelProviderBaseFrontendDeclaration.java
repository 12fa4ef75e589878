/*
 * Declares what a language-specific label provider supplies: a Locale, plus FrontendLabels for the
 * base, snapshot and workspace object types with their ID attribute-set types, the base and
 * parent-child relation types, and the parent and child contribution types.
 */
package com.velrevia.frontend.definition.lib.implementation.lib;

import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;

import java.util.Locale;

public interface ILabelProviderBaseFrontendDeclaration {
	public Locale getLocale();

	public FrontendLabel getObjectTypeLabelBaseObjectType();
	/**
	 * Names the ID attribute-set type of the base object type; the snapshot and workspace pairs
	 * below follow the same pattern.
	 */
	public FrontendLabel getAttributeSetTypeLabelBaseObjectTypeID();

	public FrontendLabel getObjectTypeLabelBaseSnapshotObjectType();
	public FrontendLabel getAttributeSetTypeLabelBaseSnapshotObjectTypeID();

	public FrontendLabel getObjectTypeLabelBaseWorkspaceObjectType();
	public FrontendLabel getAttributeSetTypeLabelBaseWorkspaceObjectTypeID();
	
	public FrontendLabel getRelationTypeLabelBaseRelationType();
	public FrontendLabel getRelationTypeLabelBaseParentChildRelationType();
	
	public FrontendLabel getRelationContributionTypeLabelBaseParentChildRelationTypeParent();
	public FrontendLabel getRelationContributionTypeLabelBaseParentChildRelationTypeChild();	
}
