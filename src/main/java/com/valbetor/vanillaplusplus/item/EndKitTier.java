package com.valbetor.vanillaplusplus.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/**
 * Tier de la espada del kit del End: un escalón por encima de netherite, como la armadura del kit.
 */
public enum EndKitTier implements Tier {
	/** Netherite: 2031 usos, velocidad 9, daño +4. Aquí usos x1.2 (como dureza y empuje), +1 velocidad y +1 daño. */
	END_KIT(2437, 10.0F, 5.0F, 15);

	private final int uses;
	private final float speed;
	private final float attackDamageBonus;
	private final int enchantmentValue;

	EndKitTier(int uses, float speed, float attackDamageBonus, int enchantmentValue) {
		this.uses = uses;
		this.speed = speed;
		this.attackDamageBonus = attackDamageBonus;
		this.enchantmentValue = enchantmentValue;
	}

	@Override
	public int getUses() {
		return uses;
	}

	@Override
	public float getSpeed() {
		return speed;
	}

	@Override
	public float getAttackDamageBonus() {
		return attackDamageBonus;
	}

	@Override
	public TagKey<Block> getIncorrectBlocksForDrops() {
		return BlockTags.INCORRECT_FOR_NETHERITE_TOOL;
	}

	@Override
	public int getEnchantmentValue() {
		return enchantmentValue;
	}

	@Override
	public Ingredient getRepairIngredient() {
		return Ingredient.EMPTY;
	}
}
