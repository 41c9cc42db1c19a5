/*
 * Tracks three village blessings on a sword as boolean keys in the stack's custom data, under a
 * mod compound. Category maps villager types to a blessing key and a chat message. grant sets one
 * key, and isFullyBlessed requires all three. applyFullyBlessedBonuses adds Looting only when all
 * three are present. missingBlessingsMessage builds a localized status line naming the village
 * kinds still needed.
 */
package com.valbetor.vanillaplusplus.kit;

import com.valbetor.vanillaplusplus.config.ModLanguage;
import com.valbetor.vanillaplusplus.config.ModTranslations;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class SwordBlessing {
    private static final String BLESS_ICE = "blessed_ice";
    private static final String BLESS_SAND = "blessed_sand";
    private static final String BLESS_PLAINS = "blessed_plains";

    /**
     * Each constant pairs the custom-data key written by grant with the translation key shown when
     * that blessing is given.
     */
    public enum Category {
        ICE(BLESS_ICE, "message.vanillaplusplus.sword.blessed_ice"),
        SAND(BLESS_SAND, "message.vanillaplusplus.sword.blessed_sand"),
        PLAINS(BLESS_PLAINS, "message.vanillaplusplus.sword.blessed_plains");

        private final String tag;
        private final String messageKey;

        Category(String tag, String messageKey) {
            this.tag = tag;
            this.messageKey = messageKey;
        }

        public String tag() {
            return tag;
        }

        public String messageKey() {
            return messageKey;
        }

        /**
         * Snow and taiga villagers give ICE, desert and savanna give SAND, and plains give PLAINS.
         * Any other type, such as jungle or swamp, returns null, and callers must handle that.
         */
        public static Category fromVillagerType(VillagerType type) {
            if (type == VillagerType.SNOW || type == VillagerType.TAIGA) {
                return ICE;
            }
            if (type == VillagerType.DESERT || type == VillagerType.SAVANNA) {
                return SAND;
            }
            if (type == VillagerType.PLAINS) {
                return PLAINS;
            }
            return null;
        }
    }

    private SwordBlessing() {
    }

    public static boolean isFullyBlessed(ItemStack stack) {
        // A stack with no custom data reads as an empty compound, so every blessing reads as
        // false.
        CompoundTag mod = getModTag(stack);
        return mod.getBoolean(BLESS_ICE) && mod.getBoolean(BLESS_SAND) && mod.getBoolean(BLESS_PLAINS);
    }

    public static boolean hasBlessing(ItemStack stack, Category category) {
        return getModTag(stack).getBoolean(category.tag());
    }

    public static void grant(ItemStack stack, Category category) {
        // CustomData.update edits a copy of the stack's tag and stores the result back. Existing
        // keys in the mod compound are kept, and only this category's key is set.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            CompoundTag mod = tag.getCompound("vanillaplusplus");
            mod.putBoolean(category.tag(), true);
            tag.put("vanillaplusplus", mod);
        });
    }

    public static void applyFullyBlessedBonuses(ServerPlayer player, ItemStack stack) {
        // Does nothing unless all three blessings are present.
        if (!isFullyBlessed(stack)) {
            return;
        }

        // The lookup and getOrThrow both throw if the registry access holds no Looting
        // enchantment.
        Holder<Enchantment> lootingHolder = player.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.LOOTING);

        ItemEnchantments.Mutable updated = new ItemEnchantments.Mutable(
                stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
        // Level 5 overwrites any existing Looting level, while the other enchantments copied from
        // the current component stay as they are.
        updated.set(lootingHolder, 5);

        stack.set(DataComponents.ENCHANTMENTS, updated.toImmutable());
    }

    public static String missingBlessingsMessage(ServerPlayer player, ItemStack stack) {
        ModLanguage language = ModTranslations.resolvePlayerLanguage(player);

        if (isFullyBlessed(stack)) {
            return ModTranslations.translate(language, "message.vanillaplusplus.sword.ready_for_dragon");
        }

        // Missing villages are listed in the fixed order ICE, SAND, PLAINS. For example, with only
        // SAND granted, the result is the missing-blessings prefix, then the ice text, the
        // separator and the plains text.
        List<String> missing = new ArrayList<>();
        if (!hasBlessing(stack, Category.ICE)) {
            missing.add(ModTranslations.translate(language, "message.vanillaplusplus.sword.village.ice"));
        }
        if (!hasBlessing(stack, Category.SAND)) {
            missing.add(ModTranslations.translate(language, "message.vanillaplusplus.sword.village.sand"));
        }
        if (!hasBlessing(stack, Category.PLAINS)) {
            missing.add(ModTranslations.translate(language, "message.vanillaplusplus.sword.village.plains"));
        }

        String separator = ModTranslations.translate(language, "message.vanillaplusplus.sword.list_separator");
        String villages = String.join(separator, missing);

        // The prefix and list are joined directly, so any spacing between them has to come from
        // the translations.
        return ModTranslations.translate(language, "message.vanillaplusplus.sword.missing_blessings") + villages;
    }

    private static CompoundTag getModTag(ItemStack stack) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // copyTag returns a copy, so changes to the returned compound never reach the stack. A
        // missing mod compound reads as empty.
        return customData.copyTag().getCompound("vanillaplusplus");
    }
}
