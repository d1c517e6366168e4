package asd.gun.neuralib;

import java.io.Serializable;

/**
 * Uno strato di neuroni.
 * Contiene i pesi, l'output e l'input
 */

public class NeuronLayer implements Serializable {
    private int in;  // dimensione layer di input
    private int out; // dimensione layer di output

    // input, output, velocita di aggiornamento e peso del computo del momentum
    private transient double[] output, input;
    /**
     * Transient fields are skipped by default serialization, so only in, out and weight are saved.
     */
    private transient double learningRate, momentum;
    private double[][] weight;

    /*
     * la modifica all'ultimo peso eseguta sui pesi del livello. Usata per alterare indirettamente 
     * le equazioni di apprendimento per prevenire di cadere in un minimo locale troppo rapidamente.
     */
    private transient double[][] lastWeightChange;

    /**
     * Somiglia a un passaggio in avanti, ma calcola automaticamente la 
     * funzione sigmoid. Ritorna l'output del livello corrente dato l'input.
     * @param inp
     * @return l'output dato l'input
     **/
    public double[] getOutput(double[] inp) {
        // Only the first `in` values are copied, so a shorter array throws and extra entries are
        // ignored. The copy is kept for propagate.
        System.arraycopy(inp, 0, input, 0, in);

        for (int o = 0; o < out; o++) {
            output[o] = 0.0;
            // The loop runs through `in` inclusive because row `in` of weight holds the bias
            // weight, which is fed a constant 1.0.
            for (int i = 0; i <= in; i++) {
                output[o] += weight[i][o] *
                        (i == in ? 1.0 : input[i]);  // Aggiunge il nodo del bias.
            }

            // sigmoid function
            output[o] = 1. / (1. + Math.exp(-output[o]));
        }

        // A clone is returned so callers can overwrite it, as train does, without changing the
        // output that propagate reads.
        return output.clone();
    }

    /**
     * Propaga l'errore fornito all'interno del livello il valore di ritorno
     * l'errore rispetto all'input.
     * @param error proveniente dal nodo corrente
     * @return l'array di propagazione
     **/
    public double[] propagate(double[] error) {
        double[] deltaE = new double[out];
        double[] delta = new double[in];

        // stima dell'errore di gradiente per la sigmoid function dell'output output
        for (int o = 0; o < out; o++) {
            // This reads the output and input stored by the last getOutput, so propagate must
            // follow getOutput on the same layer.
            deltaE[o] = error[o] * (output[o] * (1.0 - output[o]));

            // calcola e aggiunge all'errore
            for (int i = 0; i <= in; i++) {
                // The previous change, scaled by momentum, is applied again before the new change.
                weight[i][o] += lastWeightChange[i][o] * momentum;
                // aggiorna i pesi
                // aggiorna i valori negli errori dei pesi
                weight[i][o] += lastWeightChange[i][o] =
                        0.3 * deltaE[o] *
                                                    (i == in ? 1.0 : input[i]);
            }
        }

        // propagazione degli errori al prossimo livello.
        for (int i = 0; i < in; i++) {
            for (int o = 0; o < out; o++) {
                // This uses weights already updated above. The bias row is excluded because i <
                // in.
                delta[i] += deltaE[o] * weight[i][o];
            }
        }

        return delta;
    }

    /**
     * le variabili della funzione di inizializzazione
     **/
    private final void init() {
        learningRate = 5;
        momentum = 0.3;
    }

    /**
     * Costruttore della classe.
     * @param in numero input layer
     * @param out numero output layer
     **/
    public NeuronLayer(int in, int out) {
        init();

        this.in = in;
        this.out = out;

        input = new double[in];
        output = new double[out];

        lastWeightChange = new double[in + 1][out];

        weight = new double[in + 1][out];

        for (int i = 0; i <= in; i++) {   // assegno i pesi dei neuroni
            for (int o = 0; o < out; o++) {
                // Initial weights are uniform in [-0.5, 0.5).
                weight[i][o] = Math.random() - .5;
            }
        }
    }

}
