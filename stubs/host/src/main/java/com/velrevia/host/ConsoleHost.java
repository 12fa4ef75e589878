// Stand-in for the VELREVIA host program: a console program that starts the plug-ins, opens the sample repository
// with a model file and runs the plug-ins' jobs as commands read from standard input.
package com.velrevia.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.velrevia.frontend.definition.lib.implementation.declaration.FrontendDeclarationImplementationDescription;
import com.velrevia.frontend.definition.lib.implementation.declaration.FrontendDeclarationModuleManagerFactoryParameter;
import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.declaration.IFrontendDeclaration;
import com.velrevia.frontend.definition.lib.interFace.label.FrontendLabels;
import com.velrevia.frontend.definition.lib.interFace.label.IExpiringFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.frontend.definition.lib.plugin.extensionpoints.FrontendDataTypeExtensionPoint;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryTreeViewModelAccessAgent;
import com.velrevia.frontend.eclipse.interFace.repositoryproviders.DTRepositoryInterface;
import com.velrevia.frontend.eclipse.interFace.repositoryproviders.EclipseFrontendRepositoryObjectReference;
import com.velrevia.frontend.eclipse.interFace.repositoryproviders.EclipseFrontendRepositoryReference;
import com.velrevia.frontend.eclipse.interFace.repositoryproviders.RepositoryInterfaceManager;
import com.velrevia.lib.codec.data.codecs.ram.RAMData;
import com.velrevia.lib.codec.data.codecs.ram.RAMDataCoDecForData;
import com.velrevia.lib.extensioning.Bundles;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.treeviews.ITreeViewFilterRule;
import com.velrevia.lib.ui.treeviews.ITreeViewListener;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.standin.ModelFileReader;
import com.velrevia.repository.standin.StandinObject;
import com.velrevia.repository.standin.StandinRepository;

public final class ConsoleHost {

	/** The bundles the host starts, as Eclipse's config.ini lists them. */
	static final String[] BUNDLES = {"com.velrevia.frontend.definition.lib", "com.velrevia.frontend.definition.cockpit.frame",
		"com.velrevia.frontend.eclipse.interFace", "com.velrevia.host"};

	/** Where the tree command looks for a filter rule given by its simple class name. */
	private static final String[] FILTER_RULE_PACKAGES = {"", "com.velrevia.frontend.definition.lib.ui.treeviews.rules.",
		"com.velrevia.frontend.definition.cockpit.frame.treeview."};

	private final PrintStream out;
	private final PresentationContext presentationContext = new PresentationContext(Locale.ENGLISH, TimeZone.getTimeZone("UTC"));
	private final StandinRepository repository;
	private final IFrontendTypeManager frontendTypeManager;
	private final RepositoryTreeViewModelAccessAgent treeView;
	/** The command groups of the later jobs; each answers false to a command that is not its own. */
	private final List<ICommands> commands = new ArrayList<>();

	/** A group of the host's commands. */
	interface ICommands {
		boolean execute(String[] words) throws Exception;
	}

	public ConsoleHost(final Path modelFile, final PrintStream out) throws Exception {
		this.out = out;
		Bundles.start(BUNDLES);
		this.repository = StandinRepository.open(SampleTypeModel.build(),
				new FrontendDeclarationImplementationDescription(new FrontendDeclarationModuleManagerFactoryParameter()));
		this.frontendTypeManager = new FrontendTypeManager(this.repository.getTypeManager(), (IFrontendDeclaration) this.repository.getModuleManager(), Locale.ENGLISH,
				FrontendDataTypeExtensionPoint.getInstance().getFrontendDataTypeRegistrations());
		this.repository.loadModel(ModelFileReader.read(this.repository.getTypeManager(), modelFile));
		SampleRepositoryProvider.register(this.repository);
		this.treeView = new RepositoryTreeViewModelAccessAgent(this.repository);
		this.treeView.setPresentationContext(this.presentationContext);
		this.treeView.setupTreeViewListener(new ITreeViewListener() {
			@Override
			public void treeViewChanged() {
				ConsoleHost.this.out.println("(tree view changed)");
			}

			@Override
			public void treeViewHasNewExparationTime(final long timeOfRefresh) {
			}

			@Override
			public void treeViewIsShuttingDown(final IRepositoryInterfaceRO repositoryInterface) {
			}
		});
		this.commands.add(new ViewCommands(this));
		this.commands.add(new EditorCommands(this));
		this.commands.add(new ImportCommands(this));
	}

