// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.logging;

public interface ILogger {

	void debug(Object message);

	void debug(Object message, Throwable throwable);

	void warn(Object message);

	void warn(Object message, Throwable throwable);

	void error(Object message);

	void error(Object message, Throwable throwable);
}
