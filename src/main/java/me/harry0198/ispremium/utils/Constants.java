/*
 * Permission node strings; ADMIN_PERM is "instantstructures.admin".
 */
package me.harry0198.ispremium.utils;

public class Constants {

    public static final String DEFAULT_PERM = "instantstructures.";

    public static final String ADMIN_PERM = DEFAULT_PERM + "admin";
}
