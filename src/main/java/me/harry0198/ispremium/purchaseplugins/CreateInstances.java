/*
 * Builds payment handlers for the configured payment types; only MONEY has one, so vault stays
 * null unless MONEY is listed.
 */
package me.harry0198.ispremium.purchaseplugins;

import java.util.List;

import me.harry0198.ispremium.utils.Enums;

/**
 * Creates the transaction class of each payment type in use.
 */
public class CreateInstances {

    public VaultM vault;

    public CreateInstances(List<Enums> types) {
        if (types.contains(Enums.MONEY)) {
            vault = new VaultM();
        }
    }
}
