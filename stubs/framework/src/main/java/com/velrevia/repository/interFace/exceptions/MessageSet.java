// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

import com.velrevia.lib.java.collections.IComparator_;
import com.velrevia.lib.java.collections.ISortedSetRW_;
import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.collections.SortedSet_;

/** Repository messages, ordered by level (gravest first), then category and message text; the same exception is held once. */
public class MessageSet implements IMessageSet {

	private static final IComparator_<RepositoryAccessException> ORDER = new IComparator_<RepositoryAccessException>() {

		@Override
		public int sgn(final RepositoryAccessException exception1, final RepositoryAccessException exception2) {
			int sgn = exception2.getExceptionLevel().compareTo(exception1.getExceptionLevel());
			if (sgn == 0) {
				sgn = exception1.getExceptionCategory().compareTo(exception2.getExceptionCategory());
			}
			if (sgn == 0) {
				sgn = String.valueOf(exception1.getMessage()).compareTo(String.valueOf(exception2.getMessage()));
			}
			if (sgn == 0) {
				sgn = Integer.compare(System.identityHashCode(exception1), System.identityHashCode(exception2));
			}
			return Integer.signum(sgn);
		}

		@Override
		public int getHashCode(final RepositoryAccessException exception) {
			return System.identityHashCode(exception);
		}
	};

	private final ISortedSetRW_<RepositoryAccessException> messages = new SortedSet_<RepositoryAccessException>(ORDER);

	public void add(final RepositoryAccessException message) {
		this.messages.add(message);
	}

	public void addAll(final IMessageSet messageSet) {
		for (final RepositoryAccessException message : messageSet.getMessages()) {
			add(message);
		}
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
}
