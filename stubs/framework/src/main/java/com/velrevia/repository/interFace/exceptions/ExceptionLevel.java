// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

/** How grave a repository message is, from least to most grave. */
public enum ExceptionLevel {
	INFORMATION, WARNING, EXCEPTION
}
