// Stand-in for Minecraft's SwordItem.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.world.item.component.ItemAttributeModifiers;

public class SwordItem extends Item {
    /**
     * Only durability comes from the tier here; vanilla also gives the sword its tool component.
     */
    public SwordItem(Tier tier, Properties properties) {
        super(properties.durability(tier.getUses()));
    }

    public static ItemAttributeModifiers createAttributes(Tier tier, int attackDamage, float attackSpeed) {
        return new ItemAttributeModifiers(List.of(
                new ItemAttributeModifiers.Entry("attack_damage", attackDamage + tier.getAttackDamageBonus()),
                new ItemAttributeModifiers.Entry("attack_speed", attackSpeed)));
    }
}
