// Stand-in for the ACF command framework: the base of a class of annotated command methods.
package me.harry0198.ispremium.acf;

public abstract class BaseCommand {
}
