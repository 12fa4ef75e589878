// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.declaration.type.attributeset;

import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;

public interface IRepositoryAttributeSetTypeID extends IRepositoryDeclarationItemID {
}
