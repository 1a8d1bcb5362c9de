import java.util.Random;

/**
 * The world a Crop reads and writes each tick; its caller sets the values.
 */
public class World {
	public World() {
		heightTable = new int[80];
		random = new Random();
	}

	int abs(int value) {
		return Math.abs(value);
	}

	int heightScale;
	int level;
	int mode;
	int power;
	int tick;
	int wind;
	int remaining;
	int timer;
	int[] heightTable;
	Random random;
}
