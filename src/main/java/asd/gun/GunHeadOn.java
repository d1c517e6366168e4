/*
 * Aims at the target's current spot: body heading plus scan bearing gives the absolute bearing,
 * minus gun heading, wrapped to a half-turn.
 */
package asd.gun;

import robocode.AdvancedRobot;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class GunHeadOn extends Gun {

	public double getTurnGun(ScannedRobotEvent target, AdvancedRobot myself) {
		double absoluteBearing = myself.getHeadingRadians() + target.getBearingRadians();
		return Utils.normalRelativeAngle(absoluteBearing - myself.getGunHeadingRadians());
	}

}
