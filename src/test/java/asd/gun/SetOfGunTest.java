package asd.gun;

import static org.junit.Assert.*;

import java.util.Vector;

import asd.TestRobot;

import org.junit.Before;
import org.junit.Test;

import robocode.Bullet;
import robocode.BulletHitEvent;
import robocode.ScannedRobotEvent;

/**
 * Virtual bullets scored from later scans and from real hits, and the choice of the gun that fires.
 */
public class SetOfGunTest {

	TestRobot robot = new TestRobot();
	GunsTest guns = new GunsTest();
	SetOfGun set;

	@Before
	public void newBattle() {
		SetOfGun.virtualGun = null;
		guns.robot = robot;
		set = new SetOfGun(robot);
	}

	Gun gun(int id) {
		return SetOfGun.virtualGun.get(id);
	}

	@Test
	public void scansScoreTheVirtualBulletsAndTheBestGunFires() {
		// an enemy 220 px north, driving east at 8 px per tick: only the linear gun leads it
		Vector<ScannedRobotEvent> log = new Vector<ScannedRobotEvent>();
		log.add(guns.scan(400, 520, 90, 8, 0));
		set.shot(log.get(0));
		assertEquals(0, robot.turnGunRadians, 1e-9);
		for (long t = 1; t <= 45; t++) {
			robot.time = t;
			log.add(guns.scan(400 + 8 * t, 520, 90, 8, t));
			set.update(log);
			set.update(t);
		}
		assertEquals(0, gun(0).getHitSize());
		assertEquals(1, gun(1).getHitSize());
		set.shot(log.lastElement());
		assertEquals(gun(1).getTurnGun(log.lastElement(), robot), robot.turnGunRadians, 1e-9);
		assertEquals(3.0, robot.fire, 0);
	}

	@Test
	public void aRealHitWhereAVirtualBulletIsScoresItsGun() {
		set.shot(guns.scan(400, 520, 90, 8, 0));
		// the head-on bullet flies north at 11 px per tick: at tick 10 it is at (400,410); the
		// spin gun leads the enemy driving east
		BulletHitEvent hit = new BulletHitEvent("nemico", 50, new Bullet(0, 400, 405, 3, "asd.Cthulhu*", "nemico", false, 1));
		hit.setTime(10);
		set.update(hit);
		set.update(50L);
		assertEquals(1, gun(0).getHitSize());
		assertEquals(100.0 * 2 / 1, gun(0).getChance(), 1e-9);
		assertEquals(100.0 * 1 / 2, gun(3).getChance(), 1e-9);
	}
}
