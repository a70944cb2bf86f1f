package me.harry0198.ispremium.api;

/**
 * Public API class.
 */
public class Api {

    /**
     * Returns the given text unchanged.
     * @param string The text
     * @param schematic The schematic the text belongs to
     * @return The text
     */
    public String removePlaceHolders(String string, String schematic) {
        // The schematic argument does not affect the result; the text comes back as passed.
        return string;
    }
}
