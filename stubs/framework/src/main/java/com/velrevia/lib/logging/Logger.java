// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.logging;

import java.util.logging.Level;

/** Loggers over java.util.logging: debug is FINE, warn WARNING, error SEVERE. */
public final class Logger implements ILogger {

	private final java.util.logging.Logger logger;

	private Logger(final java.util.logging.Logger logger) {
		this.logger = logger;
	}

	public static ILogger getLogger(final Class<?> cls) {
		return new Logger(java.util.logging.Logger.getLogger(cls.getName()));
	}

	@Override
	public void debug(final Object message) {
		log(Level.FINE, message);
	}

	@Override
	public void debug(final Object message, final Throwable throwable) {
		log(Level.FINE, message, throwable);
	}

	@Override
	public void warn(final Object message) {
		log(Level.WARNING, message);
	}

	@Override
	public void warn(final Object message, final Throwable throwable) {
		log(Level.WARNING, message, throwable);
	}

	@Override
	public void error(final Object message) {
		log(Level.SEVERE, message);
	}

	@Override
	public void error(final Object message, final Throwable throwable) {
		log(Level.SEVERE, message, throwable);
	}

	/** A Throwable handed in as the message is logged with its stack trace. */
	private void log(final Level level, final Object message) {
		if (message instanceof Throwable) {
			log(level, message.toString(), (Throwable) message);
		} else {
			this.logger.logp(level, this.logger.getName(), null, String.valueOf(message));
		}
	}

	private void log(final Level level, final Object message, final Throwable throwable) {
		this.logger.logp(level, this.logger.getName(), null, String.valueOf(message), throwable);
	}
}
