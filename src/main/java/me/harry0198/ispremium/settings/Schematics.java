/*
 * Builder-made shop entry for one schematic: payment type and cost, menu title, material, lore and
 * category. virtual decides whether buying grants a key or only charges.
 */
package me.harry0198.ispremium.settings;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

import me.harry0198.ispremium.utils.Enums;

import org.bukkit.Material;

/**
 * The shop settings of one schematic file, keyed in Setup by its name without extension.
 */
@Getter
@Builder
public class Schematics {
    private Enums type;
    private String title;
    private Material material;
    private int cost;
    private List<String> lore;
    private boolean virtual;
    private String schematicName;
    private String category;
}
