// Stand-in for DataFixerUpper's Codec: reads a value from its saved form.
package com.mojang.serialization;

public interface Codec<A> {
	A parse(Object saved);

	static Codec<Integer> intRange(int minInclusive, int maxInclusive) {
		return saved -> {
			int value = ((Number) saved).intValue();
			if (value < minInclusive || value > maxInclusive) {
				throw new IllegalArgumentException("Value " + value + " outside of range [" + minInclusive + ":" + maxInclusive + "]");
			}
			return value;
		};
	}
}
