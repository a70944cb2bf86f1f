package me.harry0198.ispremium.inventoryframework.exception;

import org.jetbrains.annotations.NotNull;

/**
 * An exception that occurred when loading a Gui from xml.
 * This exception is typically a wrapper for other exceptions.
 */
public class XMLLoadException extends RuntimeException {

	/**
	 * Creates a new XMLLoadException
	 *
	 * @param message the message of the exception
	 */
	public XMLLoadException(@NotNull String message) {
		// No cause is attached, so getCause returns null.
		super(message);
	}

	/**
	 * Creates a new XMLLoadException based on a cause
	 *
	 * @param cause the cause of the exception
	 */
	public XMLLoadException(@NotNull Throwable cause) {
		// The cause stays reachable through getCause, and the message is taken from the cause's
		// toString.
		super(cause);
	}

}
