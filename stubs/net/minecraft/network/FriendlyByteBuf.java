// Stand-in for Minecraft's FriendlyByteBuf (stubs/): bytes written, then read back in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public final class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] readable;
    private int readIndex;

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            written.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        written.write(value);
        return this;
    }

    public int readVarInt() {
        // Later writes stay unread after the first read, unlike a real buffer.
        if (readable == null) {
            readable = written.toByteArray();
        }
        int value = 0;
        int shift = 0;
        byte b;
        // No five-byte cap, which Minecraft's enforces.
        do {
            if (readIndex >= readable.length) {
                throw new IndexOutOfBoundsException("No more bytes to read");
            }
            b = readable[readIndex++];
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf writeEnum(Enum<?> value) {
        return writeVarInt(value.ordinal());
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[readVarInt()];
    }
}
