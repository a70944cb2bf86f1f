package me.harry0198.ispremium.inventoryframework.exception;

import org.jetbrains.annotations.NotNull;

/**
 * An exception that occurred when using reflection on a Gui component.
 * This exception is typically a wrapper for other exceptions.
 */
public class XMLReflectionException extends RuntimeException {

	/**
	 * Creates a new XMLReflectionException
	 *
	 * @param message the message of the exception
	 */
	public XMLReflectionException(@NotNull String message) {
		// No cause is attached, so getCause returns null.
		super(message);
	}

	/**
	 * Creates a new XMLReflectionException based on a cause
	 *
	 * @param cause the cause of the exception
	 */
	public XMLReflectionException(@NotNull Throwable cause) {
		// The cause stays reachable through getCause, and the message is taken from the cause's
		// toString.
		super(cause);
	}

}
