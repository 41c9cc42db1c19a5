/*
 * Tests what loading the mod registers. On the server side that means the six kit items, the guide
 * entity, the armour material, the language payload and English names. On the client side it means
 * the config screen, the guide's villager renderer, the shield's blocking property and its own
 * renderer. It also checks the creative tabs and scans the main sources for translation keys that
 * must resolve in English and Spanish and exist in es_ar.json. Last, it checks the title splash
 * and pins the kit's armour and sword numbers.
 */
package com.valbetor.vanillaplusplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.valbetor.vanillaplusplus.client.EndTurtleShieldRenderer;
import com.valbetor.vanillaplusplus.config.ModLanguage;
import com.valbetor.vanillaplusplus.config.ModPlayerLanguage;
import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.item.EndKitTier;
import com.valbetor.vanillaplusplus.network.SetModLanguagePayload;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.Test;

class ModLoadingTest extends GameTestBase {

    @Test
    void serverSideRegistersContentHandlersAndTranslations() {
        // Each deferred item must be the same instance that the built-in item registry holds under
        // its id.
        for (DeferredItem<?> item : List.of(ModItems.END_GUARD_HELMET, ModItems.END_TRIAL_CHESTPLATE,
                ModItems.END_WARDEN_LEGGINGS, ModItems.END_WITHER_BOOTS, ModItems.END_ELEMENTAL_SWORD,
                ModItems.END_TURTLE_SHIELD)) {
            assertEquals(item.get(), BuiltInRegistries.ITEM.get(item.getId()));
        }
        assertEquals(ModEntities.END_PORTAL_GUIDE.get(), BuiltInRegistries.ENTITY_TYPE.get(rl("end_portal_guide")));
        assertEquals(ModArmorMaterials.END_KIT.get(), BuiltInRegistries.ARMOR_MATERIAL.get(rl("end_kit")));
        // The language payload sent from the client is handled for the test's player, who then
        // stores Spanish.
        PacketDistributor.sendToServer(new SetModLanguagePayload("es"));
        assertEquals(ModLanguage.SPANISH, ModPlayerLanguage.get(player));
        // The hover name comes from the English table because the client is on en_us.
        assertEquals("End Guard Helmet", new ItemStack(ModItems.END_GUARD_HELMET.get()).getHoverName().getString());
    }

    @Test
    void clientSideRegistersScreenRenderersAndShieldBlockingProperty() {
        // The mod container must expose a config screen factory, which the settings test in
        // LanguageTest opens.
        assertEquals(true, ModLoader.getModContainer(VanillaPlusPlusMod.MOD_ID).orElseThrow()
                .getCustomExtension(IConfigScreenFactory.class).isPresent());
        // Builds the renderer map for a new context and checks that the guide entity is drawn by a
        // VillagerRenderer.
        assertInstanceOf(VillagerRenderer.class, EntityRenderers.createEntityRenderers(
                new EntityRendererProvider.Context()).get(ModEntities.END_PORTAL_GUIDE.get()));
        ItemStack shield = new ItemStack(ModItems.END_TURTLE_SHIELD.get());
        player.setItemSlot(EquipmentSlot.OFFHAND, shield);
        // The vanilla blocking property is looked up under the default namespace for the mod's
        // shield.
        ClampedItemPropertyFunction blocking = ItemProperties.getProperty(shield, ResourceLocation.withDefaultNamespace("blocking"));
        // While the shield is only held the property reads 0. Once the player starts using the
        // offhand it reads 1.
        assertEquals(0.0F, blocking.unclampedCall(shield, minecraft.level, player, 0));
        player.startUsingItem(InteractionHand.OFF_HAND);
        assertEquals(1.0F, blocking.unclampedCall(shield, minecraft.level, player, 0));
    }

    @Test
    void shieldHas403DurabilityAndIsDrawnWithItsOwnTexture() {
        ItemStack shield = new ItemStack(ModItems.END_TURTLE_SHIELD.get());
        // The shield's maximum damage is asserted directly as 403.
        assertEquals(403, shield.getMaxDamage());
        MultiBufferSource buffers = new MultiBufferSource();
        var renderer = IClientItemExtensions.of(shield.getItem()).getCustomRenderer();
        assertInstanceOf(EndTurtleShieldRenderer.class, renderer);
        // First-person left-hand rendering must draw exactly the handle and then the plate into
        // the solid entity buffer bound to the mod's shield texture.
        renderer.renderByItem(shield, ItemDisplayContext.FIRST_PERSON_LEFT_HAND, new PoseStack(), buffers, 0, 0);
        assertEquals(List.of("handle", "plate"),
                buffers.getBuffer(RenderType.entitySolid(rl("textures/entity/end_turtle_shield.png"))).drawn);
    }

