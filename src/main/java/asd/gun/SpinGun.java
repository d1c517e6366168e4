/*
 * Circular aiming: estimates the enemy's speed and average heading change per scan, projects it
 * along an arc for the bullet's flight time and aims there. Heading history and last speed live in
 * the gun itself, so scans of every target feed the same averages.
 */
package asd.gun;

import java.awt.geom.Point2D;

import robocode.AdvancedRobot;
import robocode.Rules;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class SpinGun extends Gun {

	double lastHeadingRadians;
	double mediaHeadingRadians;
	double numeroHeadingRadians;

	double lastSpeed;

	double VELOCITA_MAX = Rules.MAX_VELOCITY;

	double ACCELLERAZIONE_MAX = 2;


	/**
	 * Example: last 4 and now 7 differ by 3 and sum past 8, so 8 is returned; last 0 and now 3
	 * give 3 plus the change, 6.
	 */
	private double predictSpeed(double actualSpeed) {

		//variazione entro l'accelerazione massima: velocita' invariata
		if(Math.abs(actualSpeed - lastSpeed) < ACCELLERAZIONE_MAX) {
			return actualSpeed;
		}
		//limita alla velocita' massima e minima
		else if(actualSpeed+lastSpeed > VELOCITA_MAX) {
			return VELOCITA_MAX;
		}
		else if(actualSpeed+lastSpeed < -VELOCITA_MAX) {
			return -VELOCITA_MAX;
		}

		return actualSpeed+(actualSpeed - lastSpeed);
	}

	public double predictHead(double heading) {

		//media delle variazioni di heading tra una scansione e l'altra (la prima non ha variazione)
		if(numeroHeadingRadians > 0) {
			// Running mean: deltas 0.1 then 0.2 give averages 0.1 then 0.15.
			mediaHeadingRadians += (Utils.normalRelativeAngle(heading - lastHeadingRadians) - mediaHeadingRadians) / numeroHeadingRadians;
		}
		numeroHeadingRadians++;
		lastHeadingRadians = heading;
		return mediaHeadingRadians;
	}

	@Override
	public double getTurnGun(ScannedRobotEvent target, AdvancedRobot myself) {

		double absoluteBearing =  myself.getHeadingRadians() + target.getBearingRadians();

		double enemyX = myself.getX() + target.getDistance() * Math.sin(absoluteBearing);
		double enemyY = myself.getY() + target.getDistance() * Math.cos(absoluteBearing);
		double firePower = getPowerBullet(myself);
		double speed = predictSpeed(target.getVelocity());
		// Stored after predictSpeed so the next call compares against this scan's speed.
		lastSpeed = target.getVelocity();

		double changeHead = predictHead(target.getHeadingRadians());

		// time = distance / ((20 - (3 * firePower))
		long when = (long)(Point2D.distance(myself.getX(), myself.getY(), enemyX, enemyY) / (20 - (3 * firePower)));
		when = target.getTime() + when;

		double diff = when - target.getTime();
		double heading = target.getHeadingRadians();
		// When changeHead is zero this divides by zero, and the straight-line branch below
		// replaces the arc result.
		double radius = (speed / changeHead);

		double tothead = diff * changeHead;

		//posizione prevista lungo l'arco di circonferenza
		double newY = enemyY + (Math.sin(heading + tothead)) * radius -(Math.sin(heading)) * radius;
		double newX = enemyX + (Math.cos(heading))  * radius -(Math.cos(heading + tothead)) * radius;
		//senza variazione di heading il moto e' rettilineo
		if(changeHead == 0) {
			newY = enemyY + Math.cos(heading) * speed * diff;
			newX = enemyX + Math.sin(heading) * speed * diff;
		}

		// atan2(dx, dy) gives a compass bearing from north, as Robocode headings use.
		double theta =  Utils.normalAbsoluteAngle(Math.atan2(newX - myself.getX(), newY - myself.getY()));

		return Utils.normalRelativeAngle(theta - myself.getGunHeadingRadians());
	}
}
