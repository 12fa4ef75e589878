// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.playground;

import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.lib.ui.editor.datatype.ConstantTextProvider;
import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.IEditorModelAccess;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;
import com.velrevia.lib.ui.editor.exception.EEXDataValidation;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXObjectReferenceCannotBeResolved;
import com.velrevia.lib.ui.editor.exception.EEXPermissionDenied;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.editor.widgetAdapter.IWidgetAdapter;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The value of one property while it is edited: taken from the editor's model access agent (the modified value, else
 * the current one, else for an object still to be created the default), and written back through it whenever a widget
 * adapter sets it, after checking the permission and acquiring the modify lock. A write the model access refuses
 * leaves the value here and sets the playground's error. The type parameters are those of the editor model access.
 */
public class PropertyPlayground<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, CATEGORY_REFERENCE, OBJECT_REFERENCE> implements IEditorPlayground {

	private final IEditorModelAccess<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, CATEGORY_REFERENCE, OBJECT_REFERENCE> modelAccess;
	private final PROPERTY_REFERENCE propertyReference;
	private final List<IWidgetAdapter> widgetAdapters = new ArrayList<IWidgetAdapter>();
	private Object value;
	private IEditorMessage error = null;
	private ITextProvider lockMessage = null;
	private ITextProvider permissionMessage = null;

	public PropertyPlayground(final IEditorModelAccess<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, CATEGORY_REFERENCE, OBJECT_REFERENCE> modelAccess,
			final PROPERTY_REFERENCE propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXLockDenied {
		this.modelAccess = modelAccess;
		this.propertyReference = propertyReference;
		final ICurrentModelAndModificationsAccessAgent<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, CATEGORY_REFERENCE, OBJECT_REFERENCE> agent = getAgent();
		if (agent.isPropertyModified(propertyReference)) {
			this.value = agent.getModifiedPropertyValue(propertyReference);
		} else {
			try {
				this.value = agent.getCurrentValueForProperty(propertyReference);
			} catch (final EEXObjectReferenceCannotBeResolved e) {
				this.value = agent.getDefaultValueForProperty(propertyReference);
			}
		}
	}

	private ICurrentModelAndModificationsAccessAgent<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, CATEGORY_REFERENCE, OBJECT_REFERENCE> getAgent() {
		return this.modelAccess.getCurrentModelAndModificationsAccessAgent();
	}

	public PROPERTY_REFERENCE getPropertyReference() {
		return this.propertyReference;
	}

	public Object getValue() {
		return this.value;
	}

	/**
	 * Takes the value and writes it through the model access agent; the other adapters of the playground are
	 * updated.
	 */
	public void setValue(final Object newValue, final IWidgetAdapter sourceWidgetAdapter) {
		this.value = newValue;
		this.error = null;
		this.lockMessage = null;
		this.permissionMessage = null;
		try {
			this.modelAccess.getLockAndPermissionProvider().checkPermissionForModifyProperty(this.propertyReference);
			this.modelAccess.getLockAndPermissionProvider().acquireModifyLockForProperty(this.propertyReference);
			getAgent().setPropertyValue(this.propertyReference, newValue);
		} catch (final EEXPermissionDenied e) {
			this.permissionMessage = this.modelAccess.getMessageForException(e);
			this.error = new PlaygroundError(this.modelAccess.getErrorLevelForException(e), this.permissionMessage);
		} catch (final EEXLockDenied e) {
			this.lockMessage = this.modelAccess.getMessageForException(e);
			this.error = new PlaygroundError(this.modelAccess.getErrorLevelForException(e), this.lockMessage);
		} catch (final EEXRepositoryAccessException e) {
			this.error = new PlaygroundError(this.modelAccess.getErrorLevelForException(e), this.modelAccess.getMessageForException(e));
		} catch (final EEXDataValidation | EEXNotReproducibleSnapshot | EEXSnapshotClosed | JvmExternalResourceInteractionException e) {
			final Throwable reason = e.getCause() != null ? e.getCause() : e;
			this.error = new PlaygroundError(IMessageLevel.NORMAL, new ConstantTextProvider(reason.getLocalizedMessage()));
		}
		for (final IWidgetAdapter widgetAdapter : new ArrayList<IWidgetAdapter>(this.widgetAdapters)) {
			if (widgetAdapter != sourceWidgetAdapter) {
				widgetAdapter.update(IWidgetAdapter.WidgetUpdateMode.UPDATE_VALUE_IF_PLAYGROUND_VALUE_DIFFERS);
			}
		}
	}

	/** The parent object's value of the property; null for the root (an object without parent). */
	public Object getParentsValue() {
		try {
			return getAgent().getParentsValueForProperty(this.propertyReference);
		} catch (final EEXNotReproducibleSnapshot | EEXSnapshotClosed e) {
			throw new IllegalStateException(e);
		}
	}

	/** The ancestors' values of the property, the parent's first. */
	public List<Object> getParentsValues() {
		try {
			return getAgent().getAncestorsValuesForProperty(this.propertyReference);
		} catch (final EEXNotReproducibleSnapshot | EEXSnapshotClosed e) {
			throw new IllegalStateException(e);
		}
	}

	public IPropertyTypeInformation getPropertyTypeInformation() {
		return this.modelAccess.getContentReferenceInterpreter().getPropertyTypeInformation(this.propertyReference);
	}

	@Override
	public IEditorMessage getError() {
		return this.error;
	}

	@Override
	public void setError(final PlaygroundError error) {
		this.error = error;
	}

	@Override
	public ITextProvider getLockMessage() {
		return this.lockMessage;
	}

	@Override
	public ITextProvider getPermissionMessage() {
		return this.permissionMessage;
	}

	@Override
	public void addWidgetAdapter(final IWidgetAdapter widgetAdapter) {
		this.widgetAdapters.add(widgetAdapter);
	}
}
