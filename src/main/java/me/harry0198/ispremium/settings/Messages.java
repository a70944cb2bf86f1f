/*
 * Holds each configurable text the plug-in sends, as a Lombok value built once by Setup and read
 * through getters. prefix is stored beside the others and is not applied to them here.
 */
package me.harry0198.ispremium.settings;

import lombok.Builder;
import lombok.Getter;

/**
 * The messages of settings/messages.yml, built by Setup.
 */
@Getter
@Builder
public class Messages {
    private String noPerm;
    private String modeInvalid;
    private String prefix;
    private String noDrop;
    private String cantAfford;
    private String purchaseFailed;
    private String exitEditor;
    private String enterEditor;
    private String noLoadedStructure;
    private String selectedStructure;
    private String rotatedStructure;
    private String bossbar;
    private String purchaseMore;
    private String blacklistedWorld;
}
