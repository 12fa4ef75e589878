// Stand-in for the VELREVIA host program: the import job review (002 ui/editor/imports) as console commands.
package com.velrevia.host;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import com.velrevia.frontend.definition.lib.interFace.FrontendRepositoryProperties;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.RepositoryAccessExceptionLabelProvider;
import com.velrevia.frontend.definition.lib.ui.editor.general.references.ContentReferenceAccessType;
import com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess.CurrentModelAndModificationsAccessAgent;
import com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess.EditorMessageLevel;
import com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess.ModelAccess;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobPropertyReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobRelationReference;
import com.velrevia.frontend.definition.lib.ui.modificationproblems.RepositoryMessageDisplay;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.ISortedMap_;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.IModificationProblem;
import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.IEditorMessageCategory;
import com.velrevia.lib.ui.editor.datatype.IEditorMessageSet;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.lib.ui.editor.exception.EEXObjectReferenceCannotBeResolved;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IProperty;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.lib.high.registration.data.lib.UserReference;
import com.velrevia.repository.standin.EXModelFileInvalid;
import com.velrevia.repository.standin.ModelFile;
import com.velrevia.repository.standin.ModelFileReader;
import com.velrevia.repository.standin.StandinObjectType;
import com.velrevia.repository.standin.StandinPropertyType;
import com.velrevia.repository.standin.imports.StandinImportJob;

/**
 * import FILE: reads the model file as an import job against the current snapshot, opens the review
 * (ModelAccess of ui/editor/imports) and lists the imported objects (label, icon, import mode, whether merge is possible).
 * import-mode ID 1|2: sets the import mode (as the review passes it on to the children) and lists again.
 * import-compare 0|1: compares with the repository (0) or the imported values (1): per object, the properties its
 * line gives with the value to compare with and the value to be.
 * import-set ID PROPERTY VALUE: sets the value to be (a value the data type refuses is refused).
 * import-relations ID: the existing, imported, requested and unmatched relations of the object.
 * import-messages [ID]: the review's messages (of the object), with level and category.
 * import-accept: applies the job as one transaction, or prints why not.
 */
final class ImportCommands implements ConsoleHost.ICommands {

	private final ConsoleHost host;
	private final PrintStream out;
	private ModelFile modelFile;
	private StandinImportJob job;
	private ModelAccess modelAccess;

	ImportCommands(final ConsoleHost host) {
		this.host = host;
		this.out = host.getOut();
	}

	@Override
	public boolean execute(final String[] words) throws Exception {
		switch (words[0]) {
		case "import":
			open(ConsoleHost.argument(words, 1));
			return true;
		case "import-mode":
			review().setImportMode(importedObject(ConsoleHost.argument(words, 1)), oneOf(ConsoleHost.argument(words, 2), 1, 2));
			list();
			return true;
		case "import-compare":
			review().setCompareMode(oneOf(ConsoleHost.argument(words, 1), 0, 1));
			compare();
			return true;
		case "import-set": {
			final IImportedObject object = importedObject(ConsoleHost.argument(words, 1));
			final String propertyName = ConsoleHost.argument(words, 2);
			ConsoleHost.argument(words, 3);
			set(object, propertyName, String.join(" ", Arrays.asList(words).subList(3, words.length)));
			return true;
		}
		case "import-relations":
			relations(importedObject(ConsoleHost.argument(words, 1)));
			return true;
		case "import-messages":
			messages(words.length > 1 ? importedObject(words[1]) : null);
			return true;
		case "import-accept":
			accept();
			return true;
		default:
			return false;
		}
	}

	private ModelAccess review() {
		if (this.modelAccess == null) {
			throw new IllegalArgumentException("no import review is open (import <model-file>)");
		}
		return this.modelAccess;
	}

	private CurrentModelAndModificationsAccessAgent agent() {
		return review().getCurrentModelAndModificationsAccessAgent();
	}

	private IImportedObject importedObject(final String id) {
		review();
		final IImportedObject object = this.job.findImportedObject(id);
		if (object == null) {
			throw new IllegalArgumentException("the import has no object " + id);
		}
		return object;
	}

	private static int oneOf(final String text, final int first, final int second) {
		if (!text.equals(String.valueOf(first)) && !text.equals(String.valueOf(second))) {
			throw new IllegalArgumentException("expected " + first + " or " + second + ", found " + text);
		}
		return Integer.parseInt(text);
	}

