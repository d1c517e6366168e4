/*
 * Each update adds four attracting points to the shared AntiGravMovement, one per rectangle
 * between the robot and a field corner. Each point sits halfway between the robot and that corner.
 * Its power is a tenth of a quarter of that rectangle's area, so the most open part of the field
 * pulls hardest. AntiGravMovement.move subtracts the summed force from the robot's position, so a
 * positive power draws the robot toward its point. This update only adds points and removes none.
 */
package asd.movement;

import robocode.AdvancedRobot;

public class MovementAntiHorizon extends Movement{
    public void update(long tick){
        // 0                                            getBattleFieldWidth()
        //  ########################################################################
        //  #          #                                                           #
        //  # Q2    Q1 #                                                           #
        //  #          #                                                           #
        // 0#----------#------------------                                         #
        //       ^      #            *                                             #
        //       |      #         myself            enemy                           #
        //       |      #                                                         #
        // g     |----------------------------------------                         #
        // e         # Q3         Q4 #                                            #
        // t         #          #                                                 #
        // B         #          #                                                 #
        // a         #          #                                                 #
        // t         #          #                                                 #
        // t         #          #                                                 #
        // l         #          #                                                 #
        // e  g      #----------#------------------------------------------------ #
        // F  e      #          #                                                 #
        // i  t      #          #                                                 #
        // e  B      #          #                                                 #
        // l  a      #          #                                                 #
        // d  t      #          #                                                 #
        //    t      #          #                                                 #
        //    l      #          #                                                 #
        //    e      #          #                                                 #
        //    H      #          #                                                 #
        //    e      ########################################################################
        //    i      #          #
        //    g      #          #
        //    h      #          #
        //    t      #          #
        double q1H = (myself.getBattleFieldHeight() - myself.getY()) / 2;
        // Half the free span to the right; with the halved height above, it marks the midpoint
        // toward the top-right corner. On an 800x600 field with the robot at (200,150): q1H=225,
        // q1W=300, a1=67500; likewise a2=22500, a3=7500, a4=22500.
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

        // In the example the points land at (500,375), (100,375), (100,75) and (500,75), with
        // powers 6750, 2250, 750 and 2250, so the robot drifts toward the open upper right.
        move.addGravPoint(q1W + myself.getX(), q1H + myself.getY(), a1/10);
        move.addGravPoint(q2W, q2H + myself.getY(), a2/10);
        move.addGravPoint(q3W, q3H, a3/10);
        move.addGravPoint(q4W + myself.getX(), q4H, a4/10);
    }

    /**
     * The implicit Movement constructor has already run its init, so only the robot, the gravity
     * field and the name are set here.
     */
    public MovementAntiHorizon(AdvancedRobot myself, AntiGravMovement move){
        this.myself = myself;
        this.move = move;
        setMoveName("Anti-Horizon");
    }
}
