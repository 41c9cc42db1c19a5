/*
 * Keeps a per-level saved set of End portal centers, stored as packed BlockPos longs, that are
 * already dealt with. get loads or creates the one instance stored under DATA_NAME. markHandled
 * and clear mark the data dirty only on a real change, so the level rewrites it on save. save and
 * load round-trip the set through a list of long tags.
 */
package com.valbetor.vanillaplusplus.world;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

public class EndPortalGuideData extends SavedData {

    private static final String DATA_NAME = "vanillaplusplus_end_portal_guides";
    private static final String PORTALS_TAG = "portals";

    /**
     * Keys are BlockPos.asLong values, so a lookup must use the same center that was marked. Any
     * other position of the same portal gives a different key.
     */
    private final Set<Long> handledPortals = new HashSet<>();

    public static EndPortalGuideData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(
                new Factory<>(EndPortalGuideData::new, EndPortalGuideData::load, DataFixTypes.LEVEL),
                DATA_NAME);
    }

    public boolean isHandled(BlockPos center) {
        return handledPortals.contains(center.asLong());
    }

    public void markHandled(BlockPos center) {
        // Set.add returns false for a duplicate, so marking a center twice does not mark the data
        // dirty again.
        if (handledPortals.add(center.asLong())) {
            setDirty();
        }
    }

    public void clear() {
        if (!handledPortals.isEmpty()) {
            handledPortals.clear();
            setDirty();
        }
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (long pos : handledPortals) {
            list.add(LongTag.valueOf(pos));
        }
        tag.put(PORTALS_TAG, list);
        return tag;
    }

    private static EndPortalGuideData load(CompoundTag tag, HolderLookup.Provider registries) {
        EndPortalGuideData data = new EndPortalGuideData();
        // getList with TAG_LONG returns an empty list when the key is missing or holds another
        // type, so such data loads as an empty set.
        ListTag list = tag.getList(PORTALS_TAG, Tag.TAG_LONG);
        for (Tag entry : list) {
            data.handledPortals.add(((LongTag) entry).getAsLong());
        }
        return data;
    }
}
