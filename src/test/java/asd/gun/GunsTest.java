package asd.gun;

import static org.junit.Assert.*;

import asd.TestRobot;
import asd.gun.nn1.PatternTrainer;

import org.junit.Test;

import robocode.ScannedRobotEvent;

/**
 * The aim of each gun, seen from a robot at (400,300) with body and gun facing north.
 */
public class GunsTest {

	TestRobot robot = new TestRobot();

	/** A scan at the given tick of an enemy at (x,y) with heading and velocity. */
	ScannedRobotEvent scan(double x, double y, double heading, double velocity, long time) {
		double bearing = Math.atan2(x - robot.x, y - robot.y) - Math.toRadians(robot.heading);
		ScannedRobotEvent e = new ScannedRobotEvent("nemico", 100, bearing, Math.hypot(x - robot.x, y - robot.y),
				Math.toRadians(heading), velocity);
		e.setTime(time);
		return e;
	}

	@Test
	public void headOnAimsAtTheEnemyNow() {
		robot.gunHeading = 15;
		assertEquals(Math.toRadians(15), new GunHeadOn().getTurnGun(scan(500, 300 + 100 * Math.sqrt(3), 90, 8, 0), robot), 1e-9);
	}

	@Test
	public void linearLeadsAMovingEnemyAndAimsHeadOnAtAStillOne() {
		ScannedRobotEvent still = scan(400, 520, 90, 0, 0);
		assertEquals(new GunHeadOn().getTurnGun(still, robot), new GunLinear().getTurnGun(still, robot), 1e-9);
		// 8 px per tick eastward against a bullet of 11 px per tick: a lead of asin(8/11)
		assertEquals(Math.asin(8 / 11.0), new GunLinear().getTurnGun(scan(400, 520, 90, 8, 0), robot), 1e-9);
		assertEquals(-Math.asin(8 / 11.0), new GunLinear().getTurnGun(scan(400, 520, 270, 8, 0), robot), 1e-9);
	}

	@Test
	public void circularAimsHeadOnAtAStillEnemyAndAwayFromAMovingOne() {
		SpinGun gun = new SpinGun();
		gun.getTurnGun(scan(400, 520, 0, 0, 0), robot);
		ScannedRobotEvent still = scan(400, 520, 45, 0, 1);
		assertEquals(new GunHeadOn().getTurnGun(still, robot), gun.getTurnGun(still, robot), 1e-9);
		double turn = gun.getTurnGun(scan(400, 520, 45, 8, 2), robot);
		assertFalse(Double.isNaN(turn));
		assertNotEquals(0, turn, 0.05);
	}

	@Test
	public void circularLeadsAnEnemyThatTurnsOrDrivesStraight() {
		for (double turn : new double[] {0, 4}) {
			SpinGun gun = new SpinGun();
			double x = 300, y = 480, heading = 90, aim = 0;
			for (long t = 0; t < 6; t++) {
				aim = gun.getTurnGun(scan(x, y, heading, 8, t), robot);
				if (t < 5) {
					heading += turn;
					x += 8 * Math.sin(Math.toRadians(heading));
					y += 8 * Math.cos(Math.toRadians(heading));
				}
			}
			// where the enemy is when a bullet of 11 px per tick, fired now, has flown the distance
			for (long t = (long) (Math.hypot(x - robot.x, y - robot.y) / 11); t > 0; t--) {
				heading += turn;
				x += 8 * Math.sin(Math.toRadians(heading));
				y += 8 * Math.cos(Math.toRadians(heading));
			}
			// the gun follows a smooth arc, Robocode turns then moves: a few pixels apart
			assertEquals("turn " + turn, Math.atan2(x - robot.x, y - robot.y), aim, 0.05);
		}
	}

	@Test
	public void neuralGunTrainedOnAStillEnemyAimsAtIt() {
		GunNN gun = new GunNN(robot);
		double turn = 0;
		for (int t = 0; t < 60; t++)
			turn = gun.getTurnGun(scan(600, 500, 0, 0, t), robot);
		assertEquals(Math.toRadians(45), turn, 0.1);
		for (int t = 60; t < 120; t++)
			turn = gun.getTurnGun(scan(200, 500, 0, 0, t), robot);
		assertEquals(Math.toRadians(-45), turn, 0.25);
	}

	@Test
	public void patternTrainerScalesPairsOfPositionsAndBack() {
		PatternTrainer p = new PatternTrainer(800, 600, 10000L);
		p.add(200, 150, 10);
		p.add(400, 300, 12);
		assertEquals(1, p.learnSize());
		assertArrayEquals(new double[] {0.25, 0.25, 0.001, 0.0012}, p.getInput(0), 1e-12);
		assertArrayEquals(new double[] {0.5, 0.5, 0.0012, 0.0042}, p.getInput(1, 30), 1e-12);
		assertArrayEquals(new double[] {400, 300}, p.toResult(p.getOutput(0)), 1e-9);
	}
}