	private void close() {
		if (this.modelAccess != null) {
			this.modelAccess.dispose();
			this.job.dispose();
			this.modelAccess = null;
			this.job = null;
		}
	}

	private void open(final String file) throws Exception {
		final ModelFile newModelFile;
		try {
			newModelFile = ModelFileReader.read(this.host.getRepository().getTypeManager(), Paths.get(file));
		} catch (final IOException e) {
			throw new IllegalArgumentException("cannot read " + file + " (" + e + ")");
		} catch (final EXModelFileInvalid e) {
			throw new IllegalArgumentException(file + ": " + e.getMessage());
		}
		close();
		this.modelFile = newModelFile;
		this.job = new StandinImportJob(this.host.getRepository(), newModelFile);
		this.modelAccess = new ModelAccess(this.job, this.host.getRepository().openCurrentSnapshot());
		this.out.println("import review of " + file);
		for (final IModificationProblem problem : this.modelAccess.updateLocks(this.host.getPresentationContext())) {
			this.out.println("  lock: " + oneLine(problem.getHumanReadableDescriptionOfCause()));
		}
		list();
	}

	/** The imported objects, children below their parents. */
	private void list() {
		for (final IImportedObject object : this.job.getImportedObjects()) {
			if (object.getParent() == null) {
				list(object, "  ");
			}
		}
	}

	private void list(final IImportedObject object, final String indent) {
		final IStreamResource icon = this.modelAccess.getIcon16x16(object, this.host.getPresentationContext());
		final int mode = this.modelAccess.getImportMode(object);
		this.out.println(indent + this.modelAccess.getName(object, this.host.getPresentationContext()) + " [" + (icon == null ? "no icon" : icon.getName()) + "] mode " + mode
				+ (mode == 1 ? " (new)" : " (merge)") + ", merge " + (this.modelAccess.isMergeEnabled(object) ? "possible" : "not possible"));
		for (final IImportedObject child : object.getChildren()) {
			list(child, indent + "  ");
		}
	}

	/** Per object, the properties its model file line gives (but the ID): the value to compare with (imported or in the repository) and the value to be. */
	private void compare() throws Exception {
		this.out.println("compare mode " + this.modelAccess.getCompareMode() + (this.modelAccess.getCompareMode() == 0 ? ": repository values" : ": imported values"));
		for (final ModelFile.ObjectEntry entry : this.modelFile.getObjects()) {
			final IImportedObject object = this.job.findImportedObject(entry.getIDText());
			final String name = this.modelAccess.getName(object, this.host.getPresentationContext());
			try {
				for (final StandinPropertyType propertyType : entry.getValues().keySet()) {
					if (!propertyType.getIDType().isID()) {
						final IProperty property = object.getProperty(propertyType.getRepositoryPropertyTypeID());
						final Object compareValue = agent().getCurrentValueForProperty(new ImportJobPropertyReference(property, ContentReferenceAccessType.TO_COMPARE));
						this.out.println("  " + name + ", " + label(property) + ": " + format(compareValue) + " -> " + format(toBeValue(property)));
					}
				}
			} catch (final EEXObjectReferenceCannotBeResolved e) {
				this.out.println("  " + name + ": not in the repository");
			}
		}
	}

	/** The value to be as the review shows it. */
	private Object toBeValue(final IProperty property) throws Exception {
		final ImportJobPropertyReference toBe = new ImportJobPropertyReference(property, ContentReferenceAccessType.TO_BE);
		return agent().isPropertyModified(toBe) ? agent().getModifiedPropertyValue(toBe) : agent().getCurrentValueForProperty(toBe);
	}

	private String label(final IProperty property) {
		return this.host.getFrontendTypeManager().getFrontendPropertyType(property.getRepositoryPropertyType()).getLabel().getText();
	}

