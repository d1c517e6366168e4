package asd.movement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

import robocode.AdvancedRobot;

/**
 * Sums the forces from all gravity points plus the wall repulsion, then steps the robot along the
 * result.
 */
public class AntiGravMovement {

    AdvancedRobot myself; // Riferimento a robocode
    Vector<GravPoint> gravPoints;
    // ogni quanto tick bisogna cambiare movimento
    long tickLastChange;

    public void addGravPoint(double x, double y, double power){
        gravPoints.add(new GravPoint(x, y, power));
    }

    public void addGravPoint(double x, double y, double power, double pow){
        gravPoints.add(new GravPoint(x, y, power, pow));
    }

    public void removeGravPoint(double x, double y, double power){
        while(gravPoints.remove(new GravPoint(x, y, power)));
    }

    public void update(long tick){
    }

     // agiugne l'anti-gravity per l'angoli del campo
    private final void inizializeGravPoints(){
        // The corners repel with power -200 and exponent 2.
        addGravPoint(0, 0, -200, 2);
        addGravPoint(0, myself.getBattleFieldHeight(), -200, 2);
        addGravPoint(myself.getBattleFieldWidth(), myself.getBattleFieldHeight(), -200, 2);
        addGravPoint(myself.getBattleFieldWidth(), 0, -200, 2);
    }

    public void clearGravPoint(){
        gravPoints.clear();
        inizializeGravPoints();
    }

    public void move(){
        double xforce = 0;
        double yforce = 0;

        double x = myself.getX();
        double y = myself.getY();

        for(int i = 0; i < gravPoints.size(); i++){
            // Force is power / distance^pow. For example, power -200, pow 2 and distance 100 give
            // -0.02. A point at zero distance gives an infinite or NaN force.
            double force = gravPoints.get(i).power / Math.pow( getRange( x, y,
             gravPoints.get(i).x, gravPoints.get(i).y ),gravPoints.get(i).pow );
            // Converts atan2's math angle to a compass bearing (0 toward +y, clockwise), matching
            // Robocode headings.
            double ang = normaliseBearing(Math.PI/2 - Math.atan2(y - gravPoints.get(i).y ,
                                                                x - gravPoints.get(i).x) );
            xforce += Math.sin(ang) * force;
            yforce += Math.cos(ang) * force;
        }
        // rimuovo il punto del robot da dove mi voglio muovere, ovvero il mio robot, e aggiungo la forza dei muri
        removeGravPoint(myself.getX(), myself.getY(), 1);
        // Walls push with 3500/d^3. For example, 50 px from a wall gives 0.028.
        xforce += 3500/Math.pow(getRange( x, y,
             myself.getBattleFieldWidth(), y), 3);
        xforce -= 3500/Math.pow(getRange( x, y,
             0.0, y), 3);
        yforce += 3500/Math.pow(getRange( x, y,
             x, myself.getBattleFieldHeight()), 3);
        yforce -= 3500/Math.pow(getRange( x, y,
             x, 0), 3);
        // The net force is subtracted, so positive-power points attract the robot and negative
        // ones repel it.
        goTo(myself.getX()-xforce,myself.getY()-yforce);
    }


     // movimento verso un punto
    private final void goTo(double x, double y) {
        double dist = 20;
        double angle = Math.toDegrees(absbearing(myself.getX(),myself.getY(),x,y));
        double r = turnTo(angle);
        // The step is 20 px, and dir -1 drives backwards when the target is behind.
        myself.setAhead(dist*r);
    }


     // l'angolo assoluto tra due punti
    public double absbearing( double x1, double y1, double x2, double y2 )
	{
		double xo = x2-x1;
		double yo = y2-y1;
		double h = getRange( x1,y1, x2,y2 );
		// The branches need both offsets non-zero, so a target level with or vertically aligned to
		// the robot yields 0.
		if( xo > 0 && yo > 0 )
		{
			return Math.asin( xo / h );
		}
		if( xo > 0 && yo < 0 )
		{
			return Math.PI - Math.asin( xo / h );
		}
		if( xo < 0 && yo < 0 )
		{
			return Math.PI + Math.asin( -xo / h );
		}
		if( xo < 0 && yo > 0 )
		{
			return 2.0*Math.PI - Math.asin( -xo / h );
		}
		return 0;
	}


    // calcola la distanza tra due punti
    private final double getRange( double x1,double y1, double x2,double y2 )
	{
		double xo = x2-x1;
		double yo = y2-y1;
		return Math.sqrt( xo*xo + yo*yo );
	}


    // Normalizza un angolo in radianti nel range -PI < > PI
    private final double normaliseBearing( double ang )
	{
		if( ang > Math.PI )
			ang -= 2*Math.PI;
		if( ang < -Math.PI )
			ang += 2*Math.PI;
		return ang;
	}


    // imposto l'heading di un dato valore facendo ruotare il robot
    private final int turnTo(double angle){
        double ang;
        int dir;

        // heading e angolo sono in gradi: normalizzo nel range -180 < > 180
        ang = myself.getHeading() - angle;
        if( ang > 180 )
            ang -= 360;
        if( ang < -180 )
            ang += 360;
	// Keeps the turn within ±90 degrees by reversing the drive instead. For example, 150 becomes
	// -30 with dir -1.
	if( ang > 90 )
        {
	    ang -= 180;
	    dir = -1;
        }
        else if( ang < -90 )
        {
	    ang += 180;
	    dir = -1;
        }
        else
        {
            dir = 1;
        }

        // ang is heading minus target, so turning left by it brings the heading onto the target.
        myself.setTurnLeft(ang);
        return dir;
    }

    /**
     * Repeats until no equal point remains, so duplicates are removed too.
     */
    public void removeGravPoint(GravPoint p){
        while(gravPoints.remove(p));
    }
    public void paint(Graphics2D g){
        // Prints on every paint call.
        System.out.println("disegno " + gravPoints.size() + " punti");
        for(int i = 0; i<gravPoints.size();i++){
            double h = gravPoints.get(i).power;
            if(h > 0) g.setColor(Color.RED);
            else {
                h *= -1;
                g.setColor(Color.BLUE);
            }
            // Diameter is 20 plus |power| mod 10. Power -200 draws a blue 20 px circle.
            h %= 10;
            h+=20;
            g.fillOval((int)gravPoints.get(i).x,(int)gravPoints.get(i).y, (int)h, (int)h);
        }
    }

     // facciamo quelle che sono le mie inizilizzazioni
    private final void init(){
        gravPoints = new Vector<GravPoint>();

    }

    public AntiGravMovement(AdvancedRobot myself){
        init();
        this.myself = myself;
    }


    // un punto di gravita
    private class GravPoint{
        // coordinate punto
        public double x;
        public double y;
        // il suo peso
        public double power;
        // la sua esponente,default deve essere due
        public double pow;
        public GravPoint(double x, double y, double power){
            this.x = x; this.y = y;
            this.power = power;
            this.pow = 2;
        }

        public GravPoint(double x, double y, double power, double pow){
            this.x = x; this.y = y;
            this.power = power;
            this.pow = pow;
        }

        // stesso punto se coordinate, peso ed esponente coincidono: serve a removeGravPoint
        public boolean equals(Object o){
            if(!(o instanceof GravPoint)) return false;
            GravPoint p = (GravPoint)o;
            return x == p.x && y == p.y && power == p.power && pow == p.pow;
        }

        public int hashCode(){
            return java.util.Objects.hash(x, y, power, pow);
        }

    }

}