    @Test
    void kitTabListsTheSixItemsAndTheShieldFollowsTheVanillaShield() {
        // The mod's own tab lists the four armour pieces, the sword and the shield in exactly this
        // order.
        assertEquals(List.of(ModItems.END_GUARD_HELMET.get(), ModItems.END_TRIAL_CHESTPLATE.get(),
                        ModItems.END_WARDEN_LEGGINGS.get(), ModItems.END_WITHER_BOOTS.get(),
                        ModItems.END_ELEMENTAL_SWORD.get(), ModItems.END_TURTLE_SHIELD.get()),
                BuiltInRegistries.CREATIVE_MODE_TAB.get(rl("kit")).getDisplayItems().stream().map(ItemStack::getItem).toList());
        List<?> combat = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.withDefaultNamespace("combat"))
                .getDisplayItems().stream().map(ItemStack::getItem).toList();
        // In the vanilla combat tab the mod's shield sits right after the vanilla shield. If the
        // vanilla shield were absent, indexOf would give -1 and the check would compare the tab's
        // first item.
        assertEquals(ModItems.END_TURTLE_SHIELD.get(), combat.get(combat.indexOf(Items.SHIELD) + 1));
    }

    @Test
    void everyKeyTheCodeUsesResolvesInAllThreeTables() throws IOException {
        // Matches a quoted literal that starts with message., config. or item., then
        // vanillaplusplus., then lowercase letters, digits, underscores or dots up to the closing
        // quote.
        Pattern key = Pattern.compile("\"((message|config|item)\\.vanillaplusplus\\.[a-z0-9_.]+)\"");
        // The relative path means the test must run with the project root as working directory.
        try (Stream<Path> sources = Files.walk(Path.of("src/main/java"))) {
            for (Path source : sources.filter(Files::isRegularFile).toList()) {
                Matcher matcher = key.matcher(Files.readString(source));
                while (matcher.find()) {
                    String used = matcher.group(1);
                    // translate returns the key itself when the key is unknown, as the last
                    // assertion shows. Inequality therefore means the key was found in that table.
                    assertNotEquals(used, ModTranslations.translate(ModLanguage.ENGLISH, used));
                    assertNotEquals(used, ModTranslations.translate(ModLanguage.SPANISH, used));
                    // Each key must also be present in the es_ar resource file itself, and the
                    // failure message names the key.
                    assertEquals(true, table("es_ar").has(used), used);
                }
            }
        }
        assertEquals("no.such.key", ModTranslations.translate(ModLanguage.SPANISH, "no.such.key"));
    }

    private static JsonObject table(String code) throws IOException {
        // Reads the language JSON from the classpath under assets/vanillaplusplus/lang, decoding
        // it as UTF-8.
        try (var reader = new InputStreamReader(ModLoadingTest.class.getResourceAsStream(
                "/assets/vanillaplusplus/lang/" + code + ".json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Test
    void titleScreenSplashReadsByQvn() {
        minecraft.setScreen(new TitleScreen());
        // The title screen draws only the splash text.
        assertEquals(List.of("by QVN"), drawn(minecraft.screen));
    }

    @Test
    void kitArmorAndSwordStats() {
        ArmorMaterial material = ModArmorMaterials.END_KIT.get();
        // Defence values in helmet, chestplate, leggings, boots order.
        assertEquals(List.of(4, 10, 7, 4), Stream.of(ModItems.END_GUARD_HELMET, ModItems.END_TRIAL_CHESTPLATE,
                ModItems.END_WARDEN_LEGGINGS, ModItems.END_WITHER_BOOTS).map(item -> item.get().getDefense()).toList());
        // Toughness and knockback resistance come from the shared armour material.
        assertEquals(List.of(3.6F, 0.12F), List.of(material.toughness(), material.knockbackResistance()));
        // Attack damage is 3 plus the tier bonus: 3 + 5.0 = 8.0. Attack speed is -2.4, in that
        // entry order.
        assertEquals(List.of(new ItemAttributeModifiers.Entry("attack_damage", 3 + EndKitTier.END_KIT.getAttackDamageBonus()),
                        new ItemAttributeModifiers.Entry("attack_speed", -2.4F)),
                ModItems.END_ELEMENTAL_SWORD.get().getDefaultAttributeModifiers().modifiers());
    }
}