	/** The text read as the property's data type reads model files, set through the review as editor value; refused when its messages hold an error. */
	private void set(final IImportedObject object, final String propertyName, final String text) throws Exception {
		final StandinPropertyType propertyType = ((StandinObjectType) object.getObjectType().getObjectType()).findPropertyTypeByShortName(propertyName);
		if (propertyType == null) {
			throw new IllegalArgumentException("the object has no property " + propertyName);
		}
		final IProperty property = object.getProperty(propertyType.getRepositoryPropertyTypeID());
		final IRepositoryData data;
		try {
			data = propertyType.getDataType().createDataFromString(text);
		} catch (final IllegalArgumentException e) {
			throw new IllegalArgumentException(label(property) + ": " + text + " is no value of the property (" + e.getMessage() + ")");
		}
		final FrontendRepositoryProperties.FrontendRepositoryPropertyContext context = FrontendRepositoryProperties.getPropertyContext(propertyType, this.host.getRepository());
		final Object editorValue = context.getFrontendDataType().getCurrentValueAsEditorValue(data, context.getFrontendDataTypeParameters());
		final IRepositoryData previous = property.getToBeValue();
		final ImportJobPropertyReference toBe = new ImportJobPropertyReference(property, ContentReferenceAccessType.TO_BE);
		agent().setPropertyValue(toBe, editorValue);
		final IEditorMessageSet messages = agent().getPropertyMessages(toBe);
		if (messages.getHighestLevel() == IMessageLevel.NORMAL) {
			property.setToBeValue(previous);
			final List<String> texts = new ArrayList<>();
			for (final IEditorMessage message : messages.getMessages()) {
				texts.add(oneLine(message.getMessageText(this.host.getPresentationContext())));
			}
			throw new IllegalArgumentException(label(property) + ": " + text + " is refused: " + String.join(" ", texts));
		}
		this.out.println("  " + this.modelAccess.getName(object, this.host.getPresentationContext()) + ", " + label(property) + ": " + format(toBeValue(property)));
	}

	/** Per relation type and role of the object: the relations existing, imported, requested or unmatched; "to be created" for those the job creates. */
	private void relations(final IImportedObject object) throws Exception {
		for (final IRepositoryAttributeSetType attributeSetType : object.getObjectType().getObjectType().getAttributeSetTypes()) {
			for (final ICrossLinkRepositoryRelationContributionType contributionType : attributeSetType.getCrossLinkRelationContributionTypesToConcreteRelationTypes()) {
				final Object relationTypeID = contributionType.getRelatedRelationType().getRepositoryRelationTypeID();
				final Object roleID = contributionType.getRepositoryRelationContributionRoleID();
				this.out.println("  " + this.host.getFrontendTypeManager().getFrontendRelationType(contributionType.getRelatedRelationType()).getLabel().getText() + ":");
				final ISet_<? extends Object> created = agent().getCreatedRelations(relationTypeID, object, roleID);
				final List<Object> shown = new ArrayList<>();
				addAll(shown, agent().getRelationsThatMustNotBeDeleted(relationTypeID, object, roleID));
				addAll(shown, agent().getRelationsThatAreRecommendedToBeCreated(relationTypeID, object, roleID, false));
				addAll(shown, agent().getCreatedAndNotDeletedRelations(relationTypeID, object, roleID, false));
				addAll(shown, agent().getRelationsThatMustNotBeCreated(relationTypeID, object, roleID));
				final List<Object> printed = new ArrayList<>();
				for (final Object relation : shown) {
					if (!containsEqual(printed, relation)) {
						printed.add(relation);
						printRelation(relationTypeID, roleID, object, (ImportJobRelationReference) relation, created.contains(relation));
					}
				}
			}
		}
	}

	private static void addAll(final List<Object> list, final ISet_<? extends Object> relations) {
		for (final Object relation : relations) {
			list.add(relation);
		}
	}

	private boolean containsEqual(final List<Object> relations, final Object relation) {
		for (final Object other : relations) {
			if (this.modelAccess.getContentReferenceInterpreter().getRelationReferenceHasher().isEqual(other, relation)) {
				return true;
			}
		}
		return false;
	}

