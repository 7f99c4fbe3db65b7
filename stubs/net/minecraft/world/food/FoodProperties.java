// Stands in for the game's food properties: the hunger a food restores and the saturation it gives.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {
}
