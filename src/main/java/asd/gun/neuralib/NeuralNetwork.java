package asd.gun.neuralib;

import java.io.Serializable;

/**
 * Una rete neurale
 */

public class NeuralNetwork implements Serializable {
    /**
     * ogni layer del network
     **/
    private NeuronLayer[] layers;

    /**
     * Un forwardpass del network, ovvero passo dell'input a tutti i livelli e
     * ritorno l'output attuale della rete neurale
     * @param input l'input attuale
     * @return l'output attuale della rete neurale
     **/
    public double[] forwardPass(double[] input) {
        for (int i = 0; i < layers.length; i++) {
            input = layers[i].getOutput(input);
        }

        return input;
    }

    /**
     * Esegue l'allenamento del neural network. Si ottiene l'output per
     * l'input e si propaga l'errore su ogni livello
     * @param input di allenamento
     * @param output di allenamento
     **/
     public void train(double[] input, double[] output) {
        input = forwardPass(input);
        
        // calcolo l'errore
        for (int i = 0; i < input.length; i++) {
            // The output layer's propagate scales the error by the sigmoid slope out*(1-out).
            input[i] = (output[i] - input[i]);
        }

        // propago l'errore
        for (int i = layers.length - 1; i > -1; i--) {
            // Layers are walked last to first, and each one returns the error with respect to its
            // own input for the layer before it.
            input = layers[i].propagate(input);
        }
    }

    /**
     * elabora la rete neurale.
     * @param network contenete il numero di neuroni dei livelli. La
     * dimensione dell'array è data per determinare il numero di livelli del
     * NeuralNetwork:  inp[inputlayer].......out[outputlayer]
     **/
    public NeuralNetwork(int[] network) {
        // A sizes array of n entries builds n-1 layers. For example, {4, 8, 2} gives 4→8 and 8→2.
        layers = new NeuronLayer[network.length - 1];
        for (int i = 0; i < layers.length; i++) {
            layers[i] = new NeuronLayer(network[i], network[i + 1]);
        }
    }
}
