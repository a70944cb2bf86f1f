// Stand-in for the Bukkit server API: marks a listener method; ignoreCancelled skips cancelled events.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
    /**
     * Bukkit's annotation also has a priority element, which this one lacks.
     */
    boolean ignoreCancelled() default false;
}
