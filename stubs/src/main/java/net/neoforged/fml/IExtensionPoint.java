// Stand-in for FML's IExtensionPoint: something a mod hands to the loader.
package net.neoforged.fml;

public interface IExtensionPoint {
}
