// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;

/**
 * A model file as read by {@link ModelFileReader}: its object and relation lines with types, properties and values
 * resolved against a type model (IDs of other objects are kept as text; {@link StandinRepository#loadModel} resolves them).
 */
public final class ModelFile {

	/** A line "object &lt;Type&gt; &lt;ID&gt; [parent=&lt;ID&gt;] [category=&lt;key&gt;] [&lt;property&gt;=&lt;value&gt;]...". */
	public static final class ObjectEntry {

		private final int lineNumber;
		private final StandinObjectType objectType;
		private final String idText;
		private final IRepositoryPropertySetSample objectID;
		private final String parentIDText;
		private final IRepositoryObjectTypeCategoryID categoryID;
		private final Map<StandinPropertyType, IRepositoryData> values;

		ObjectEntry(final int lineNumber, final StandinObjectType objectType, final String idText, final IRepositoryPropertySetSample objectID, final String parentIDText,
				final IRepositoryObjectTypeCategoryID categoryID, final Map<StandinPropertyType, IRepositoryData> values) {
			this.lineNumber = lineNumber;
			this.objectType = objectType;
			this.idText = idText;
			this.objectID = objectID;
			this.parentIDText = parentIDText;
			this.categoryID = categoryID;
			this.values = Collections.unmodifiableMap(values);
		}

		public int getLineNumber() {
			return this.lineNumber;
		}

		public StandinObjectType getObjectType() {
			return this.objectType;
		}

		/** The ID as written (the value of the type's only ID property). */
		public String getIDText() {
			return this.idText;
		}

		/** The object ID (sample of the ID attribute set). */
		public IRepositoryPropertySetSample getObjectID() {
			return this.objectID;
		}

		/** The ID of the parent as written; null when the line names none (a child of the root object). */
		public String getParentIDText() {
			return this.parentIDText;
		}

		/** The object type category; null for the default category. */
		public IRepositoryObjectTypeCategoryID getCategoryID() {
			return this.categoryID;
		}

		/** The values the line gives (the ID property's too), by property type of the object type, in the order written; not checked yet. */
		public Map<StandinPropertyType, IRepositoryData> getValues() {
			return this.values;
		}
	}

	/** A line "relation &lt;RelationType&gt; &lt;ID&gt; &lt;ID&gt;": the objects in the order of the relation type's roles. */
	public static final class RelationEntry {

		private final int lineNumber;
		private final StandinRelationType relationType;
		private final List<String> idTexts;

		RelationEntry(final int lineNumber, final StandinRelationType relationType, final List<String> idTexts) {
			this.lineNumber = lineNumber;
			this.relationType = relationType;
			this.idTexts = Collections.unmodifiableList(idTexts);
		}

		public int getLineNumber() {
			return this.lineNumber;
		}

		/** An instanciable relation type. */
		public StandinRelationType getRelationType() {
			return this.relationType;
		}

		/** The IDs of the related objects as written, one per role in the order of getRelationType().getAllRelationContributionTypes(). */
		public List<String> getIDTexts() {
			return this.idTexts;
		}
	}

	private final List<ObjectEntry> objects;
	private final List<RelationEntry> relations;

	ModelFile(final List<ObjectEntry> objects, final List<RelationEntry> relations) {
		this.objects = Collections.unmodifiableList(objects);
		this.relations = Collections.unmodifiableList(relations);
	}

	/** The object lines in the order written. */
	public List<ObjectEntry> getObjects() {
		return this.objects;
	}

	/** The relation lines in the order written. */
	public List<RelationEntry> getRelations() {
		return this.relations;
	}
}
