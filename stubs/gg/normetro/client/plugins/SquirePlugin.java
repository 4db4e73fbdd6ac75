// Stand-in for the client's base of task plug-ins: starts the plug-in's tasks and runs them each game tick.
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	@Getter
	private Instant started;
	@Getter
	private TaskManager manager;
	// the client's "disable paint" switch
	@Getter
	@Setter
	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	@Override
	public void startUp()
	{
		started = Instant.now();
		manager = new TaskManager();
		for (Class<?> type : tasks())
		{
			manager.add((Task) injector.getInstance(type));
		}
		onStart();
	}

	@Override
	public void shutDown()
	{
		onStop();
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		manager.run();
	}

	public void forceStop()
	{
		onStop();
		manager.clear();
	}
}
