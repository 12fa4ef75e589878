/*
 * Builds a frontend-side view of a repository type manager. The constructor turns data type
 * registrations into frontend data types, collects their exception types, creates one frontend
 * module type for each repository module type, and loads the base declarations and then any
 * supplied declarations into those module types. Last, it registers itself on the repository type
 * manager's listener manager under a static key, which is how the static lookup finds it. Lookups
 * for the finer-grained types climb to the owning module type and then step back down through each
 * level. Exceptions are matched by walking up their class hierarchy, and object labels come from
 * declared text and icons or from name, ID and type fallbacks.
 */
package com.velrevia.frontend.definition.lib.implementation.type.manager;

import com.velrevia.frontend.definition.lib.implementation.lib.BaseFrontendDeclaration;
import com.velrevia.frontend.definition.lib.implementation.lib.BaseFrontendDeclarations;
import com.velrevia.frontend.definition.lib.implementation.type.FrontendAttributeSetType;
import com.velrevia.frontend.definition.lib.implementation.type.FrontendModuleType;
import com.velrevia.frontend.definition.lib.implementation.type.FrontendObjectType;
import com.velrevia.frontend.definition.lib.implementation.type.FrontendPropertyType;
import com.velrevia.frontend.definition.lib.implementation.type.FrontendRelationContributionType;
import com.velrevia.frontend.definition.lib.implementation.type.FrontendRelationType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendModuleTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.IFrontendDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.IFrontendNonLocalizedModuleTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.Icon;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.LabelCreationContext;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.Text;
import com.velrevia.frontend.definition.lib.interFace.exception.IFrontendException;
import com.velrevia.frontend.definition.lib.interFace.label.ExpiringFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IExpiringFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendAttributeSetType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendModuleType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationContributionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.collections.IListIterator_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.lib.listener.IDisposeListener;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.lib.listener.ListenerManager;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.RepositoryObjectTypes;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryDataTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerListener;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * implementation of the frontend type manager
 */
public class FrontendTypeManager implements IFrontendTypeManager, IRepositoryTypeManagerListener {
	
	/**
	 * Shared by every instance: the constructor registers under this key and dispose removes under
	 * it, so the static lookup finds whichever manager is currently attached to a given repository
	 * type manager.
	 */
	private static final ListenerKey LISTENER_KEY = new ListenerKey();
	
	/**
	 * Retrieves the manager attached to the repository type manager and checks that it is not
	 * null. It fails before a manager has been constructed for that repository type manager or
	 * after it has been disposed. The cast relies on the listener stored under this key being a
	 * frontend type manager.
	 */
	public static IFrontendTypeManager getFrontendTypeManager(IRepositoryTypeManagerRO repositoryTypeManager){
		IFrontendTypeManager frontendTypeManager = (IFrontendTypeManager) repositoryTypeManager.getListenerManager().getListener(LISTENER_KEY);
		Assert.checkArgumentBeeingNotNull(frontendTypeManager);
		return frontendTypeManager;
	}
	
	
	private final IRepositoryTypeManagerRO repositoryTypeManager;
	/**
	 * Holds the dispose listeners handed out through getListenerManager; dispose shuts it down
	 * before detaching from the repository side.
	 */
	private final ListenerManager<IDisposeListener> listenerManager = new ListenerManager<IDisposeListener>();
	private final Locale repositoryLocale;
	
	/**
	 * Filled once in the constructor from getAllModuleTypes and never changed afterwards. Every
	 * other type lookup starts here, and a module type that is not in the list gets null.
	 */
	private final Map<IRepositoryModuleType, FrontendModuleType> repositoryModuleType2frontendModuleType;
	
	/**
	 * The values are typed Object but only IFrontendDataType instances are stored, which
	 * getFrontendDataType relies on when it casts. Keys are compared with the data type ID hasher
	 * rather than plain equals.
	 */
	private final IMap_<IRepositoryDataTypeID, Object> repositoryDataTypeID2FrontendDataType;
	/**
	 * Keyed by the concrete exception class. Data type registrations only add a class the first
	 * time it appears, while base exception registrations are put later without a check and so
	 * override them.
	 */
	private final Map<Class<? extends Exception>, IFrontendExceptionType> repositoryExceptionType2FrontendExceptionType;
	
