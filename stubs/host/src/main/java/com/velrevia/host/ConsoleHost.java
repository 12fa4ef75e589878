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
import java.util.Date;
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
import com.velrevia.lib.extensioning.Bundles;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.standin.ModelFileReader;
import com.velrevia.repository.standin.StandinRepository;

public final class ConsoleHost {

	/** The bundles the host starts, as Eclipse's config.ini lists them. */
	static final String[] BUNDLES = {"com.velrevia.frontend.definition.lib", "com.velrevia.host"};

	private final PrintStream out;
	private final PresentationContext presentationContext = new PresentationContext(Locale.ENGLISH, TimeZone.getTimeZone("UTC"));
	private final StandinRepository repository;
	private final IFrontendTypeManager frontendTypeManager;

	public ConsoleHost(final Path modelFile, final PrintStream out) throws Exception {
		this.out = out;
		Bundles.start(BUNDLES);
		this.repository = StandinRepository.open(SampleTypeModel.build(),
				new FrontendDeclarationImplementationDescription(new FrontendDeclarationModuleManagerFactoryParameter()));
		this.frontendTypeManager = new FrontendTypeManager(this.repository.getTypeManager(), (IFrontendDeclaration) this.repository.getModuleManager(), Locale.ENGLISH,
				FrontendDataTypeExtensionPoint.getInstance().getFrontendDataTypeRegistrations());
		this.repository.loadModel(ModelFileReader.read(this.repository.getTypeManager(), modelFile));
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
			default:
				throw new IllegalArgumentException("unknown command " + words[0]);
			}
		}
		catch (final IllegalArgumentException e) {
			this.out.println("error: " + e.getMessage());
		}
		catch (final Exception e) {
			this.out.println("error: " + this.frontendTypeManager.getFrontendException(e).getExceptionMessage(this.presentationContext));
		}
	}

	private static String argument(final String[] words, final int index) {
		if (words.length <= index) {
			throw new IllegalArgumentException(words[0] + ": argument " + index + " missing");
		}
		return words[index];
	}

	private IRepositoryObject findObject(final String id) {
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
