// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

import com.velrevia.lib.java.collections.IComparator_;
import com.velrevia.lib.java.collections.ISortedSetRW_;
import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.collections.SortedSet_;
import com.velrevia.lib.java.maps.ISortedMapRW_;
import com.velrevia.lib.java.maps.ISortedMap_;
import com.velrevia.lib.java.maps.SortedMap_;

/** Repository messages, ordered by level (gravest first), then category and message text; the same exception is held once. */
public class MessageSet implements IMessageSet {

	private final ISortedSetRW_<RepositoryAccessException> messages = new SortedSet_<RepositoryAccessException>(RepositoryAccessException.COMPARATOR);

	public void add(final RepositoryAccessException message) {
		this.messages.add(message);
	}

	public void addAll(final IMessageSet messageSet) {
		for (final RepositoryAccessException message : messageSet.getMessages()) {
			add(message);
		}
	}

	public void clear() {
		this.messages.clear();
	}

	@Override
	public ISortedSet_<RepositoryAccessException> getMessages() {
		return this.messages;
	}

	@Override
	public boolean isEmpty() {
		return this.messages.isEmpty();
	}

	@Override
	public int getSizeHint() {
		return this.messages.size();
	}

	@Override
	public ExceptionCategory getUniqueCategory() {
		ExceptionCategory category = null;
		for (final RepositoryAccessException message : this.messages) {
			if (category != null && category != message.getExceptionCategory()) {
				return null;
			}
			category = message.getExceptionCategory();
		}
		return category;
	}

	@Override
	public ExceptionLevel getHighestLevel() {
		ExceptionLevel level = null;
		for (final RepositoryAccessException message : this.messages) {
			if (level == null || message.getExceptionLevel().compareTo(level) > 0) {
				level = message.getExceptionLevel();
			}
		}
		return level;
	}

	@Override
	public ExceptionLevel getUniqueLevel() {
		ExceptionLevel level = null;
		for (final RepositoryAccessException message : this.messages) {
			if (level != null && level != message.getExceptionLevel()) {
				return null;
			}
			level = message.getExceptionLevel();
		}
		return level;
	}

	@Override
	public ISortedMap_<ExceptionLevel, ISortedMap_<ExceptionCategory, ISortedSet_<RepositoryAccessException>>> getCategorized() {
		final ISortedMapRW_<ExceptionLevel, ISortedMap_<ExceptionCategory, ISortedSet_<RepositoryAccessException>>> byLevel = new SortedMap_<ExceptionLevel, ISortedMap_<ExceptionCategory, ISortedSet_<RepositoryAccessException>>>(
				ENUM_ORDER);
		for (final RepositoryAccessException message : this.messages) {
			ISortedMapRW_<ExceptionCategory, ISortedSet_<RepositoryAccessException>> byCategory = (ISortedMapRW_<ExceptionCategory, ISortedSet_<RepositoryAccessException>>) byLevel
					.getByKey(message.getExceptionLevel());
			if (byCategory == null) {
				byCategory = new SortedMap_<ExceptionCategory, ISortedSet_<RepositoryAccessException>>(ENUM_ORDER);
				byLevel.put(message.getExceptionLevel(), byCategory);
			}
			ISortedSetRW_<RepositoryAccessException> inCategory = (ISortedSetRW_<RepositoryAccessException>) byCategory.getByKey(message.getExceptionCategory());
			if (inCategory == null) {
				inCategory = new SortedSet_<RepositoryAccessException>(RepositoryAccessException.COMPARATOR);
				byCategory.put(message.getExceptionCategory(), inCategory);
			}
			inCategory.add(message);
		}
		return byLevel;
	}

	private static final IComparator_<Enum<?>> ENUM_ORDER = new IComparator_<Enum<?>>() {

		@Override
		public int sgn(final Enum<?> value1, final Enum<?> value2) {
			return Integer.compare(value1.ordinal(), value2.ordinal());
		}

		@Override
		public int getHashCode(final Enum<?> value) {
			return value.ordinal();
		}
	};
}
