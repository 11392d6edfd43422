// Stand-in for Tetra's ScrollItem: the scroll item; its creative tab holds one stack for each scroll in Tetra's scroll data.
package se.mickelus.tetra.blocks.scroll;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.data.DataManager;

public class ScrollItem extends Item {
    public static ScrollItem instance;

    public ScrollItem() {
        super(new Properties());
        instance = this;
    }

    public List<ItemStack> getCreativeTabItems() {
        return DataManager.instance.scrollData.getData().values().stream().map(data -> {
            ItemStack stack = new ItemStack(this);
            data.write(stack);
            return stack;
        }).toList();
    }
}
