// Stand-in for GeckoLib's GeoBone (stubs/): a named bone and its pivot, in model pixels.
package software.bernie.geckolib.cache.object;

/**
 * Only a name and pivot; GeckoLib's bone also has rotation, scale and children.
 */
public record GeoBone(String name, float pivotX, float pivotY, float pivotZ) {
    public String getName() {
        return name;
    }
}
