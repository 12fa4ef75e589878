// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin.imports;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelation;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelationContribution;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelationContributionTypeForImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelationType;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IObject;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;

/** The imported relations of one (instanciable) relation type, and the contribution types of imported objects that hold relation creation requests. */
final class StandinImportedRelationType implements ICrossLinkRelationType {

	/** A relation line of the model file; imported (import flag set) unless the user clears the flag. */
	final class Relation implements ICrossLinkRelation {

		/** role ID (canonical string) to the related object, in the order of the roles */
		private final Map<String, ICrossLinkRelationContribution> contributions = new LinkedHashMap<String, ICrossLinkRelationContribution>();
		private boolean importFlag = true;

		void addRelatedObject(final IRepositoryRelationContributionRoleID roleID, final IObject object) {
			this.contributions.put(roleID.toCanonicalString(), () -> object);
		}

		@Override
		public StandinImportedRelationType getRelationType() {
			return StandinImportedRelationType.this;
		}

		@Override
		public ICrossLinkRelationContribution getRelationContribution(final IRepositoryRelationContributionRoleID roleID) {
			return this.contributions.get(roleID.toCanonicalString());
		}

		@Override
		public boolean getImportFlag() {
			return this.importFlag;
		}

		@Override
		public void setImportFlag(final boolean importFlag) throws EXNotReproducibleSnapshot {
			this.importFlag = importFlag;
			StandinImportedRelationType.this.job.fireChanged();
		}
	}

	private final StandinImportJob job;
	private final ICrossLinkRepositoryRelationType relationType;
	private final List<ICrossLinkRelation> relations = new ArrayList<ICrossLinkRelation>();
	private final List<ICrossLinkRelationContributionTypeForImportedObject> contributionTypes = new ArrayList<ICrossLinkRelationContributionTypeForImportedObject>();

	StandinImportedRelationType(final StandinImportJob job, final ICrossLinkRepositoryRelationType relationType) {
		this.job = job;
		this.relationType = relationType;
	}

	Relation addRelation() {
		final Relation relation = new Relation();
		this.relations.add(relation);
		return relation;
	}

	void addContributionType(final ICrossLinkRelationContributionTypeForImportedObject contributionType) {
		this.contributionTypes.add(contributionType);
	}

	@Override
	public ICrossLinkRepositoryRelationType getRelationType() {
		return this.relationType;
	}

	@Override
	public Collection<ICrossLinkRelation> getRelations() {
		return this.relations;
	}

	@Override
	public Collection<ICrossLinkRelationContributionTypeForImportedObject> getRelationContributionTypesForImportedObjects() {
		return this.contributionTypes;
	}
}
