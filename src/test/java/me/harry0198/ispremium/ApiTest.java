/*
 * Checks that Api.removePlaceHolders, given a schematic name, returns text containing %cost%
 * unchanged.
 */
package me.harry0198.ispremium;

import static org.junit.jupiter.api.Assertions.assertEquals;

import me.harry0198.ispremium.api.Api;

import org.junit.jupiter.api.Test;

class ApiTest {

    @Test
    void removePlaceHoldersReturnsTheTextUnchanged() {
        assertEquals("Costs %cost%", new Api().removePlaceHolders("Costs %cost%", "HolyTree"));
    }
}
