// Stand-in for Forge's LogicalSide.
package net.minecraftforge.fml;

/** The logical sides a packet can be received on. */
public enum LogicalSide {
    CLIENT, SERVER
}
