/*
 * One enum holds hotbar function keys, mode names and payment types read from config by name.
 */
package me.harry0198.ispremium.utils;

public enum Enums {
    CLOSE_EDITOR,
    CHOOSE_STRUCTURE,
    PLACE_STRUCTURE,
    UNDO_STRUCTURE,
    ROTATE_STRUCTURE,
    EDITOR_MODE,
    PREVIEW_MODE,
    DEFAULT_MODE,
    MONEY,
    BLOCKS,
    TOKEN_ENCHANT
}
