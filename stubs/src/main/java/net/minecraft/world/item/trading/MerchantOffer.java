// Stand-in for Minecraft's MerchantOffer: what a trade sells (its costs, uses and experience are left out: nothing reads them).
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack result;

    public MerchantOffer(ItemStack result) {
        this.result = result;
    }

    /** getResult */
    public ItemStack m_45368_() {
        return result;
    }
}
