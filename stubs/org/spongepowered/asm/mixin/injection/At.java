// Stand-in for Mixin's @At (stubs/).
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
