// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.util;

public final class NumberConversions {
	public static double toDouble(Object value) {
		if (value instanceof Number) return ((Number) value).doubleValue();
		return value == null ? 0 : Double.parseDouble(value.toString());
	}
}
