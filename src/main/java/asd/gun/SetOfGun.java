/*
 * Runs every gun virtually and fires the real bullet with the best one: each shot adds one virtual
 * bullet per gun, tagged with that gun's index, then the chosen gun aims and fires. The tick
 * update retires bullets past their arrival time into that gun's hit or miss list, while scan and
 * bullet-hit updates can mark a bullet as a hit first. The gun list is static, so its tallies
 * carry over to later instances.
 */
package asd.gun;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Vector;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.ScannedRobotEvent;

public class SetOfGun {

	AdvancedRobot myself;

	/**
	 * A bullet's gun ID is its index here, so the order set in loadGun must stay fixed while
	 * bullets are in flight.
	 */
	static Vector<Gun> virtualGun;

	Vector<VirtualBullet> virtualBullet = new Vector<VirtualBullet>();

	//precisione
	static double PRECISON_OF_DISTACE = 10.0D;
	static double PRECISON_OF_BEARING = 10.0D;

	double DIVISORE_DISTANCE;
	double DIVISORE_BEARING;

	public SetOfGun(AdvancedRobot myself) {

		this.myself = myself;
		//distanza massima tra due punti
		double MAX_DISTANCE = Point2D.distance(0, 0, myself.getBattleFieldHeight(), myself.getBattleFieldWidth());

		//divisore

		DIVISORE_DISTANCE = MAX_DISTANCE/(PRECISON_OF_DISTACE );
		DIVISORE_BEARING = 360 / PRECISON_OF_BEARING;

		loadGun();
	}

	private void loadGun() {

		// Only the first instance builds the guns, so GunNN gets that instance's robot.
		if(virtualGun == null) {

			virtualGun = new Vector<Gun>();

			virtualGun.add(new GunHeadOn());
			virtualGun.add(new GunLinear());
			virtualGun.add(new GunNN(myself));
			virtualGun.add(new SpinGun());

			System.out.println("set of gun: "+virtualGun.size());
		}


		for(int i = 0; i < virtualGun.size(); i++) {

			double chance = virtualGun.get(i).getChance();
			int hit = virtualGun.get(i).getHitSize();

			System.out.println("gun "+i+" chance for hit: "+chance+" last round hit: "+hit);

		}
	}

	public void update(long tick) {

		for(int i = 0; i < virtualBullet.size(); i++) {

			switch(virtualBullet.get(i).update(tick)) {
				case 1: //mancato
					virtualGun.get(virtualBullet.get(i).getIDgun()).setBulletMiss(virtualBullet.get(i));
					// Removing shifts later bullets down, so i-- keeps the next one from being
					// skipped.
					virtualBullet.remove(i);
					i--;
					break;
				case 2: //colpito
					virtualGun.get(virtualBullet.get(i).getIDgun()).setBulletHit(virtualBullet.get(i));
					virtualBullet.remove(i);
					i--;
					break;
			}
		}
	}

	public void update(Vector<ScannedRobotEvent> target) {
		for(int i = 0; i < virtualBullet.size(); i++) {
			virtualBullet.get(i).update(target, myself);
		}
	}

	public void update(BulletHitEvent e) {
		for(int i = 0; i < virtualBullet.size(); i++) {
			virtualBullet.get(i).update(e);
		}
	}

	public void shot(ScannedRobotEvent target) {

		//create a virtual bullet
		createVirtualBullets(target);

		//choose the better gun
		int idGun = chooseBetterGun(target.getName(), target.getDistance(), target.getBearing());

		virtualGun.get(idGun).shot(target, myself);
	}

	private void createVirtualBullets(ScannedRobotEvent target) {

		for(int i = 0; i < virtualGun.size(); i++) {

			virtualBullet.add(virtualGun.get(i).virtualShot(target, myself, i));
		}
	}

	private int chooseBetterGun(String name, double distance, double bearing) {

		//better chance
		double betterChance = 0;

		//virtualgun
		int betterChanceID = 0;

		double chance = 0;

		for(int i = 0; i < virtualGun.size(); i++) {

			// The five-argument getChance returns the gun's total hit count, so the gun with most
			// recorded hits wins; ties keep the lower index, and with no hits gun 0 is used.
			chance = virtualGun.get(i).getChance(name, distance, bearing, DIVISORE_DISTANCE, DIVISORE_BEARING);

			if(chance > betterChance) {
				betterChance = chance;
				betterChanceID = i;
			}
		}

		return betterChanceID;
	}

	public void paint(Graphics2D g) {
		for(int i = 0; i < virtualBullet.size(); i++) {
			virtualBullet.get(i).paint(g);
		}
	}
}
