// Stand-in for Minecraft's NarratedElementType (stubs/).
package net.minecraft.client.gui.narration;

public enum NarratedElementType { TITLE }
