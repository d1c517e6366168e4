package asd.gun;

import robocode.AdvancedRobot;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class GunLinear extends Gun {

	public double getTurnGun(ScannedRobotEvent target, AdvancedRobot myself) {
		double absoluteBearing = myself.getHeadingRadians() + target.getBearingRadians();
		double velocitaBullet = 20 - 3 * getPowerBullet(myself);
		// Aims where the enemy meets the bullet if it keeps heading and speed: the lead angle
		// makes the bullet cover the enemy's sideways movement. A still enemy gives head-on.
		double anticipo = Math.asin(target.getVelocity() * Math.sin(target.getHeadingRadians() - absoluteBearing) / velocitaBullet);
		return Utils.normalRelativeAngle(absoluteBearing + anticipo - myself.getGunHeadingRadians());
	}

}
