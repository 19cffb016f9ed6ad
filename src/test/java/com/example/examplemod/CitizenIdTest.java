/*
 * JUnit tests that drive the mod through the Forge event bus and the client's screens. They check
 * the packets recorded in NetworkHandler.CHANNEL.sent, the ID held in each player's capability,
 * and the shapes recorded by GuiGraphics. Handlers are registered once for the class. The bus,
 * client, channel and active card are static and shared by every test, so before each test the
 * sent list, card and screen are cleared and the scaled window is set back to 640 by 480. Helpers
 * place players by x position, log them in, read their ID and measure the box around what was
 * drawn.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.capability.ModCapabilities;
import com.example.examplemod.card.PlayerCardData;
import com.example.examplemod.client.CitizenIdCardManager;
import com.example.examplemod.client.ClientCitizenData;
import com.example.examplemod.client.ClientEvents;
import com.example.examplemod.client.ShowIdButton;
import com.example.examplemod.client.TacticalBarRenderer;
import com.example.examplemod.client.BarcodeRenderer;
import com.example.examplemod.event.PlayerCitizenEvents;
import com.example.examplemod.network.DisplayCitizenIdCardPacket;
import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.ShowCitizenIdPacket;
import com.example.examplemod.network.SyncCitizenIdPacket;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.network.simple.SimpleChannel.Sent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CitizenIdTest {
    private static final EventBus BUS = MinecraftForge.EVENT_BUS;
    private static final Minecraft MC = Minecraft.m_91087_();
    private static final List<Sent> SENT = NetworkHandler.CHANNEL.sent;
    /**
     * A fixed card with 12.5 of 20 health, armor 7, food 15 and one effect, for tests that only
     * need something to show.
     */
    private static final PlayerCardData CARD = new PlayerCardData(UUID.randomUUID(), "Blake", "AB-123456", 12.5F, 20.0F, 7, 15,
            List.of(new MobEffectInstance(new MobEffect(), 200, 1)));
    /**
     * JUnit makes a new instance for each test, so every test gets its own level and sees only its
     * own players.
     */
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void loadMod() {
        new PlayerID();
        BUS.register(ModCapabilities.class);
        BUS.register(PlayerCitizenEvents.class);
        BUS.register(ClientEvents.class);
    }

    @BeforeEach
    void reset() throws ReflectiveOperationException {
        SENT.clear();
        // Clears the static active card through reflection, so a card from one test does not still
        // show in the next.
        setCard(null);
        MC.m_91152_(null);
        // Tests that resize the window depend on this reset back to 640 by 480.
        MC.m_91268_().guiScaledWidth = 640;
        MC.m_91268_().guiScaledHeight = 480;
    }

    @Test
    void firstLoginAssignsAnIdAndSendsItToTheClient() {
        ServerPlayer alex = player(level, 0);
        MC.join(alex);
        login(alex);
        String id = id(alex);
        // Two capital letters, a dash and six digits, as CitizenIdGenerator produces.
        assertTrue(id.matches("[A-Z]{2}-\\d{6}"), id);
        // Exactly one packet: alex's own ID, sent to alex.
        assertEquals(List.of(new Sent(alex, new SyncCitizenIdPacket(alex.m_20148_(), id))), SENT);
        assertEquals(id, ClientCitizenData.getLocalCitizenId());
    }

    @Test
    void idIsKeptAfterSaveAndLoadAndAfterDeath() {
        ServerPlayer alex = player(level, 0);
        login(alex);
        ServerPlayer loaded = new ServerPlayer(level, alex.m_36316_());
        // The new entity receives the tag saved from alex, so logging it in below must keep the
        // loaded ID rather than assign a new one.
        loaded.m_20258_(alex.m_20240_(new CompoundTag()));
        login(loaded);
        assertEquals(id(alex), id(loaded));

        // Invalidates the old entity's capabilities first, so the clone handler must revive them
        // to copy the ID.
        loaded.invalidateCaps();
        ServerPlayer respawned = new ServerPlayer(level, alex.m_36316_());
        BUS.post(new PlayerEvent.Clone(respawned, loaded));
        // Cleared so that only what the respawn sends is compared.
        SENT.clear();
        BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
        assertEquals(List.of(new Sent(respawned, new SyncCitizenIdPacket(alex.m_20148_(), id(alex)))), SENT);
    }

    @Test
    void startTrackingSendsTheTargetsIdToTheWatcherOnly() {
        ServerPlayer target = player(level, 0);
        ServerPlayer watcher = player(level, 20);
        login(target);
        SENT.clear();
        // The watcher starts tracking the target, and only the watcher is sent the target's ID.
        BUS.post(new PlayerEvent.StartTracking(watcher, target));
        assertEquals(List.of(new Sent(watcher, new SyncCitizenIdPacket(target.m_20148_(), id(target)))), SENT);
    }

    @Test
    void showIdButtonIsAddedToTheInventoryScreenOnly() {
        MC.m_91152_(new InventoryScreen(null));
        AbstractWidget button = MC.f_91080_.m_6702_().get(0);
        assertEquals(List.of(ShowIdButton.class), MC.f_91080_.m_6702_().stream().map(Object::getClass).toList());
        // At 640 by 480 the panel's top is 157, and the button sits 14 above it.
        assertEquals(List.of(293, 157 - 14), List.of(button.m_252754_(), button.m_252907_()));
        MC.m_91268_().guiScaledHeight = 170;
        MC.m_91152_(new InventoryScreen(null));
        // A window 170 high leaves no room above the panel, so the button's y is 4.
        assertEquals(4, MC.f_91080_.m_6702_().get(0).m_252907_());
        // A container screen that is not the inventory gets no button.
        MC.m_91152_(new AbstractContainerScreen<Object>(176, 222) { });
        assertTrue(MC.f_91080_.m_6702_().isEmpty());
    }

    @Test
    void clickShowsTheCardAndSharesItWithinThreeBlocksOfTheSameLevelOnceAnIdCame() {
        ServerPlayer alex = player(level, 0);
        ServerPlayer near = player(level, 2);
        player(level, 10);
        // A player 10 blocks away, and one at x 1 in another level, must both be left out of
        // sharing.
        player(new ServerLevel(), 1);
        MC.join(alex);
        // No login has happened yet, so no ID has been synced: the click shows no card and sends
        // nothing.
        clickShowId();
        assertNull(CitizenIdCardManager.getActiveCard());
        assertTrue(SENT.isEmpty());
        NetworkHandler.sendToServer(new ShowCitizenIdPacket());
        // The one recorded packet is the send to the server itself; no card goes out because the
        // sender has no ID.
        assertEquals(1, SENT.size(), "a sender without an ID shares nothing");

        level.m_6907_().forEach(CitizenIdTest::login);
        // Health and food are changed after login, so the shared card must be built from the
        // values at click time.
        alex.m_21153_(9.0F);
        alex.m_36324_().m_38705_(6);
        SENT.clear();
        clickShowId();
        assertEquals(id(alex), CitizenIdCardManager.getActiveCard().data().citizenId());
        // The click also records a ShowCitizenIdPacket to the server, which this filter drops.
        List<Sent> shared = SENT.stream().filter(s -> s.message() instanceof DisplayCitizenIdCardPacket).toList();
        assertEquals(List.of(near), shared.stream().map(Sent::to).toList());
        PlayerCardData card = ((DisplayCitizenIdCardPacket) shared.get(0).message()).card();
        assertEquals(List.of(9.0F, 6.0F), List.of(card.health(), (float) card.food()));
    }

    /**
     * The received card must equal CARD in every field, including its effect list.
     */
    @Test
    void receivedCardIsShownWithEveryField() {
        ServerPlayer alex = player(level, 0);
        MC.join(alex);
        NetworkHandler.sendToPlayer(DisplayCitizenIdCardPacket.from(CARD), alex);
        assertEquals(CARD, CitizenIdCardManager.getActiveCard().data());
    }

    @Test
    void cardGoesAboveThePanelElseBesideItElseShrunkAtTheTop() {
        CitizenIdCardManager.show(CARD);
        // At 640 by 480 the card must end above the panel's top at 157 and be centred within 2
        // pixels of 320.
        double[] above = renderOverInventory(640, 480);
        assertTrue(above[3] < 157, "bottom " + above[3]);
        assertEquals(320, (above[0] + above[2]) / 2, 2);
        // At 640 by 240 there is no room above, so the card goes right of the panel's right edge,
        // 232 + 176.
        assertTrue(renderOverInventory(640, 240)[0] > 232 + 176);
        // At 320 by 240 it fits neither place, so it is drawn from y 4 and narrower than 80% of
        // its 164 pixel width.
        double[] shrunk = renderOverInventory(320, 240);
        assertEquals(4, shrunk[1], 0.5);
        assertTrue(shrunk[2] - shrunk[0] < 164 * 0.8F);
    }

    @Test
    void cardIsDrawnOnTheHudOnlyWithoutAScreenAndGrowsToFullSize() throws InterruptedException {
        CitizenIdCardManager.show(CARD);
        // Waits long enough for the card to reach full size, 164 wide plus 2, before it is drawn.
        Thread.sleep(300);
        MC.m_91152_(new InventoryScreen(null));
        GuiGraphics hud = new GuiGraphics();
        BUS.post(new RenderGuiEvent.Post(hud));
        // While a screen is open, the HUD handler draws nothing.
        assertTrue(hud.drawn.isEmpty());
        MC.m_91152_(null);
        BUS.post(new RenderGuiEvent.Post(hud));
        double[] box = box(hud);
        assertEquals(List.of(20.0, 164.0 + 2), List.of(box[1], box[2] - box[0]));
        assertTrue(hud.drawn.stream().anyMatch(d -> (d.argb() & 0xFFFFFF) == 0x2a3020), "background checker");
    }

    @Test
    void crosshairIsHiddenOnlyWhileACardShowsAndAnExpiredCardIsNotDrawn() throws ReflectiveOperationException {
        assertFalse(crosshairHidden());
        CitizenIdCardManager.show(CARD);
        assertTrue(crosshairHidden());
        // Swapping in a card built with times 0 and 5000 gives an expired card: nothing is drawn
        // and the crosshair shows again.
        setCard(new CitizenIdCardManager.CitizenIdCard(CARD, 0, 5_000));
        GuiGraphics hud = new GuiGraphics();
        BUS.post(new RenderGuiEvent.Post(hud));
        assertTrue(hud.drawn.isEmpty());
        assertFalse(crosshairHidden());
    }

    @Test
    void barsFillInProportionAndTheBarcodeFollowsTheText() {
        GuiGraphics bars = new GuiGraphics();
        // Health 5 of 20 on 40 pixels fills 10, and the second shape drawn is the fill. Food 10 of
        // 20 fills 20.
        TacticalBarRenderer.drawHealthBar(bars, 5, 20, 0, 0, 40, 6, 1);
        TacticalBarRenderer.drawFoodBar(bars, 10, 0, 10, 40, 6, 1);
        assertEquals(10, bars.drawn.get(1).x2());
        // Shapes at y 10 belong to the food bar. Its second shape is the fill, ending at x 20.
        assertEquals(20, bars.drawn.stream().filter(d -> d.y1() == 10).toList().get(1).x2());

        GuiGraphics one = new GuiGraphics();
        GuiGraphics other = new GuiGraphics();
        // IDs that differ only in their last digit must give different bars.
        BarcodeRenderer.draw(one, "AB-123456", 10, 0, 140, 12, 1, 2);
        BarcodeRenderer.draw(other, "AB-123457", 10, 0, 140, 12, 1, 2);
        assertNotEquals(one.drawn, other.drawn);
        // The box spans the full 10 to 150, and the first shape is the quiet background in colour
        // 2.
        assertEquals(List.of(10.0, 150.0, 2.0), List.of(box(one)[0], box(one)[2], (double) one.drawn.get(0).argb()));
    }

    /**
     * Places the player at x, height 64, and adds it to the level's player list, which the click
     * test iterates to log in everyone.
     */
    private static ServerPlayer player(ServerLevel level, double x) {
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Player" + x));
        player.m_6034_(x, 64, 0);
        level.m_6907_().add(player);
        return player;
    }

    private static void login(ServerPlayer player) {
        BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private static boolean crosshairHidden() {
        // post returns true when a handler cancels the event, which here means the crosshair is
        // hidden.
        return BUS.post(new RenderGuiOverlayEvent.Pre(VanillaGuiOverlay.CROSSHAIR.type()));
    }

    private static String id(Player player) {
        StringBuilder id = new StringBuilder();
        // Gives "" when the player has no capability or no ID yet.
        player.getCapability(ModCapabilities.CITIZEN_ID).ifPresent(cap -> id.append(cap.getCitizenId()));
        return id.toString();
    }

    private static void clickShowId() {
        // A fresh inventory screen makes the Show ID button the first widget. The click lands one
        // pixel inside its corner.
        MC.m_91152_(new InventoryScreen(MC.f_91074_));
        AbstractWidget button = MC.f_91080_.m_6702_().get(0);
        MC.f_91080_.m_6375_(button.m_252754_() + 1, button.m_252907_() + 1, 0);
    }

    private static void setCard(CitizenIdCardManager.CitizenIdCard card) throws ReflectiveOperationException {
        // The field is private and static, so it is opened by reflection and set with a null
        // receiver.
        Field active = CitizenIdCardManager.class.getDeclaredField("activeCard");
        active.setAccessible(true);
        active.set(null, card);
    }

    private static double[] renderOverInventory(int width, int height) {
        MC.m_91268_().guiScaledWidth = width;
        MC.m_91268_().guiScaledHeight = height;
        MC.m_91152_(new InventoryScreen(null));
        GuiGraphics g = new GuiGraphics();
        BUS.post(new ScreenEvent.Render.Post(MC.f_91080_, g));
        return box(g);
    }

    /** The box around all that was drawn: left, top, right, bottom. */
    private static double[] box(GuiGraphics g) {
        // Each coordinate falls back to 0 when nothing was drawn.
        return new double[] {g.drawn.stream().mapToDouble(GuiGraphics.Drawn::x1).min().orElse(0),
                g.drawn.stream().mapToDouble(GuiGraphics.Drawn::y1).min().orElse(0),
                g.drawn.stream().mapToDouble(GuiGraphics.Drawn::x2).max().orElse(0),
                g.drawn.stream().mapToDouble(GuiGraphics.Drawn::y2).max().orElse(0)};
    }
}
