/*
 * Declares three list settings of mod ids, checks each entry with validateModId, and on a config
 * event on the mod bus copies the lists into public static sets. Until the first such event, the
 * sets are null.
 */
package com.hp.sb_mcr_mixin;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "mcreator_block_fix", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

//	自动识别的 MCreator 模组 modid 列表，留空时使用内置识别规则
	private static final ForgeConfigSpec.ConfigValue<List<? extends String>> AUTO_MOD_IDS = BUILDER
			.comment("自动识别的 MCreator 模组 modid 列表，留空时使用内置识别规则")
			.defineListAllowEmpty("autoModIds", List.of(), Config::validateModId);

//	额外加入识别的模组 modid 列表
	private static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_MOD_IDS = BUILDER
			.comment("额外加入识别的模组 modid 列表")
			.defineListAllowEmpty("extraModIds", List.of(), Config::validateModId);

//	从识别结果里排除的模组 modid 列表
	private static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXCLUDED_MOD_IDS = BUILDER
			.comment("从识别结果里排除的模组 modid 列表")
			.defineListAllowEmpty("excludedModIds", List.of(), Config::validateModId);

	/**
	 * Built after the three define calls, so only settings defined above this line belong to SPEC.
	 */
	static final ForgeConfigSpec SPEC = BUILDER.build();

	/**
	 * Each set keeps the file's order and drops repeated ids, because onLoad collects into a
	 * LinkedHashSet.
	 */
	public static Set<String> autoModIds;
	public static Set<String> extraModIds;
	public static Set<String> excludedModIds;
//	校验配置列表里的条目是否是合法的资源路径
	private static boolean validateModId(Object obj) {
		// Entries that are not Strings fail the instanceof test, so only strings reach the
		// ResourceLocation.m_135843_ call.
		return obj instanceof String modId && ResourceLocation.m_135843_(modId);
	}

	@SubscribeEvent
	static void onLoad(final ModConfigEvent event) {
		// Each assignment swaps in a new set rather than editing the old one, so code still
		// holding the previous reference keeps the earlier values.
		autoModIds = AUTO_MOD_IDS.get().stream().map(String::valueOf).collect(Collectors.toCollection(LinkedHashSet::new));
		extraModIds = EXTRA_MOD_IDS.get().stream().map(String::valueOf).collect(Collectors.toCollection(LinkedHashSet::new));
		excludedModIds = EXCLUDED_MOD_IDS.get().stream().map(String::valueOf).collect(Collectors.toCollection(LinkedHashSet::new));
	}
}
