/*
 * Tests how the mod chooses and applies its message language. It covers the login hint and delayed
 * greeting, the per-player language stored from the client's game language, and the settings
 * screen that cycles English, Spanish and follow-game and sends each choice to the server. It also
 * covers parsing of language codes and the blessing marks on the sword tooltip. Each test starts
 * from the fixture with en_us selected and the mod following the game.
 */
package com.valbetor.vanillaplusplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valbetor.vanillaplusplus.client.cinematic.EndKitGuideCinematicScreen;
import com.valbetor.vanillaplusplus.config.ModClientConfig;
import com.valbetor.vanillaplusplus.config.ModLanguage;
import com.valbetor.vanillaplusplus.config.ModPlayerLanguage;
import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.kit.SwordBlessing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import org.junit.jupiter.api.Test;

class LanguageTest extends GameTestBase {

    /**
     * Joining sends the hint at once, while the greeting waits 200 ticks and reaches only players
     * still online.
     */
    @Test
    void loginHintAtOnceAndGreetingAfter200TicksUnlessThePlayerLeft() {
        assertEquals(List.of(en("login.language_hint")), player.chatLines);
        // Leaver joins and is removed before any tick, so its pending greeting must never arrive.
        ServerPlayer leaver = join("Leaver");
        server.getPlayerList().remove(leaver);
        // After 199 ticks only the hint is present, and the 200th tick brings the greeting as the
        // last chat line.
        tick(199);
        assertEquals(1, player.chatLines.size());
        tick(1);
        assertEquals("<_K_T_Z_> disfruta del mod", last(player.chatLines));
        // The removed player keeps only its own login hint.
        assertEquals(1, leaver.chatLines.size());
    }

    @Test
    void spanishClientLanguageIsStoredAndUsedForLaterMessages() {
        // Restarts after switching the client to es_ar, so Player logs in again with a Spanish
        // client and the server stores SPANISH for it.
        minecraft.getLanguageManager().setSelected("es_ar");
        startServer();
        assertEquals(ModLanguage.SPANISH, ModPlayerLanguage.get(player));
        // Travel to the End without the kit is refused with the Spanish action-bar text. Later
        // server messages therefore use the stored language, not English.
        NeoForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(player, Level.END));
        assertEquals(es("end_portal.need_kit_armor"), last(player.actionBarLines));
        assertNotEquals(en("end_portal.need_kit_armor"), last(player.actionBarLines));
        // The cinematic title, drawn first, is Spanish too, because the mod follows the game
        // language es_ar.
        minecraft.setScreen(new EndKitGuideCinematicScreen(() -> { }));
        assertEquals(es("end_portal_guide.cinematic.title"), drawn(minecraft.screen).get(0));
        // Switching the client back to English and letting another player join leaves Player's
        // stored language at SPANISH.
        minecraft.getLanguageManager().setSelected("en_us");
        join("Guest");
        assertEquals(ModLanguage.SPANISH, ModPlayerLanguage.get(player));
    }

    @Test
    void settingsScreenCyclesTheLanguageSavesItAndSendsItToTheServer() {
        // Opens the mod's settings through NeoForge's config screen factory, with the title screen
        // as the parent to return to.
        ModContainer container = ModLoader.getModContainer(VanillaPlusPlusMod.MOD_ID).orElseThrow();
        Screen parent = new TitleScreen();
        minecraft.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, parent));
        Screen settings = minecraft.screen;
        List<String> labels = new ArrayList<>();
        // Three presses of button 0 cycle English, Spanish and follow game, and the label is
        // captured after each press.
        for (int press = 0; press < 3; press++) {
            settings.buttons().get(0).onPress();
            labels.add(settings.buttons().get(0).getMessage().getString());
            // After the second press Spanish has reached the server player, survives a reload of
            // the client config, and the screen draws its title in Spanish.
            if (press == 1) {
                assertEquals(ModLanguage.SPANISH, ModPlayerLanguage.get(player));
                ModClientConfig.load();
                assertEquals(ModLanguage.SPANISH, ModClientConfig.getLanguage());
                assertTrue(drawn(settings).contains(ModTranslations.translate(ModLanguage.SPANISH, "config.vanillaplusplus.title")));
            }
        }
        // Each label is written in the language it selects. The follow-game label is English
        // because the game is on en_us.
        assertEquals(List.of(label(ModLanguage.ENGLISH, "english"), label(ModLanguage.SPANISH, "spanish"),
                label(ModLanguage.ENGLISH, "follow_game")), labels);
        // Follow game resolves to English on the server because the client language is en_us.
        assertEquals(ModLanguage.ENGLISH, ModPlayerLanguage.get(player));
        // Button 1 closes the settings and returns to the parent screen.
        settings.buttons().get(1).onPress();
        assertSame(parent, minecraft.screen);
        // With no level open, pressing still changes the saved setting. From follow game it wraps
        // around to English.
        minecraft.level = null;
        settings.buttons().get(0).onPress();
        assertEquals(ModLanguage.ENGLISH, ModClientConfig.getLanguage());
    }

    @Test
    void unknownOrMissingLanguageCodesFollowTheGame() {
        // Unrecognised and null codes both become FOLLOW_GAME, while "en" becomes ENGLISH.
        assertEquals(Arrays.asList(ModLanguage.FOLLOW_GAME, ModLanguage.FOLLOW_GAME, ModLanguage.ENGLISH),
                Stream.of("fr", null, "en").map(ModLanguage::fromCode).toList());
    }

    /**
     * Builds the expected button text as the translated label, a colon and space, then the
     * translated option, all in the shown language.
     */
    private static String label(ModLanguage shown, String option) {
        return ModTranslations.translate(shown, "config.vanillaplusplus.language.label") + ": "
                + ModTranslations.translate(shown, "config.vanillaplusplus.language." + option);
    }

    @Test
    void swordTooltipMarksEachBlessing() {
        ItemStack sword = new ItemStack(ModItems.END_ELEMENTAL_SWORD.get());
        // Only SAND is granted, so sand carries the mark that ice and plains lack. The lines stay
        // in ice, sand, plains order.
        SwordBlessing.grant(sword, SwordBlessing.Category.SAND);
        List<Component> tooltip = new ArrayList<>();
        // The empty tooltip context and the normal flag are enough for the blessing lines, which
        // are read back as plain strings.
        sword.getItem().appendHoverText(sword, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        String key = "item.vanillaplusplus.end_elemental_sword.blessing.";
        assertEquals(List.of(ModTranslations.translate(ModLanguage.ENGLISH, key + "ice") + " \u2717",
                        ModTranslations.translate(ModLanguage.ENGLISH, key + "sand") + " \u2713",
                        ModTranslations.translate(ModLanguage.ENGLISH, key + "plains") + " \u2717"),
                tooltip.stream().map(Component::getString).toList());
    }
}
