/**
 * Advances one crop's growth and yield figures on each update call, reading shared values from its
 * World. The first call, with state at its default of zero, seeds growth and yield by kind and
 * moves to the running state. Later calls raise growth at a banded rate scaled by world power,
 * recompute yield from the height table, and end the run once growth crosses the limit for its
 * kind. Ending sets state to 3, which matches no case, so further calls do nothing. The final kind
 * also writes world.remaining or world.timer when it ends.
 */
public class Crop {
	public Crop(World world, byte kind) {
		this.world = world;
		this.kind = kind;
	}

	void update() {
		switch (state) {
		case STATE_START:
			stage = STATE_IDLE;
			if (kind == KIND_EARLY) {
				growth = 0;
				yield = 50 + world.heightScale * (world.heightTable[0] / 4) - weatherPenalty[world.level];
				harvestValue = 40 + yield;
				variety = (byte) world.abs(world.random.nextInt() % 2);
			} else if (kind == KIND_MID) {
				growth = 0;
				yield = 108 + world.heightScale * (world.heightTable[0] / 4);
			} else if (kind == KIND_LATE) {
				growth = 5;
				variety = (byte) world.abs(world.random.nextInt() % 3);
				yield = 58 + world.heightScale * (world.heightTable[0] / 4);
			} else if (kind == KIND_FINAL) {
				growth = 5;
				yield = 58 + world.heightScale * (world.heightTable[0] / 4);
				if (world.mode == 1) {
					carryoverBase = 85;
				} else {
					carryoverBase = 95;
				}
			}
			state = STATE_RUN;
			break;

		case STATE_RUN:
			// Below power 10, stage and the banded growth step are skipped, but the final kind can
			// still shift growth on even ticks using its last carryover.
			if (world.power >= 10) {
				// Bands of growth pick the stage (0 to 4); the step grows from 1 to 8 as growth
				// rises, plus power/30. For example, growth 5 at power 40 becomes 5 + 1 + 1 = 7.
				if (growth <= 5) {
					stage = STATE_IDLE;
					if (kind != KIND_FINAL) {
						growth += 1 + world.power / 30;
					} else {
						carryover = carryoverBase;
					}
				} else if (growth <= 10) {
					stage = PHASE_ONE;
					if (kind != KIND_FINAL) {
						growth += 2 + world.power / 30;
					} else {
						carryover = carryoverBase - 5;
					}
				} else if (growth <= 22) {
					stage = PHASE_TWO;
					if (kind != KIND_FINAL) {
						growth += 4 + world.power / 30;
					} else {
						carryover = carryoverBase - 10;
					}
				} else if (growth <= 34) {
					stage = PHASE_THREE;
					if (kind != KIND_FINAL) {
						growth += 6 + world.power / 30;
					} else {
						carryover = carryoverBase - 15;
					}
				} else {
					stage = 4;
					if (kind != KIND_FINAL) {
						growth += 8 + world.power / 30;
					} else {
						carryover = carryoverBase - 15;
					}
				}
			}
			// This can be negative: with carryover 95 and power 40, growth changes by -55/5 = -11.
			if (kind == KIND_FINAL && world.tick % 2 == 0) {
				growth += (world.power - carryover) / 5;
			}
			// Keeps the heightTable index between 1 and 79.
			if (growth < 80 && growth > 0) {
				if (kind == KIND_EARLY) {
					yield = (50 - 2 * growth - world.wind * growth / 6 + world.heightScale * (world.heightTable[growth] / 4))
							- weatherPenalty[world.level] - stage * stageWeights[world.level];
					harvestValue = 96 + 2 * growth - world.wind * growth / 6 + world.heightScale * (world.heightTable[growth] / 4)
							- weatherPenalty[world.level] + 5 + stage * stageWeights[world.level];
				} else if (kind == KIND_MID) {
					yield = 58 - 2 * growth - world.wind * growth / 6 + world.heightScale * (world.heightTable[growth] / 4);
				} else if (kind == KIND_LATE) {
					yield = 58 - 2 * growth - world.wind * growth / 6 + world.heightScale * (world.heightTable[growth] / 4) + 5
							+ growth * 3 / 2;
				} else if (kind == KIND_FINAL) {
					yield = 58 - 2 * growth - world.wind * growth / 6 + world.heightScale * (world.heightTable[growth] / 4) + 10
							+ growth * 2;
				}
			}
			// The middle and final kinds stop above 64, the early and late kinds above 54.
			if (kind == KIND_MID) {
				if (growth > 64) {
					state = PHASE_THREE;
				}
			} else if (kind != KIND_FINAL && growth > 54) {
				state = PHASE_THREE;
			} else if (kind == KIND_FINAL && growth > 64) {
				state = PHASE_THREE;
				if (world.remaining > 0) {
					world.remaining--;
				}
			}
			// Continuing the example above, growth 5 drops to -6, so the run ends with the timer
			// at 15.
			if (kind == KIND_FINAL && growth < 5) {
				state = PHASE_THREE;
				world.timer = 15;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Both this table and stageWeights are indexed by world.level.
	 */
	static final byte[] weatherPenalty = { 35, 35, 35, 35, 35 };
	static final byte KIND_LATE = 2;
	static final byte KIND_FINAL = 3;
	static final byte KIND_EARLY = 0;
	static final byte KIND_MID = 1;
	static final byte STATE_IDLE = 0;
	static final byte STATE_START = 0;
	static final byte STATE_RUN = 1;
	static final byte STATE_STOP = 2;
	static final byte PHASE_ONE = 1;
	static final byte PHASE_THREE = 3;
	static final byte PHASE_TWO = 2;
	static final byte stageWeights[] = { 10, 5, 10, 5, 8 };
	World world;
	byte variety;
	int yield;
	int growth;
	int carryover;
	int carryoverBase;
	byte state;
	int harvestValue;
	byte kind;
	byte stage;
}
