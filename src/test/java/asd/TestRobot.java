package asd;

import java.awt.Color;

/**
 * A Cthulhu outside the engine: it answers position, headings, field size and time, and keeps the
 * commands it is given. execute() ends run() after one pass of its loop.
 */
public class TestRobot extends Cthulhu {

	public double x = 400, y = 300, heading, gunHeading, radarHeading; // gradi
	public long time;
	public int others = 1;
	public double turnGunRadians, fire, turnLeft, ahead, turnRadarLeftRadians;

	public double getX() { return x; }
	public double getY() { return y; }
	public double getHeading() { return heading; }
	public double getHeadingRadians() { return Math.toRadians(heading); }
	public double getGunHeading() { return gunHeading; }
	public double getGunHeadingRadians() { return Math.toRadians(gunHeading); }
	public double getBattleFieldWidth() { return 800; }
	public double getBattleFieldHeight() { return 600; }
	public long getTime() { return time; }
	public double getDistanceRemaining() { return 0; }
	public double getRadarHeadingRadians() { return Math.toRadians(radarHeading); }
	public int getOthers() { return others; }

	public void setColors(Color body, Color gun, Color radar) {}
	public void setAdjustGunForRobotTurn(boolean independent) {}
	public void setAdjustRadarForRobotTurn(boolean independent) {}
	public void setAdjustRadarForGunTurn(boolean independent) {}
	public void setTurnRadarLeftRadians(double radians) { turnRadarLeftRadians = radians; }
	public void setTurnGunRightRadians(double radians) { turnGunRadians = radians; }
	public void setFire(double power) { fire = power; }
	public void setTurnLeft(double degrees) { turnLeft = degrees; }
	public void setAhead(double distance) { ahead = distance; }
	public void execute() { throw new PassDone(); }

	public static class PassDone extends RuntimeException {}

	/** one pass of Cthulhu's loop */
	public void pass() {
		try {
			run();
		} catch (PassDone e) {
		}
	}
}
