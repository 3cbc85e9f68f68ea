// Stand-in for Mixin's @Inject (stubs/).
package org.spongepowered.asm.mixin.injection;

/**
 * Lacks Mixin's cancellable attribute.
 */
public @interface Inject {
    String[] method();

    At[] at();

    boolean remap() default true;
}
