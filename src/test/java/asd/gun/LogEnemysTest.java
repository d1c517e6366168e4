/*
 * Checks how the enemy log picks a target: the nearest robot by default, but a weakest robot under
 * 10 energy wins at any distance. Names passed to cannotTarget are skipped, and the result is null
 * once none is left.
 */
package asd.gun;

import static org.junit.Assert.*;

import org.junit.Test;

import robocode.ScannedRobotEvent;

public class LogEnemysTest {

	LogEnemys log = new LogEnemys();

	void scan(String name, double energy, double distance) {
		log.add(new ScannedRobotEvent(name, energy, 0, distance, 0, 0));
	}

	@Test
	public void nearestIsTargetUnlessOneIsUnder10AndWeakest() {
		assertNull(log.getTarget());
		scan("lontano", 80, 500);
		scan("vicino", 90, 200);
		assertEquals("vicino", log.getTarget().getName());
		scan("debole", 8, 600);
		scan("vicinissimo", 100, 100);
		// debole, at 8 energy and 600 px, beats vicinissimo at 100 px.
		assertEquals("debole", log.getTarget().getName());
		scan("debolissimo", 4, 700);
		assertEquals("debolissimo", log.getTarget().getName());
	}

	@Test
	public void aDeadRobotIsNeverTheTarget() {
		scan("morto", 2, 100);
		scan("vivo", 100, 400);
		log.cannotTarget("morto");
		assertEquals("vivo", log.getTarget().getName());
		log.cannotTarget("vivo");
		assertNull(log.getTarget());
	}
}
