// Stand-in for Thermal Shock's ModItems: its sickles and harvests.
package net.mcreator.thermal_shock.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class ThermalShockModItems {
    public static final RegistryObject<Item> BARBUBBLE_MELON = register("barbubble_melon");
    public static final RegistryObject<Item> BARBUBBLE_MELON_SLICE = register("barbubble_melon_slice");
    public static final RegistryObject<Item> BLOODSTONE_SICKLE = register("bloodstone_sickle");
    public static final RegistryObject<Item> CARBORUNDUM_SICKLE = register("carborundum_sickle");
    public static final RegistryObject<Item> CLAW_SICKLE = register("claw_sickle");
    public static final RegistryObject<Item> DEW_BOTTLE = register("dew_bottle");
    public static final RegistryObject<Item> FROST_PEARL = register("frost_pearl");
    public static final RegistryObject<Item> HEARTH_HONEY = register("hearth_honey");
    public static final RegistryObject<Item> NEOFLORM_CRYSTAL = register("neoflorm_crystal");
    public static final RegistryObject<Item> RUBY_SICKLE = register("ruby_sickle");
    public static final RegistryObject<Item> SKORIO_PETAL = register("skorio_petal");
    public static final RegistryObject<Item> SPRINGELATIN_BALL = register("springelatin_ball");
    public static final RegistryObject<Item> STEELSTEM = register("steelstem");
    public static final RegistryObject<Item> STELLAR_SCRAP = register("stellar_scrap");
    public static final RegistryObject<Item> STRATOSILVER_SICKLE = register("stratosilver_sickle");

    private static RegistryObject<Item> register(String path) {
        ResourceLocation id = new ResourceLocation("thermal_shock", path);
        ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(id, new Item(new Item.Properties()));
        return RegistryObject.create(id, ForgeRegistries.ITEMS);
    }
}
