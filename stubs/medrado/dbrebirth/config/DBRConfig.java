// Stand-in for the host mod DBR's config (stubs/): JSON kept in config/dbrebirth.json.
package medrado.dbrebirth.config;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.loading.FMLPaths;

public final class DBRConfig {
    private static JsonObject config;

    private DBRConfig() {
    }

    private static Path path() {
        return FMLPaths.CONFIGDIR.get().resolve("dbrebirth.json");
    }

    private static JsonObject config() {
        if (config == null) {
            read();
        }
        return config;
    }

    private static void read() {
        try {
            config = JsonParser.parseString(Files.readString(path())).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            config = new JsonObject();
            config.add("RACES", new JsonObject());
        }
    }

    public static String serialize() {
        return config().toString();
    }

    public static void applyFromJson(String json) {
        config = JsonParser.parseString(json).getAsJsonObject();
    }

    public static void save() throws IOException {
        Files.createDirectories(path().getParent());
        Files.writeString(path(), new GsonBuilder().setPrettyPrinting().create().toJson(config()));
    }

    public static void reload(MinecraftServer server) {
        read();
    }
}