	private void printRelation(final Object relationTypeID, final Object roleID, final IImportedObject object, final ImportJobRelationReference relation, final boolean created)
			throws Exception {
		final String kind;
		if (relation.isExistingRelation()) {
			kind = "existing";
		} else if (relation.isUnmatchedImportedRelation()) {
			kind = "unmatched";
		} else if (relation.isImportedRelation() && !relation.getRelationsAndRelatedObjects().isEmpty()) {
			kind = "imported";
		} else {
			kind = "requested";
		}
		final String decoration = agent().getLabelDecorationForRelation(relationTypeID, roleID, object, relation, this.host.getPresentationContext());
		final List<String> texts = new ArrayList<>();
		for (final IEditorMessage message : agent().getRelationMessages(relationTypeID, roleID, object, relation).getMessages()) {
			texts.add(oneLine(message.getMessageText(this.host.getPresentationContext())));
		}
		this.out.println("    " + kind + ": " + agent().getLabelForRelation(relationTypeID, roleID, object, relation, this.host.getPresentationContext())
				+ (decoration == null ? "" : " " + decoration) + (created ? ", to be created" : "") + (texts.isEmpty() ? "" : " (" + String.join(" ", texts) + ")"));
	}

	/** The messages by level and category as the review files them: all of them, or the object's. */
	private void messages(final IImportedObject object) throws Exception {
		final IEditorMessageSet messages = object == null ? agent().getEditorMessageStorage().getMessageSetForAllMessages()
				: agent().getEditorMessageStorage().getMessageSetForObject(object);
		if (messages.isEmpty()) {
			this.out.println("  no messages");
		}
		for (final IEntry_<? extends IMessageLevel, ? extends ISortedMap_<? extends IEditorMessageCategory, ? extends ISortedSet_<? extends IEditorMessage>>> level : messages
				.getCategorized()) {
			for (final IEntry_<? extends IEditorMessageCategory, ? extends ISortedSet_<? extends IEditorMessage>> category : level.getValue()) {
				for (final IEditorMessage message : category.getValue()) {
					this.out.println("  " + levelLabel(level.getKey()) + ", " + category.getKey().getLabel(this.host.getPresentationContext()) + ": "
							+ oneLine(message.getMessageText(this.host.getPresentationContext())));
				}
			}
		}
	}

	private String levelLabel(final IMessageLevel messageLevel) {
		for (final ExceptionLevel exceptionLevel : ExceptionLevel.values()) {
			if (EditorMessageLevel.getEditorMessageLevel(exceptionLevel) == messageLevel) {
				return RepositoryAccessExceptionLabelProvider.getExceptionLevelLabel(exceptionLevel, this.host.getPresentationContext()).getText();
			}
		}
		return String.valueOf(messageLevel);
	}

	/** Gets the locks again and applies the job; what refuses it is shown through the project's RepositoryMessageDisplay on a shell that prints the problems. */
	private void accept() throws Exception {
		review().updateLocks(this.host.getPresentationContext());
		final RepositoryMessageDisplay display = new RepositoryMessageDisplay((problems, title, message) -> {
			this.out.println(title + ": " + message);
			for (final IModificationProblem problem : problems) {
				this.out.println("  " + severity(problem.getSeverity()) + ": " + oneLine(problem.getHumanReadableDescriptionOfCause()));
			}
		}, this.host.getRepository().getTypeManager(), this.host.getPresentationContext(), "Import", "the import is not applied", "The import is not applied.");
		if (this.job.execute(display)) {
			close();
			this.out.println("import applied");
		}
	}

	private static String severity(final int severity) {
		return severity == 2 ? "error" : severity == 3 ? "warning" : "information";
	}

	private static String oneLine(final String text) {
		return text == null ? "" : text.replaceAll("\\s*\\n\\s*", " ").trim();
	}

	/** An editor value as text. */
	private static String format(final Object value) {
		if (value == null) {
			return "not set";
		}
		if (value instanceof Double && ((Double) value).doubleValue() == Math.rint(((Double) value).doubleValue())) {
			return String.valueOf(((Double) value).longValue());
		}
		if (value instanceof Date) {
			final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			return format.format((Date) value);
		}
		if (value instanceof UserReference) {
			return ((UserReference) value).getRealName();
		}
		if (value instanceof IStreamResource) {
			return ((IStreamResource) value).getName();
		}
		if (value instanceof Locale) {
			return ((Locale) value).toLanguageTag();
		}
		if (value instanceof Collection) {
			final TreeSet<String> texts = new TreeSet<>();
			for (final Object element : (Collection<?>) value) {
				texts.add(String.valueOf(element));
			}
			return String.join(",", texts);
		}
		return String.valueOf(value);
	}
}
