// Stand-in for the client's event posted when a config value is set.
package net.runelite.client.events;

import lombok.Value;

@Value
public class ConfigChanged
{
	String group;
	String key;
	String newValue;
}
