package asd.movement;

import static org.junit.Assert.*;

import asd.TestRobot;

import org.junit.Test;

/**
 * The robot turns and drives along the sum of the forces; each case checks the way it drives.
 */
public class AntiGravMovementTest {

	TestRobot robot = new TestRobot();
	AntiGravMovement move = new AntiGravMovement(robot);

	/** the compass direction, in degrees, that the last move() drives toward */
	double driveDirection() {
		move.move();
		return (robot.heading - robot.turnLeft + (robot.ahead < 0 ? 180 : 0) + 720) % 360;
	}

	@Test
	public void enemiesAndHitsRepelStrategyPointsAttract() {
		robot.heading = 30;
		move.clearGravPoint();
		move.addGravPoint(500, 400, -100);
		assertEquals(225, driveDirection(), 1);
		move.addGravPoint(390, 300, -1200);
		assertEquals(90, driveDirection(), 5);
		move.clearGravPoint();
		move.addGravPoint(300, 200, 80);
		assertEquals(225, driveDirection(), 1);
	}

	@Test
	public void aPointRemovedByItsCoordinatesNoLongerActs() {
		robot.heading = 30;
		move.clearGravPoint();
		move.addGravPoint(500, 400, -100);
		move.addGravPoint(300, 200, -100);
		move.removeGravPoint(500, 400, -100);
		assertEquals(45, driveDirection(), 1);
	}

	@Test
	public void cornersAndWallsRepel() {
		robot.x = 30;
		robot.y = 280;
		move.clearGravPoint();
		assertEquals(90, driveDirection(), 20);
		robot.x = 60;
		robot.y = 60;
		assertEquals(45, driveDirection(), 1);
	}
}
