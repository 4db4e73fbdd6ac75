// Stand-in for the client's log.
package gg.normetro.client.util;

public final class Log
{
	private Log()
	{
	}

	public static void error(String message)
	{
		System.err.println("[ERROR] " + message);
	}
}
