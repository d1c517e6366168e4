package asd.gun;

import java.awt.geom.Point2D;
import java.util.Vector;

import robocode.AdvancedRobot;
import robocode.ScannedRobotEvent;

/**
 * Subclasses supply only the gun turn. The hit and miss lists hold virtual bullets scored by
 * SetOfGun for this gun instance.
 */
public abstract class Gun {

	private Vector<VirtualBullet> hit = new Vector<VirtualBullet>();
	private Vector<VirtualBullet> miss = new Vector<VirtualBullet>();

	//group of all method need to use the gun

	/**
	 * let to use the gun
	 */
	public void shot(ScannedRobotEvent target, AdvancedRobot myself) {

		//setta la rotazione, lo sparo
		myself.setTurnGunRightRadians(getTurnGun(target, myself));
		// Uses the same power as virtualShot, so the virtual bullet's flight time matches the real
		// one.
		myself.setFire(getPowerBullet(myself));
	}

	//methods abstract

	/**
	 * do calculation and return the direction trough the bullet will be shotted
	 */
	public abstract double getTurnGun(ScannedRobotEvent target, AdvancedRobot myself);

	//methods of no abstraction

	/**
	 * create a virtualbullet
	 */
	public VirtualBullet virtualShot(ScannedRobotEvent target, AdvancedRobot myself, int IDgun) {

		// Same degree-based geometry as Cthulhu.onScannedRobot.
		double enemyBearing = myself.getHeading() + target.getBearing();
		//calcolo le coordinate del nemico
		double enemyX = myself.getX() + target.getDistance()*Math.sin(Math.toRadians(enemyBearing));
		double enemyY = myself.getY() + target.getDistance()*Math.cos(Math.toRadians(enemyBearing));

		// This equals target.getDistance() apart from rounding, because the point was built from
		// that distance.
		double distanza = Point2D.distance(myself.getX(), myself.getY(), enemyX, enemyY);

		// Records the shooter position, tick, power and the turn this gun would make now, all from
		// the scan the real shot uses.
		return new VirtualBullet(target.getName(),
										distanza,
										getPowerBullet(myself),
										IDgun,
										myself.getTime(),
										myself.getX(),
										myself.getY(),
										getTurnGun(target, myself),
										myself.getHeadingRadians(),
										myself.getGunHeadingRadians());
	}

	/**
	 * @return a percentage of chance for hit
	 */
	public double getChance() {
		return (hit.size()+1.0)/(miss.size()+1)*100;
	}

	/**
	 * @return a number of bullet hit last time in all fight
	 */
	public int getHitSize() {
		return hit.size();
	}

	/**
	 * @return the number of bullets hit by this gun, on any target
	 * @param name we want shot it
	 * @param distance we want shot it
	 * @param precisionDistance of the distance
	 * @param precisionBearing of the bearing
	 */
	public double getChance(String name, double distance, double bearing, double precisionDistance, double precisionBearing) {

		//create a balanced list
		double colpito = 1;
		double mancato = 1;

		for(int i = 0; i < hit.size(); i++) {
			if(hit.get(i).getName().equals(name)) {
				colpito++;
			}
		}

		for(int i = 0; i < miss.size(); i++) {
			if(miss.get(i).getName().equals(name)) {
				mancato++;
			}
		}

		return getHitSize();
	}

	/**
	 * @return true if can shot
	 */
	protected boolean okShot(AdvancedRobot myself) {

		// A power-3 shot costs 3 energy, so requiring more than 3 keeps energy above zero after
		// firing.
		if(myself.getGunHeat() == 0 && myself.getEnergy() > 3)
			return true;
		else
			return false;
	}

	/**
	 * memorize bullet mancata
	 */
	public void setBulletMiss(VirtualBullet b) {
		miss.add(b);
	}

	/**
	 * memorize bullet colpita
	 */
	public void setBulletHit(VirtualBullet b) {
		hit.add(b);
	}

	public double getPowerBullet(AdvancedRobot myself) {
		// Fixed power 3 gives a bullet speed of 20 - 3*3 = 11 per tick.
		return 3.0D;
	}
}
