// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

import net.minecraft.server.level.FullChunkStatus;

/** En el sustituto todos los chunks están cargados y tickeando. */
public class LevelChunk {
    public FullChunkStatus getFullStatus() {
        return FullChunkStatus.ENTITY_TICKING;
    }
}
