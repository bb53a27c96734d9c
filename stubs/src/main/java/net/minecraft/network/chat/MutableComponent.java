// Stand-in for Minecraft's MutableComponent: a component whose text is resolved through the lang files.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public MutableComponent append(String text) { return append(Component.literal(text)); }

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public List<Component> getSiblings() { return siblings; }

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(args == null ? text : Language.translate(text, args));
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}

	/**
	 * This gives the plain text; Minecraft's toString prints a debug form of contents, siblings
	 * and style.
	 */
	@Override
	public String toString() { return getString(); }
}
