/*
 * Shows a single system toast with the given title and message; the class cannot be instantiated
 * and only holds this one static helper.
 */
package com.telnevan.gui.favorite;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

/**
 * 收藏夹操作提示Toast
 */
public final class FavoriteToast {
    
    private FavoriteToast() {
    }
    
    public static void show(Component title, Component message) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Every call passes the same PERIODIC_NOTIFICATION toast id.
        SystemToast.m_94855_(
            minecraft.m_91300_(),
            SystemToast.SystemToastIds.PERIODIC_NOTIFICATION,
            title,
            message
        );
    }
}