	/**
	 * frontendDeclaration may be null, but dataTypeRegistratrions is dereferenced at once. The
	 * order of the steps below matters because the registrations and module types receive this
	 * instance while it is only partly built.
	 */
	public FrontendTypeManager(final IRepositoryTypeManagerRO repositoryTypeManager, final IFrontendDeclaration frontendDeclaration, final Locale repositoryLocale, ICollection_<IFrontendDataTypeRegistration> dataTypeRegistratrions) {
		
		Assert.checkArgumentBeeingNotNull(repositoryTypeManager);
		Assert.checkArgumentBeeingNotNull(repositoryLocale);
		
		this.repositoryTypeManager = repositoryTypeManager;
		this.repositoryLocale = repositoryLocale;
		
		
		repositoryExceptionType2FrontendExceptionType = new HashMap<Class<? extends Exception>, IFrontendExceptionType>();
		
		// Sized to the number of registrations, since each one adds exactly one entry.
		final IMapRW_<IRepositoryDataTypeID, Object> repositoryDataTypeID2FrontendDataTypeRW = new HashMap_<IRepositoryDataTypeID, Object>(dataTypeRegistratrions.size(), IRepositoryDataTypeID.IS_EQUAL_DATA_TYPE_ID_HASHER);
		
		/* load data types */ {
			IIterator_<IFrontendDataTypeRegistration> dataTypeRegistrationIterator = dataTypeRegistratrions.iterator();
			
			while(dataTypeRegistrationIterator.hasNext()){
				IFrontendDataTypeRegistration dataTypeRegistration = dataTypeRegistrationIterator.next();
				// The registration receives this manager before the data type map field and the
				// module type map are assigned. A registration that calls getFrontendDataType or a
				// module type lookup at this point would read a null field.
				IFrontendDataType frontendDataType = dataTypeRegistration.createFrontendDataType(this);
				repositoryDataTypeID2FrontendDataTypeRW.put(frontendDataType.getRepositoryDataType().getRepositoryDataTypeID(), frontendDataType);
				
				
				IIterator_<IFrontendExceptionTypeRegistration> iteratorFETypeRegistrations = frontendDataType.getFrontendExceptionTypeRegistrations().iterator();
				while(iteratorFETypeRegistrations.hasNext()){
					final IFrontendExceptionTypeRegistration frontendExceptionTypeRegistration = iteratorFETypeRegistrations.next();
					final IFrontendExceptionType frontendExceptionType = frontendExceptionTypeRegistration.createFrontendExceptionType(this);
					// The first exception type registered for a class is kept, and later data
					// types that register the same class are ignored.
					if(!repositoryExceptionType2FrontendExceptionType.containsKey(frontendExceptionType.getRepositoryExceptionType())){
						repositoryExceptionType2FrontendExceptionType.put(frontendExceptionType.getRepositoryExceptionType(), frontendExceptionType);
					}
				}
			}
		}
		
		// The read-only field is assigned only after every data type has been loaded.
		repositoryDataTypeID2FrontendDataType = repositoryDataTypeID2FrontendDataTypeRW;
		
		// getRepositoryTypeManager returns the field assigned above, so this is the same manager
		// that was passed in.
		final IList_<? extends IRepositoryModuleType> allRepositoryModuleTypes = getRepositoryTypeManager().getAllModuleTypes();
		
		repositoryModuleType2frontendModuleType = new HashMap<IRepositoryModuleType, FrontendModuleType>(allRepositoryModuleTypes.size());
		
		{
			
			for(IListIterator_<? extends IRepositoryModuleType> moduleTypeIterator = allRepositoryModuleTypes.iterator();moduleTypeIterator.hasNext();){
				final IRepositoryModuleType repositoryModuleType = moduleTypeIterator.next();
				
				// Each module type is built with this manager, so from here on it can resolve
				// module types through the fully built data type map.
				final FrontendModuleType frontendModuleType = new FrontendModuleType(this, repositoryModuleType);
				
				repositoryModuleType2frontendModuleType.put(repositoryModuleType, frontendModuleType);
			}
		}
		
		final IRepositoryModuleType rootRepositoryModuleType = repositoryTypeManager.getRootModuleType();
		// The root module type must be among the types from getAllModuleTypes; otherwise this
		// returns null and loading the base declarations fails.
		final FrontendModuleType rootFrontendModuleType = getFrontendModuleTypeImplementation(rootRepositoryModuleType);
		
		{
			
			// Base declarations go into the root module type before any caller-supplied
			// declarations, so the supplied ones are always loaded on top of them.
			for(IIterator_<BaseFrontendDeclaration> baseFrontendDeclarationIterator = BaseFrontendDeclarations.BASE_FRONTEND_DECLARATIONS.iterator();baseFrontendDeclarationIterator.hasNext();){
				final BaseFrontendDeclaration baseFrontendDeclaration = baseFrontendDeclarationIterator.next();
				
				rootFrontendModuleType.loadDeclaration(baseFrontendDeclaration);
			}
		}
		
		{
			// Base exception types are created only after all module types exist, and unlike the
			// data type exception types they overwrite any existing entry for the same class.
			for(IIterator_<IFrontendExceptionTypeRegistration> exceptionTypeRegistrationIterator = BaseFrontendDeclarations.BASE_FRONTEND_EXCEPTION_TYPE_REGISTRATIONS.iterator();exceptionTypeRegistrationIterator.hasNext();){
				final IFrontendExceptionTypeRegistration exceptionTypeRegistration = exceptionTypeRegistrationIterator.next();
				final IFrontendExceptionType frontendExceptionType = exceptionTypeRegistration.createFrontendExceptionType(this);
				repositoryExceptionType2FrontendExceptionType.put(frontendExceptionType.getRepositoryExceptionType(), frontendExceptionType);
			}
		}
		
		// A null declaration leaves only the base declarations loaded.
		if(frontendDeclaration != null) {
			
			{
				
				for(IIterator_<IEntry_<? extends IRepositoryModuleType, ? extends IFrontendNonLocalizedModuleTypeDeclaration>> entryIterator = frontendDeclaration.getNonLocalizedModuleTypeDeclarations().iterator(); entryIterator.hasNext(); ){
					final IEntry_<? extends IRepositoryModuleType, ? extends IFrontendNonLocalizedModuleTypeDeclaration> entry = entryIterator.next();
					final IRepositoryModuleType repositoryModuleType = entry.getKey();
					final IFrontendNonLocalizedModuleTypeDeclaration frontendNonLocalizedModuleTypeDeclaration = entry.getValue();
					
					ICollection_<FrontendModuleTypeDeclaration> allFrontendModuleTypeDeclarations = frontendNonLocalizedModuleTypeDeclaration.getFrontendModuleTypeDeclarations();
					
					for(IIterator_<FrontendModuleTypeDeclaration> frontendModuleTypeDeclarationIterator = allFrontendModuleTypeDeclarations.iterator(); frontendModuleTypeDeclarationIterator.hasNext(); ){
						final FrontendModuleTypeDeclaration frontendModuleTypeDeclaration = frontendModuleTypeDeclarationIterator.next();
						
						// The repository module type in the entry has to be one of the registered
						// module types, or this lookup yields null.
						final FrontendModuleType moduleType = getFrontendModuleTypeImplementation(repositoryModuleType);
						
						moduleType.loadDeclaration(frontendModuleTypeDeclaration);
					}
				}
			}
		}
		
		
		// Registration comes last, so getFrontendTypeManager can only find a manager whose
		// construction has completed.
		repositoryTypeManager.getListenerManager().addListener(LISTENER_KEY, this);
	}
	
