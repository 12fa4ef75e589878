// Stand-in for the VELREVIA host program: the repository object editor and the Eclipse Edit/New object actions as console commands.
package com.velrevia.host;

import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.velrevia.frontend.definition.lib.ui.editor.repository.RepositoryEditorFactory;
import com.velrevia.frontend.definition.lib.ui.modificationproblems.RepositoryAccessModificationProblem;
import com.velrevia.lib.eclipse.uiframework.editors.ModelAccessEditorInput;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.IModificationProblem;
import com.velrevia.lib.ui.editor.EnumerationItem;
import com.velrevia.lib.ui.editor.WidgetFactoryController;
import com.velrevia.lib.ui.editor.WidgetReference;
import com.velrevia.lib.ui.editor.WidgetTypeID;
import com.velrevia.lib.ui.editor.datatype.IWidget;
import com.velrevia.lib.ui.editor.exception.EEXDataValidation;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryException;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.editor.manager.WidgetAdapterFactoryManager;
import com.velrevia.lib.ui.editor.playground.IEditorPlayground;
import com.velrevia.lib.ui.editor.playground.PropertyPlayground;
import com.velrevia.lib.ui.editor.widgetAdapter.IWidgetAdapterManager;
import com.velrevia.lib.ui.modelaccess.ModelAccessEditor;
import com.velrevia.lib.ui.modelaccess.agent.IContentReferenceInterpreter;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;
import com.velrevia.repository.lib.high.registration.data.lib.UserReference;
import com.velrevia.repository.standin.StandinObjectType;

/**
 * edit ID / new PARENT-ID TYPE: opens the repository editor through the registered editor factory and prints its layout
 * (pages, then each widget: label [command name, widget type]: value, "*" when modified); it becomes the current editor.
 * Editors opened before stay open (with their locks) and are current again when the later ones are closed.
 * On the current editor: set PROPERTY [VALUE...] (no value: unset; the value as the editor shows it), set
 * PROPERTY.mode|prefix|digits VALUE (the prefix ID format's widget), category KEY, link|unlink RELATION-TYPE ID, save
 * (prints the modification problems, if any), close.
 * action edit|new ID|root: the object action 003's plugin.xml declares on repository objects, given a selection of the
 * object and an active part whose page hands the opened editor to the host (it becomes the current editor).
 */
final class EditorCommands implements ConsoleHost.ICommands, IWidgetAdapterManager {

	/** The bundle whose plugin.xml declares the object actions. */
	private static final String ACTIONS_BUNDLE = "com.velrevia.frontend.eclipse.interFace";
	private static final String ROOT = "root";
	private static final String[] PREFIX_PARTS = {"mode", "prefix", "digits"};
	private static final String CONSEQUENCE = "The modifications stay in the editor, unsaved.";

	private final ConsoleHost host;
	private final PrintStream out;
	/** The open editors, the current one last. */
	private final List<OpenEditor> editors = new ArrayList<>();
	/** The active part the actions get: its page opens editors in the host. */
	private final IWorkbenchPart part;

	/** An open editor and the prefix ID format widgets of its properties, by command name. */
	private static final class OpenEditor {
		final ModelAccessEditor editor;
		final Map<String, WidgetFactoryController.CompoundWidget> prefixWidgets = new LinkedHashMap<>();
		final Map<String, PropertyPlayground<Object, Object, Object, Object>> prefixPlaygrounds = new LinkedHashMap<>();

		OpenEditor(final ModelAccessEditor editor) {
			this.editor = editor;
		}
	}

