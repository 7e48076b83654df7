// Stand-in for Bukkit's Material, with a dozen block types.
package org.bukkit;

public enum Material {
    AIR, STONE, COBBLESTONE, DIRT, SAND, GLASS, OAK_LOG, OAK_PLANKS, BRICKS, WHITE_WOOL, WATER, LAVA;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Always 64 here; Bukkit gives each type its own limit.
     */
    public int getMaxStackSize() {
        return 64;
    }

    public boolean isItem() {
        return this != AIR && this != WATER && this != LAVA;
    }
}
