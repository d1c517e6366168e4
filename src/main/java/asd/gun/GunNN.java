/*
 * Neural-network aiming: each call records the enemy position, retrains a shared network on recent
 * samples, predicts where the enemy will be after the bullet's flight time and turns the gun
 * toward that point.
 */
package asd.gun;

import asd.gun.neuralib.NeuralNetwork;
import asd.gun.nn1.PatternTrainer;

import robocode.AdvancedRobot;
import robocode.ScannedRobotEvent;

public class GunNN extends Gun {

	int[] struct = {4,40,20,2};

	/**
	 * Static, so the trained network outlives each new GunNN and keeps learning across rounds.
	 */
	static NeuralNetwork nn;
	PatternTrainer pattern;

	public GunNN(AdvancedRobot myself) {

		if(nn == null) {
			nn = new NeuralNetwork(struct);
		}
		else {
			System.out.println("riutilizzo vecchia nn");
		}

		pattern = new PatternTrainer(myself.getBattleFieldWidth(),
										myself.getBattleFieldHeight(),
										10000L);
	}

	public void impara(){

		// With 350 samples stored the loop covers indices 150 to 349; with fewer than 200 it
		// covers them all.
		int max = pattern.learnSize();
				//impara solo le ultime 200
		for(int i = Math.max(0, max-200); i < max; i++) {

			nn.train(pattern.getInput(i), pattern.getOutput(i));
		}
	}

	@Override
	public double getTurnGun(ScannedRobotEvent target, AdvancedRobot myself) {

		double enemyBearing = myself.getHeading() + target.getBearing();
		double enemyX = myself.getX() + target.getDistance()*Math.sin(Math.toRadians(enemyBearing));
		double enemyY = myself.getY() + target.getDistance()*Math.cos(Math.toRadians(enemyBearing));

		// Every call adds a sample and retrains, including calls made for virtual shots.
		pattern.add(enemyX, enemyY, target.getTime());

		impara();

		//predic position of the intercept
		//power bullet

		double forzaBullet = getPowerBullet(myself);
		// Power 3 gives 11 per tick; at distance 220 the flight time rounds to 20 ticks.
		double velocitaBullet = 20-(3*forzaBullet);

		long tempo = Math.round(target.getDistance()/velocitaBullet);

		double[] predicatedPosition = nn.forwardPass(pattern.getInput(pattern.learnSize(), tempo));
		predicatedPosition = pattern.toResult(predicatedPosition);

		//calculates the necessary intercept for the same
		double dx = predicatedPosition[0] - myself.getX();
		double dy = predicatedPosition[1] - myself.getY();

		// atan2(dx, dy) yields a compass angle from north, like gun heading in degrees; the
		// difference is wrapped and returned in radians.
		return Math.toRadians(normalRelativeAngle(Math.toDegrees(Math.atan2(dx, dy)) - myself.getGunHeading()));
	}

	//put angle between -180 and +180 degrees
	public double normalRelativeAngle(double angle) {
		// Example: 190 becomes -170, and -180 becomes 180.
		if (angle > -180 && angle <= 180)
			return angle;
		double fixedAngle = angle;
		while (fixedAngle <= -180)
			fixedAngle += 360;
		while (fixedAngle > 180)
			fixedAngle -= 360;
		return fixedAngle;
	}
}
