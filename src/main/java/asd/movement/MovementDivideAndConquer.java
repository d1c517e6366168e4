/*
 * Adds, on each update, four attracting quadrant points like the anti-horizon movement, but with
 * powers normalised into a narrow band. It also adds two repelling points on the line through the
 * enemy, one on each side of the robot.
 */
package asd.movement;

import robocode.AdvancedRobot;

public class MovementDivideAndConquer extends Movement{
    public void update(long tick){
        double q1H = (myself.getBattleFieldHeight() - myself.getY()) / 2;
        double q1W = (myself.getBattleFieldWidth() - myself.getX()) / 2;
        double a1 = q1H * q1W;

        double q2H = (myself.getBattleFieldHeight() - myself.getY()) / 2;
        double q2W = myself.getX() / 2;
        double a2 = q2H * q2W;

        double q3H = myself.getY() / 2;
        double q3W = myself.getX() / 2;
        double a3 = q3H * q3W;

        double q4H = myself.getY() / 2;
        double q4W = (myself.getBattleFieldWidth() - myself.getX()) / 2;
        double a4 = q4H * q4W;

        // Each power below falls in [3, 4], and the largest quadrant gets 4.
        double max = Math.max(a1, a2);
        max = Math.max(max, a3);
        max = Math.max(max, a4);

        // With the 800x600 field and the robot at (200,150), max=67500, so the powers are 4, 3.33,
        // 3.11 and 3.33.
        a1 = a1/max + 3;
        a2 = a2/max + 3;
        a3 = a3/max + 3;
        a4 = a4/max + 3;


        move.addGravPoint(q1W + myself.getX(), q1H + myself.getY(), a1);
        move.addGravPoint(q2W, q2H+myself.getY(), a2);
        move.addGravPoint(q3W, q3H, a3);
        move.addGravPoint(q4W + myself.getX(), q4H, a4);

        // inseriamo i punti repulsivi lungo la direzione del nemico
        double spostamentoX = myself.getX() - enemyX;
        double spostamentoY = myself.getY() - enemyY;
        // The offset from the scanned enemy to the robot, divided by the scanned distance, becomes
        // a unit vector; scaled by distanzaDaMantenere/2 (125 with the default 250), it puts the
        // two power -3 points 125 units ahead and behind.
        spostamentoX /= distanza;
        spostamentoY /= distanza;
        spostamentoX *= distanzaDaMantenere/2;
        spostamentoY *= distanzaDaMantenere/2;

        double x = myself.getX() + spostamentoX;
        double y = myself.getY() + spostamentoY;
        move.addGravPoint(x, y, -3);
        x = myself.getX() - spostamentoX;
        y = myself.getY() - spostamentoY;
        move.addGravPoint(x, y, -3);
    }

    public MovementDivideAndConquer(AdvancedRobot myself, AntiGravMovement move){
        this.myself = myself;
        this.move = move;
        setMoveName("divide and conquer");
    }
}
