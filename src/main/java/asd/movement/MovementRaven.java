package asd.movement;

import robocode.AdvancedRobot;

public class MovementRaven extends Movement{
    public void update(long tick){

        // la nostra posiziona sera poi decurrebile alla derivata del sistema di due
        // equazioni parametriche:

        // x = x0 + rsin(b)
        // y = y0 + rcos(b)

        // perche andiamo in un punto attorno al nemico, mentre racento cerchi per
        // la distanza attuale dal nemico.
        double waveX = enemyX + distanza*Math.sin(circularTheta);
        // Orbits the enemy at the current enemy distance.
        double waveY = enemyY + distanza*Math.cos(circularTheta);

        // Leaving the field reverses the orbit direction, but the out-of-field point is still
        // added this update.
        if(waveX < 0 || waveX > myself.getBattleFieldWidth() || waveY < 0 || waveY > myself.getBattleFieldHeight())
        incremento *= -1;
        //aumentiamo theta
        circularTheta += incremento;
        move.addGravPoint(waveX, waveY, 200/2.5);
    }

    public MovementRaven(AdvancedRobot advancedRobot, AntiGravMovement move){
        this.myself = advancedRobot;
        this.move = move;
        setMoveName("raven move");
    }
}