	@Override
	public ListenerManager<IDisposeListener> getListenerManager() {
		return this.listenerManager;
	}
	
	
	@Override
	public IRepositoryTypeManagerRO getRepositoryTypeManager() {
		return this.repositoryTypeManager;
	}
	
	@Override
	public Locale getRepositoryLocale() {
		return this.repositoryLocale;
	}
	
	// *** types
	
	public FrontendModuleType getFrontendModuleTypeImplementation(final IRepositoryModuleType repositoryModuleType) {
		
		// Returns null for a module type that was not in getAllModuleTypes when this manager was
		// built.
		return this.repositoryModuleType2frontendModuleType.get(repositoryModuleType);
	}
	
	/**
	 * Finds the owning module type and lets the frontend module type resolve the object type
	 * within it.
	 */
	public FrontendObjectType getFrontendObjectTypeImplementation(final IRepositoryObjectType repositoryObjectType) {
		
		final IRepositoryModuleType repositoryModuleType = repositoryObjectType.getModuleType();
		final FrontendModuleType frontendModuleType = getFrontendModuleTypeImplementation(repositoryModuleType);
		final FrontendObjectType frontendObjectType = frontendModuleType.getFrontendObjectTypeImplementation(repositoryObjectType);
		
		return frontendObjectType;
	}
	
