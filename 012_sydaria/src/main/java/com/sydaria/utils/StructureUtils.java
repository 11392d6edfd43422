/*
 * Gives, for an entity on a ServerLevel, the largest bounding-box volume or the largest
 * width-plus-height-plus-depth among structures at its block position, and 0 when there is no
 * entity or the level is not a ServerLevel. Both public methods walk the same structures, skip
 * starts that fail m_73603_, and ask getStructureMetrics, which computes metrics only on a cache
 * miss. The cache is shared across threads and keyed by dimension, structure id and box corners.
 */
package com.sydaria.utils;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public final class StructureUtils {

	/**
	 * Once a put makes the size 4097, the least recently accessed entry is dropped.
	 */
	private static final int MAX_STRUCTURE_METRICS_CACHE_SIZE = 4096;

	// 按访问顺序淘汰最久未使用条目的缓存
	private static final Map<String, StructureMetrics> STRUCTURE_METRICS_CACHE = Collections
			.synchronizedMap(new LinkedHashMap<>(512, 0.75F, true) {
				@Override
				protected boolean removeEldestEntry(Map.Entry<String, StructureMetrics> eldest) {
					// Runs after each put; because the map is in access order, the eldest entry is
					// the one read or written longest ago.
					return size() > MAX_STRUCTURE_METRICS_CACHE_SIZE;
				}
			});

	private StructureUtils() {}

	/**
	 * Takes the maximum, not the sum: boxes of 10x5x10 (500) and 20x3x4 (240) give 500.
	 */
	public static long getStructureSize(@Nullable Entity entity) {
		if (entity != null && entity.m_9236_() instanceof ServerLevel serverLevel) {
			BlockPos position = entity.m_20183_();
			StructureManager structureManager = serverLevel.m_215010_();
			Map<Structure, LongSet> structures = structureManager.m_220522_(position);
			long structureSize = 0L;

			for (Structure structure : structures.keySet()) {
				StructureStart structureStart = structureManager.m_220494_(position, structure);
				if (!structureStart.m_73603_()) {
					continue;
				}

				BoundingBox boundingBox = structureStart.m_73601_();
				StructureMetrics structureMetrics = getStructureMetrics(serverLevel, structure, boundingBox);
				structureSize = Math.max(structureSize, structureMetrics.size());
			}

			return structureSize;
		}

		return 0L;
	}

	/**
	 * Same walk as getStructureSize but compares span sums, so a 10x5x10 box scores 25.
	 */
	public static long getStructureSpanSum(@Nullable Entity entity) {
		if (entity != null && entity.m_9236_() instanceof ServerLevel serverLevel) {
			BlockPos position = entity.m_20183_();
			StructureManager structureManager = serverLevel.m_215010_();
			Map<Structure, LongSet> structures = structureManager.m_220522_(position);
			long structureSpanSum = 0L;

			for (Structure structure : structures.keySet()) {
				StructureStart structureStart = structureManager.m_220494_(position, structure);
				if (!structureStart.m_73603_()) {
					continue;
				}

				BoundingBox boundingBox = structureStart.m_73601_();
				StructureMetrics structureMetrics = getStructureMetrics(serverLevel, structure, boundingBox);
				structureSpanSum = Math.max(structureSpanSum, structureMetrics.spanSum());
			}

			return structureSpanSum;
		}

		return 0L;
	}

	private static StructureMetrics getStructureMetrics(
			ServerLevel serverLevel,
			Structure structure,
			BoundingBox boundingBox
	) {
		// Without a registry id no cache key can be built, so the metrics are computed uncached.
		ResourceLocation structureId = serverLevel.m_9598_().m_175515_(Registries.f_256944_)
				.m_7981_(structure);
		if (structureId == null) {
			return calculateStructureMetrics(boundingBox);
		}

		// The key joins the dimension id, the structure id and the box's six coordinates, so two
		// starts of one structure type with different boxes get separate entries.
		String cacheKey = serverLevel.m_46472_().m_135782_() + "|" + structureId
				+ "|" + boundingBox.m_162395_()
				+ "," + boundingBox.m_162396_()
				+ "," + boundingBox.m_162398_()
				+ "," + boundingBox.m_162399_()
				+ "," + boundingBox.m_162400_()
				+ "," + boundingBox.m_162401_();

		// Locking the map makes the get and put one step, so two threads cannot both miss and
		// insert the same key.
		synchronized (STRUCTURE_METRICS_CACHE) {
			StructureMetrics cachedMetrics = STRUCTURE_METRICS_CACHE.get(cacheKey);
			if (cachedMetrics != null) {
				return cachedMetrics;
			}

			StructureMetrics structureMetrics = calculateStructureMetrics(boundingBox);
			STRUCTURE_METRICS_CACHE.put(cacheKey, structureMetrics);
			return structureMetrics;
		}
	}

	private static StructureMetrics calculateStructureMetrics(BoundingBox boundingBox) {
		// The cast comes before multiplying so the product is done in long: 2000*2000*1000 is
		// 4,000,000,000, past the int range.
		long size = (long) boundingBox.m_71056_() * boundingBox.m_71057_() * boundingBox.m_71058_();
		long spanSum = (long) boundingBox.m_71056_() + boundingBox.m_71057_() + boundingBox.m_71058_();
		return new StructureMetrics(size, spanSum);
	}

	private record StructureMetrics(long size, long spanSum) {}
}
