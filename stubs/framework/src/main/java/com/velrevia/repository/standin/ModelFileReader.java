// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySetSample;

/**
 * Reads model files against a type model. Lines (blank lines and text from a '#' that starts a word are ignored):
 * <pre>
 * object &lt;Type&gt; &lt;ID&gt; [parent=&lt;ID&gt;] [category=&lt;key&gt;] [&lt;property&gt;=&lt;value&gt;|&lt;property&gt;="&lt;value with spaces&gt;"]...
 * relation &lt;RelationType&gt; &lt;ID&gt; &lt;ID&gt;
 * </pre>
 * Type, RelationType and property are the short names given to the {@link TypeModelBuilder}; the ID is the value of
 * the type's only ID property; values are read by the property's data type (AbstractRepositoryDataType.createDataFromString).
 * In quotes, \" \\ \n and \t stand for a quote, a backslash, a line break and a tab.
 */
public final class ModelFileReader {

	private static final String PARENT = "parent";
	private static final String CATEGORY = "category";

	private ModelFileReader() {
	}

	public static ModelFile read(final StandinTypeManager typeManager, final Path file) throws IOException, EXModelFileInvalid {
		try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			return read(typeManager, reader);
		}
	}

	public static ModelFile read(final StandinTypeManager typeManager, final Reader reader) throws IOException, EXModelFileInvalid {
		final List<ModelFile.ObjectEntry> objects = new ArrayList<ModelFile.ObjectEntry>();
		final List<ModelFile.RelationEntry> relations = new ArrayList<ModelFile.RelationEntry>();
		final BufferedReader lines = new BufferedReader(reader);
		int lineNumber = 0;
		for (String line = lines.readLine(); line != null; line = lines.readLine()) {
			lineNumber++;
			final List<String> words = split(line, lineNumber);
			if (words.isEmpty()) {
				continue;
			}
			if (words.get(0).equals("object")) {
				objects.add(readObject(typeManager, words, lineNumber));
			} else if (words.get(0).equals("relation")) {
				relations.add(readRelation(typeManager, words, lineNumber));
			} else {
				throw new EXModelFileInvalid(lineNumber, "expected 'object' or 'relation', found '" + words.get(0) + "'");
			}
		}
		return new ModelFile(objects, relations);
	}

	private static ModelFile.ObjectEntry readObject(final StandinTypeManager typeManager, final List<String> words, final int lineNumber) throws EXModelFileInvalid {
		if (words.size() < 3) {
			throw new EXModelFileInvalid(lineNumber, "expected 'object <Type> <ID> [parent=<ID>] [<property>=<value>]...'");
		}
		final StandinObjectType objectType = typeManager.findObjectTypeByShortName(words.get(1));
		if (objectType == null || !objectType.isInstanciable()) {
			throw new EXModelFileInvalid(lineNumber, "unknown object type '" + words.get(1) + "' (known: " + knownObjectTypes(typeManager) + ")");
		}
		if (objectType.getIDAttributeSetType().getPropertyTypes().size() != 1) {
			throw new EXModelFileInvalid(lineNumber, "object type '" + words.get(1) + "' has no single ID property");
		}
		final StandinPropertyType idPropertyType = (StandinPropertyType) objectType.getIDAttributeSetType().getPropertyTypes().iterator().next();
		final String idText = words.get(2);
		final String objectText = objectType.getShortName() + " " + idText;
		final Map<StandinPropertyType, IRepositoryData> values = new LinkedHashMap<StandinPropertyType, IRepositoryData>();
		values.put(idPropertyType, createData(idPropertyType, idText, objectText, lineNumber));
		String parentIDText = null;
		IRepositoryObjectTypeCategoryID categoryID = null;
		for (final String word : words.subList(3, words.size())) {
			final int equalsIndex = word.indexOf('=');
			if (equalsIndex <= 0) {
				throw new EXModelFileInvalid(lineNumber, "expected <property>=<value>, found '" + word + "'");
			}
			final String name = word.substring(0, equalsIndex);
			final String value = word.substring(equalsIndex + 1);
			if (name.equals(PARENT)) {
				parentIDText = value;
			} else if (name.equals(CATEGORY)) {
				categoryID = findCategoryID(objectType, value, lineNumber);
			} else {
				final StandinPropertyType propertyType = objectType.findPropertyTypeByShortName(name);
				if (propertyType == null) {
					throw new EXModelFileInvalid(lineNumber, "object type '" + objectType.getShortName() + "' has no property '" + name + "' (its properties: "
							+ String.join(", ", objectType.getPropertyShortNames()) + ")");
				}
				if (values.containsKey(propertyType)) {
					throw new EXModelFileInvalid(lineNumber, "property '" + name + "' of " + objectText + " is given twice");
				}
				values.put(propertyType, createData(propertyType, value, objectText, lineNumber));
			}
		}
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> idSamples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		idSamples.put(idPropertyType.getRepositoryPropertyTypeID(), new RepositoryPropertySample(values.get(idPropertyType)));
		return new ModelFile.ObjectEntry(lineNumber, objectType, idText, new RepositoryPropertySetSample(idSamples), parentIDText, categoryID, values);
	}

	private static IRepositoryData createData(final StandinPropertyType propertyType, final String text, final String objectText, final int lineNumber) throws EXModelFileInvalid {
		try {
			return propertyType.getDataType().createDataFromString(text);
		} catch (final RuntimeException e) {
			throw new EXModelFileInvalid(lineNumber, "'" + text + "' is no value of property '" + propertyType.getShortName() + "' of " + objectText + " ("
					+ propertyType.getDataType() + (e.getMessage() == null ? "" : ": " + e.getMessage()) + ")");
		}
	}

	private static IRepositoryObjectTypeCategoryID findCategoryID(final StandinObjectType objectType, final String key, final int lineNumber) throws EXModelFileInvalid {
		final List<String> keys = new ArrayList<String>();
		for (final StandinObjectTypeCategory category : objectType.getObjectTypeCategories()) {
			if (category.getObjectTypeCategoryID().toCanonicalString().equals(key)) {
				return category.getObjectTypeCategoryID();
			}
			keys.add(category.getObjectTypeCategoryID().toCanonicalString());
		}
		throw new EXModelFileInvalid(lineNumber, "object type '" + objectType.getShortName() + "' has no category '" + key + "' (its categories: " + String.join(", ", keys) + ")");
	}

	private static ModelFile.RelationEntry readRelation(final StandinTypeManager typeManager, final List<String> words, final int lineNumber) throws EXModelFileInvalid {
		if (words.size() != 4) {
			throw new EXModelFileInvalid(lineNumber, "expected 'relation <RelationType> <ID> <ID>'");
		}
		final StandinRelationType relationType = typeManager.findRelationTypeByShortName(words.get(1));
		if (relationType == null || !relationType.isInstanciable()) {
			final List<String> known = new ArrayList<String>();
			for (final StandinRelationType type : typeManager.getAllRelationTypes()) {
				if (type.isInstanciable() && type.getShortName() != null) {
					known.add(type.getShortName());
				}
			}
			throw new EXModelFileInvalid(lineNumber, "unknown relation type '" + words.get(1) + "' (known: " + String.join(", ", known) + ")");
		}
		if (relationType.getAllRelationContributionTypes().size() != 2) {
			throw new EXModelFileInvalid(lineNumber, "relation type '" + words.get(1) + "' has not two roles");
		}
		return new ModelFile.RelationEntry(lineNumber, relationType, new ArrayList<String>(words.subList(2, 4)));
	}

	private static String knownObjectTypes(final StandinTypeManager typeManager) {
		final List<String> known = new ArrayList<String>();
		for (final StandinObjectType objectType : typeManager.getAllObjectTypes()) {
			if (objectType.isInstanciable() && objectType.getShortName() != null && objectType.getIDAttributeSetType().getPropertyTypes().size() == 1) {
				known.add(objectType.getShortName());
			}
		}
		return String.join(", ", known);
	}

	/** The words of a line; quotes group (and are removed), a word starting with '#' ends the line. */
	static List<String> split(final String line, final int lineNumber) throws EXModelFileInvalid {
		final List<String> words = new ArrayList<String>();
		StringBuilder word = null;
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			final char character = line.charAt(i);
			if (quoted) {
				if (character == '"') {
					quoted = false;
				} else if (character == '\\' && i + 1 < line.length()) {
					final char escaped = line.charAt(++i);
					word.append(escaped == 'n' ? '\n' : escaped == 't' ? '\t' : escaped);
				} else {
					word.append(character);
				}
			} else if (Character.isWhitespace(character)) {
				if (word != null) {
					words.add(word.toString());
					word = null;
				}
			} else {
				if (word == null) {
					if (character == '#') {
						break;
					}
					word = new StringBuilder();
				}
				if (character == '"') {
					quoted = true;
				} else {
					word.append(character);
				}
			}
		}
		if (quoted) {
			throw new EXModelFileInvalid(lineNumber, "a quote is not closed");
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}
}
