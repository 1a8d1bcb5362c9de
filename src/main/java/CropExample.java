/**
 * Example caller: java CropExample KIND POWER WIND LEVEL MODE REMAINING runs one crop tick by tick.
 */
public class CropExample {
	public static void main(String[] args) {
		World world = new World();
		world.power = Integer.parseInt(args[1]);
		world.wind = Integer.parseInt(args[2]);
		world.level = Integer.parseInt(args[3]);
		world.mode = Integer.parseInt(args[4]);
		world.remaining = Integer.parseInt(args[5]);
		Crop crop = new Crop(world, (byte) Integer.parseInt(args[0]));
		do {
			world.tick++;
			crop.update();
			System.out.println("tick " + world.tick + " state " + crop.state + " stage " + crop.stage + " growth " + crop.growth
					+ " yield " + crop.yield + " harvestValue " + crop.harvestValue);
		} while (crop.state == 1 && world.tick < 100);
		System.out.println("remaining " + world.remaining + " timer " + world.timer);
	}
}
