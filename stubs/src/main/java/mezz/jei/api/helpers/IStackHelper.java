// Stand-in for JEI's IStackHelper: what tells stacks apart.
package mezz.jei.api.helpers;

import mezz.jei.api.ingredients.subtypes.UidContext;
import net.minecraft.world.item.ItemStack;

public interface IStackHelper {
    String getUniqueIdentifierForStack(ItemStack stack, UidContext context);
}
