package asd;

import asd.gun.LogEnemys;
import asd.gun.SetOfGun;
import asd.movement.AntiGravMovement;
import asd.movement.SelectMovement;

import java.awt.Color;
import java.awt.Graphics2D;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;
import robocode.WinEvent;
import robocode.util.Utils;

/**
 * Cthulhu: anti-gravity movement, radar lock in one-on-one and a set of virtual guns.
 */

public class Cthulhu extends AdvancedRobot {

	LogEnemys enemyLog = new LogEnemys();

	SetOfGun virtualGuns;
	AntiGravMovement move;
	SelectMovement selectMovement;

	/**
	 * Starts above the lock limit of 3, so the radar spins freely until the first one-on-one scan.
	 */
	private int timeSinceLastScan=10;
	static double enemyAbsoluteBearing;

	/**
	 * Each pass scans, picks a target, scores and creates virtual bullets, then moves; execute()
	 * at the end sends all queued set* calls and waits for the next tick.
	 */
	public void run() {
		setColors(Color.black, Color.red, Color.black);
		//rende indipendenti corpo, cannone e radar
		setAdjustGunForRobotTurn(true);
		setAdjustRadarForRobotTurn(true);
		setAdjustRadarForGunTurn(true);

		//Carica le componenti
		move = new AntiGravMovement(this);

		selectMovement = new SelectMovement(this, move);

		virtualGuns = new SetOfGun(this);

		//start dei movimenti
		while (true) {

			//avvia il radar mobile
			lookAround();

			//sceglie il bersaglio
			ScannedRobotEvent target = enemyLog.getTarget();

			//aggiorno le virtual bullet
			virtualGuns.update(getTime());

			//se ha un bersaglio
			if(target != null) {
				//spara
				virtualGuns.shot(target);
			}

			selectMovement.update(getTime());
			move.update(getTime());

			move.move();

			// Without execute() the set* calls above are never sent and the loop would repeat in
			// the same tick.
			execute();
		}
	}

	private void lookAround() {
		doScanner();
	}

				/*calcola la posizione del nemico e la passa al movimento come punto
				di gravita' repulsivo; registra la scansione e aggiorna le virtual bullet
				*/
	public void onScannedRobot(ScannedRobotEvent e) {
		// Absolute bearing in degrees. Sin gives x and cos gives y because headings run clockwise
		// from north: heading 90, bearing 0, distance 100 puts the enemy at x+100.
		double enemyBearing= getHeading() + e.getBearing();
		double enemyX = getX() + e.getDistance()*Math.sin(Math.toRadians(enemyBearing));
		double enemyY = getY() + e.getDistance()*Math.cos(Math.toRadians(enemyBearing));

		//passa al generatore di forza la posizione del nemico
		move.clearGravPoint();
		// The negative strength makes the enemy a repulsive point. Clearing first keeps only the
		// latest scanned robot as a force.
		move.addGravPoint(enemyX, enemyY, -100);
		selectMovement.setScannedRobot(e);
		//add to enemy log
		enemyLog.add(e);
		// get() cannot return null here, because add() has just stored this name.
		virtualGuns.update(enemyLog.get(e.getName()));
		//se c'e' un solo avversario, fa il lock del radar
		if (getOthers() == 1) {
			// Only stored in one-on-one. In melee timeSinceLastScan keeps growing, so the radar
			// keeps spinning.
			enemyAbsoluteBearing = getHeadingRadians() + e.getBearingRadians();
			timeSinceLastScan = 0;
		}
	}

				/*Il nemico morto resta nel log ma non viene piu' scelto come bersaglio
				*/
	public void onRobotDeath(RobotDeathEvent e) {
		enemyLog.cannotTarget(e.getName());
	}

	/**
	 * This point stays until the next scan calls clearGravPoint.
	 */
	public void onHitByBullet(HitByBulletEvent e) {

		//aggiunge un forte punto repulsivo nella posizione attuale
		move.addGravPoint(getX(), getY(), -1200);

		selectMovement.onHitBullet(e);
	}

	//vinto, gioisco!!!
	public void onWin(WinEvent e) { selectMovement.onWin(e);	}
	//morto, secondo te me la sento?
	public void onDeath(DeathEvent event){ selectMovement.onDeath(event); }
	//botta in corpo, maledetto robo
	public void onHitRobot(HitRobotEvent event) { selectMovement.onHitRobot(event); }
	//botta contro muro, maledetto muro
	public void onHitWall(HitWallEvent event) { selectMovement.onHitWall(event); }

	/**
	 * onPaint is used to draw the anti-gravity stuff and the virtual bullets
	 */
	public void onPaint(Graphics2D g)
	{
		move.paint(g);
		virtualGuns.paint(g);
	}

	public void onBulletHit(BulletHitEvent event) {
		virtualGuns.update(event);
	}

	public double distance(double x1, double y1, double x2, double y2) {
		return Math.sqrt(Math.pow(x1 - x2, 2.0) + Math.pow(y1 - y2, 2.0));
	}

			/*
			Questo metodo e' usato per il lock del radar
			Cerca solamente quando possibile
			*/
	private void doScanner() {
		//senza scansioni recenti il radar gira all'infinito, altrimenti resta agganciato al nemico

		timeSinceLastScan++;
		// An infinite turn keeps the radar rotating until a scan resets the counter.
		double radarOffset = Double.POSITIVE_INFINITY;
		// The counter is incremented first, so the lock holds for two passes after a scan (1 and
		// 2) and is released at 3.
		if (timeSinceLastScan < 3) {
			// Radar heading minus enemy bearing, normalised to [-π, π). Turning left by this
			// amount points the radar at the enemy.
			radarOffset = Utils.normalRelativeAngle(getRadarHeadingRadians()-enemyAbsoluteBearing);
			// The 0.02 rad overshoot sweeps the beam past the enemy, so each tick produces a new
			// scan.
			radarOffset+=(sign(radarOffset)*0.02);
		}
		setTurnRadarLeftRadians(radarOffset);
	}

	/**
	 * Zero counts as negative.
	 */
	private int sign(double v) {    	
		return v > 0 ? 1 : -1;
	}

}
