/*
 * Now and then drops an attracting point at the enemy distance from the robot, rotating its
 * direction by a fixed step each time.
 */
package asd.movement;

import robocode.AdvancedRobot;

public class MovementDrunk extends Movement{
    double tickToWait;
    public void update(long tick){
        if(tick > tickToWait){
            double waveX = myself.getX() + distanza*Math.sin(circularTheta);
            double waveY = myself.getY() + distanza*Math.cos(circularTheta);
            circularTheta += Math.PI/8;

            move.addGravPoint(waveX, waveY, 200/2.5);
            // Waits a random 0 to 15 ticks; tickToWait starts at 0, so the first positive tick
            // fires.
            tickToWait = Math.random() * 15 + tick;
        }
    }

    public MovementDrunk(AdvancedRobot myself, AntiGravMovement move){
        this.myself = myself;
        this.move = move;
        setMoveName("Drunk move");
    }
}
