// Stand-in for the client's TaskManager: each tick runs the tasks, highest priority first, until a
// blocking task acts.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}

	public void add(Task task)
	{
		tasks.add(task);
		tasks.sort(Comparator.comparingInt((Task each) -> desc(each).priority()).reversed());
	}

	public void clear()
	{
		tasks.clear();
	}

	public void run()
	{
		// by index: a task may stop the plug-in, which clears the list
		for (int i = 0; i < tasks.size(); i++)
		{
			Task task = tasks.get(i);
			if (task.run() && desc(task).blocking())
			{
				return;
			}
		}
	}
}
