// Stand-in for authlib's GameProfile (stubs/).
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
