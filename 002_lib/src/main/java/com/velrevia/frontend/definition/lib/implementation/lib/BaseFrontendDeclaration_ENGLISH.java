/*
 * Supplies English labels to BaseFrontendDeclaration: Locale.ENGLISH, plus a FrontendLabel of text
 * and 16x16 icon for each base object type, its ID attribute set, the base and parent-child
 * relation types, and the parent-child contributions. Each call creates a new FrontendLabel.
 */
package com.velrevia.frontend.definition.lib.implementation.lib;

import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;

import java.util.Locale;

public class BaseFrontendDeclaration_ENGLISH implements ILabelProviderBaseFrontendDeclaration {

	/**
	 * Must agree with the language of the texts below, since BaseFrontendDeclaration.getLocale
	 * reports this value for them.
	 */
	@Override
	public Locale getLocale() {
		return Locale.ENGLISH;
	}

	@Override
	public FrontendLabel getObjectTypeLabelBaseObjectType() {
		return new FrontendLabel("object", Icons16x16.OBJECT);
	}

	/**
	 * The three ID attribute set labels all reuse Icons16x16.ID; only their text tells them apart.
	 */
	@Override
	public FrontendLabel getAttributeSetTypeLabelBaseObjectTypeID() {
		return new FrontendLabel("ID", Icons16x16.ID);
	}

	@Override
	public FrontendLabel getObjectTypeLabelBaseSnapshotObjectType() {
		return new FrontendLabel("snapshot", Icons16x16.SNAPSHOT);
	}

	@Override
	public FrontendLabel getAttributeSetTypeLabelBaseSnapshotObjectTypeID() {
		return new FrontendLabel("snapshot ID", Icons16x16.ID);
	}

	@Override
	public FrontendLabel getObjectTypeLabelBaseWorkspaceObjectType() {
		return new FrontendLabel("workspace", Icons16x16.WORKSPACE);
	}

	@Override
	public FrontendLabel getAttributeSetTypeLabelBaseWorkspaceObjectTypeID() {
		return new FrontendLabel("workspace ID", Icons16x16.ID);
	}

	@Override
	public FrontendLabel getRelationTypeLabelBaseRelationType() {
		return new FrontendLabel("relation", Icons16x16.RELATION);
	}

	@Override
	public FrontendLabel getRelationTypeLabelBaseParentChildRelationType() {
		return new FrontendLabel("containedness", Icons16x16.PARENTCHILD);
	}

	/**
	 * The parent and child contribution labels carry a null icon, so they show as text only.
	 */
	@Override
	public FrontendLabel getRelationContributionTypeLabelBaseParentChildRelationTypeParent() {
		return new FrontendLabel("container", null);
	}

	@Override
	public FrontendLabel getRelationContributionTypeLabelBaseParentChildRelationTypeChild() {
		return new FrontendLabel("containee", null);
	}
}
