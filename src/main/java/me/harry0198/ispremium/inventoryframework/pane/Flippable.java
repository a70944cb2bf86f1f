package me.harry0198.ispremium.inventoryframework.pane;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Element;

/**
 * Pane that can be mirrored on either axis. The two flags are independent.
 */
public interface Flippable {

	/**
	 * Sets whether this Pane is flipped to the x-axis.
	 *
	 * @param flipped whether the pane will be flipped
	 */
	void flipHorizontally(boolean flipped);

	/**
	 * Sets whether the Pane is flipped to the y-axis.
	 *
	 * @param flipped whether the pane will be flipped
	 */
	void flipVertically(boolean flipped);

	/**
	 * Whether the Pane is flipped to the x-axis.
	 *
	 * @return flipped to the x-axis
	 */
	@Contract(pure = true)
	boolean isFlippedHorizontally();

	/**
	 * Whether the Pane is flipped to the y-axis.
	 *
	 * @return flipped to the y-axis
	 */
	@Contract(pure = true)
	boolean isFlippedVertically();

	/**
	 * Loads a flippable Pane from XML.
	 *
	 * @param flippable the Pane to load in
	 * @param element the XML data
	 */
	static void load(@NotNull Flippable flippable, @NotNull Element element) {
		// A missing attribute leaves the pane's current flag as it is, so loading never resets a
		// flip.
		if (element.hasAttribute("flipHorizontally")) {
			// Boolean.parseBoolean gives false for any value other than "true" in any case, so bad
			// values never throw.
			flippable.flipHorizontally(Boolean.parseBoolean(element.getAttribute("flipHorizontally")));
		}
		if (element.hasAttribute("flipVertically")) {
			flippable.flipVertically(Boolean.parseBoolean(element.getAttribute("flipVertically")));
		}
	}

}
