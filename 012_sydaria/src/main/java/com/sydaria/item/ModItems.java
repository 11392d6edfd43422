/*
 * Collects six item suppliers in one deferred register. Each constructor reference runs only when
 * the item registry fires, and the matching RegistryObject resolves only after that. Other code
 * should hold the RegistryObject, not an Item, until registration is done.
 */
package com.sydaria.item;

import com.sydaria.item.modular.armor.HpModularChestItem;
import com.sydaria.item.modular.armor.HpModularFeetItem;
import com.sydaria.item.modular.armor.HpModularHeadItem;
import com.sydaria.item.modular.armor.HpModularLegsItem;
import com.sydaria.item.modular.other.ModularHpRayGunItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Items registered under the "sydaria" namespace. The string ids become registry names, and saved
 * stacks refer to them, so renaming one orphans existing items.
 */
public class ModItems {
    // 创建物品注册表
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "sydaria");

    /** 模块化-上半身 */
    public static final RegistryObject<Item> MODULAR_CHEST = ITEMS.register("modular_chest", HpModularChestItem::new);

    /** 模块化-下半身 */
    public static final RegistryObject<Item> MODULAR_LEGS = ITEMS.register("modular_legs", HpModularLegsItem::new);

    /** 模块化-头部 */
    public static final RegistryObject<Item> MODULAR_HEAD = ITEMS.register("modular_head", HpModularHeadItem::new);

    /** 模块化-足部 */
    public static final RegistryObject<Item> MODULAR_FEET = ITEMS.register("modular_feet", HpModularFeetItem::new);

    /** 光线枪 */
    public static final RegistryObject<Item> MODULAR_RAYGUN = ITEMS.register("hp_ray_gun", ModularHpRayGunItem::new);

    /** 饱和袋子 */
    public static final RegistryObject<Item> SACK_OF_SATING = ITEMS.register("sack_of_sating", SackOfSatingContainerItem::new);

    /**
     * @brief 将物品注册表挂到事件总线
     */
    public static void register(IEventBus eventBus) {
        // Must be called with the mod event bus during mod construction; if it is skipped, none of
        // these items are registered and calling get on their RegistryObjects fails.
        ITEMS.register(eventBus);
    }

}
