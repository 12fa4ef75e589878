// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.file;

public interface IRepositoryFileID {
	String toCanonicalString();
}
