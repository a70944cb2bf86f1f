// Stand-in for the ACF command framework: runs the method for help and for an unknown subcommand.
package me.harry0198.ispremium.acf.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HelpCommand {
}
