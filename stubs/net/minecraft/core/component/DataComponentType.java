// Stands in for the game's data component type: the key of one kind of value an item carries.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
