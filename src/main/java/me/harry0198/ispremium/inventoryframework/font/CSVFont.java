package me.harry0198.ispremium.inventoryframework.font;

import com.github.stefvanschie.inventoryframework.font.util.Font;
import com.github.stefvanschie.inventoryframework.util.CSVUtil;
import com.github.stefvanschie.inventoryframework.util.SkullUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Font whose characters map to skull items listed in a CSV resource, one character per row.
 */
public class CSVFont extends Font {
    final private Map<Character, ItemStack> characterMappings = new HashMap<>();
    final private char defaultCharacter;

    /**
     * Creates a new Csv Font.
     * @param defaultCharacter The character to get the default item.
     * @param filePath The file path of the resources file to use.
     */
    public CSVFont(char defaultCharacter, String filePath) {
        this.defaultCharacter = defaultCharacter;
        try {
            InputStream inputStream = this.getClass().getResourceAsStream(filePath);
            List<String[]> strings = CSVUtil.readAll(inputStream);
            // Only the first character of column 0 is the key, and column 1 is passed to getSkull.
            // A later row with the same character replaces the earlier one.
            strings.forEach(values -> characterMappings.put(values[0].charAt(0), SkullUtil.getSkull(values[1]))); // Place the mappings of values it found in the file
        } catch (IOException e) {
            // The stack trace is printed and the font is kept with no mappings.
            e.printStackTrace();
        }
    }

    @NotNull
    @Contract(pure = true)
    @Override
    public ItemStack getDefaultItem() {
        return characterMappings.get(defaultCharacter);
    }

    @Nullable
    @Contract(pure = true)
    @Override
    public ItemStack toItem(char character) {
        // Null for any character that had no row in the file.
        return characterMappings.get(character);
    }
}
