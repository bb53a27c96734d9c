// Stand-in for Minecraft's Ingredient, with NeoForge's custom ingredients: items a recipe accepts.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;

public class Ingredient implements Predicate<ItemStack> {
	private final Value[] values;
	private final Predicate<ItemStack> custom;

	private Ingredient(Value[] values, Predicate<ItemStack> custom) {
		this.values = values;
		this.custom = custom;
	}

	public static Ingredient of(Value... values) { return new Ingredient(values, null); }

	public static Ingredient custom(Predicate<ItemStack> test) { return new Ingredient(new Value[0], test); }

	public boolean isCustom() { return custom != null; }

	public Value[] getValues() {
		if (isCustom()) throw new IllegalStateException("Custom ingredients have no values");
		return values;
	}

	/** Tags hold no items in this stand-in, so only item values and custom ingredients match. */
	@Override
	public boolean test(ItemStack stack) {
		if (custom != null) return custom.test(stack);
		for (Value value : values) {
			if (value instanceof ItemValue item && item.item().getItem() == stack.getItem()) return true;
		}
		return false;
	}

	public interface Value {
	}

	public record TagValue(TagKey<Item> tag) implements Value {
	}

	public record ItemValue(ItemStack item) implements Value {
	}
}
