/*
 * Plays six rounds of movement selection for one robot, scoring each chosen strategy by the hits
 * it takes. The first round picks 5, then the untried ones in order, and afterwards the lowest
 * score.
 */
package asd.movement;

import static org.junit.Assert.*;

import asd.TestRobot;

import org.junit.Test;

import robocode.Bullet;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;

public class SelectMovementTest {

	@Test
	public void untriedStrategiesComeFirstThenTheLowestScore() {
		// The selection state is static, so it is cleared to start a fresh series.
		SelectMovement.move = null;
		TestRobot robot = new TestRobot();
		AntiGravMovement antiGrav = new AntiGravMovement(robot);
		int[] order = {5, 0, 1, 2, 3, 4};
		int[] hits = {5, 4, 6, 3, 1, 2};
		for (int round = 0; round < 6; round++) {
			SelectMovement select = new SelectMovement(robot, antiGrav);
			assertEquals(order[round], select.moveSelect);
			for (int i = 0; i < hits[round]; i++) {
				// Hit kinds rotate bullet, wall, robot; strategy 3 gets a single bullet hit.
				if (i % 3 == 0)
					select.onHitBullet(new HitByBulletEvent(0, new Bullet(0, 0, 0, 1, "nemico", "asd.Cthulhu*", false, i)));
				else if (i % 3 == 1)
					select.onHitWall(new HitWallEvent(0));
				else
					select.onHitRobot(new HitRobotEvent("nemico", 0, 100, false));
			}
		}
		// strategy 3 was hit once, the fewest
		assertEquals(3, new SelectMovement(robot, antiGrav).moveSelect);
	}
}
