/*
 * Settings screen with one button that cycles the mod's language and one that returns to the
 * screen it was opened from. A language press stores the next setting and tells the server the
 * resolved language if connected. It then rebuilds the buttons so their labels are created again
 * in that language. render draws the title and help text above the buttons.
 */
package com.valbetor.vanillaplusplus.client.gui;

import com.valbetor.vanillaplusplus.config.ModClientConfig;
import com.valbetor.vanillaplusplus.config.ModLanguage;
import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.network.SetModLanguagePayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.network.PacketDistributor;

public class ModSettingsScreen extends Screen {

    private final Screen parent;

    public ModSettingsScreen(ModContainer container, Screen parent) {
        super(Component.literal("Vanilla++"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        // The language button sits 28 pixels above center and Done sits 36 below it, leaving room
        // for the title and help lines at -58 and -44.
        int y = this.height / 2 - 28;

        this.addRenderableWidget(Button.builder(languageButtonLabel(), button -> cycleLanguage())
                .bounds(centerX - 120, y, 240, 20)
                .build());

        this.addRenderableWidget(Button.builder(ModTranslations.text("config.vanillaplusplus.done"), button -> onClose())
                .bounds(centerX - 60, y + 36, 120, 20)
                .build());
    }

    private Component languageButtonLabel() {
        // Text is shown in the resolved display language, while current is the raw setting, which
        // may be FOLLOW_GAME.
        ModLanguage displayLanguage = ModTranslations.resolveClientLanguage();
        ModLanguage current = ModClientConfig.getLanguage();
        // A switch expression with no default must name every ModLanguage constant, so adding a
        // language needs a case here.
        String label = switch (current) {
            case FOLLOW_GAME -> ModTranslations.translate(displayLanguage, "config.vanillaplusplus.language.follow_game");
            case ENGLISH -> ModTranslations.translate(displayLanguage, "config.vanillaplusplus.language.english");
            case SPANISH -> ModTranslations.translate(displayLanguage, "config.vanillaplusplus.language.spanish");
        };
        return Component.literal(ModTranslations.translate(displayLanguage, "config.vanillaplusplus.language.label") + ": " + label);
    }

    private void cycleLanguage() {
        ModLanguage next = ModClientConfig.getLanguage().next();
        // Stored before resolving below, so both the payload and the rebuilt labels reflect the
        // new choice.
        ModClientConfig.setLanguage(next);
        // Sent only when connected; it carries the resolved language's code rather than the raw
        // setting.
        if (this.minecraft.getConnection() != null) {
            PacketDistributor.sendToServer(new SetModLanguagePayload(ModTranslations.resolveClientLanguage().getCode()));
        }
        // A button's label is fixed when it is built, so the buttons are removed and built again
        // to show the new language.
        this.clearWidgets();
        this.init();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first, so the text drawn after them appears on top.
        super.render(graphics, mouseX, mouseY, partialTick);
        ModLanguage displayLanguage = ModTranslations.resolveClientLanguage();
        graphics.drawCenteredString(
                this.font,
                ModTranslations.translate(displayLanguage, "config.vanillaplusplus.title"),
                this.width / 2,
                this.height / 2 - 58,
                0xFFFFFF
        );
        graphics.drawCenteredString(
                this.font,
                ModTranslations.translate(displayLanguage, "config.vanillaplusplus.language.help"),
                this.width / 2,
                this.height / 2 - 44,
                0xAAAAAA
        );
    }

    @Override
    public void onClose() {
        // Goes back to the screen that opened this one rather than closing every screen.
        this.minecraft.setScreen(this.parent);
    }
}
