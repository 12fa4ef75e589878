// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.maps.ISortedMap_;

/** Repository messages (repository access exceptions), the gravest first. */
public interface IMessageSet {

	ISortedSet_<RepositoryAccessException> getMessages();

	boolean isEmpty();

	/** The number of messages. */
	int getSizeHint();

	/** The category all messages have; null when they have different ones or there are none. */
	ExceptionCategory getUniqueCategory();

	/** The gravest level of the messages; null when there are none. */
	ExceptionLevel getHighestLevel();

	/** The level all messages have; null when they have different ones or there are none. */
	ExceptionLevel getUniqueLevel();

	/** The messages by level (least grave first) and category. */
	ISortedMap_<ExceptionLevel, ? extends ISortedMap_<ExceptionCategory, ? extends ISortedSet_<RepositoryAccessException>>> getCategorized();
}
