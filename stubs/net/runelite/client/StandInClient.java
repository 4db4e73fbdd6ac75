// Stand-in for the game client's part in loading this plug-in: it creates and injects the plug-in as the
// client does, starts it, and ticks it in a small stand-in game. `main` is the start described in README.md.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.lorriRa.LorriRaPlugin;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.GameWorld;

public class StandInClient
{
	public final EventBus eventBus = new EventBus();
	public final ConfigManager configManager = new ConfigManager(eventBus);
	public final OverlayManager overlayManager = new OverlayManager();
	public final LorriRaPlugin plugin = new LorriRaPlugin();
	public final Injector injector;

	public StandInClient()
	{
		Injector parent = Guice.createInjector(binder ->
		{
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
		});
		injector = parent.createChildInjector(binder ->
		{
			binder.bind(LorriRaPlugin.class).toInstance(plugin);
			binder.install(plugin);
		});
		injector.injectMembers(plugin);
	}

	// Applies key=value arguments as the plug-in's config.
	public void configure(String... settings)
	{
		for (String setting : settings)
		{
			// A setting without "=" throws ArrayIndexOutOfBoundsException.
			String[] keyValue = setting.split("=", 2);
			configManager.setConfiguration("lorriRa", keyValue[0], keyValue[1]);
		}
	}

	public void start()
	{
		plugin.startUp();
		eventBus.register(plugin);
	}

	public void stop()
	{
		// Shuts down before unregistering, the reverse of RuneLite, which unregisters first.
		plugin.shutDown();
		eventBus.unregister(plugin);
	}

	public void tick()
	{
		eventBus.post(new GameTick());
	}

	public static void main(String[] args)
	{
		GameWorld.localPlayer = new Player("Player", new WorldPoint(3480, 3238, 0));
		GameWorld.bank.add(new Item(7779, "Tome of xp (fishing)", 5, new String[]{"Read"}));
		GameWorld.bank.add(new Item(7782, "Tome of xp (agility)", 5, new String[]{"Read"}));
		GameWorld.bank.add(new Item(12625, "Stamina potion(4)", 10));
		GameWorld.bank.add(new Item(946, "Knife", 1));

		StandInClient client = new StandInClient();
		client.configure(args);
		client.start();
		for (int tick = 1; tick <= 5; tick++)
		{
			client.tick();
			System.out.println("tick " + tick + ": " + GameWorld.log);
			GameWorld.log.clear();
		}

		BufferedImage image = new BufferedImage(300, 150, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		try
		{
			for (Overlay overlay : client.overlayManager.getOverlays())
			{
				overlay.render(graphics);
			}
			// This throws if the target folder is missing; the catch only prints it.
			ImageIO.write(image, "png", new File("target/overlay.png"));
			System.out.println("overlay: target/overlay.png");
		}
		catch (Exception e)
		{
			System.out.println("overlay: " + e);
		}
		client.stop();
	}
}
