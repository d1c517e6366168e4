/*
 * Trains a 2-4-1 network for 3000 alternating rounds on two patterns and checks that its single
 * output lands within 0.15 of each target.
 */
package asd.gun.neuralib;

import static org.junit.Assert.*;

import org.junit.Test;

public class NeuralNetworkTest {

    @Test
    public void trainingByBackPropagationLearnsTwoPatterns() {
        NeuralNetwork nn = new NeuralNetwork(new int[] {2, 4, 1});
        double[] a = {0, 1}, b = {1, 0};
        for (int i = 0; i < 3000; i++) {
            nn.train(a, new double[] {0.1});
            nn.train(b, new double[] {0.9});
        }
        assertEquals(1, nn.forwardPass(a).length);
        assertEquals(0.1, nn.forwardPass(a)[0], 0.15);
        assertEquals(0.9, nn.forwardPass(b)[0], 0.15);
    }
}
