/*
 * Forge mod entry point: constructing the mod class registers the network handler and logs a load
 * message; MOD_ID is shared with the client event subscriber.
 */
package com.example.examplemod;

import com.example.examplemod.network.NetworkHandler;
import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(PlayerID.MOD_ID)
public class PlayerID {
    public static final String MOD_ID = "biotracesmartid";
    public static final Logger LOGGER = LogUtils.getLogger();

    public PlayerID() {
        NetworkHandler.register();
        LOGGER.info("BioTrace Smart ID loaded - Dev by Example Studio");
    }
}
