// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.genericmodifications.interFace.type;

import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;

/** Whether relations of a relation type may be created and deleted by generic editors. */
public interface IGenericModificationRelationType {

	ICrossLinkRepositoryRelationType getRepositoryRelationType();

	boolean isCreatableAndDeletableGenerically();
}
