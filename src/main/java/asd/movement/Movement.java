package asd.movement;

import java.io.IOException;
import java.util.ArrayList;

import robocode.AdvancedRobot;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.RobocodeFileWriter;
import robocode.WinEvent;

/**
 * Base strategy: it feeds gravity points to AntiGravMovement and records hits so it can be scored.
 */
public abstract class Movement {
    double   sballoX,       // spostamento dal centro del campo
             sballoY,
             distanzaDaMantenere, // distanza da ,minenere quando si rota
             circularTheta,
             incremento,
             enemyX,
             enemyY,
             distanza;   // distanza tra il mio robot e il nemico

    ArrayList<HitWallEvent> hitWall;
    ArrayList<HitRobotEvent> hitRobot;
    ArrayList<HitByBulletEvent> hitByBullet;

    private String moveName;
    private int risultato; // 0 default, 1 vinto, -1 perso
    private long tickDeath;
    AdvancedRobot myself;
    AntiGravMovement move;

    /* ritorna il valore di "efficienza di un movimento
     * ogni hit dava un punteggio di 1 e in base  al risultato + 1000 o - 1000
     * dipendenza del risultato e penalita sottraendo il numero di tick registrato alla fine
     * si puo cambiare.
     * piu piccolo e il numero migliore e il movimento
     */
    public double getEfficenza(){
        // Lower is better. Each recorded hit adds 1, a loss adds 1000, a win subtracts 1000, then
        // tickDeath is subtracted. For example, 5 hits and death at tick 400 give 605, while a win
        // at tick 400 gives -595.
        double ris = hitWall.size() + hitByBullet.size() + hitRobot.size();
        if(risultato == -1) ris += 1000;
        if(risultato == 1) ris -= 1000;
        // Clears the result so a second call does not reapply ±1000. Hit lists and tickDeath are
        // not cleared.
        risultato = 0;
        ris -= tickDeath;   // sottraiamo un punteggio negativo alla morte perche piu tempo resiste
        return ris;
    }

    /**
     * Rebinds the robot and gravity engine when existing instances are reused.
     */
    public void setBasicInput(AdvancedRobot myself, AntiGravMovement move){
        this.myself = myself;
        this.move = move;
    }


    // aggiorna il movimento al tick corrente
    public abstract void update(long tick);

    public void setMoveName(String name){
        moveName = name;
    }


    public void setSballoX(double x){
        sballoX = x;
    }

    public void setSballoY(double y){
        sballoY = y;
    }

    public void setDistanzaDaMantenere(double distanzaDaMantenere){
        this.distanzaDaMantenere = distanzaDaMantenere;
    }
    public void setDistance(double distance){
        this.distanza = distance;
    }

    public void setAlfa(double theta){
        this.circularTheta = theta;
    }

    public void setIncremento(double incremento){
        this.incremento = incremento;
    }

    public void setEnemyX(double x){
        this.enemyX = x;
    }

    public void setEnemyY(double y){
        this.enemyY = y;
    }

    /* registro tutti gli eventi che si verificano con il mio robot
     *
     */
    public void onHitBullet(HitByBulletEvent event){
        hitByBullet.add(event);
    }
    public void onHitWall(HitWallEvent event){
        hitWall.add(event);
    }
    public void onHitRobot(HitRobotEvent event){
        hitRobot.add(event);
    }
    public void onDeathEvent(DeathEvent event){
        tickDeath = event.getTime();
        risultato = -1;
    }
    public void onWinEvent(WinEvent event){
        // A win at tick 300 therefore adds 300 to the score.
        tickDeath = -event.getTime();   //dobbiamo scrivere il numero negativo perche in getEfficenza viene sottratto
        risultato = 1;
    }

    public String toString(){
        String ris = "\n*****\nNOME MOVIMENTO: " + moveName + '\n';  //nome del movimento
        ris += "risultato: " + risultato + '\n'; // facciamo -1 per morte e 1 per vittoria
        ris += "Hit muro: " + hitWall.size() + '\n';
        ris += "Hit robot: " + hitRobot.size() + '\n';
        ArrayList<String> nomi = new ArrayList<String>();
        for(int i = 0; i < hitRobot.size(); i++){
            // Each distinct name is listed once and followed by a comma.
            if(!nomi.contains(hitRobot.get(i).getName())){
                nomi.add(hitRobot.get(i).getName());
                ris += hitRobot.get(i).getName() + ',';
            }
        }
        ris += "\nHit by bullet: " + hitByBullet.size() + '\n';
        nomi.clear();
        for(int i = 0; i < hitByBullet.size(); i++){
            if(!nomi.contains(hitByBullet.get(i).getName())){
                nomi.add(hitByBullet.get(i).getName());
                ris += hitByBullet.get(i).getName() + ',';
            }
        }
        return ris;
    }

    public void toFile(String file){
        try(RobocodeFileWriter out = new RobocodeFileWriter(file, true)){ // append
            // Append mode: each call adds another report block to the file.
            out.write(this.toString());
        } catch(IOException e) {
            // Write failures are only printed and are not rethrown.
            System.out.println("errore scrittura su file: "+e);
        }
    }

    // le mia loriginale inizializzazioni
    private final void init(){
        // Defaults: a keep distance of 250 and an angular step of PI/200 rad (0.9 degrees) per
        // update.
        distanzaDaMantenere = 250;
        incremento = Math.PI / 200;
        hitWall = new ArrayList<HitWallEvent>();
        hitRobot = new ArrayList<HitRobotEvent>();
        hitByBullet = new ArrayList<HitByBulletEvent>();
        moveName = "not set";
        risultato = 0;
        tickDeath = 0;
    }

    /**
     * Subclass constructors assign myself and move themselves.
     */
    public Movement(){
        init();
    }

}