	/** Runs the commands, one a line, up to "quit" or the end of the input. */
	public void run(final BufferedReader in) throws Exception {
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			line = line.trim();
			if (line.equals("quit")) {
				break;
			}
			if (!line.isEmpty() && !line.startsWith("#")) {
				execute(line.split("\\s+"));
			}
		}
	}

	private void execute(final String[] words) {
		try {
			switch (words[0]) {
			case "show":
				show(argument(words, 1));
				break;
			case "tree":
				tree(filterRule(argument(words, 1)), this.treeView.getInvisibleRoot(), "");
				break;
			case "ref":
				ref(findObject(argument(words, 1)));
				break;
			case "ref-find":
				final EclipseFrontendRepositoryReference found = new EclipseFrontendRepositoryReference(
						new RepositoryInterfaceManager().getRepositoryInterface(new EclipseFrontendRepositoryReference(argument(words, 1), argument(words, 2))));
				this.out.println("repository type " + found.getRepositoryTypeID() + ", repository " + found.getRepositoryID());
				break;
			default:
				for (final ICommands group : this.commands) {
					if (group.execute(words)) {
						return;
					}
				}
				throw new IllegalArgumentException("unknown command " + words[0]);
			}
		}
		catch (final IllegalArgumentException e) {
			this.out.println("error: " + e.getMessage());
		}
		catch (final Exception e) {
			this.out.println("error: " + getMessage(e));
		}
	}

	PrintStream getOut() {
		return this.out;
	}

	PresentationContext getPresentationContext() {
		return this.presentationContext;
	}

	StandinRepository getRepository() {
		return this.repository;
	}

	IFrontendTypeManager getFrontendTypeManager() {
		return this.frontendTypeManager;
	}

	/** The exception's message as the project makes it. */
	String getMessage(final Exception e) {
		return this.frontendTypeManager.getFrontendException(e).getExceptionMessage(this.presentationContext);
	}

	static String argument(final String[] words, final int index) {
		if (words.length <= index) {
			throw new IllegalArgumentException(words[0] + ": argument " + index + " missing");
		}
		return words[index];
	}

	IRepositoryObject findObject(final String id) {
		final IRepositoryObject object = this.repository.openCurrentSnapshot().findObjectByID(id);
		if (object == null) {
			throw new IllegalArgumentException("no object with ID " + id);
		}
		return object;
	}

	/** show ID: the object's label and each of its properties as the frontend shows them. */
	private void show(final String id) throws Exception {
		final IRepositoryObject object = findObject(id);
		final IExpiringFrontendLabel label = this.frontendTypeManager.getLabelForObject(object, this.presentationContext);
		this.out.println(label.getText() + " [" + iconName(label.getIcon16x16()) + "]" + (label.expires() == null ? "" : " expires " + format(label.expires())));
		for (final IRepositoryAttributeSetType attributeSetType : object.getObjectType().getAttributeSetTypes()) {
			for (final IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
				final IRepositoryProperty property = object.getAttributeSet(attributeSetType).getProperty(propertyType);
				final IFrontendLabel valueLabel = FrontendLabels.getLabelForValue(property, this.presentationContext);
				this.out.println("  " + this.frontendTypeManager.getFrontendPropertyType(propertyType).getLabel().getText() + ": " + valueLabel.getText());
			}
		}
	}

	private static ITreeViewFilterRule filterRule(final String name) throws ReflectiveOperationException {
		for (final String filterRulePackage : FILTER_RULE_PACKAGES) {
			try {
				return (ITreeViewFilterRule) Class.forName(filterRulePackage + name).getDeclaredConstructor().newInstance();
			}
			catch (final ClassNotFoundException notInThisPackage) {
				// try the next package
			}
		}
		throw new IllegalArgumentException("no filter rule " + name);
	}

	/** tree RULE: the tree view's nodes below the given one as the rule filters them (1 show, 2 skip, else hide). */
	private void tree(final ITreeViewFilterRule rule, final Object parentNode, final String indent) {
		if (!this.treeView.hasChildNodes(parentNode)) {
			return;
		}
		for (final Object node : this.treeView.getChildNodes(parentNode)) {
			final int code = rule.check(node, this.treeView);
			if (code == 1) {
				this.out.println(indent + this.treeView.getNodeText(node) + " [" + iconName(this.treeView.getNodeImage(node)) + "]");
				tree(rule, node, indent + "  ");
			}
			else if (code == 2) {
				tree(rule, node, indent);
			}
		}
	}

	/** ref ID: the object's repository reference through the providers, the serialized repository read back, two references compared. */
	private void ref(final IRepositoryObject object) throws Exception {
		final EclipseFrontendRepositoryObjectReference reference = new EclipseFrontendRepositoryObjectReference(object);
		this.out.println("repository type " + reference.getRepositoryTypeID() + ", repository " + reference.getRepositoryID() + ", object "
				+ reference.getRepositoryObjectReference().getObjectTypeID().toCanonicalString() + " " + ((StandinObject) object).getIDText());
		final RAMData serialized = RAMDataCoDecForData.encodeIntoRAMData(DTRepositoryInterface.getInstance(), this.repository);
		final Object readBack = RAMDataCoDecForData.decodeFromRAMData(DTRepositoryInterface.getInstance(), serialized);
		this.out.println("serialized " + serialized + ", read back the same repository: " + (readBack == this.repository));
		final RepositoryInterfaceManager manager = new RepositoryInterfaceManager();
		final Object repositoryReference = manager.getRepositoryInterfaceReference(this.repository);
		this.out.println("references equal: " + manager.areRepositoryInterfaceReferencesEqual(repositoryReference, reference) + ", same hash: "
				+ (manager.getHashCodeForRepositoryInterfaceReference(repositoryReference) == manager.getHashCodeForRepositoryInterfaceReference(reference)));
	}

	private static String iconName(final IStreamResource icon) {
		return icon == null ? "no icon" : icon.getName();
	}

	private static String format(final Date date) {
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm 'UTC'", Locale.ENGLISH);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	public static void main(final String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar console-host.jar <model file>");
			System.exit(2);
		}
		final ConsoleHost host = new ConsoleHost(Paths.get(args[0]), System.out);
		host.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}
}
