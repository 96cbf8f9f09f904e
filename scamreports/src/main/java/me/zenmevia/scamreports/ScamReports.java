/*
 * Fabric mod entry point whose initializer performs no setup work.
 */
package me.zenmevia.scamreports;

import net.fabricmc.api.ModInitializer;

public class ScamReports implements ModInitializer {

	/**
	 * Fabric invokes this during mod loading; the body is empty.
	 */
	@Override
	public void onInitialize() {
	}
}
