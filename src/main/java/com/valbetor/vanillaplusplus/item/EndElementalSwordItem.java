/*
 * Sword on the END_KIT tier whose tooltip adds three lines, one each for the ice, sand and plains
 * blessings. Each line is marked according to whether SwordBlessing records that blessing on the
 * stack.
 */
package com.valbetor.vanillaplusplus.item;

import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.kit.SwordBlessing;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;

public class EndElementalSwordItem extends SwordItem {
	public EndElementalSwordItem(Item.Properties properties) {
		super(EndKitTier.END_KIT, properties);
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		super.appendHoverText(stack, context, tooltip, flag);
		tooltip.add(blessingLine("item.vanillaplusplus.end_elemental_sword.blessing.ice",
				SwordBlessing.hasBlessing(stack, SwordBlessing.Category.ICE)));
		tooltip.add(blessingLine("item.vanillaplusplus.end_elemental_sword.blessing.sand",
				SwordBlessing.hasBlessing(stack, SwordBlessing.Category.SAND)));
		tooltip.add(blessingLine("item.vanillaplusplus.end_elemental_sword.blessing.plains",
				SwordBlessing.hasBlessing(stack, SwordBlessing.Category.PLAINS)));
	}

	private static Component blessingLine(String key, boolean complete) {
		// Uses the client's language instead of a player's, since tooltips are built on the
		// client. A recorded blessing ends in a check mark; otherwise the line ends in a cross.
		return Component.literal(ModTranslations.translate(ModTranslations.resolveClientLanguage(), key)
				+ (complete ? " \u2713" : " \u2717"));
	}
}
