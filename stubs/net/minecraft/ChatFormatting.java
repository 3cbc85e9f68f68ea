// Stand-in for Minecraft's ChatFormatting (stubs/).
package net.minecraft;

public enum ChatFormatting { WHITE, GRAY }
