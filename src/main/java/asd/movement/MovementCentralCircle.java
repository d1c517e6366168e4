package asd.movement;

import robocode.AdvancedRobot;

public class MovementCentralCircle extends Movement{

    public void update(long tick){
        // la nostra posiziona sera poi decurrebile alla derivata del sistema di due
        // equazioni parametriche:

        // x = x0 + rsin(b)
        // y = y0 + rcos(b)

        // perche andiamo in un punto vicino alla sballoX e sballoY, mentre racento cerchi per
        // la distanzaDaMantenere precedentemente descritta.
        double waveX = sballoX + myself.getBattleFieldWidth()/2 + distanza*Math.sin(circularTheta);
        // The target orbits the field centre shifted by sballo, at radius distanza. With
        // incremento PI/200, a lap takes 400 updates.
        double waveY = sballoY + myself.getBattleFieldHeight()/2 + distanza*Math.cos(circularTheta);
        circularTheta += incremento;
        // A positive power of 80 attracts.
        move.addGravPoint(waveX, waveY, 200/2.5);
    }

    public MovementCentralCircle(AdvancedRobot myself, AntiGravMovement move){
        this.myself = myself;
        this.move = move;
        setMoveName("Central Circle");
    }
}
