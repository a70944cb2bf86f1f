/*
 * Builder-made display settings for one schematic's entry in the personal menu: its title, lore,
 * icon material and enchantment glow.
 */
package me.harry0198.ispremium.settings;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

import org.bukkit.Material;

/**
 * How one schematic shows in the editor's personal menu.
 */
@Getter
@Builder
public class PersonalGUI {
    private String title;
    private List<String> lore;
    private Material material;
    private boolean enchanted;
}
