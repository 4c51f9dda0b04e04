// Stand-in for the Bukkit API: an inventory; the plug-in only declares a field of this type.
package org.bukkit.inventory;

public interface Inventory {
}
