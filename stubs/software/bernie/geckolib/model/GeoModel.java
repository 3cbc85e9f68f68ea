// Stand-in for GeckoLib's GeoModel (stubs/): reads the bones of its geo file and the animation names
// of its animation file from the mod's resources; a missing file fails as it does in game.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    private List<GeoBone> bones;
    private Set<String> animations;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public List<GeoBone> getBones(T animatable) {
        if (bones == null) {
            // A missing texture throws here, though in game it only draws the missing-texture
            // pattern.
            find(getTextureResource(animatable));
            JsonObject geometry = read(getModelResource(animatable)).getAsJsonArray("minecraft:geometry")
                    .get(0).getAsJsonObject();
            List<GeoBone> read = new ArrayList<>();
            // Every bone is read flat, ignoring parents, rotations and cubes, which GeckoLib
            // builds into a bone tree.
            for (JsonElement element : geometry.getAsJsonArray("bones")) {
                JsonObject bone = element.getAsJsonObject();
                var pivot = bone.getAsJsonArray("pivot");
                read.add(new GeoBone(bone.get("name").getAsString(), pivot.get(0).getAsFloat(),
                        pivot.get(1).getAsFloat(), pivot.get(2).getAsFloat()));
            }
            animations = read(getAnimationResource(animatable)).getAsJsonObject("animations").keySet();
            bones = read;
        }
        return bones;
    }

    public boolean hasAnimation(T animatable, String name) {
        getBones(animatable);
        return animations.contains(name);
    }

    private static URL find(ResourceLocation location) {
        URL url = GeoModel.class.getResource("/assets/" + location.namespace() + "/" + location.path());
        if (url == null) {
            throw new IllegalStateException("Missing resource " + location);
        }
        return url;
    }

    private static JsonObject read(ResourceLocation location) {
        try (InputStream in = find(location).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
