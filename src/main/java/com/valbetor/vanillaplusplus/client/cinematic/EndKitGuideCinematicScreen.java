/*
 * Walks the player through a long text sequence about gear, shown on a dimmed, letterboxed
 * overlay, then runs a callback. The sequence is an intro, six sections each made of a title, two
 * body lines and a pause, and a closing line. init stamps the first beat's start time. Each key
 * press or mouse click advances one beat and restarts the fade-in clock that render reads to set
 * the text's alpha. Stepping past the final beat, or pressing Escape at any point, closes the
 * screen and then runs the callback.
 */
package com.valbetor.vanillaplusplus.client.cinematic;

import com.valbetor.vanillaplusplus.config.ModTranslations;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

public class EndKitGuideCinematicScreen extends Screen {

    /**
     * Milliseconds over which each beat's text fades from transparent to full opacity.
     */
    private static final int FADE_MS = 700;

    /**
     * 32 beats in all, so a player who never presses Escape needs 32 presses or clicks to finish;
     * empty keys draw nothing and act as pauses between sections.
     */
    private static final IntroBeat[] BEATS = {
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.title", true),
            new IntroBeat("", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.intro_1", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.intro_2", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.intro_3", false),
            new IntroBeat("", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.helmet_title", true),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.helmet_body_1", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.helmet_body_2", false),
            new IntroBeat("", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.chest_title", true),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.chest_body_1", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.chest_body_2", false),
            new IntroBeat("", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.legs_title", true),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.legs_body_1", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.legs_body_2", false),
            new IntroBeat("", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.boots_title", true),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.boots_body_1", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.boots_body_2", false),
            new IntroBeat("", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.sword_title", true),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.sword_body_1", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.sword_body_2", false),
            new IntroBeat("", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.shield_title", true),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.shield_body_1", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.shield_body_2", false),
            new IntroBeat("", false),
            new IntroBeat("message.vanillaplusplus.end_portal_guide.cinematic.closing", false),
            new IntroBeat("", false),
    };

    private final Runnable onComplete;
    /**
     * Index into BEATS of the beat on screen; it reaches BEATS.length only once the sequence has
     * ended.
     */
    private int beatIndex;
    /**
     * Wall-clock time the current beat began, or -1 before init has run.
     */
    private long beatStart = -1;
    private boolean startedAudio;

    public EndKitGuideCinematicScreen(Runnable onComplete) {
        super(Component.empty());
        this.onComplete = onComplete;
    }

    @Override
    protected void init() {
        // Because init also runs on resize, this guard keeps the current beat instead of
        // restarting at the first one.
        if (beatStart < 0) {
            beatIndex = 0;
            beatStart = System.currentTimeMillis();
        }
    }

    @Override
    public void tick() {
        // The flag makes the sound start only once, on the first tick where the client reference
        // is set.
        if (!startedAudio && this.minecraft != null) {
            startedAudio = true;
            this.minecraft.getSoundManager().play(
                    SimpleSoundInstance.forUI(SoundEvents.VILLAGER_AMBIENT, 0.45F));
        }
    }

    private void advanceBeat() {
        beatIndex++;
        // On the last beat, one more press ends the sequence rather than wrapping around.
        if (beatIndex >= BEATS.length) {
            finish();
        } else {
            beatStart = System.currentTimeMillis();
        }
    }

    private void finish() {
        // The screen is cleared before the callback runs, so a screen opened by the callback stays
        // open.
        if (this.minecraft != null) {
            this.minecraft.setScreen(null);
        }
        onComplete.run();
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // When a world is loaded, the usual see-through backdrop is drawn. Without one there is
        // nothing behind, so the backdrop is plain opaque black.
        if (this.minecraft != null && this.minecraft.level != null) {
            this.renderTransparentBackground(graphics);
        } else {
            graphics.fill(0, 0, this.width, this.height, 0xFF000000);
        }
        int w = this.width;
        int h = this.height;
        // A second fill at alpha 0xD0 (208 of 255, about 82%) darkens whatever the first step
        // drew.
        graphics.fill(0, 0, w, h, 0xD0000000);

        int barHeight = h / 8;
        graphics.fill(0, 0, w, barHeight, 0xFF000000);
        graphics.fill(0, h - barHeight, w, h, 0xFF000000);

        // Guards the window after finish has pushed beatIndex to BEATS.length, when
        // BEATS[beatIndex] would throw.
        if (beatIndex < BEATS.length) {
            float alpha = getBeatAlpha();
            // Fade value scaled to 0–255 and shifted into the alpha byte, e.g. 700 ms or later
            // gives 255 and full opacity.
            int a = (int) (alpha * 255) << 24;
            int textColor = a | 0xE8E8E8;

            IntroBeat beat = BEATS[beatIndex];
            if (!beat.key().isEmpty()) {
                Component text = ModTranslations.text(beat.key());
                if (beat.title()) {
                    graphics.drawCenteredString(font, text, w / 2, h / 2 - 20, textColor);
                } else {
                    graphics.drawCenteredString(font, text, w / 2, h / 2 - 6, textColor);
                }
            }
        }

        // The sine term ranges over ±64, so the hint alpha pulses between 64 and 192, a full cycle
        // taking about 1885 ms.
        int pulseAlpha = (int) (128 + 64 * Mth.sin(System.currentTimeMillis() / 300.0F));
        int hintColor = (pulseAlpha << 24) | 0xAAAAAA;
        // The hint sits 12 pixels below the top edge of the bottom bar.
        graphics.drawCenteredString(font,
                ModTranslations.text("message.vanillaplusplus.end_portal_guide.cinematic.hint"),
                w / 2, h - barHeight + 12, hintColor);

        super.render(graphics, mouseX, mouseY, partialTick);
    }

    private float getBeatAlpha() {
        // Linear ramp clamped at 1, e.g. 175 ms into a beat gives 175 / 700 = 0.25.
        long elapsed = System.currentTimeMillis() - beatStart;
        if (elapsed < FADE_MS) {
            return elapsed / (float) FADE_MS;
        }
        return 1.0F;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            finish();
            return true;
        }
        // Every key other than Escape advances by one beat, and the key is always reported as
        // handled.
        advanceBeat();
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Any mouse button advances by one beat, wherever the click lands.
        advanceBeat();
        return true;
    }

    /**
     * key is a translation key, or empty for a blank pause; title selects the higher heading
     * position.
     */
    private record IntroBeat(String key, boolean title) {
    }
}
