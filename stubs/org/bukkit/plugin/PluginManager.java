/* Stand-in for the server API (Bukkit 1.8): the loaded plugins, their permission defaults, and event dispatch to @EventHandler methods. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void addPlugin(JavaPlugin plugin) {
		plugins.add(plugin);
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public JavaPlugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				handlers.add(new Object[] {listener, m});
			}
		}
		handlers.sort(Comparator.comparing(h -> ((Method) h[1]).getAnnotation(EventHandler.class).priority()));
	}

	/** Calls, in priority order, each handler whose parameter is the event's class or a superclass of it. */
	public void callEvent(Event event) {
		for (Object[] h : new ArrayList<Object[]>(handlers)) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event) && !(event.isCancelled() && m.getAnnotation(EventHandler.class).ignoreCancelled())) {
				try {
					m.invoke(h[0], event);
				} catch (InvocationTargetException e) {
					System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + h[0].getClass().getSimpleName() + "." + m.getName());
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** The default of a node declared in a plugin.yml: true, op, not op or false; an undeclared node is the ops' alone. */
	public boolean permissionDefault(String node, boolean op) {
		for (JavaPlugin plugin : plugins) {
			Object all = plugin.getDescription().get("permissions");
			Object declared = all instanceof Map ? ((Map<?, ?>) all).get(node) : null;
			if (declared instanceof Map) {
				String value = String.valueOf(((Map<?, ?>) declared).get("default"));
				return value.equals("true") || (value.equals("op") && op) || (value.equals("not op") && !op);
			}
		}
		return op;
	}
}
