// Example: plays Forge's and the game's part (three players, one client) and prints what the mod did.
package example;

import com.example.examplemod.PlayerID;
import com.example.examplemod.capability.ModCapabilities;
import com.example.examplemod.client.CitizenIdCardManager;
import com.example.examplemod.client.ClientEvents;
import com.example.examplemod.event.PlayerCitizenEvents;
import com.example.examplemod.network.NetworkHandler;
import com.mojang.authlib.GameProfile;

import java.util.DoubleSummaryStatistics;
import java.util.UUID;
import java.util.stream.DoubleStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;

public final class Example {
    public static void main(String[] args) {
        EventBus bus = MinecraftForge.EVENT_BUS;
        // The mod class is constructed and the three handler classes are registered in the same
        // order as the test's loadMod, before any event is posted.
        new PlayerID();
        bus.register(ModCapabilities.class);
        bus.register(PlayerCitizenEvents.class);
        bus.register(ClientEvents.class);
        ServerLevel level = new ServerLevel();
        // Players stand at x 0, 2 and 10 in one level. The test's click case checks that a card is
        // shared with the player at 2 and not with the one at 10.
        for (int distance : new int[] {0, 2, 10}) {
            ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Player" + distance));
            player.m_6034_(distance, 64, 0);
            level.m_6907_().add(player);
        }
        Minecraft client = Minecraft.m_91087_();
        // The client plays as the first player, the one at x 0.
        client.join(level.m_6907_().get(0));
        client.m_91152_(new InventoryScreen(client.f_91074_));
        // Opening the inventory adds the Show ID button as its first widget.
        AbstractWidget button = client.f_91080_.m_6702_().get(0);

        // Before login no ID has reached the client, so this click shows no card and sends
        // nothing.
        click(client, button, "before login");
        level.m_6907_().forEach(player -> bus.post(new PlayerEvent.PlayerLoggedInEvent(player)));
        click(client, button, "after login");
        // A null recipient marks a packet sent to the server.
        NetworkHandler.CHANNEL.sent.forEach(sent -> System.out.println("  " + sent.message().getClass().getSimpleName()
                + " sent to " + (sent.to() == null ? "the server" : sent.to().m_36316_().getName())));

        GuiGraphics frame = new GuiGraphics();
        // The screen is drawn first and its shapes counted. After the card's render handler adds
        // its shapes, the screen's own are removed, leaving only the card in the printed box.
        client.f_91080_.m_88315_(frame, 0, 0, 0);
        int screenShapes = frame.drawn.size();
        bus.post(new ScreenEvent.Render.Post(client.f_91080_, frame));
        frame.drawn.subList(0, screenShapes).clear();
        print("over the inventory, whose panel starts at y " + ((InventoryScreen) client.f_91080_).getGuiTop(), frame);
        // With no screen open, the card is drawn on the HUD instead.
        client.m_91152_(null);
        // post returns true when a handler cancels the event, which happens here while a card
        // shows.
        System.out.println("Crosshair hidden: " + bus.post(new RenderGuiOverlayEvent.Pre(VanillaGuiOverlay.CROSSHAIR.type())));
        GuiGraphics hud = new GuiGraphics();
        bus.post(new RenderGuiEvent.Post(hud));
        print("on the HUD", hud);
    }

    private static void click(Minecraft client, AbstractWidget button, String when) {
        // Cleared so the printed count covers this click only.
        NetworkHandler.CHANNEL.sent.clear();
        // Clicks one pixel in from the button's top-left corner, so the click lands inside it.
        client.f_91080_.m_6375_(button.m_252754_() + 1, button.m_252907_() + 1, 0);
        CitizenIdCardManager.CitizenIdCard card = CitizenIdCardManager.getActiveCard();
        System.out.println("Show ID clicked " + when + ": card shown " + (card == null ? "none" : card.data().citizenId())
                + ", packets " + NetworkHandler.CHANNEL.sent.size());
    }

    private static void print(String where, GuiGraphics frame) {
        // Takes both x edges of every shape, so min and max give the box around everything drawn.
        DoubleSummaryStatistics x = frame.drawn.stream().flatMapToDouble(d -> DoubleStream.of(d.x1(), d.x2())).summaryStatistics();
        DoubleSummaryStatistics y = frame.drawn.stream().flatMapToDouble(d -> DoubleStream.of(d.y1(), d.y2())).summaryStatistics();
        // If nothing was drawn, the minimums print as Infinity and the maximums as -Infinity.
        System.out.printf("Card %s: %d shapes from %.0f,%.0f to %.0f,%.0f%n",
                where, frame.drawn.size(), x.getMin(), y.getMin(), x.getMax(), y.getMax());
    }
}
