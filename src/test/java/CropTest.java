/*
 * Checks how Crop behaves in a World that the test sets up itself, reading only the fields that
 * Crop exposes. The crop helper builds a world with a fixed random seed and a known height table,
 * then runs one tick. The tick helper raises world.tick before each update, just as CropExample
 * does. Expected values come from those fixed inputs.
 */
import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Test;

public class CropTest {
	@Test
	public void setsUpEachKind() {
		// The values are read after the helper's first tick, so they reflect the constructor
		// followed by one update.
		Crop early = crop(Crop.KIND_EARLY, 0, 0);
		assertEquals(1, early.state);
		assertEquals(0, early.growth);
		assertEquals(25, early.yield); // 50 + 2 * (20 / 4) - 35
		assertEquals(65, early.harvestValue);
		assertEquals(1, early.variety); // seed 5: -1157408321 % 2 is -1
		Crop mid = crop(Crop.KIND_MID, 0, 0);
		assertEquals(0, mid.growth);
		assertEquals(118, mid.yield);
		Crop late = crop(Crop.KIND_LATE, 0, 0);
		assertEquals(5, late.growth);
		assertEquals(68, late.yield);
		assertEquals(2, late.variety); // seed 5: -1157408321 % 3 is -2
		Crop last = crop(Crop.KIND_FINAL, 0, 0);
		assertEquals(5, last.growth);
		assertEquals(68, last.yield);
		assertEquals(95, last.carryoverBase);
		// With mode 1, the final kind's carryoverBase drops from 95 to 85.
		assertEquals(85, crop(Crop.KIND_FINAL, 0, 1).carryoverBase);
	}

	@Test
	public void growsByStageAndRecomputesYield() {
		Crop early = crop(Crop.KIND_EARLY, 60, 0);
		// These are the expected growth values after each further tick at power 60; the step grows
		// 3, 3, 4, 4, 6, 6, 8, 8, 10.
		int[] growth = { 3, 6, 10, 14, 20, 26, 34, 42, 52 };
		for (int i = 0; i < growth.length; i++) {
			tick(early, 1);
			assertEquals(growth[i], early.growth);
			if (i == 2) {
				assertEquals(1, early.stage);
				assertEquals(-5, early.yield); // 50 - 20 - 6 * 10 / 6 + 2 * 10 - 35 - 1 * 10
				assertEquals(106, early.harvestValue); // 96 + 20 - 10 + 20 - 35 + 5 + 1 * 10
			}
		}
		assertEquals(1, early.state);
		assertEquals(55, tick(crop(Crop.KIND_MID, 60, 0), 1).yield); // growth 3: 58 - 6 - 3 + 6
		assertEquals(67, tick(crop(Crop.KIND_LATE, 60, 0), 1).yield); // growth 8: 58 - 16 - 8 + 16 + 5 + 12
		assertEquals(74, tick(crop(Crop.KIND_FINAL, 100, 0), 1).yield); // growth 6: 58 - 12 - 6 + 12 + 10 + 12
		// Power 1500 takes growth from 51 to 109 in a single tick, past the 80 entries of
		// heightTable.
		Crop fast = tick(crop(Crop.KIND_MID, 1500, 0), 1);
		assertEquals(7, fast.yield); // growth 51: 58 - 102 - 51 + 102
		assertEquals(109, tick(fast, 1).growth);
		assertEquals(7, fast.yield); // past 79 heightTable is not read
	}

	@Test
	public void ripensAndStops() {
		Crop early = tick(crop(Crop.KIND_EARLY, 60, 0), 10);
		assertEquals(3, early.state);
		assertEquals(62, early.growth);
		Crop mid = tick(crop(Crop.KIND_MID, 60, 0), 10);
		assertEquals(1, mid.state);
		tick(mid, 1);
		assertEquals(3, mid.state);
		assertEquals(72, tick(mid, 5).growth);
		// With remaining set to 1, the crop still grows after 22 more ticks; the 23rd tick ripens
		// it and lowers remaining to 0.
		Crop last = crop(Crop.KIND_FINAL, 100, 1);
		last.world.remaining = 1;
		tick(last, 22);
		assertEquals(1, last.state);
		assertEquals(1, last.world.remaining);
		assertEquals(69, tick(last, 1).growth);
		assertEquals(3, last.state);
		assertEquals(0, last.world.remaining);
		assertEquals(0, tick(crop(Crop.KIND_FINAL, 100, 1), 23).world.remaining);
	}

	@Test
	public void finalCropMovesOnEvenTicksAndEndsTheRunBelowFive() {
		// The helper used tick 1, so this is tick 2; the next tick is odd and leaves growth at 8.
		Crop last = tick(crop(Crop.KIND_FINAL, 100, 1), 1);
		assertEquals(8, last.growth); // tick 2: 5 + (100 - 85) / 5
		assertEquals(8, tick(last, 1).growth);
		// At power 20 growth falls below five, which sets state 3 and timer 15.
		Crop falling = tick(crop(Crop.KIND_FINAL, 20, 0), 1);
		assertEquals(-10, falling.growth); // tick 2: 5 + (20 - 95) / 5
		assertEquals(3, falling.state);
		assertEquals(15, falling.world.timer);
	}

	@Test
	public void powerUnderTenGrowsNothing() {
		Crop early = tick(crop(Crop.KIND_EARLY, 9, 0), 99);
		assertEquals(0, early.growth);
		assertEquals(1, early.state);
	}

	/** A crop set up by its first tick, in a world whose heightTable[i] is 4 * i but 20 at 0, wind 6 and level 2. */
	private static Crop crop(byte kind, int power, int mode) {
		World world = new World();
		// Seed 5 makes random-driven fields such as variety repeatable.
		world.random = new Random(5);
		world.power = power;
		world.mode = mode;
		world.wind = 6;
		world.level = 2;
		world.heightScale = 2;
		for (int i = 0; i < 80; i++) {
			world.heightTable[i] = 4 * i;
		}
		world.heightTable[0] = 20;
		return tick(new Crop(world, kind), 1);
	}

	private static Crop tick(Crop crop, int ticks) {
		for (int i = 0; i < ticks; i++) {
			// The tick counter is raised before update, so update sees the new tick.
			crop.world.tick++;
			crop.update();
		}
		return crop;
	}
}
