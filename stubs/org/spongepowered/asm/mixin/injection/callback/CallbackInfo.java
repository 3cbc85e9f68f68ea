// Stand-in for Mixin's CallbackInfo (stubs/).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    /**
     * Both arguments are dropped and there is no cancel(), unlike Mixin's.
     */
    public CallbackInfo(String name, boolean cancellable) {
    }
}