	EditorCommands(final ConsoleHost host) {
		this.host = host;
		this.out = host.getOut();
		final IWorkbenchPage page = (IWorkbenchPage) Proxy.newProxyInstance(EditorCommands.class.getClassLoader(), new Class<?>[] {IWorkbenchPage.class},
				(proxy, method, arguments) -> {
					switch (method.getName()) {
					// In Eclipse, openEditor opens the editor in the workbench window and returns
					// its IEditorPart. This page instead casts the input to ModelAccessEditorInput
					// and passes that input's editor to opened, which makes it the current console
					// editor. It ignores the editor id and any further arguments, and returns
					// null.
					case "openEditor":
						opened(((ModelAccessEditorInput) arguments[0]).getEditor());
						return null;
					case "equals":
						return proxy == arguments[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					case "toString":
						return "console host page";
					// Any other page method throws UnsupportedOperationException here, where a
					// workbench page would carry it out.
					default:
						throw new UnsupportedOperationException("The console host's page cannot " + method.getName());
					}
				});
		this.part = new Part(new Site(page));
	}

	@Override
	public boolean execute(final String[] words) throws Exception {
		try {
			switch (words[0]) {
			case "edit":
				opened(ModelAccessEditor.open(RepositoryEditorFactory.createEditorInputForObjectModification(this.host.getRepository(),
						new RepositoryObjectReference(this.host.findObject(ConsoleHost.argument(words, 1))))));
				return true;
			case "new":
				newObject(this.host.findObject(ConsoleHost.argument(words, 1)), ConsoleHost.argument(words, 2));
				return true;
			case "set":
				set(ConsoleHost.argument(words, 1), words.length > 2 ? String.join(" ", Arrays.copyOfRange(words, 2, words.length)) : null);
				return true;
			case "category":
				category(ConsoleHost.argument(words, 1));
				return true;
			case "link":
			case "unlink":
				link(words[0].equals("link"), ConsoleHost.argument(words, 1), ConsoleHost.argument(words, 2));
				return true;
			case "save":
				save();
				return true;
			case "close":
				close();
				return true;
			case "action":
				action(ConsoleHost.argument(words, 1), selected(ConsoleHost.argument(words, 2)));
				return true;
			default:
				return false;
			}
		}
		catch (final EEXRepositoryException | EEXDataValidation | EEXNotReproducibleSnapshot | EEXSnapshotClosed e) {
			this.out.println("error: " + message(e));
			return true;
		}
	}

	/** The editor exception's message as the project makes it for its cause. */
	private String message(final Exception e) {
		return this.host.getMessage(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
	}

	@Override
	public Locale getContentLocale() {
		return this.host.getFrontendTypeManager().getRepositoryLocale();
	}

	@Override
	public PresentationContext getCurrentPresentationContext() {
		return this.host.getPresentationContext();
	}

	// --- opening and closing ---

	private void newObject(final IRepositoryObject parent, final String typeName) throws Exception {
		final StandinObjectType objectType = this.host.getRepository().getTypeManager().findObjectTypeByShortName(typeName);
		if (objectType == null) {
			throw new IllegalArgumentException("no object type " + typeName);
		}
		opened(ModelAccessEditor.open(RepositoryEditorFactory.createEditorInputForObjectCreation(this.host.getRepository(), new RepositoryObjectReference(parent),
				objectType.getRepositoryObjectTypeID(), new ArrayList_<>())));
	}

	/** Makes the editor the current one and prints it. */
	private void opened(final ModelAccessEditor editor) throws Exception {
		final OpenEditor openEditor = new OpenEditor(editor);
		this.editors.add(openEditor);
		createPrefixWidgets(openEditor);
		this.out.println("editor " + editor.getName(this.host.getPresentationContext()));
		for (final WidgetReference page : editor.getPages()) {
			print(openEditor, page, "");
		}
	}

	private OpenEditor current() {
		if (this.editors.isEmpty()) {
			throw new IllegalArgumentException("no editor is open (edit ID, new PARENT-ID TYPE)");
		}
		final OpenEditor current = this.editors.get(this.editors.size() - 1);
		if (current.editor.isClosed()) {
			this.editors.remove(current);
			current.editor.close();
			throw new IllegalArgumentException("the editor " + current.editor.getName(this.host.getPresentationContext()) + " was closed");
		}
		return current;
	}

	private void close() {
		final OpenEditor current = current();
		current.editor.close();
		this.editors.remove(current);
		this.out.println("closed " + current.editor.getName(this.host.getPresentationContext())
				+ (this.editors.isEmpty() ? "" : ", current editor " + this.editors.get(this.editors.size() - 1).editor.getName(this.host.getPresentationContext())));
	}

	// --- printing ---

	/** Pages by their label, containers silently, widgets with content one a line. */
	private void print(final OpenEditor openEditor, final WidgetReference widget, final String indent) throws Exception {
		if (widget == null) {
			return; // the layout factory made no widget of the specification
		}
		if (WidgetTypeID.FORMPAGE.equals(widget.getWidgetTypeID())) {
			this.out.println("page " + widget.getWidgetParameters().getLabel());
		}
		for (final Object contentReference : widget.getContentReferences()) {
			printContent(openEditor, widget, contentReference, indent + "  ");
		}
		for (final WidgetReference child : widget.getChildren()) {
			print(openEditor, child, indent);
		}
	}

	private void printContent(final OpenEditor openEditor, final WidgetReference widget, final Object reference, final String indent) throws Exception {
		final ModelAccessEditor editor = openEditor.editor;
		final IContentReferenceInterpreter<Object, Object, Object, Object> interpreter = editor.getModelAccess().getContentReferenceInterpreter();
		final ICurrentModelAndModificationsAccessAgent<Object, Object, Object, Object> agent = editor.getModelAccess().getCurrentModelAndModificationsAccessAgent();
		final String head = indent + widget.getWidgetParameters().getLabel() + " [" + commandName(editor, reference) + ", "
				+ (widget.getWidgetTypeID() != null ? widget.getWidgetTypeID() : interpreter.getEditorDataTypeID(reference)) + "]:";
		final String readOnly = widget.getWidgetParameters().isEditable() ? "" : " (read only)";
		if (interpreter.referenceIsPropertyReference(reference)) {
			final String name = commandName(editor, reference);
			if (openEditor.prefixWidgets.containsKey(name)) {
				this.out.println(head + readOnly);
				printPrefixWidget(openEditor, name, indent + "  ");
				return;
			}
			final Map<String, String> choices = agent.getValueRangeForPropertyAsEditorValue(reference);
			this.out.println(head + " " + format(editor, reference, editor.getPropertyValue(reference))
					+ (choices == null || choices.isEmpty() ? "" : " " + new TreeSet<>(choices.keySet())) + (agent.isPropertyModified(reference) ? " *" : "") + readOnly);
		}
		else if (interpreter.referenceIsObjectTypeCategoryReference(reference)) {
			final List<String> keys = new ArrayList<>();
			for (final ObjectTypeCategoryKeyForEditor<Object> key : agent.getValueRangeKeysOfObjectTypeCategoryAsEditorValue(reference)) {
				keys.add(key.getKey() + "=" + agent.getLabelForObjectTypeCategory(key).getDisplayName());
			}
			this.out.println(head + " " + agent.getLabelForObjectTypeCategory(editor.getObjectTypeCategoryValue(reference)).getDisplayName() + " " + keys
					+ (agent.isObjectTypeCategoryModified(reference) ? " *" : "") + readOnly);
		}
		else if (interpreter.referenceIsRelationsReference(reference)) {
			final List<String> related = new ArrayList<>();
			for (final Object relatedObject : editor.getRelatedObjects(reference)) {
				related.add(agent.getLabelForRelation(interpreter.getRelationTypeIDFromRelationsReference(reference), interpreter.getRoleIDFromRelationsReference(reference),
						interpreter.getObjectIDFromRelationsReference(reference), relatedObject, this.host.getPresentationContext()));
			}
			this.out.println(head + " " + (related.isEmpty() ? "none" : String.join(", ", related))
					+ (agent.relationModified(interpreter.getRelationTypeIDFromRelationsReference(reference), interpreter.getRoleIDFromRelationsReference(reference),
							interpreter.getObjectIDFromRelationsReference(reference)) ? " *" : "") + readOnly);
		}
	}

	/** The name the commands use: a property's or relation type's short name, "category" for the category. */
	private String commandName(final ModelAccessEditor editor, final Object reference) {
		if (reference instanceof IRepositoryPropertyReference) {
			final IRepositoryPropertyReference propertyReference = (IRepositoryPropertyReference) reference;
			final StandinObjectType objectType = this.host.getRepository().getTypeManager().getObjectType(propertyReference.getObjectReference().getObjectTypeID());
			for (final String name : objectType.getPropertyShortNames()) {
				if (objectType.findPropertyTypeByShortName(name).getRepositoryPropertyTypeID().toCanonicalString().equals(propertyReference.getPropertyTypeID().toCanonicalString())) {
					return name;
				}
			}
		}
		else if (reference instanceof ICrossLinkRepositoryRelationsReference) {
			return this.host.getRepository().getTypeManager().getCrossLinkRelationType(((ICrossLinkRepositoryRelationsReference) reference).getRelationTypeID()).getShortName();
		}
		else if (editor.getModelAccess().getContentReferenceInterpreter().referenceIsObjectTypeCategoryReference(reference)) {
			return "category";
		}
		return "?";
	}

	/** An editor value as text. */
	@SuppressWarnings("unchecked")
	private String format(final ModelAccessEditor editor, final Object reference, final Object value) {
		if (value == null) {
			return "not set";
		}
		if (value instanceof Double) {
			return BigDecimal.valueOf((Double) value).stripTrailingZeros().toPlainString();
		}
		if (value instanceof Date) {
			return dateFormat(editor, reference).format((Date) value);
		}
		if (value instanceof Locale) {
			return ((Locale) value).toLanguageTag();
		}
		if (value instanceof URL) {
			return ((URL) value).toExternalForm();
		}
		if (value instanceof Collection) {
			return ((Collection<?>) value).isEmpty() ? "none" : String.join(",", new TreeSet<>((Collection<String>) value));
		}
		if (value instanceof UserReference) {
			return ((UserReference) value).getRealName() + " (" + ((UserReference) value).getLoginID() + ")";
		}
		if (value instanceof IStreamResource) {
			return ((IStreamResource) value).getName();
		}
		return String.valueOf(value).replace("\n", "\\n");
	}

	private SimpleDateFormat dateFormat(final ModelAccessEditor editor, final Object reference) {
		final boolean withTime = editor.getModelAccess().getCurrentModelAndModificationsAccessAgent().isDatePropertyWithTimeComponent(reference);
		final SimpleDateFormat format = new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.ENGLISH);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		format.setLenient(false);
		return format;
	}

	// --- finding content ---

	/** Picks content references. */
	private interface IContentTest {
		boolean accepts(Object reference) throws Exception;
	}

	/** The first widget with a content reference the test accepts, and that reference; null when there is none. */
	private Object[] find(final List<WidgetReference> widgets, final IContentTest test) throws Exception {
		for (final WidgetReference widget : widgets) {
			if (widget == null) {
				continue;
			}
			for (final Object reference : widget.getContentReferences()) {
				if (test.accepts(reference)) {
					return new Object[] {widget, reference};
				}
			}
			final Object[] found = find(widget.getChildren(), test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private Object[] findProperty(final OpenEditor openEditor, final String name) throws Exception {
		final IContentReferenceInterpreter<Object, Object, Object, Object> interpreter = openEditor.editor.getModelAccess().getContentReferenceInterpreter();
		final Object[] found = find(openEditor.editor.getPages(),
				reference -> interpreter.referenceIsPropertyReference(reference) && commandName(openEditor.editor, reference).equals(name));
		if (found == null) {
			throw new IllegalArgumentException("the editor shows no property " + name);
		}
		return found;
	}

	// --- changing ---

	private void set(final String property, final String text) throws Exception {
		final OpenEditor openEditor = current();
		final int dot = property.indexOf('.');
		final Object[] found = findProperty(openEditor, dot < 0 ? property : property.substring(0, dot));
		final WidgetReference widget = (WidgetReference) found[0];
		final Object reference = found[1];
		if (!widget.getWidgetParameters().isEditable()) {
			throw new IllegalArgumentException(widget.getWidgetParameters().getLabel() + " is read only");
		}
		final String name = commandName(openEditor.editor, reference);
		if (openEditor.prefixWidgets.containsKey(name)) {
			final int part = dot < 0 ? -1 : Arrays.asList(PREFIX_PARTS).indexOf(property.substring(dot + 1));
			if (part < 0 || text == null) {
				throw new IllegalArgumentException("set " + name + ".mode|prefix|digits VALUE");
			}
			final WidgetFactoryController.DataWidget partWidget = (WidgetFactoryController.DataWidget) openEditor.prefixWidgets.get(name).getChildWidgets().get(part);
			if (!partWidget.isEditable()) {
				throw new IllegalArgumentException(partWidget.getWidgetParameters().getLabel() + " is not editable now");
			}
			partWidget.enterValue(text);
			printContent(openEditor, widget, reference, "");
			return;
		}
		if (dot >= 0) {
			throw new IllegalArgumentException(name + " has no parts");
		}
		openEditor.editor.setPropertyValue(reference, editorValue(openEditor.editor, widget, reference, text));
		printContent(openEditor, widget, reference, "");
	}

	/** The console text as the editor value of the property's data type. */
	private Object editorValue(final ModelAccessEditor editor, final WidgetReference widget, final Object reference, final String text) {
		if (text == null) {
			return null;
		}
		final String label = widget.getWidgetParameters().getLabel();
		final String dataType = editor.getModelAccess().getContentReferenceInterpreter().getEditorDataTypeID(reference);
		try {
			switch (dataType) {
			case "integer32bit":
			case "integer64bit":
			case "float64bitieee754":
				return Double.valueOf(text);
			case "counter64bit":
			case "duration64mbitsec":
				return Long.valueOf(text);
			case "boolean":
				if (!text.equals("true") && !text.equals("false")) {
					throw new IllegalArgumentException(label + ": " + text + " is neither true nor false");
				}
				return Boolean.valueOf(text);
			case "dateutc64bitmsec":
				return dateFormat(editor, reference).parse(text);
			case "locale":
				return Locale.forLanguageTag(text);
			case "url":
				return new URL(text);
			case "singlechoice":
				checkChoices(editor, reference, label, Collections.singleton(text));
				return text;
			case "multiplechoice":
				final Set<String> keys = new TreeSet<>(Arrays.asList(text.split(",")));
				checkChoices(editor, reference, label, keys);
				return keys;
			case "userreference":
				final String[] parts = text.split("\\|", -1);
				if (parts.length != 5) {
					throw new IllegalArgumentException(label + ": a user is directory|directory URL|distinguished name|login|real name");
				}
				return new UserReference(parts[0], parts[1], parts[2], parts[3], parts[4]);
			case "file":
			case "prefixidformat":
				throw new IllegalArgumentException(label + ": the console host cannot enter a " + dataType + " value");
			default:
				return text;
			}
		}
		catch (final NumberFormatException e) {
			throw new IllegalArgumentException(label + ": " + text + " is not a number");
		}
		catch (final ParseException e) {
			throw new IllegalArgumentException(label + ": " + text + " is not a date (" + dateFormat(editor, reference).toPattern() + ")");
		}
		catch (final MalformedURLException e) {
			throw new IllegalArgumentException(label + ": " + text + " is not a URL");
		}
	}

	private static void checkChoices(final ModelAccessEditor editor, final Object reference, final String label, final Collection<String> keys) {
		final Set<String> choices = editor.getModelAccess().getCurrentModelAndModificationsAccessAgent().getValueRangeForPropertyAsEditorValue(reference).keySet();
		for (final String key : keys) {
			if (!choices.contains(key)) {
				throw new IllegalArgumentException(label + ": " + key + " is not one of " + choices);
			}
		}
	}

	private void category(final String key) throws Exception {
		final OpenEditor openEditor = current();
		final Object[] found = find(openEditor.editor.getPages(), openEditor.editor.getModelAccess().getContentReferenceInterpreter()::referenceIsObjectTypeCategoryReference);
		if (found == null) {
			throw new IllegalArgumentException("the editor shows no category");
		}
		final List<String> keys = new ArrayList<>();
		for (final ObjectTypeCategoryKeyForEditor<Object> offered : openEditor.editor.getModelAccess().getCurrentModelAndModificationsAccessAgent()
				.getValueRangeKeysOfObjectTypeCategoryAsEditorValue(found[1])) {
			keys.add(offered.getKey());
		}
		if (!keys.contains(key)) {
			throw new IllegalArgumentException("category: " + key + " is not one of " + keys);
		}
		openEditor.editor.setObjectTypeCategoryValue(found[1], key);
		printContent(openEditor, (WidgetReference) found[0], found[1], "");
	}

	private void link(final boolean link, final String relationType, final String id) throws Exception {
		final OpenEditor openEditor = current();
		final IContentReferenceInterpreter<Object, Object, Object, Object> interpreter = openEditor.editor.getModelAccess().getContentReferenceInterpreter();
		final Object[] found = find(openEditor.editor.getPages(),
				reference -> interpreter.referenceIsRelationsReference(reference) && commandName(openEditor.editor, reference).equals(relationType));
		if (found == null) {
			throw new IllegalArgumentException("the editor shows no relation " + relationType);
		}
		final Object relatedObject = new RepositoryObjectReference(this.host.findObject(id));
		if (link) {
			openEditor.editor.link(found[1], relatedObject);
		}
		else {
			openEditor.editor.unlink(found[1], relatedObject);
		}
		printContent(openEditor, (WidgetReference) found[0], found[1], "");
	}

	/** Saves; a refusal is printed as the project's modification problems and the modifications stay. */
	private void save() throws Exception {
		final OpenEditor openEditor = current();
		try {
			openEditor.editor.save();
		}
		catch (final EEXRepositoryAccessException e) {
			if (!(e.getCause() instanceof RepositoryAccessException)) {
				throw e;
			}
			final IModificationProblem problem = new RepositoryAccessModificationProblem(this.host.getRepository().getTypeManager(), (RepositoryAccessException) e.getCause(),
					this.host.getPresentationContext(), CONSEQUENCE);
			this.out.println("not saved, modification problem:");
			this.out.println("  " + (problem.getSeverity() == 2 ? "error" : problem.getSeverity() == 3 ? "warning" : "information") + ": "
					+ problem.getHumanReadableDescriptionOfCause() + " " + problem.getHumanReadableDescriptionOfConsequence());
			return;
		}
		createPrefixWidgets(openEditor);
		this.out.println("saved " + openEditor.editor.getName(this.host.getPresentationContext()));
	}

	// --- the prefix ID format widget ---

	/** A PREFIXIDFORMAT complex widget for each prefix ID format property the editor shows (the values as they are now). */
	private void createPrefixWidgets(final OpenEditor openEditor) throws Exception {
		openEditor.prefixWidgets.clear();
		openEditor.prefixPlaygrounds.clear();
		createPrefixWidgets(openEditor, openEditor.editor.getPages());
	}

	private void createPrefixWidgets(final OpenEditor openEditor, final List<WidgetReference> widgets) throws Exception {
		final IContentReferenceInterpreter<Object, Object, Object, Object> interpreter = openEditor.editor.getModelAccess().getContentReferenceInterpreter();
		for (final WidgetReference widget : widgets) {
			if (widget == null) {
				continue;
			}
			for (final Object reference : widget.getContentReferences()) {
				if (interpreter.referenceIsPropertyReference(reference) && "prefixidformat".equals(interpreter.getEditorDataTypeID(reference))) {
					final PropertyPlayground<Object, Object, Object, Object> playground = new PropertyPlayground<>(openEditor.editor.getModelAccess(), reference);
					final IWidget prefixWidget = new WidgetFactoryController().createComplexWidget(WidgetTypeID.PREFIXIDFORMAT, widget.getWidgetParameters(), null,
							new WidgetAdapterFactoryManager().createComplexWidgetAdapter(this, List.<IEditorPlayground>of(playground),
									List.of(interpreter.getEditorDataTypeID(reference)), WidgetTypeID.PREFIXIDFORMAT, null));
					final String name = commandName(openEditor.editor, reference);
					openEditor.prefixWidgets.put(name, (WidgetFactoryController.CompoundWidget) prefixWidget);
					openEditor.prefixPlaygrounds.put(name, playground);
				}
			}
			createPrefixWidgets(openEditor, widget.getChildren());
		}
	}

	/** Mode, prefix, digits, example: each with its choices (key=label) and whether it is editable; the playground's error. */
	private void printPrefixWidget(final OpenEditor openEditor, final String name, final String indent) {
		for (final IWidget child : openEditor.prefixWidgets.get(name).getChildWidgets()) {
			final WidgetFactoryController.DataWidget widget = (WidgetFactoryController.DataWidget) child;
			final List<String> choices = new ArrayList<>();
			for (final EnumerationItem item : widget.getChoices()) {
				choices.add(item.getKey() + "=" + item.getLabel());
			}
			this.out.println(indent + widget.getWidgetParameters().getLabel() + ": " + widget.getText() + (choices.isEmpty() ? "" : " " + choices)
					+ (widget.isEditable() ? "" : " (read only)"));
		}
		final PropertyPlayground<Object, Object, Object, Object> playground = openEditor.prefixPlaygrounds.get(name);
		if (playground.getError() != null) {
			this.out.println(indent + "error: " + playground.getError().getMessageText(this.host.getPresentationContext()));
		}
		if (openEditor.editor.getModelAccess().getCurrentModelAndModificationsAccessAgent().isPropertyModified(playground.getPropertyReference())) {
			this.out.println(indent + "(modified)");
		}
	}

	// --- the Eclipse object actions ---

	private Object selected(final String id) {
		return id.equals(ROOT) ? this.host.getRepository().openCurrentSnapshot().getRepositoryRootObject() : this.host.findObject(id);
	}

	/** Runs the action NAME (id ...NAMEObject) of 003's object contribution on the object, as the workbench would. */
	private void action(final String name, final Object object) throws Exception {
		final Element[] contributionAndAction = findAction(name + "Object");
		final IObjectActionDelegate delegate = (IObjectActionDelegate) Class.forName(contributionAndAction[1].getAttribute("class")).getDeclaredConstructor().newInstance();
		final Action action = new Action(contributionAndAction[1].getAttribute("label")) {
		};
		action.setId(contributionAndAction[1].getAttribute("id"));
		delegate.setActivePart(action, this.part);
		final boolean contributed = Class.forName(contributionAndAction[0].getAttribute("objectClass")).isInstance(object);
		if (contributed) {
			delegate.selectionChanged(action, new StructuredSelection(object));
		}
		this.out.println("action " + action.getText() + (contributed && action.isEnabled() ? " enabled" : " disabled"));
		if (contributed && action.isEnabled()) {
			try {
				delegate.run(action);
			}
			catch (final Throwable e) {
				// the delegate shows its errors in an SWT dialog, which needs a display the console host does not have
				this.out.println("error: the action failed (" + e.toString().split("\n")[0] + ")");
			}
		}
	}

	/** The objectContribution and its action whose id ends with "." + actionName, from 003's plugin.xml. */
	private static Element[] findAction(final String actionName) throws Exception {
		for (final URL manifestURL : Collections.list(EditorCommands.class.getClassLoader().getResources("META-INF/MANIFEST.MF"))) {
			final String symbolicName;
			try (InputStream stream = manifestURL.openStream()) {
				symbolicName = String.valueOf(new Manifest(stream).getMainAttributes().getValue("Bundle-SymbolicName")).split(";")[0].trim();
			}
			if (!symbolicName.equals(ACTIONS_BUNDLE)) {
				continue;
			}
			final String manifest = manifestURL.toString();
			final Element plugin;
			try (InputStream stream = new URL(manifest.substring(0, manifest.length() - "META-INF/MANIFEST.MF".length()) + "plugin.xml").openStream()) {
				plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
			}
			for (final Element extension : children(plugin, "extension")) {
				if (extension.getAttribute("point").equals("org.eclipse.ui.popupMenus")) {
					for (final Element contribution : children(extension, "objectContribution")) {
						for (final Element action : children(contribution, "action")) {
							if (action.getAttribute("id").endsWith("." + actionName)) {
								return new Element[] {contribution, action};
							}
						}
					}
				}
			}
		}
		throw new IllegalArgumentException("no object action " + actionName + " in the plugin.xml of " + ACTIONS_BUNDLE);
	}

	private static List<Element> children(final Element parent, final String tagName) {
		final List<Element> children = new ArrayList<>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && ((Element) node).getTagName().equals(tagName)) {
				children.add((Element) node);
			}
		}
		return children;
	}

	/** The active part the actions get: only its site's page is used. */
	private static final class Part implements IWorkbenchPart {
		private final IWorkbenchPartSite site;

		Part(final IWorkbenchPartSite site) {
			this.site = site;
		}

		@Override
		public IWorkbenchPartSite getSite() {
			return this.site;
		}

		/**
		 * Property listeners are dropped, unlike a workbench part, which notifies its registered
		 * listeners when its title or dirty state changes.
		 */
		@Override
		public void addPropertyListener(final IPropertyListener listener) {
		}

		@Override
		public void createPartControl(final Composite parent) {
		}

		@Override
		public void dispose() {
		}

		@Override
		public String getTitle() {
			return "console host";
		}

		@Override
		public Image getTitleImage() {
			return null;
		}

		@Override
		public String getTitleToolTip() {
			return null;
		}

		@Override
		public void removePropertyListener(final IPropertyListener listener) {
		}

		@Override
		public void setFocus() {
		}

		@Override
		public <T> T getAdapter(final Class<T> adapter) {
			return null;
		}
	}

	/** The part's site: hands out the page. */
	private static final class Site implements IWorkbenchPartSite {
		private final IWorkbenchPage page;

		Site(final IWorkbenchPage page) {
			this.page = page;
		}

		@Override
		public IWorkbenchPage getPage() {
			return this.page;
		}

		/**
		 * The id, plugin id and registered name are all null here. An Eclipse site gives the
		 * part's extension id, the contributing plugin's id and the part's registered name.
		 */
		@Override
		public String getId() {
			return null;
		}

		@Override
		public String getPluginId() {
			return null;
		}

		@Override
		public String getRegisteredName() {
			return null;
		}

		/**
		 * Context menus are not registered, so the workbench's object contributions never reach
		 * them.
		 */
		@Override
		public void registerContextMenu(final String menuId, final MenuManager menuManager, final ISelectionProvider selectionProvider) {
		}

		@Override
		public void registerContextMenu(final MenuManager menuManager, final ISelectionProvider selectionProvider) {
		}

		@Override
		@Deprecated
		public IKeyBindingService getKeyBindingService() {
			return null;
		}

		/**
		 * This gives null, although in Eclipse a site returns the part it belongs to. Here the
		 * Part holding this site cannot be reached from it.
		 */
		@Override
		public IWorkbenchPart getPart() {
			return null;
		}

		/**
		 * A provider passed to setSelectionProvider is ignored, so this always gives null. An
		 * Eclipse site returns the provider last set.
		 */
		@Override
		public ISelectionProvider getSelectionProvider() {
			return null;
		}

		/**
		 * There is no shell and no workbench window: both give null, where Eclipse gives the
		 * window's shell and the window. A delegate that asks for either receives null.
		 */
		@Override
		public Shell getShell() {
			return null;
		}

		@Override
		public IWorkbenchWindow getWorkbenchWindow() {
			return null;
		}

		@Override
		public void setSelectionProvider(final ISelectionProvider provider) {
		}

		@Override
		public <T> T getAdapter(final Class<T> adapter) {
			return null;
		}

		/**
		 * Every service lookup fails: getService gives null and hasService gives false for any
		 * API, while an Eclipse site serves the workbench services.
		 */
		@Override
		public <T> T getService(final Class<T> api) {
			return null;
		}

		@Override
		public boolean hasService(final Class<?> api) {
			return false;
		}
	}
}
