package asd.movement;

import java.util.ArrayList;

import robocode.AdvancedRobot;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.ScannedRobotEvent;
import robocode.WinEvent;

public class SelectMovement {
    /**
     * Static: the strategies and their recorded hits are shared by every SelectMovement instance.
     */
    static ArrayList<Movement> move;
    AdvancedRobot myself;
    AntiGravMovement antiGrav;
    int moveSelect;

    // possiamo sapere la posiziona del nemico
    public void setScannedRobot(ScannedRobotEvent event){
        // Heading plus bearing is the absolute bearing in degrees. Sin gives x and cos gives y,
        // since 0 points north.
        double enemyBearing = myself.getHeading() + event.getBearing();
        double enemyX = myself.getX() + event.getDistance() * Math.sin(Math.toRadians(enemyBearing));
        double enemyY = myself.getY() + event.getDistance() * Math.cos(Math.toRadians(enemyBearing));
        // Every strategy is updated, not only the selected one, so a later switch does not start
        // from stale data.
        for(int i = 0; i < move.size(); i++){
            move.get(i).setEnemyX(enemyX);
            move.get(i).setEnemyY(enemyY);
            move.get(i).setDistance(event.getDistance());
        }
    }

       // deleghiamo questa funziona al movimento corrente per aggiiornare i movimenti
    public void update(long tick){
        move.get(moveSelect).update(tick);
    }

    /*registriamo l'evento colpito dai proiettiliperche lui dobbiamo poi chiederlo al movimento usa
     * il movimento per sapere quanto venuo colpito.
     */
    public void onHitBullet(HitByBulletEvent event){
        move.get(moveSelect).onHitBullet(event);
    }

    //ricordamo al movimento di aggiornare questo evento
    public void onHitWall(HitWallEvent event){
        move.get(moveSelect).onHitWall(event);
    }

    //ricordamo al movimento di aggiornare questo evento
    public void onHitRobot(HitRobotEvent event){
        move.get(moveSelect).onHitRobot(event);
    }

    public void onWin(WinEvent event){
        move.get(moveSelect).onWinEvent(event);
        // Each strategy has its own data file named by its index, for example "5.txt".
        String file = myself.getDataFile(moveSelect + ".txt").getPath();
        move.get(moveSelect).toFile(file);
    }

    public void onDeath(DeathEvent event){
        move.get(moveSelect).onDeathEvent(event);
        String file = myself.getDataFile(moveSelect + ".txt").getPath();
        move.get(moveSelect).toFile(file);
    }


    // inizializzo le mie variabili
    private final void init(){
        moveSelect = 0;
    }

    public SelectMovement(AdvancedRobot myself, AntiGravMovement antiGrav){
        init();
        this.antiGrav = antiGrav;
        this.myself = myself;
        boolean noData = false;

        // facciamo che move  e statico e quindi deve essere la stessa per tutte
        // le istanze
        if(move != null){
            // Existing strategies are rebound to the new robot and gravity engine.
            for(int i = 0; i < move.size(); i++) {
                move.get(i).setBasicInput(myself, antiGrav);
            }
        }else{
            move = new ArrayList<Movement>();
            // On first construction the search is skipped and the default strategy is kept.
            noData = true;
            move.add(new MovementAntiHorizon(myself, antiGrav));
            move.add(new MovementCentralCircle(myself, antiGrav));
            move.add(new MovementDivideAndConquer(myself, antiGrav));
            move.add(new MovementDrunk(myself, antiGrav));
            move.add(new MovementRaven(myself, antiGrav));
            move.add(new MovementMB(myself, antiGrav));
        }
        // Index 5 is MovementMB, so the list needs at least six entries.
        moveSelect = 5; // inizialmente seleziono un valore di default ecco pechè
                       //non metto 0
        double efficenza = move.get(moveSelect).getEfficenza();
        // cerchiamo il movimento con la piu piccola e efficia
        if(noData == false){
            // getEfficenza clears the result flag, so strategy 5, already scored above, is scored
            // here without its ±1000.
            for(int i = 0; i < move.size(); i++){
                double efficenzaTemp = move.get(i).getEfficenza();
                // A strategy scoring exactly 0 is taken at once and ends the search. Otherwise the
                // lowest score wins.
                if(efficenzaTemp == 0) {
                    moveSelect = i;
                    break;
                }
                System.out.println("movement: " + i + " of  " + move.size() + " efficiety: " + efficenzaTemp);
                if(efficenzaTemp<efficenza){
                    efficenza = efficenzaTemp;
                    moveSelect = i;
                }
            }
        }
        System.out.println("Select movement: " + moveSelect + " of  " + move.size() + " efficiety: " + efficenza);
    }
}
