// Stand-in for the client's ConfigManager: config interfaces answer a stored value, else their default.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

public class ConfigManager
{
	private final Map<String, String> values = new HashMap<>();
	private final EventBus eventBus;

	public ConfigManager(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}

	public Object getConfig(Class<?> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			String value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
			if (value == null)
			{
				return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
					.unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments();
			}
			return parse(method, value);
		});
	}

	/**
	 * Only int, boolean and enum return types are parsed here, and any other type gets the raw
	 * string, unlike the client's ConfigManager, which converts more types.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object parse(Method method, String value)
	{
		Class<?> type = method.getReturnType();
		if (type == int.class)
		{
			return Integer.parseInt(value);
		}
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(value);
		}
		return type.isEnum() ? Enum.valueOf((Class<Enum>) type, value) : value;
	}

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, String.valueOf(value));
		eventBus.post(new ConfigChanged(group, key, String.valueOf(value)));
	}
}
