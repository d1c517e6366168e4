package asd.gun;

import java.util.Hashtable;
import java.util.Vector;

import robocode.ScannedRobotEvent;

public class LogEnemys {

	/**
	 * One scan history per robot name. Every scan is appended and none is removed.
	 */
	Hashtable<String, Vector<ScannedRobotEvent>> enemy = new Hashtable<String, Vector<ScannedRobotEvent>>();
	Vector<String> chiavi = new Vector<String>();
	Vector<String> notTarget = new Vector<String>();

	public void add(ScannedRobotEvent e) {

		Vector<ScannedRobotEvent> temp = new Vector<ScannedRobotEvent>();
		if(enemy.containsKey(e.getName())) {
			temp = enemy.get(e.getName());
		}

		temp.add(e);

		enemy.put(e.getName(), temp);

		// The name is appended on every scan, so chiavi holds repeats. getTarget visits a name
		// once per scan, and getKeys returns the repeats too.
		add(e.getName());
	}

	private void add(String nome) {
		chiavi.add(nome);
	}

	public Vector<ScannedRobotEvent> get(String nome) {

		if(enemy.containsKey(nome)) {
			return enemy.get(nome);
		}
		else {
			// Null for a name that was never scanned.
			return null;
		}
	}

	public String[] getKeys() {
		return chiavi.toArray(new String[0]);
	}

	public void cannotTarget(String nome) {
		notTarget.add(nome);
	}

	/**
	 * before shot you have to control all enemy and selected the better of the
	 * @return the ScannedRobotEvent of the enemy selected
	 */
	public ScannedRobotEvent getTarget() {

		ScannedRobotEvent temp = null;

		//se ha possibili target
		if(chiavi.size() > 0) {

			int attuale = -1;
			boolean ok = false;

			double vita = 100.0;
			double distanza = 100000.0;

			for(int i = 0; i < chiavi.size(); i++) {

				// The name is always present in enemy, because add() fills both collections
				// together.
				temp = getLastScan(chiavi.get(i));

				//controlla se si puo selezionare
				if(!notTarget.contains(temp.getName())) {

					//il primo selezionabile diventa il bersaglio
					if(!ok) {
						ok = true;
						vita = temp.getEnergy();
						distanza = temp.getDistance();
						attuale = i;
					}
					else {
						//preferisce un nemico quasi morto, altrimenti il piu' vicino

						if(temp.getEnergy() < vita && temp.getEnergy() < 10.0) {
							ok = true;
							vita = temp.getEnergy();
							distanza = temp.getDistance();
							attuale = i;
						}
						else if(temp.getDistance() < distanza && vita >= 10.0) {
							ok = true;
							vita = temp.getEnergy();
							distanza = temp.getDistance();
							attuale = i;
						}
					}
				}
			}

			// Stays -1 when every logged robot has been marked by cannotTarget.
			if(attuale >= 0)
				return getLastScan(chiavi.get(attuale));
			else
				return null;
		}

		// Reached only when nothing was ever scanned, so temp is null.
		return temp;
	}

	private ScannedRobotEvent getLastScan(String key) {

		Vector<ScannedRobotEvent> temp = enemy.get(key);
		return temp.get(temp.size() - 1);
	}
}