	/**
	 * Chains through the object type lookup, so a single call resolves module, object type and
	 * attribute set in turn.
	 */
	public FrontendAttributeSetType getFrontendAttributeSetTypeImplementation(final IRepositoryAttributeSetType repositoryAttributeSetType) {
		
		final IRepositoryObjectType repositoryObjectType = repositoryAttributeSetType.getObjectType();
		final FrontendObjectType frontendObjectType = getFrontendObjectTypeImplementation(repositoryObjectType);
		final FrontendAttributeSetType frontendAttributeSetType = frontendObjectType.getFrontendAttributeSetTypeImplementation(repositoryAttributeSetType);
		
		return frontendAttributeSetType;
	}
	
	/**
	 * Example: a property resolves its attribute set, which resolves its object type, which
	 * resolves its module type from the map; the frontend objects are then looked up in the
	 * reverse order, from module down to property.
	 */
	public FrontendPropertyType getFrontendPropertyTypeImplementation(final IRepositoryPropertyType repositoryPropertyType) {
		
		final IRepositoryAttributeSetType repositoryAttributeSetType = repositoryPropertyType.getAttributeSetType();
		final FrontendAttributeSetType frontendAttributeSetType = getFrontendAttributeSetTypeImplementation(repositoryAttributeSetType);
		final FrontendPropertyType frontendPropertyType = frontendAttributeSetType.getFrontendPropertyTypeImplementation(repositoryPropertyType);
		
		return frontendPropertyType;
	}
	
	/**
	 * Relation types hang directly off a module type, just as object types do.
	 */
	public FrontendRelationType getFrontendRelationTypeImplementation(final ICrossLinkRepositoryRelationType repositoryRelationType) {
		
		final IRepositoryModuleType repositoryModuleType = repositoryRelationType.getModuleType();
		final FrontendModuleType frontendModuleType = getFrontendModuleTypeImplementation(repositoryModuleType);
		final FrontendRelationType frontendRelationType = frontendModuleType.getFrontendRelationTypeImplementation(repositoryRelationType);
		
		return frontendRelationType;
	}
	
	/**
	 * A contribution is found through its related relation type, not through a module type of its
	 * own.
	 */
	public FrontendRelationContributionType getFrontendRelationContributionTypeImplementation(final ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType) {
		
		final ICrossLinkRepositoryRelationType repositoryRelationType = repositoryRelationContributionType.getRelatedRelationType();
		final FrontendRelationType frontendRelationType = getFrontendRelationTypeImplementation(repositoryRelationType);
		final FrontendRelationContributionType frontendRelationContributionType = frontendRelationType.getFrontendRelationContributionTypeImplementation(repositoryRelationContributionType);
		
		return frontendRelationContributionType;
	}
	
