// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.declaration.type;

import com.velrevia.repository.interFace.declaration.data.key.KeySegment;

/** The name space of the platform's own declarations (first key segment of their IDs). */
public interface IARCWAYPlatformNameSpace {

	public static final KeySegment VELREVIA_PLATFORM_NAMESPACE = new KeySegment("velrevia");
}
