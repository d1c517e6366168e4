/*
 * Once the current move is nearly finished, picks a random field point and adds it as an
 * attracting point.
 */
package asd.movement;

import java.awt.geom.Point2D;

import robocode.AdvancedRobot;

public class MovementMB extends Movement{
    double exX;
    double exY;
    public void update(long tick){

        if(myself.getDistanceRemaining() < 1){
            double x,y;
            // scelgo un punto casuale del campo
            do{
                   // The draw repeats only while the point is both within 48 of the last stored
                   // position and over 250 from the enemy.
                   x = Math.random() * myself.getBattleFieldWidth();
                   y = Math.random() * myself.getBattleFieldHeight();
            }while((Point2D.distance( x, y, exX, exY) < 48 ) && (Point2D.distance( enemyX, enemyY, x, y) > 250));
            // aggiorno l'ultima posizione per evitare di tornare nella stessa  posizione
            
            exX = myself.getX();
            exY = myself.getY();

            move.addGravPoint(x, y, 200/2.5);
        }
        
    }

    public MovementMB(AdvancedRobot myself, AntiGravMovement move){
        this.myself = myself;
        this.move = move;
        exX = myself.getX();
        exY = myself.getY();
        setMoveName("MB move");
    }
}