	/**
	 * Each public lookup below delegates to the matching implementation method and only narrows
	 * the returned type to the interface.
	 */
	@Override
	public IFrontendModuleType getFrontendModuleType(final IRepositoryModuleType repositoryModuleType) {
		
		return getFrontendModuleTypeImplementation(repositoryModuleType);
	}
	
	@Override
	public IFrontendObjectType getFrontendObjectType(final IRepositoryObjectType repositoryObjectType) {
		
		return getFrontendObjectTypeImplementation(repositoryObjectType);
	}
	
	@Override
	public IFrontendAttributeSetType getFrontendAttributeSetType(final IRepositoryAttributeSetType repositoryAttributeSetType) {
		
		return getFrontendAttributeSetTypeImplementation(repositoryAttributeSetType);
	}
	
	@Override
	public IFrontendPropertyType getFrontendPropertyType(final IRepositoryPropertyType repositoryPropertyType) {
		
		return getFrontendPropertyTypeImplementation(repositoryPropertyType);
	}
	
	@Override
	public IFrontendRelationType getFrontendRelationType(final ICrossLinkRepositoryRelationType repositoryRelationType) {
		
		return getFrontendRelationTypeImplementation(repositoryRelationType);
	}
	
	@Override
	public IFrontendRelationContributionType getFrontendRelationContributionType(final ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType) {
		
		return getFrontendRelationContributionTypeImplementation(repositoryRelationContributionType);
	}
	
	@Override
	public IFrontendDataType getFrontendDataType(IRepositoryDataType repositoryDataType) {
		// The ID is looked up with the map's hasher, so a different IRepositoryDataType instance
		// with an equal ID finds the same frontend data type.
		IRepositoryDataTypeID dataTypeID = repositoryDataType.getRepositoryDataTypeID();
		IFrontendDataType eclipseFrontendDataType = (IFrontendDataType)repositoryDataTypeID2FrontendDataType.getByKey(dataTypeID);
		// A data type that had no registration at construction fails this check instead of
		// returning null.
		Assert.checkArgumentBeeingNotNull(eclipseFrontendDataType);
		return eclipseFrontendDataType;
	}
	
	/**
	 * Disposes this manager's own listeners first and then detaches from the repository type
	 * manager, after which the static lookup no longer finds this manager.
	 */
	public void dispose() {
		
		this.listenerManager.dispose();
		
		this.repositoryTypeManager.getListenerManager().removeListener(LISTENER_KEY);
	}	
	
	/**
	 * Walks from the exception's own class up through its superclasses and uses the first
	 * exception type found. Example: if only Exception is registered, an IllegalStateException
	 * misses, RuntimeException misses, and Exception matches. Some class in the hierarchy must be
	 * registered, or the walk runs past Object to a null class.
	 */
	@Override
	public IFrontendException getFrontendException(Exception e) {
		
		Class<?> classOfException = e.getClass();
		IFrontendExceptionType frontendExeptionType = null;
		do {
			frontendExeptionType = repositoryExceptionType2FrontendExceptionType.get(classOfException);
			if(frontendExeptionType == null) {
				// Only checked when assertions are enabled.
				assert classOfException != null;
				classOfException = classOfException.getSuperclass();
			}
			
		} while(frontendExeptionType == null);
		
		IFrontendException frontendException = frontendExeptionType.getFrontendException(e);
		
		return frontendException;
	}

	/**
	 * Both public overloads wrap their input in a label creation context and share the static
	 * method below.
	 */
	@Override
	public IExpiringFrontendLabel getLabelForObject(IRepositoryObject repositoryObject, PresentationContext presentationContext) {
		LabelCreationContext labelCreationContext = new LabelCreationContext(this, repositoryObject, presentationContext);
		return getLabelForObject(labelCreationContext);
	}
	
	@Override
	public IExpiringFrontendLabel getLabelForObject(IRepositoryObjectSample repositoryObjectSample, PresentationContext userLocale) {
		LabelCreationContext labelCreationContext = new LabelCreationContext(this, repositoryObjectSample, userLocale);
		return getLabelForObject(labelCreationContext);
	}
	
