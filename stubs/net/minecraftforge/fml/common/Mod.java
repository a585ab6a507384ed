// Stand-in for Forge's @Mod, which no registry serves: it names the mod class that the host constructs.
package net.minecraftforge.fml.common;

public @interface Mod {
    String value();
}
