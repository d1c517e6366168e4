package asd.gun.nn1;

import java.util.Vector;

/**
 * Posizioni del nemico registrate nel tempo, trasformate in pattern per la rete neurale.
 * Ogni coppia di posizioni consecutive e' un pattern: input {x, y, t, t dopo} e output la
 * posizione dopo, tutti scalati a circa 0..1 con il campo e la scala dei tempi.
 */
public class PatternTrainer {

	double larghezza;
	double altezza;
	double scalaTempo;

	//ogni posizione e' {x, y, tick}
	Vector<double[]> posizioni = new Vector<double[]>();

	public PatternTrainer(double fieldWidth, double fieldHeight, long timeScale) {
		larghezza = fieldWidth;
		altezza = fieldHeight;
		scalaTempo = timeScale;
	}

	public void add(double x, double y, long time) {
		posizioni.add(new double[] {x, y, time});
	}

	/**
	 * @return il numero di pattern, uno per coppia di posizioni consecutive
	 */
	public int learnSize() {
		return Math.max(0, posizioni.size() - 1);
	}

	public double[] getInput(int i) {
		return getInput(i, (long)(posizioni.get(i + 1)[2] - posizioni.get(i)[2]));
	}

	/**
	 * input dalla posizione i per un tick ticksAhead piu' tardi
	 */
	public double[] getInput(int i, long ticksAhead) {
		double[] p = posizioni.get(i);
		return new double[] {p[0] / larghezza, p[1] / altezza, p[2] / scalaTempo, (p[2] + ticksAhead) / scalaTempo};
	}

	public double[] getOutput(int i) {
		double[] p = posizioni.get(i + 1);
		return new double[] {p[0] / larghezza, p[1] / altezza};
	}

	/**
	 * riporta un output della rete alle coordinate del campo
	 */
	public double[] toResult(double[] out) {
		return new double[] {out[0] * larghezza, out[1] * altezza};
	}
}
