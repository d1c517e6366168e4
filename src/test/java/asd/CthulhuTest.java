package asd;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import asd.gun.SetOfGun;
import asd.movement.AntiGravMovement;

import org.junit.Test;

import robocode.ScannedRobotEvent;

public class CthulhuTest {

	@Test
	public void radarSpinsInMeleeAndLocksOntoTheEnemyInOneOnOne() {
		TestRobot robot = new TestRobot();
		robot.others = 2;
		robot.pass();
		robot.onScannedRobot(new ScannedRobotEvent("nemico", 100, Math.toRadians(30), 200, 0, 0));
		robot.pass();
		assertEquals(Double.POSITIVE_INFINITY, robot.turnRadarLeftRadians, 0);

		robot.others = 1;
		robot.radarHeading = 40;
		robot.onScannedRobot(new ScannedRobotEvent("nemico", 100, Math.toRadians(30), 200, 0, 0));
		robot.pass();
		// 10 degrees back to the enemy, and 0.02 rad past it so the beam sweeps it again
		assertEquals(Math.toRadians(10) + 0.02, robot.turnRadarLeftRadians, 1e-9);
		robot.pass();
		assertEquals(Math.toRadians(10) + 0.02, robot.turnRadarLeftRadians, 1e-9);
		// two passes without a scan: the radar spins again to find it
		robot.pass();
		assertEquals(Double.POSITIVE_INFINITY, robot.turnRadarLeftRadians, 0);
	}

	@Test
	public void onPaintDrawsTheGravityPointsAndTheVirtualBullets() {
		TestRobot robot = new TestRobot();
		robot.move = new AntiGravMovement(robot);
		robot.virtualGuns = new SetOfGun(robot);
		robot.move.clearGravPoint();
		robot.move.addGravPoint(200, 100, -100);
		robot.move.addGravPoint(600, 100, 80);
		robot.virtualGuns.shot(new ScannedRobotEvent("nemico", 100, 0, 200, 0, 0));

		BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		robot.onPaint(image.createGraphics());
		assertEquals(Color.BLUE.getRGB(), image.getRGB(210, 110));
		assertEquals(Color.RED.getRGB(), image.getRGB(610, 110));
		// the virtual bullets start at the robot, drawn as a white ring of 6 px
		assertEquals(Color.WHITE.getRGB(), image.getRGB(397, 300));
	}
}
