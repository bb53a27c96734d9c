// Stand-in for Minecraft's ResourceLocation: a namespaced id such as "tfc:metal/copper".
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
	public ResourceLocation {
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + namespace + ":" + path);
		}
	}

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation tryParse(String id) {
		int colon = id.indexOf(':');
		try {
			// An empty namespace, as in ":stone", gives null here; Minecraft reads it as
			// minecraft.
			return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public String getPath() { return path; }

	@Override
	public String toString() { return namespace + ":" + path; }
}
