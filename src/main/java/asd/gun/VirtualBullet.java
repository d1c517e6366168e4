package asd.gun;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

import robocode.AdvancedRobot;
import robocode.Bullet;
import robocode.BulletHitEvent;
import robocode.ScannedRobotEvent;

public class VirtualBullet {

	/**
	 * Used both as a 20 px tolerance per axis and as 20 ticks of grace after arrival.
	 */
	static double PRECISON_OF_BULLET = 20;

	private String name;
	private double distance;
	private double bulletStrength;
	private int IDgun;

	private long tickShotted;
	private long tickArrive;

	//bullet posizione iniziale
	private double shoterX;
	private double shoterY;
	//spostamento della bullet per ogni tick
	private double spostamentoX;
	private double spostamentoY;

	private long lastUpdate;

	//bullet colpita
	private boolean colpito;
	private Bullet bulletHit;

	/**
	 * @return 0 move 1 missed 2 hit
	 */
	public int update(long tick) {
		// Kept so paint draws the bullet at the latest tick.
		lastUpdate = tick;

		//tempo di arrivo superato
		if(tickArrive+PRECISON_OF_BULLET < tick) {

			if(colpito)
				return 2;
			else
				return 1;
		}

		return 0;
	}

	/**
	 * Compares the real bullet's position at event time with where this virtual bullet would be at
	 * that tick.
	 */
	public void update(BulletHitEvent e) {
		//verifica se una bullet reale ha colpito il bersaglio vicino alla posizione della virtual bullet
		if(e.getName().equals(name)) {

			//see if it come close to bullet position
			double shotX = shoterX + spostamentoX*(e.getTime() - tickShotted);
			double shotY = shoterY + spostamentoY*(e.getTime() - tickShotted);

			double bulletX = e.getBullet().getX();
			double bulletY = e.getBullet().getY();

			//se sono in una posizione "molto" simile
			if(near(bulletX, shotX) && near(bulletY, shotY)) {
				bulletHit = e.getBullet();
				colpito = true;
			}
		}
	}

	public void update(Vector<ScannedRobotEvent> events, AdvancedRobot myself) {

		//ultima scansione registrata
		ScannedRobotEvent e = events.get(events.size()-1);

		if(e.getName().equals(name)) {

			double enemyBearing = myself.getHeading() + e.getBearing();
			//calcolo le coordinate del nemico
			double enemyX = myself.getX() + e.getDistance()*Math.sin(Math.toRadians(enemyBearing));
			double enemyY = myself.getY() + e.getDistance()*Math.cos(Math.toRadians(enemyBearing));

			//see if it come close to bullet position
			double shotX = shoterX + spostamentoX*(e.getTime() - tickShotted);
			double shotY = shoterY + spostamentoY*(e.getTime() - tickShotted);

			// A hit means the enemy lies inside a 40x40 square centred on the virtual bullet's
			// position at the scan tick.
			if(near(enemyX, shotX) && near(enemyY, shotY)) {
				colpito = true;
			}
		}
	}

	public int getIDgun() {
		return IDgun;
	}

	//controlla se a dista da b meno di PRECISON_OF_BULLET
	private final boolean near(double a, double b) {
		// Strict on both sides, so a gap of exactly 20 does not count.
		if (a < b + PRECISON_OF_BULLET && a > b - PRECISON_OF_BULLET) {
			return true;
		}

		return false;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return new StringBuffer("mirato: ")
						.append(name)
						.append(" dall'arma: ")
						.append(IDgun)
						.toString();
	}

	public void paint(Graphics2D g) {
		double shotX = shoterX + spostamentoX*(lastUpdate - tickShotted);
		double shotY = shoterY + spostamentoY*(lastUpdate - tickShotted);


		if(colpito) {
			g.setColor(Color.RED);
		}
		else {
			g.setColor(Color.WHITE);
		}

		g.drawOval((int)shotX-3, (int)shotY-3, 6, 6);


	}

	public VirtualBullet(String name, double distance, double bulletStrength,
					int IDgun, long tickShotted,
					double shoterX, double shoterY,
					double gunBearing, double myHeading,
					double gunHeading) {

		this.name = name;
		this.distance = distance;
		this.bulletStrength = bulletStrength;
		this.IDgun = IDgun;
		this.tickShotted = tickShotted;

		//tempo d'arrivo = tempo di shoot + tempo di percorrenza
		tickArrive = (long)(tickShotted + (distance / (20 - (3 * bulletStrength))));

		colpito = false;

		this.shoterX = shoterX;
		this.shoterY = shoterY;

		//direzione tiro = direzione del cannone + rotazione del cannone

		double shotBearing = gunHeading + gunBearing;

		//vettore spostamento totale lungo la direzione di tiro
		spostamentoX = distance*Math.sin(shotBearing);
		spostamentoY = distance*Math.cos(shotBearing);

		//dividio il vettore spostamento per il tempo di
		//percorrenza per trovare lo spostamento nel tempo
		spostamentoX/=(tickArrive-tickShotted);
		spostamentoY/=(tickArrive-tickShotted);
	}
}
