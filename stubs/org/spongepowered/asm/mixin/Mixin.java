// Stand-in for Mixin's @Mixin (stubs/): nothing weaves here.
package org.spongepowered.asm.mixin;

/**
 * Lacks Mixin's value() of target classes.
 */
public @interface Mixin {
    String[] targets() default {};

    boolean remap() default true;
}