	/**
	 * Builds the label text and icon separately. Each comes from the object type's declared Text
	 * or Icon when one is set, with that declaration's expiry; otherwise it falls back to property
	 * values and the type's own label, with no expiry.
	 */
	private static IExpiringFrontendLabel getLabelForObject(LabelCreationContext labelCreationContext) {
		// The cast assumes that the context's object type is this package's implementation class.
		FrontendObjectType frontendObjectType = (FrontendObjectType)labelCreationContext.getFrontendObjectType();
		IRepositoryObjectType repositoryObjectType = frontendObjectType.getRepositoryObjectType();
		
		// A type without a name property gets NULL_LABEL here, and the same happens below for the
		// ID property.
		IRepositoryPropertyTypeID repositoryNamePropertyTypeID = RepositoryObjectTypes.findNamePropertyTypeID(repositoryObjectType);
		IFrontendLabel fallBackNamePropertyLabel;
		if(repositoryNamePropertyTypeID != null) {
			fallBackNamePropertyLabel = labelCreationContext.getFrontendPropertyValueLabel(repositoryNamePropertyTypeID);
		}
		else {
			fallBackNamePropertyLabel = FrontendLabel.NULL_LABEL;
		}
		
		IRepositoryPropertyTypeID repositoryIDPropertyTypeID = RepositoryObjectTypes.findIDPropertyTypeID(repositoryObjectType);
		IFrontendLabel fallBackIDPropertyLabel;
		if(repositoryIDPropertyTypeID != null) {
			fallBackIDPropertyLabel = labelCreationContext.getFrontendPropertyValueLabel(repositoryIDPropertyTypeID);
		}
		else {
			fallBackIDPropertyLabel = FrontendLabel.NULL_LABEL;
		}
		
		// The object type's own label supplies both the type name used in the text fallback and
		// the icon fallback.
		IFrontendLabel fallBackObjectTypeLabel = labelCreationContext.getFrontendObjectType().getLabel();
		
		String labelText;
		Date expirationDateText;
		IStreamResource labelIcon;
		Date expirationDateIcon;
		
		
		// A declared text replaces the fallback completely, even when name or ID values are
		// available.
		Text text = frontendObjectType.getObjectLabelText();
		if(text != null) {
			labelText = text.getText(labelCreationContext);
			expirationDateText = text.expires(labelCreationContext);
		}
		else {
			String fallbackName = fallBackNamePropertyLabel.getText();
			String fallbackID = fallBackIDPropertyLabel.getText();
			String fallbackObjectType = fallBackObjectTypeLabel.getText();
			
			// Example: name "Pump" with ID "P-7" gives "Pump (P-7)", and name equal to ID "P-7"
			// gives just "P-7".
			if(fallbackName != null && fallbackID != null) {
				if(fallbackName.equals(fallbackID)) {
					labelText = fallbackName;
				}
				else {
					labelText = fallbackName + " (" + fallbackID + ")";
				}
			}
			else if(fallbackName != null && fallbackID == null) {
				labelText = fallbackName;
			}
			else if(fallbackID != null) {
				labelText = fallbackObjectType + " " + fallbackID;
			}
			else {
				labelText = fallbackObjectType;
			}
			// Fallback text carries no expiration date.
			expirationDateText = null;
		}
		
		Icon icon = frontendObjectType.getObjectLabelIcon();
		if(icon != null) {
			labelIcon = icon.getIcon(labelCreationContext);
			expirationDateIcon = icon.expires(labelCreationContext);
		}
		else {
			// Without a declared icon, the 16x16 icon of the object type's label is used, again
			// with no expiration date.
			labelIcon = fallBackObjectTypeLabel.getIcon16x16();
			expirationDateIcon = null;
		}
		
		// Text and icon carry separate expiration dates, so one can expire without the other.
		return new ExpiringFrontendLabel(labelText, expirationDateText, labelIcon, expirationDateIcon);
	}

}
