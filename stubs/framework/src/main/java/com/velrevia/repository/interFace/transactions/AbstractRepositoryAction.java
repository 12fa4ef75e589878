// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions;

/** A modification of the repository data, executed as (part of) a transaction. */
public abstract class AbstractRepositoryAction {
}
