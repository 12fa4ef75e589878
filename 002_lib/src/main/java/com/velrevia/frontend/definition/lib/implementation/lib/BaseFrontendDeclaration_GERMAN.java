/*
 * German counterpart of BaseFrontendDeclaration_ENGLISH, implementing the same methods. It returns
 * Locale.GERMAN and German texts paired with the same Icons16x16 icons, so swapping one provider
 * for the other changes only the language. Each call creates a new FrontendLabel.
 */
package com.velrevia.frontend.definition.lib.implementation.lib;

import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;

import java.util.Locale;

public class BaseFrontendDeclaration_GERMAN implements ILabelProviderBaseFrontendDeclaration {

	/**
	 * Must agree with the language of the texts below, since BaseFrontendDeclaration reports this
	 * locale for them.
	 */
	@Override
	public Locale getLocale() {
		return Locale.GERMAN;
	}

	@Override
	public FrontendLabel getObjectTypeLabelBaseObjectType() {
		return new FrontendLabel("Objekt", Icons16x16.OBJECT);
	}

	/**
	 * As in the English provider, every ID attribute set shares Icons16x16.ID, while each object
	 * type gets its own icon.
	 */
	@Override
	public FrontendLabel getAttributeSetTypeLabelBaseObjectTypeID() {
		return new FrontendLabel("Kennung", Icons16x16.ID);
	}

	@Override
	public FrontendLabel getObjectTypeLabelBaseSnapshotObjectType() {
		return new FrontendLabel("Schnappschuss", Icons16x16.SNAPSHOT);
	}

	@Override
	public FrontendLabel getAttributeSetTypeLabelBaseSnapshotObjectTypeID() {
		return new FrontendLabel("Schnappschusskennung", Icons16x16.ID);
	}

	@Override
	public FrontendLabel getObjectTypeLabelBaseWorkspaceObjectType() {
		return new FrontendLabel("Arbeitsplatz", Icons16x16.WORKSPACE);
	}

	@Override
	public FrontendLabel getAttributeSetTypeLabelBaseWorkspaceObjectTypeID() {
		return new FrontendLabel("Arbeitsplatzkennung", Icons16x16.ID);
	}

	@Override
	public FrontendLabel getRelationTypeLabelBaseRelationType() {
		return new FrontendLabel("Beziehung", Icons16x16.RELATION);
	}

	@Override
	public FrontendLabel getRelationTypeLabelBaseParentChildRelationType() {
		return new FrontendLabel("Enthaltensein", Icons16x16.PARENTCHILD);
	}

	/**
	 * The parent and child contribution labels have a null icon, matching the English provider.
	 */
	@Override
	public FrontendLabel getRelationContributionTypeLabelBaseParentChildRelationTypeParent() {
		return new FrontendLabel("Behälter", null);
	}

	@Override
	public FrontendLabel getRelationContributionTypeLabelBaseParentChildRelationTypeChild() {
		return new FrontendLabel("Enthaltenes", null);
	}
}
